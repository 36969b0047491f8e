package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the registration and replies to the handler with code 10001.
 */
class RegisterThread extends Thread {
	final RegisterClickListener2 parent;

	RegisterThread(RegisterClickListener2 parent) {
		this.parent = parent;
	}

	/**
	 * The field initializer runs once, when the thread is built: the new account is tied to the
	 * member logged in then. Later changes to PublicParams.memberId do not reach this request.
	 */
	private String friendsId = PublicParams.memberId;

	@Override
	public void run() {
		// 注册
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("clientID", "YOUR_CLIENT_ID");
		map.put("clientSecret", "YOUR_CLIENT_SECRET");
		map.put("userPassword", RegisterSubActivity.getNickName(parent.activity));
		map.put("phone", RegisterSubActivity.getPhoneNo(parent.activity));
		map.put("verifyCode", RegisterSubActivity.getRelation(parent.activity));
		map.put("inviteID", RegisterSubActivity.getGender(parent.activity));
		// friendsID is sent as captured, even when it is null or empty.
		map.put("friendsID", friendsId);
		String dataString = ApiClient.postForm(parent.activity, "/api/member/register?resultType=json", map, null).toString();
		Map<String, Object> resultMap = JsonUtil.jsonToMap(dataString);
		Handler handler = RegisterSubActivity.getHandler(parent.activity);
		Message message = handler.obtainMessage();
		message.what = 10001;
		message.obj = resultMap;
		handler.sendMessage(message);
	}
}
