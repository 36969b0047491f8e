/*
 * Applies the question-flow replies to the question reset screen. Message 10006 loads the password
 * question list sent by GetPasswordQuestionThread, and 10005 reports the reset sent by
 * ResetPasswordByQuestionThread. In both, retCode 0 shows the server's retMsg, 1 applies the
 * result, and other codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

/**
 * 主线程处理
 */
public class FindPayPasswordByQuestionHandler  extends Handler
{
	final FindPayPasswordByQuestionActivity activity;

	public FindPayPasswordByQuestionHandler(FindPayPasswordByQuestionActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		Intent it;
		switch (msg.what)
		{
		case 10006:
			if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(0)))
			{
				AppUtil.showToast(this.activity, ((Map)msg.obj).get("retMsg").toString());
			}
			else if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(1)))
			{
				// The "data" entry is re-parsed as a JSON list of maps and kept on the activity,
				// where PasswordQuestionItemClickListener later reads passwordQuestionIndex at the
				// tapped position.
				this.activity.questions = JsonUtil.jsonToMapList(((Map)msg.obj).get("data").toString());
				Logger.log("list_obj", this.activity.questions.toString());
				// Clearing first keeps a repeated fetch from doubling the options, and options are
				// added in question order so list positions match indexes in questions.
				FindPayPasswordByQuestionActivity.getQuestionOptions(this.activity).clear();
				for (int i = 0; i < this.activity.questions.size(); i++)
				{
					// Appending "" turns a missing passwordQuestion into the text "null" instead
					// of throwing.
					FindPayPasswordByQuestionActivity.getQuestionOptions(this.activity).add(((Map)this.activity.questions.get(i)).get("passwordQuestion") + "");
				}
			}
			break;
		case 10005:
			if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(0)))
			{
				AppUtil.showToast(this.activity, ((Map)msg.obj).get("retMsg").toString());
			}
			else if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(1)))
			{
				AppUtil.showToast(this.activity, PublicParams.settingSuccessMsg);
				it = new Intent(this.activity, AccountPasswordActivity.class).setFlags(
						67108864);
				this.activity.startActivity(it);
			}
			break;
		}
	}
}
