/*
 * Confirm handler of the security-question dialog. It holds the activity and both answer fields so
 * QuestionAnswerSetThread can read them, along with the two question spinners, off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

public class QuestionAnswerConfirmListener implements DialogInterface.OnClickListener
{

    final SecuritySettingActivity activity;

    final EditText answerOneEdit;
    final EditText answerTwoEdit;

    public QuestionAnswerConfirmListener(SecuritySettingActivity mainActivity, EditText answerOneEdit, EditText answerTwoEdit)
    {
        activity = mainActivity;

        this.answerOneEdit = answerOneEdit;
        this.answerTwoEdit = answerTwoEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        // Nothing is validated here, so empty answers are sent too.
        new QuestionAnswerSetThread(this).start();
    }

}
