package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;

import rx.Observer;

    /**
     * Reports the result of saving the profile. Status 200 shows a fixed success toast, any other
     * status shows the server's message, and a stream error shows a fixed network-failure toast.
     * Every path hides the loading dialog first.
     */
    public class UserInfoSaveObserver implements Observer {
      public UserInfoSaveObserver(UserInfoActivity activity) {
        this.activity = activity;
      }

      final UserInfoActivity activity;

      @Override
      public void onNext(Object value) {
        handleSaveResult((HttpResultv2<Object>) value);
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

      public void handleSaveResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
          AppUtil.showToast(activity, "保存成功");
        } else {
          AppUtil.showToast(activity, result.message);
        }
      }
    }
