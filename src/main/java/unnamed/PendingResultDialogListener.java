/*
 * Callback for the dialog that says the payment result is being confirmed. A confirm-button click
 * only logs an event, and no other view id is handled.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;

/**
 * 支付状态确认对话框回调
 */
class PendingResultDialogListener implements ViewClickCallback {
    final PayResultHandler2 handler;

    PendingResultDialogListener(PayResultHandler2 handler) {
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
