/*
 * Dialog button listener that closes the pay fragment's activity. The pressed button is not
 * checked, so any button this is set on exits.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.ui.pay.PayFragment;

public class PayFragmentExitListener implements DialogInterface.OnClickListener {
    final PayFragment payFragment;

    public PayFragmentExitListener(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        payFragment.getActivity().finish();
    }
}
