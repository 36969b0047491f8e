/*
 * Dialog listener that finishes the PayActivity it was built with, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.alipay.PayActivity;

/**
 * 关闭支付界面
 */
public class PayFinishListener implements DialogInterface.OnClickListener {
    final PayActivity payActivity;

    public PayFinishListener(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.payActivity.finish();
    }
}
