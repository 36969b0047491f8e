/*
 * Reacts to a switch between the five order tabs: restyles the tabs, maps the tab id to an order
 * status filter, then clears and reloads the order list for that filter.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TabHost;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

public class OrderTabChangeListener implements TabHost.OnTabChangeListener {
    final MyOrdersMainActivity activity;

    public OrderTabChangeListener(MyOrdersMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        MyOrdersMainActivity.styleTabsFor(activity);
        // tab1 to tab5 select all, topaid, toconfirm, toperform and finish in turn; any other id
        // keeps the previous status.
        if(TextUtils.equals("tab1",tabId)){
            MyOrdersMainActivity.getOrderStatus();
            MyOrdersMainActivity.setOrderStatus(OrderStatus.all);
        } else if(TextUtils.equals("tab2", tabId)){
            MyOrdersMainActivity.getOrderStatus();
            MyOrdersMainActivity.setOrderStatus(OrderStatus.topaid);
        } else if(TextUtils.equals("tab3", tabId)){
            MyOrdersMainActivity.getOrderStatus();
            MyOrdersMainActivity.setOrderStatus(OrderStatus.toconfirm);
        } else if(TextUtils.equals("tab4", tabId)){
            MyOrdersMainActivity.getOrderStatus();
            MyOrdersMainActivity.setOrderStatus(OrderStatus.toperform);
        } else if(TextUtils.equals("tab5", tabId)){
            MyOrdersMainActivity.getOrderStatus();
            MyOrdersMainActivity.setOrderStatus(OrderStatus.finish);
        }
        // Runs for every tab id, including unrecognised ones, so the list is rebuilt even when the
        // status did not change.
        MyOrdersMainActivity.resetOrdersFor(activity);
        MyOrdersMainActivity.loadOrdersFor(activity);
    }
}
