/*
 * Forwards a click to the information screen's static performMenuAction with option 7. The other
 * option listeners call onMenuAction directly instead.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

/**
 * 第七个选项点击监听器
 */
public class SeventhOptionClickListener implements View.OnClickListener
{
	final MyInformationShowActivity activity;
	
	public SeventhOptionClickListener(MyInformationShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		MyInformationShowActivity.performMenuAction(activity, 7);
	}
}
