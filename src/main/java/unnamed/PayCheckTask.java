/*
 * Asks PayTask whether a payment account exists and sends the answer as a Boolean in a what-2
 * message to PayActivity's handler, the case PayResultHandler shows as a toast.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import com.brarevik.yimi.patient.alipay.PayActivity;

/**
 * 支付宝检测
 */
public class PayCheckTask implements Runnable {
    final PayActivity payActivity;

    public PayCheckTask(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void run() {
        boolean checkPay = new PayTask(this.payActivity).checkAccountIfExist();
        Message message = new Message();
        message.what = 2;
        message.obj = Boolean.valueOf(checkPay);
        PayActivity.getHandler(this.payActivity).sendMessage(message);
    }
}
