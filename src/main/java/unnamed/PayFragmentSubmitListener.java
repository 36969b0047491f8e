/*
 * Pay button click handler that hands the whole start of payment to PayFragment.invokeStartPay and
 * keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.pay.PayFragment;

/**
 * 支付按钮响应动作
 */
public class PayFragmentSubmitListener implements View.OnClickListener {
    final PayFragment payFragment;

    public PayFragmentSubmitListener(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PayFragment.invokeStartPay(payFragment);
    }
}
