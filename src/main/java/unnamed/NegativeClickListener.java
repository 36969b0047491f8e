/*
 * Negative-button handler for a dialog on the profile screen. It only logs the click and relies on
 * the dialog's own default handling to close it.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

public class NegativeClickListener
		implements android.content.DialogInterface.OnClickListener
{

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// No state changes here, so pressing this button discards whatever was entered.
		Logger.log("Clicked", "BUTTON_NEGATIVE~~");
		
	}

	public NegativeClickListener(MyInformationShowActivity myInformationShowActivity)
	{
		activity = myInformationShowActivity;
	}
	
	final MyInformationShowActivity activity;
}
