package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

/**
 * 第二个选项点击监听器
 */
public class SecondOptionClickListener implements View.OnClickListener
{
	final MyInformationShowActivity activity;
	
	public SecondOptionClickListener(MyInformationShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Forwards a click to the information screen's onMenuAction with option 2. The activity
		// decides what that option does.
		activity.onMenuAction(2);
	}
}
