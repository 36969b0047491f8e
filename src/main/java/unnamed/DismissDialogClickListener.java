/*
 * Click listener that only dismisses the dialog handed to its constructor. The activity reference
 * is stored alongside it, but onClick never reads it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

public class DismissDialogClickListener
	implements android.view.View.OnClickListener
{

	public DismissDialogClickListener(MyInformationShowActivity myInformationShowActivity, Dialog shownDialog)
	{
		activity = myInformationShowActivity;
		dialog = shownDialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}

	final MyInformationShowActivity activity;
	final Dialog dialog;
}
