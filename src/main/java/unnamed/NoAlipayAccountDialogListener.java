/*
 * Dialog callback for the no-Alipay-account warning. A click on the confirm button only logs an
 * event, and other view ids do nothing.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;

/**
 * 终端设备不存在支付宝认证账户，对话框回调
 */
class NoAlipayAccountDialogListener implements ViewClickCallback {
    final PayResultHandler2 handler;

    NoAlipayAccountDialogListener(PayResultHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                Logger.logEvent("", "btn_confirm");
                break;
        }
    }
}
