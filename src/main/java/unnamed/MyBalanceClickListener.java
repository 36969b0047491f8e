package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.balance.MyBalanceMainFragment;
import com.brarevik.yimi.patient.ui.mine.rechargecenter.RechargeCenterActivity;

public class MyBalanceClickListener  implements View.OnClickListener
{
	final MyBalanceMainFragment fragment;

	public MyBalanceClickListener(MyBalanceMainFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * 充值: opens the recharge screen, as the wallet menu's recharge entry does.
	 */
	public void onClick(View v)
	{
		fragment.startActivity(new Intent(fragment.getActivity(), RechargeCenterActivity.class));
	}

}
