/*
 * Click listener that opens a new OrderFilterPopup over the orders screen on every click.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

public class ShowCancelDialogClickListener implements View.OnClickListener {
    final MyOrdersMainActivity activity;

    public ShowCancelDialogClickListener(MyOrdersMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OrderFilterPopup(activity).show();
    }
}
