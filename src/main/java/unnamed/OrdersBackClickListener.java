/*
 * Click listener that sends the orders screen back through its onBackPressed, the same path the
 * system back key takes.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

public class OrdersBackClickListener implements View.OnClickListener {
    final MyOrdersMainActivity activity;

    public OrdersBackClickListener(MyOrdersMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
