/*
 * Order-button callback bound to one order map from the orders screen.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

import java.util.Map;

/**
 * btn_confirm cancels the order through OrderCancelThread, while btn_cancel only logs the click.
 */
public class CancelOrderClickListener implements ViewClickCallback {
    final MyOrdersMainActivity activity;
    /**
     * Must contain orderID and orderState, since OrderCancelThread calls toString on both.
     */
    final Map order;

    public CancelOrderClickListener(MyOrdersMainActivity activity, Map order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onAction(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                Logger.logEvent("","btn_cancel");
                break;
            case R.id.btn_confirm:
                // The request runs on its own thread, and its reply comes back as message 10002,
                // which OrdersHandler answers by reloading the list on success.
                new OrderCancelThread(this).start();
                break;
        }
    }
}
