/*
 * Posts the login name, the chosen question index, the answer and the new password to the question
 * reset endpoint on its own thread, then sends the parsed reply to the activity's handler as
 * message 10005.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码子线程类
 */
public class ResetPasswordByQuestionThread extends Thread
{
  final FindPayPasswordByQuestionActivity activity;

  public ResetPasswordByQuestionThread(FindPayPasswordByQuestionActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    Map params = new HashMap();
    params.put("resultType", "json");
    params.put("clientID", "1");
    params.put("clientSecret", "YOUR_CLIENT_SECRET");
    params.put("loginName", 
      FindPayPasswordByQuestionActivity.getLoginName(this.activity));
    // Carries the passwordQuestionIndex stored by PasswordQuestionItemClickListener, not the
    // question text the user sees.
    params.put("passwordQuestionIndex", 
      FindPayPasswordByQuestionActivity.getSelectedQuestion(this.activity));
    params.put("passwordAnswer", FindPayPasswordByQuestionActivity.getAnswer(this.activity));
    params.put("userPassword", FindPayPasswordByQuestionActivity.getNewPassword(this.activity));
    params.put("passwordType", "2");
    String responseString = 
      ApiClient.postForm(this.activity, 
      "/api/common/userSet/findPasswordByQuestion?", 
      params, 
      null).toString();
    Map responseMap = JsonUtil.jsonToMap(
      responseString);
    Message msg = 
      FindPayPasswordByQuestionActivity.getHandler(this.activity).obtainMessage();
    // 10005 keeps this reply apart from the question list reply, which
    // FindPayPasswordByQuestionHandler receives as 10006.
    msg.what = 10005;
    msg.obj = responseMap;
    FindPayPasswordByQuestionActivity.getHandler(this.activity).sendMessage(msg);
  }
}
