/*
 * Posts the login name, chosen question index, answer and new password to findPasswordByQuestion
 * on a background thread. It hands the parsed result to the activity's handler as message 10005,
 * where FindPasswordByQuestionHandler either shows the server message or returns to login.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordByQuestionActivity;

import java.util.HashMap;
import java.util.Map;

public class QuestionResetThread  extends Thread{
	final FindPasswordByQuestionActivity activity;
	
	public QuestionResetThread(FindPasswordByQuestionActivity activity) {
		super();
		this.activity = activity;
	}


	public void run() {
		 HashMap<String,String> data = new HashMap<String,String>();
		 data.put("clientID", "1");
		 data.put("clientSecret", "YOUR_CLIENT_SECRET");
		 data.put("loginName", FindPasswordByQuestionActivity.getLoginName(activity));
		         // passwordQuestionIndex carries the value that QuestionItemClickListener stored
		         // from the chosen row of questionList.
		         data.put("passwordQuestionIndex", FindPasswordByQuestionActivity.getSelectedQuestion(activity));
		         data.put("passwordAnswer", FindPasswordByQuestionActivity.getAnswer(activity));
		         data.put("userPassword", FindPasswordByQuestionActivity.getPassword(activity));
	     data.put("passwordType", "1");
	     
         Object passwrodJson = ApiClient.postForm(activity, "/api/common/userSet/findPasswordByQuestion?resultType=json", data, null);
        Map<String, Object> passwordRseultMap = JsonUtil.jsonToMap(passwrodJson.toString());
         Message msg = FindPasswordByQuestionActivity.getHandler(activity).obtainMessage();
          msg.what = 10005;
         msg.obj = passwordRseultMap;
         FindPasswordByQuestionActivity.getHandler(activity).sendMessage(msg);

	}
}
