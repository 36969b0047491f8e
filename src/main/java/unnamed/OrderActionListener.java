package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

import java.util.Map;

/**
 * Button callback for one order: btn_confirm completes it in the background, while btn_cancel only
 * logs the click.
 */
public class OrderActionListener implements ViewClickCallback {
    final MyOrdersMainActivity activity;
    final Map order;

    public OrderActionListener(MyOrdersMainActivity activity, Map order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onAction(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                Logger.logEvent("", "btn_cancel");
                break;
            case R.id.btn_confirm:
                new CompleteOrderThread(this).start();
                break;
        }
    }
}
