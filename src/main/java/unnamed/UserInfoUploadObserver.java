package unnamed;

import com.brarevik.yimi.patient.R;
import com.bumptech.glide.Glide;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;

import rx.Observer;

    /**
     * Handles the avatar upload response. When state is "1" it records the returned URL on the
     * activity's user info and in preferences, triggers a profile save, and shows the image in the
     * head view as a circle crop. Any other state shows an upload-failure toast.
     */
    public class UserInfoUploadObserver implements Observer {
      public UserInfoUploadObserver(UserInfoActivity activity) {
        this.activity = activity;
      }

      final UserInfoActivity activity;

      @Override
      public void onNext(Object value) {
        handleUploadResult((HttpResultv2<Object>) value);
      }

      @Override
      public void onCompleted() {
        LoadingDialog.hideLoading();
      }

      @Override
      public void onError(Throwable error) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(activity, "连接网络失败");
      }

      public void handleUploadResult(HttpResultv2<Object> result) {
        // Success is judged by the string state field, not by the numeric status the other
        // observers check; a null state counts as failure. Unlike onCompleted and onError, this
        // method does not hide the loading dialog.
        if ("1".equals(result.state)) {
          // The URL is written to the user info before the save is triggered, so a save that reads
          // that bean sees the new picture.
          UserInfoActivity.getUserInfo(activity).user_pic = result.url;
          AppPrefs.setPictureUrl(result.url);
          UserInfoActivity.triggerSaveUserInfo(activity);
          Glide.with(activity).load("http://img.app.example"+result.url)
                  .transform(new CircleCropTransformation(ActivityStackManager.getInstance().peek()))
                  .placeholder(R.drawable.support_avatar_broken)
                  .into(activity.ivHead);
        } else {
          AppUtil.showToast(activity, "上传图片失败");
        }
      }
    }
