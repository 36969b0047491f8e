/*
 * Forwards a click to the information screen's onMenuAction with option 5. The activity decides
 * what that option does.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

/**
 * 第五个选项点击监听器
 */
public class FifthOptionClickListener implements View.OnClickListener
{
	final MyInformationShowActivity activity;
	
	public FifthOptionClickListener(MyInformationShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.onMenuAction(5);
	}
}
