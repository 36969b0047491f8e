/*
 * Click handler on the pay-success screen that opens the login screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.ui.pay.PaySuccessFragment;

public class GoLoginClickListener implements View.OnClickListener {
    final PaySuccessFragment paySuccessFragment;

    public GoLoginClickListener(PaySuccessFragment fragment) {
        paySuccessFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With FLAG_ACTIVITY_CLEAR_TOP, a login activity already in the task is reused and every
        // activity above it is finished.
        paySuccessFragment.getActivity().startActivity(new Intent(paySuccessFragment.getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
