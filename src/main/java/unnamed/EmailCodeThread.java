/*
 * Posts the email address held by the listener's activity to the sendVerifyToEmail endpoint on a
 * background thread. It then reports to the activity's handler twice: first with the parsed JSON
 * result as message 10000, then about a minute later with message 10002.
 * FindPasswordByEmailHandler uses these two messages to disable and later re-enable the submit
 * button.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordByEmailActivity;

import java.util.HashMap;
import java.util.Map;

class EmailCodeThread extends Thread{
	final EmailCodeClickListener clickListener;
	
	EmailCodeThread(EmailCodeClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	public void run() {
		 HashMap<String,String> data = new HashMap<String,String>();
		 data.put("clientID", "1");
		 data.put("clientSecret", "YOUR_CLIENT_SECRET");
		 data.put("email", FindPasswordByEmailActivity.getVerifyCode(clickListener.activity));
	
         // postForm is called on this worker thread, and its response is parsed with JsonUtil into
         // a Map carried as msg.obj; the handler reads its retCode and retMsg keys.
         Object phoneCodeJson = ApiClient.postForm(clickListener.activity, "/api/common/userSet/sendVerifyToEmail?resultType=json", data, null);
           Map<String, Object> phoneCodeRseultMap = JsonUtil.jsonToMap(phoneCodeJson.toString());
         Message msg = FindPasswordByEmailActivity.getHandler(clickListener.activity).obtainMessage();
          msg.what = 10000;
         msg.obj = phoneCodeRseultMap;
         FindPasswordByEmailActivity.getHandler(clickListener.activity).sendMessage(msg);

         try {
			// The 60000 ms sleep keeps this thread waiting one minute before 10002 is sent. If the
			// sleep is interrupted, the trace is printed and 10002 goes out at once.
			Thread.sleep(60000);
		} catch (Exception e) {
			e.printStackTrace();
		}

         Message nowMsg = FindPasswordByEmailActivity.getHandler(clickListener.activity).obtainMessage();
		 nowMsg.what = 10002;
		 FindPasswordByEmailActivity.getHandler(clickListener.activity).sendMessage(nowMsg);
	}
}
