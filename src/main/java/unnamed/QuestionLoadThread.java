/*
 * Fetches the password questions for the stored login name from getPasswordQuestion on a
 * background thread. It posts the parsed result to the activity's handler as message 10006, where
 * FindPasswordByQuestionHandler fills the question lists.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordByQuestionActivity;

import java.util.HashMap;
import java.util.Map;

public class QuestionLoadThread extends Thread{	
	final FindPasswordByQuestionActivity activity;

	public QuestionLoadThread(FindPasswordByQuestionActivity activity) {
		super();
		this.activity = activity;
	}


	public void run() {
		 HashMap<String,String> data = new HashMap<String,String>();
		 // Here resultType is sent as a form field, while the other requests put it in the path's
		 // query string.
		 data.put("resultType", "json");
		 data.put("loginName", FindPasswordByQuestionActivity.getLoginName(activity));
	
         Object questionJson = ApiClient.postForm(activity, "/api/common/userSet/getPasswordQuestion?", data, null);
       Map<String, Object> questionRseultMap = JsonUtil.jsonToMap(questionJson.toString());
         Message msg = FindPasswordByQuestionActivity.getHandler(activity).obtainMessage();
          msg.what = 10006;
         msg.obj = questionRseultMap;
         FindPasswordByQuestionActivity.getHandler(activity).sendMessage(msg);

	}
}
