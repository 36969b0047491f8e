/*
 * Handles the user-info reply that follows a successful login. On status 200 the user id, name,
 * picture URL and account are written both to AppPrefs and to PublicParams, and then the login
 * screen closes. Other statuses show the server's message. Every path hides the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.bean.UserInfoBean;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import rx.Observer;

public class UserInfoObserver implements Observer{
	final LoginActivity activity;

	public UserInfoObserver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {
		LoadingDialog.hideLoading();
	}
	@Override
	public void onError(Throwable e) {
		// A toast is shown here, and the screen stays open with the login token already saved.
		LoadingDialog.hideLoading(); 
		AppUtil.showToast(activity, "连接网络失败");
	}
	@Override
	public void onNext(Object obj) {
		// Only the raw HttpResultv2 type is checked by this cast. A data object of another type
		// fails only when one of its fields is read below.
		HttpResultv2<UserInfoBean> result = (HttpResultv2<UserInfoBean>) obj;
		handleUserInfoResult(result);
	}
	
	public void handleUserInfoResult(HttpResultv2<UserInfoBean> result){
		LoadingDialog.hideLoading();	
		if(200 == result.status){
			// Each value is written to both AppPrefs and PublicParams; setting only one would
			// leave the two copies different.
			AppPrefs.setMemberId(result.data.user_id);
			AppPrefs.setNickName(result.data.user_name);
			AppPrefs.setPictureUrl(result.data.user_pic); 
			AppPrefs.setPhone(result.data.account);
			PublicParams.memberId = result.data.user_id;
			PublicParams.nickName = result.data.user_name;
			PublicParams.pictureUrl = result.data.user_pic;
			PublicParams.phone = result.data.account;
			// finish() runs only after every field is stored, so the screen closes with the user
			// data already in place.
			activity.finish();
		}else{
			AppUtil.showToast(activity, result.message);
		}  
	}
}
