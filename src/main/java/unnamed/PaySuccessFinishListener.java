/*
 * Finish handler on PaySuccessFragment that closes the PayActivity in the static instance field,
 * clears that field, and finishes the fragment's own activity.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.ui.pay.PaySuccessFragment;

public class PaySuccessFinishListener implements View.OnClickListener {
    final PaySuccessFragment paySuccessFragment;

    public PaySuccessFinishListener(PaySuccessFragment fragment) {
        paySuccessFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PayActivity.instance != null) {
            PayActivity.instance.finish();
            PayActivity.instance = null;
        }
        paySuccessFragment.getActivity().finish();
    }
}
