/*
 * Finish handler on PayFailedFragment that closes the PayActivity held in the static instance
 * field, if any, and then the fragment's own activity.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.ui.pay.PayFailedFragment;

public class PayFailedFinishListener implements View.OnClickListener {
    final PayFailedFragment payFailedFragment;

    public PayFailedFinishListener(PayFailedFragment fragment) {
        payFailedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PayActivity.instance != null) {
            PayActivity.instance.finish();
            // Nulling the field keeps a second finish handler from finishing it again.
            PayActivity.instance = null;
        }
        payFailedFragment.getActivity().finish();
    }
}
