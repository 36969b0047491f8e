/*
 * Turns payment messages into toasts: what 1 carries the raw payment result string, what 2 the
 * Boolean from the account check, and any other what is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brarevik.yimi.patient.alipay.PayActivity;

/**
 * 支付宝支付处理
 */
public class PayResultHandler extends Handler {
    final PayActivity payActivity;

    public PayResultHandler(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                PayResult payResult = new PayResult((String) message.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // Status "9000" shows the success toast and "8000" the result-pending one;
                // TextUtils.equals treats a null status as a mismatch, so it falls through to the
                // failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.payActivity, "支付成功", 0).show();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.payActivity, "支付结果确认中", 0).show();
                } else {
                    Toast.makeText(this.payActivity, "支付失败", 0).show();
                }
                break;
            }

            case 2: {
                Toast.makeText(this.payActivity, "检查结果为：" + message.obj, 0).show();
                break;
            }
        }
    }
}
