/*
 * Posts the phone number held by the listener's activity to the forgetCodeMsg endpoint on a
 * background thread. It then messages the activity's handler twice: first with the parsed JSON
 * result as 10000, then after a one-minute sleep with 10002. FindPasswordByPhoneHandler uses these
 * to disable and later re-enable the submit button.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordByPhoneActivity;

import java.util.HashMap;
import java.util.Map;

class PhoneCodeThread extends Thread{
	final PhoneCodeClickListener clickListener;
	
	PhoneCodeThread(PhoneCodeClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	public void run() {
		 HashMap<String,String> data = new HashMap<String,String>();
		 data.put("clientID", "1");
		 data.put("clientSecret", "YOUR_CLIENT_SECRET");
		 data.put("phone", FindPasswordByPhoneActivity.getVerifyCode(clickListener.activity));
	
         // postForm is called on this worker thread, and the response is parsed into a Map that
         // travels as msg.obj for the handler to read retCode and retMsg.
         Object phoneCodeJson = ApiClient.postForm(clickListener.activity, "/api/common/userSet/forgetCodeMsg?resultType=json", data, null);
        Map<String, Object> phoneCodeRseultMap = JsonUtil.jsonToMap(phoneCodeJson.toString());
         Message msg = FindPasswordByPhoneActivity.getHandler(clickListener.activity).obtainMessage();
          msg.what = 10000;
         msg.obj = phoneCodeRseultMap;
         FindPasswordByPhoneActivity.getHandler(clickListener.activity).sendMessage(msg);

         try {
			// The thread sleeps 60000 ms before sending 10002. If it is interrupted, the trace is
			// printed and 10002 is sent at once.
			Thread.sleep(60000);
		} catch (Exception e) {
			e.printStackTrace();
		}

         Message nowMsg = FindPasswordByPhoneActivity.getHandler(clickListener.activity).obtainMessage();
		 nowMsg.what = 10002;
		FindPasswordByPhoneActivity.getHandler(clickListener.activity).sendMessage(nowMsg);
	}
}
