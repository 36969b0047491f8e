package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.SettingV2Activity;

import rx.Observer;

    /**
     * Handles the logout response. On status 200 it toasts success, blanks the stored token,
     * nickname, member id, picture URL and phone, then exits the app through the activity stack
     * manager. On any other status it blanks only the token and toasts failure.
     */
    public class SettingLogoutObserver implements Observer {
      public SettingLogoutObserver(SettingV2Activity activity) {
        this.activity = activity;
      }

      final SettingV2Activity activity;

      @Override
      public void onNext(Object value) {
        handleLogoutResult((HttpResultv2<Object>) value);
      }

      @Override
      public void onCompleted() {
        LoadingDialog.hideLoading();
      }

      @Override
      public void onError(Throwable error) {
        // A stream error only hides the dialog: it shows no toast and clears no stored field.
        LoadingDialog.hideLoading();
      }

      public void handleLogoutResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
          AppUtil.showToast(activity, "退出成功");
          AppPrefs.setToken("");
          AppPrefs.setNickName("");
          AppPrefs.setMemberId("");
          AppPrefs.setPictureUrl("");
          AppPrefs.setPhone("");
          ActivityStackManager.getInstance().exitApp();
        } else {
          AppPrefs.setToken("");
          AppUtil.showToast(activity, "退出失败");
        }
      }
    }
