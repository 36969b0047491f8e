package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.v2.ui.activity.MyBookingActivity;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;

public class MyBookingItemChildClickListener implements AdapterItemClickListener {
    final MyBookingActivity activity;

    public MyBookingItemChildClickListener(MyBookingActivity activity) {
        this.activity = activity;
    }

    //订单列表的文件点击事件
    @Override
    public void onItemChildClick(CardAdapter adapter, View view, int pos) {
        // pos indexes the activity's orders list, which must hold the same items in the same order
        // as the adapter. Clicks on views other than the card and its three buttons are ignored.
        if(view.getId()==R.id.card_image) {
            OrderDetailActivity.start(activity, MyBookingActivity.getOrders(activity).get(pos).id);
        } else if(view.getId()==R.id.button_view){
            MyBookingActivity.checkInBooking(activity, MyBookingActivity.getOrders(activity).get(pos).id);
        } else if(view.getId()==R.id.button_cancel){
            MyBookingActivity.checkOutBooking(activity, MyBookingActivity.getOrders(activity).get(pos).id);
        } else if(view.getId()==R.id.button_defer){
            MyBookingActivity.cancelBookingFor(activity, MyBookingActivity.getOrders(activity).get(pos).id);
        }
    }
}
