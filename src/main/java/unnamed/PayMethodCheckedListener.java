/*
 * Reacts to the pay-method radio group. It records the chosen method on the fragment as the code
 * wx, al or ye and enables the pay button.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.pay.PayFragment;

public class PayMethodCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PayFragment payFragment;
    final View rootView;

    public PayMethodCheckedListener(PayFragment fragment, View v) {
        payFragment = fragment;
        rootView = v;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int rid = group.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) rootView.findViewById(rid);
        // For order types 9, 2 and 10, the pay-type layout's visibility is left untouched; any
        // other type makes it visible on every change.
        if (!(payFragment.orderType.equals(9) || payFragment.orderType.equals(2) || payFragment.orderType
                .equals(10))) {
            PayFragment.getPayTypeLayout(payFragment).setVisibility(View.VISIBLE);
        }
        // An id outside the three buttons leaves the pay type and the button as they were.
        switch (rid) {
            case R.id.radio_pay_wx:
                PayFragment.setPayType(payFragment, "wx");
                payFragment.payButton.setEnabled(true);
                break;
            case R.id.radio_pay_al:
                PayFragment.setPayType(payFragment, "al");
                payFragment.payButton.setEnabled(true);
                break;
            case R.id.radio_pay_balance:
                PayFragment.setPayType(payFragment, "ye");
                payFragment.payButton.setEnabled(true);
                break;
        }
    }
}
