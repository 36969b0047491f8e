/*
 * Receives the verification-code reply on the registration screen. Every path hides the loading
 * dialog. Status 200 shows a success toast, other statuses show the server's message, and a stream
 * error shows a network-failure toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.login.RegisterActivity;

import rx.Observer;

public class RegisterCodeObserver implements Observer{
	final RegisterActivity activity;

	public RegisterCodeObserver(RegisterActivity activity) {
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
		// onNext does the work for each reply, and onCompleted only hides the dialog again
		// afterwards.
		handleCodeResult(result);
	}

	public void handleCodeResult(HttpResultv2<Object> result){
		LoadingDialog.hideLoading();
		if(200 == result.status){
			AppUtil.showToast(activity, "获取验证码成功");
		}else{
			AppUtil.showToast(activity, result.message);
		} 
	}
}
