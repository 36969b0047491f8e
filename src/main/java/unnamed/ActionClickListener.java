/*
 * Opens the date picker on the information screen when the bound view is clicked, by handing
 * straight to showDatePicker.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

/**
 * 日期选择点击监听器
 */
public class ActionClickListener implements View.OnClickListener
{
	final MyInformationShowActivity activity;
	
	public ActionClickListener(MyInformationShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showDatePicker();
	}
}
