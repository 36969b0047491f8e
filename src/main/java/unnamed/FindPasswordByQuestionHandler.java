/*
 * Applies the results posted by QuestionLoadThread (10006) and QuestionResetThread (10005) to
 * FindPasswordByQuestionActivity, on the looper of the thread that created it. Message 10006 fills
 * the activity's questionList and its question name list; QuestionPopupWindow shows the names and
 * QuestionItemClickListener indexes both lists. Message 10005 finishes a reset.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordByQuestionActivity;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class FindPasswordByQuestionHandler extends Handler{
	final FindPasswordByQuestionActivity activity;
	
	public FindPasswordByQuestionHandler(FindPasswordByQuestionActivity activity) {
		super();
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {			
			case 10006:
				// A retCode of 0 shows the server's retMsg, a retCode of 1 is success, and other
				// codes are ignored.
				if(((Map<String,Object>)msg.obj).get("retCode").equals(0)){
					AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
				}else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)){
					// The data entry is turned into a string and parsed into a list of maps.
					// Position i in questionList matches position i in the name list, which
					// QuestionItemClickListener relies on when it reads passwordQuestionIndex by
					// click position.
					activity.questionList = JsonUtil.jsonToMapList(((Map<String, Object>)msg.obj).get("data").toString());
					Logger.log("list_obj", activity.questionList.toString());
					// The name list is cleared first, so a second 10006 message replaces the
					// questions instead of adding them again.
					FindPasswordByQuestionActivity.getQuestionNames(activity).clear();
					for(int i = 0;i < activity.questionList.size();i++){
						// Joining with an empty string means a map without passwordQuestion adds
						// the text "null" rather than a null entry.
						FindPasswordByQuestionActivity.getQuestionNames(activity).add("" + activity.questionList.get(i).get("passwordQuestion"));
					}
				}
				break;
				
			case 10005:
				if(((Map<String, Object>)msg.obj).get("retCode").equals(0)){
					AppUtil.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());
				}else if(((Map<String, Object>)msg.obj).get("retCode").equals(1)){
					AppUtil.showToast(activity, PublicParams.settingSuccessMsg);
					// On success, the login state is cleared and getLoginName is saved as the user
					// name before LoginActivity opens with FLAG_ACTIVITY_CLEAR_TOP.
					ApiClient.clearLoginState();
					AppPrefs.setUserName(FindPasswordByQuestionActivity.getLoginName(activity));
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
				}
				break;
			default:
				break;
		}
	}
}
