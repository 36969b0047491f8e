/*
 * On click, replaces the fragment in fragment_container with a new success fragment or a new
 * failure fragment. The choice depends on the PayFragment's enabled flag, which
 * PayTypeCheckListener sets from the chosen radio button. The new fragment is stored on the
 * PayFragment first and then read back for the replace.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.PayDefeatFragment;
import com.brarevik.yimi.patient.ui.login.PayFragment;
import com.brarevik.yimi.patient.ui.login.PaySuccessFragment;

public class PayResultClickListener implements View.OnClickListener {
	final PayFragment fragment;

	public PayResultClickListener(final PayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		FragmentManager mFragMgr = fragment.getFragmentManager();
		// A new transaction is started per click because a FragmentTransaction can be committed
		// only once.
		FragmentTransaction beginTransaction = mFragMgr.beginTransaction();

		// Example: if radio0 was checked last, the flag is true and the success fragment replaces
		// the container's content.
		if (PayFragment.isEnabled(fragment)) {
			PayFragment.setSuccessFragment(fragment, new PaySuccessFragment());
			beginTransaction.replace(R.id.fragment_container,
					PayFragment.getSuccessFragment(this.fragment));
			beginTransaction.commit(); // 提交修改
		} else {
			PayFragment.setDefeatFragment(fragment, new PayDefeatFragment());
			beginTransaction.replace(R.id.fragment_container,
					PayFragment.getDefeatFragment(this.fragment));
			beginTransaction.commit(); // 提交修改
		}
	}
}
