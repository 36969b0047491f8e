/*
 * Handles the registration reply. The loading dialog is hidden on every path. Status 200 shows a
 * success toast, opens the login screen and finishes this one. Any other status shows the reply's
 * data as text, and a stream error shows a network-failure toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.ui.login.RegisterActivity;

import rx.Observer;

public class RegisterSubmitObserver implements Observer{
	final RegisterActivity activity;

	public RegisterSubmitObserver(RegisterActivity activity) {
		this.activity = activity;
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
	@Override
	public void onNext(Object obj) {
		HttpResultv2<Object> result = (HttpResultv2<Object>) obj;
		handleRegisterResult(result);
	}

	public void handleRegisterResult(HttpResultv2<Object> result){
		LoadingDialog.hideLoading();     
		if(200 == result.status){
			AppUtil.showToast(activity, "注册成功");
			LoginActivity.start(activity);
			activity.finish();
		}else{
			// On failure the screen stays open, so the user can correct the entered fields and
			// submit again.
			AppUtil.showToast(activity, result.data.toString());
		} 
	}
}
