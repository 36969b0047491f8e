/*
 * Save button for the profile edit dialog. It copies the input field into the activity for the
 * field type it was built with, starts the matching task and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

public class SaveFieldClickListener
	implements android.view.View.OnClickListener
{

	public SaveFieldClickListener(MyInformationShowActivity myInformationShowActivity, int type, Dialog shownDialog)
	{
		activity = myInformationShowActivity;
		fieldType = type;
		dialog = shownDialog;
	}

	@Override
	public void onClick(View view)
	{
		// Type 6 saves a nickname and type 7 a birth date; any other type only dismisses the
		// dialog.
		if (fieldType == 6)
		{
			// The pending name is stored first; UpdateNickNameThread sends getPendingName, and the
			// 10001 success path writes it to the view and caches.
			MyInformationShowActivity.setPendingName(activity, MyInformationShowActivity.getInputEdit(activity).getText().toString());
			MyInformationShowActivity.uploadInfoTask(activity);
		} else
		if (fieldType == 7)
		{
			MyInformationShowActivity.setBirthDate(activity, MyInformationShowActivity.getInputEdit(activity).getText().toString());
			MyInformationShowActivity.loadUserInfoTask(activity);
		}
		// The dialog closes on every click, even when nothing was saved.
		dialog.dismiss();
	}

	final MyInformationShowActivity activity;
	final int fieldType;
	final Dialog dialog;
}
