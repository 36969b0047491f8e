/*
 * Asks the Alipay SDK whether this device holds an Alipay account and posts the boolean answer to
 * the fragment's Alipay handler under message code 2, the code PayResultHandler2 reads as this
 * account check.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import com.brarevik.yimi.patient.ui.pay.PayFragment;

public class AlipayAvailableRunnable implements Runnable {
    final PayFragment payFragment;

    public AlipayAvailableRunnable(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask payTask = new PayTask(payFragment.getActivity());
        // 调用查询接口，获取查询结果
        boolean isExist = payTask.checkAccountIfExist();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = isExist;
        PayFragment.getAlipayHandler(payFragment).sendMessage(msg);
    }
}
