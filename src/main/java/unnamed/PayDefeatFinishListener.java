/*
 * Finish handler on PayDefeatFragment that closes both the PayActivity held in the static instance
 * field and the fragment's own activity.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.ui.pay.PayDefeatFragment;

public class PayDefeatFinishListener implements View.OnClickListener {
    final PayDefeatFragment payFragment;

    public PayDefeatFinishListener(PayDefeatFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PayActivity.instance != null) {
            PayActivity.instance.finish();
            // Clearing the static reference drops the finished activity and makes later finish
            // handlers skip it.
            PayActivity.instance = null;
        }
        payFragment.getActivity().finish();
    }
}
