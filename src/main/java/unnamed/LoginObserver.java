/*
 * Handles the login reply. On status 200 the returned token is stored both in AppPrefs and in the
 * in-memory PublicParams, and then the activity's user-info fetch starts. Other statuses show a
 * login-failed toast, and stream errors show a network-failure toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import rx.Observer;

public class LoginObserver implements Observer{
	final LoginActivity activity;

	public LoginObserver(LoginActivity activity) {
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
		handleLoginResult(result); 
	}

	public void handleLoginResult(HttpResultv2<Object> result){
		if(200 == result.status){
			AppPrefs.setToken(result.token);
			// Both stores are written before fetchUserInfo is called, so the token is already in
			// place when that follow-up request begins.
			PublicParams.token = result.token;
			LoginActivity.fetchUserInfo(activity);
		}else{
			AppUtil.showToast(activity, "登录失败");
		} 
	}
}
