/*
 * Back handler on PayDefeatFragment that resets the pay fragment's wxPaying flag and closes its
 * wxDialog before going back.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.ui.pay.PayDefeatFragment;

public class PayDefeatBackListener implements View.OnClickListener {
    final PayDefeatFragment payFragment;

    public PayDefeatBackListener(PayDefeatFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reaches the pay fragment through the static PayActivity.instance, which must still be
        // set when this runs.
        PayActivity.instance.payFragment.wxPaying = false;
        if (PayActivity.instance.payFragment.wxDialog != null && PayActivity.instance.payFragment.wxDialog.isShowing()) {
            PayActivity.instance.payFragment.wxDialog.dismiss();
        }
        payFragment.getActivity().onBackPressed();
    }
}
