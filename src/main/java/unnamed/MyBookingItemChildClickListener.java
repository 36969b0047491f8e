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
        // as the adapter. Clicks on views other than these four buttons are ignored.
        if(view.getId()==R.id.order_detail_btn) {
            OrderDetailActivity.start(activity, MyBookingActivity.getOrders(activity).get(pos).id);
        } else if(view.getId()==R.id.check_in_btn){
            MyBookingActivity.checkInBooking(activity, MyBookingActivity.getOrders(activity).get(pos).id);
        } else if(view.getId()==R.id.check_out_btn){
            MyBookingActivity.checkOutBooking(activity, MyBookingActivity.getOrders(activity).get(pos).id);
        } else if(view.getId()==R.id.cancel_btn){
            MyBookingActivity.cancelBookingFor(activity, MyBookingActivity.getOrders(activity).get(pos).id);
        }
    }
}
