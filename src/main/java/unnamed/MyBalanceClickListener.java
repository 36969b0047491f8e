package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.balance.MyBalanceMainFragment;

public class MyBalanceClickListener  implements View.OnClickListener
{
	final MyBalanceMainFragment fragment;

	public MyBalanceClickListener(MyBalanceMainFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Clicks are accepted and ignored, so no view gets any action.
	 */
	public void onClick(View v)
	{

	}

}
