/*
 * Runs the Alipay pay flow with the signed order string given at construction. It passes the SDK's
 * raw result string to the fragment's Alipay handler as code 1, which PayResultHandler2 parses for
 * the status.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import com.brarevik.yimi.patient.ui.pay.PayFragment;

public class AlipayPayRunnable implements Runnable {
    final PayFragment payFragment;
    final String payInfo;

    public AlipayPayRunnable(PayFragment fragment, String info) {
        payFragment = fragment;
        payInfo = info;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(payFragment.getActivity());
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        PayFragment.getAlipayHandler(payFragment).sendMessage(msg);
    }
}
