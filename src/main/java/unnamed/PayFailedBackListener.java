/*
 * Back handler on PayFailedFragment. Going back pops the back-stack entry that PayResultHandler2
 * adds with that fragment, so the hidden pay fragment is shown again.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.pay.PayFailedFragment;

public class PayFailedBackListener implements View.OnClickListener {
    final PayFailedFragment payFailedFragment;

    public PayFailedBackListener(PayFailedFragment fragment) {
        payFailedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        payFailedFragment.getActivity().onBackPressed();
    }
}
