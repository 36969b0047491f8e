/*
 * Handles the reply to a password-reset submit. The loading dialog is hidden on every path. Status
 * 200 shows a success toast and closes the screen. Any other status shows the reply's data as
 * text, and a stream error shows a network-failure toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity;

import rx.Observer;

public class ForgetPwdSubmitObserver implements Observer{
	final ForgetPwdActivity activity;

	public ForgetPwdSubmitObserver(ForgetPwdActivity activity) {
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
		handleResetResult(result);
	}
	
	public void handleResetResult(HttpResultv2<Object> result){
		LoadingDialog.hideLoading();     
		if(200 == result.status){
			AppUtil.showToast(activity, "找回密码成功");
			// finish() is reached only on status 200, so a failed reset leaves the form open with
			// its input intact.
			activity.finish();
		}else{
			AppUtil.showToast(activity, result.data.toString());
		} 
	}
}
