/*
 * Handles the reply to a password-change request as an RxJava Observer. The loading dialog is
 * hidden on each outcome. Status 200 shows a success toast and closes the activity, any other
 * status shows the server's data text, and an error shows a network-failure toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity;

import rx.Observer;

public class ChangePasswordSubscriber implements Observer {
    final ForgetPwdActivity activity;

    public ChangePasswordSubscriber(ForgetPwdActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onNext(Object o) {

        handleResult((HttpResultv2<Object>) o);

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


    public void handleResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            AppUtil.showToast(activity, "修改密码成功");
            activity.finish();
        } else {
            // Any non-200 status shows result.data as text, so such a reply must carry non-null
            // data or toString throws here.
            AppUtil.showToast(activity, result.data.toString());
        }
    }
}
