/*
 * Runs a PayTask payment for the given order string and sends the raw result string as a what-1
 * message to PayActivity's handler, where PayResultHandler parses it and shows the outcome.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import com.brarevik.yimi.patient.alipay.PayActivity;

/**
 * 发起支付宝支付
 */
public class PayQueryTask implements Runnable {
    final PayActivity payActivity;
    final String orderInfo;

    public PayQueryTask(PayActivity payActivity, String orderInfo) {
        this.payActivity = payActivity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        String result = new PayTask(this.payActivity).pay(this.orderInfo, true);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        PayActivity.getHandler(this.payActivity).sendMessage(message);
    }
}
