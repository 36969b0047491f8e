package unnamed;

import com.brarevik.yimi.patient.R;
import com.bumptech.glide.Glide;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.bean.UserInfoBean;
import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;

import rx.Observer;

    /**
     * Fills the user-info screen from a profile response. On status 200 it stores the bean on the
     * activity, copies the name, birth date and ID-card number into their fields, checks a gender
     * radio button and loads the avatar with Glide as a circle crop. Other statuses toast the
     * server message.
     */
    public class UserInfoLoadObserver implements Observer {
      public UserInfoLoadObserver(UserInfoActivity activity) {
        this.activity = activity;
      }

      final UserInfoActivity activity;

      @Override
      public void onNext(Object value) {
        handleUserInfo((HttpResultv2<UserInfoBean>) value);
      }

      @Override
      public void onCompleted() {
        LoadingDialog.hideLoading();
      }

      @Override
      public void onError(Throwable error) {
        LoadingDialog.hideLoading();
        // Falls back to the error's toString when its message is null, so the toast never shows
        // the word null alone.
        AppUtil.showToast(activity, error.getMessage() != null ? error.getMessage() : error.toString());
      }

      public void handleUserInfo(HttpResultv2<UserInfoBean> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
          UserInfoActivity.setUserInfo(activity, result.data);
          activity.etName.setText(UserInfoActivity.getUserInfo(activity).user_name);
          activity.etBirthday.setText(UserInfoActivity.getUserInfo(activity).born_date);
          activity.etIdcard.setText(UserInfoActivity.getUserInfo(activity).id_card);
          // Only gender 0 selects female; every other value, including unknown codes, selects
          // male.
          if (UserInfoActivity.getUserInfo(activity).gender == 0) {
            activity.rbFemale.setChecked(true);
          } else {
            activity.rbMale.setChecked(true);
          }
          // user_pic is appended to the image host as is, so a user_pic of /a.png loads the host
          // followed by /a.png. The transformation takes the top activity from the stack manager,
          // not this one.
          Glide.with(activity).load("http://img.app.example"+UserInfoActivity.getUserInfo(activity).user_pic)
                  .transform(new CircleCropTransformation(ActivityStackManager.getInstance().peek()))
                  .placeholder(R.drawable.support_avatar_broken)
                  .into(activity.ivHead);
        } else {
          AppUtil.showToast(activity, result.message);
        }
      }
    }
