/*
 * Cancel button for a dialog. A click only dismisses the dialog passed in, with no other effect on
 * the information screen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

/**
 * 取消关闭监听器
 */
public class DismissListener2 implements View.OnClickListener
{
	final MyInformationShowActivity activity;
	final Dialog dialog;
	
	public DismissListener2(MyInformationShowActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.dismiss();
	}
}
