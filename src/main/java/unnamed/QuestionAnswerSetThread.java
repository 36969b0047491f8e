/*
 * Sends the chosen security questions and their answers to the server on a background thread and
 * posts the parsed reply to the activity's handler as message 10007. The questions come from the
 * two spinners' selected items and the answers from the listener's edit fields. All of them are
 * read inside run, not when the dialog was confirmed.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class QuestionAnswerSetThread extends Thread {
    final QuestionAnswerConfirmListener listener;

    QuestionAnswerSetThread(QuestionAnswerConfirmListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // A selection is required: with an empty spinner getSelectedItem is null and the toString
        // call throws.
        params.put("question1", SecuritySettingActivity.getQuestionSpinner1(listener.activity).getSelectedItem().toString());
        params.put("answer1", listener.answerOneEdit.getText().toString());
        params.put("question2", SecuritySettingActivity.getQuestionSpinner2(listener.activity).getSelectedItem().toString());
        params.put("answer2", listener.answerTwoEdit.getText().toString());
        String returnMsgJson = ApiClient.postForm(listener.activity, "/api/member/info/questionAnswerSet", params, null).toString();
        Map map = JsonUtil.jsonToMap(returnMsgJson);
        Message msg = SecuritySettingActivity.getHandler(listener.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10007;
        SecuritySettingActivity.getHandler(listener.activity).sendMessage(msg);
    }

}
