/*
 * Submits the pay-password change on a background thread, sending the first new entry as pwd and
 * the old entry as pwdOld. It then posts the parsed reply to the activity's handler with what 1.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.brarevik.yimi.patient.ui.setting.ChangePayPasswordActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class UpdatePayPasswordThread2 extends Thread{

	final PayPasswordInputListener owner;

	UpdatePayPasswordThread2(PayPasswordInputListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		HashMap<String,String> params2 = new HashMap<String, String>();
		params2.put("resultType", "json");
		params2.put("token", PublicParams.token);
		// firstPassword equals secondPassword here, because PayPasswordInputListener starts this
		// thread only after they match.
		params2.put("pwd", this.owner.activity.firstPassword);
		params2.put("pwdOld", this.owner.activity.inputPassword);
		
		Object sb = ApiClient.postForm(this.owner.activity, "/api/common/userSet/updatePayPassword", params2, null);
		Map<String,Object> retMap = JsonUtil.jsonToMap(sb.toString());
		
		Message msg = ChangePayPasswordActivity.getHandler(this.owner.activity).obtainMessage();
		msg.obj = retMap;
		msg.what = 1;
		
		// The soft keyboard is hidden through the password view's window token before the result
		// message is sent.
		InputMethodManager imm = (InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.owner.activity.passwordView.getWindowToken(), 0);

		ChangePayPasswordActivity.getHandler(this.owner.activity).sendMessage(msg);
		
	}
}
