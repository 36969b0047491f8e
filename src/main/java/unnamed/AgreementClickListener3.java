/*
 * Opens AgreementDetailActivity with an int extra "item" of 190 when the view is clicked. The
 * fragment's getActivity() supplies the intent's context, so the fragment must be attached to an
 * activity when the click arrives.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.ui.finddoctor.FamApplyFragment;

public class AgreementClickListener3 implements View.OnClickListener {
	final FamApplyFragment fragment;

	public AgreementClickListener3(FamApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("item", 190);

		Intent intent = new Intent(fragment.getActivity(), AgreementDetailActivity.class).putExtras(bundle);

		fragment.startActivity(intent);
	}
}
