/*
 * Confirm button of a dialog on the information screen. It starts the head-image upload through
 * uploadHeadImageTask and then dismisses the dialog it was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

/**
 * 确认关闭监听器
 */
public class ConfirmDismissListener implements View.OnClickListener
{
	final MyInformationShowActivity activity;
	final Dialog dialog;

	public ConfirmDismissListener(MyInformationShowActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		MyInformationShowActivity.uploadHeadImageTask(activity);
		this.dialog.dismiss();
	}
}
