/*
 * Handles the reply to the verify-code request. Status 200 shows a success toast, any other status
 * shows the server's message, and a network error shows a connection-failure toast. Each path
 * closes the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity;

import rx.Observer;

public class ModifyPhoneSendCodeObserver implements Observer {
    final ModifyPhoneActivity activity;

    public ModifyPhoneSendCodeObserver(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleSendCodeResult((HttpResultv2)obj);
    }

    @Override
    public void onCompleted() {
        LoadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(activity, "连接网络失败");
    }

    public void handleSendCodeResult(HttpResultv2<Object> result) {
        // The dialog is hidden here and again in onCompleted, so hideLoading may run twice per
        // request.
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            AppUtil.showToast(activity, "获取验证码成功");
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
