/*
 * Shows the user's orders under five tabs and loads the list in pages from a background thread.
 * onCreate builds a custom title bar, sets the static category and status filters to "all", adds
 * five tabs built by the same content factory, styles the tab labels and installs a tab-change
 * listener. Loading starts from onResume, which first clears the list and sets the page counter
 * back to 1. Helper classes reach the page index, order list, adapter, handler and several views
 * through static accessors, and nextPageIndex returns the current page while advancing it.
 * Category and status are static, so all instances share them.
 */
package com.brarevik.yimi.patient.ui.myorders;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.OrdersBackClickListener;
import unnamed.CancelOrderClickListener;
import unnamed.ConfirmDialog;
import unnamed.OrderActionListener;
import unnamed.OrderCategory;
import unnamed.OrderListAdapter;
import unnamed.OrderListLoadThread;
import unnamed.OrderStatus;
import unnamed.OrderTabChangeListener;
import unnamed.MyOrdersTabFactory;
import unnamed.OrdersHandler;
import unnamed.Refreshable2;
import unnamed.ShowCancelDialogClickListener;

public class MyOrdersMainActivity extends BaseActivity implements Refreshable2 {
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        // requestWindowFeature must come before setContentView, or Android throws at runtime.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_orders_main_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.common_home_content_layout);
        backButton = (ImageButton) findViewById(R.id.common_back_home);
        homeLayout = (LinearLayout) findViewById(R.id.common_back_main);
        titleView = (TextView) findViewById(R.id.common_title_text);
        titleView.setText("我的订单");
        backButton.setOnClickListener(new OrdersBackClickListener(MyOrdersMainActivity.this));
        homeLayout.setOnClickListener(new ShowCancelDialogClickListener(MyOrdersMainActivity.this));
        // The static filters are reset each time the screen is created, so a filter chosen on an
        // earlier visit does not carry over.
        orderCategory = OrderCategory.All;
        orderStatus = OrderStatus.all;
        tabHost = (TabHost) findViewById(R.id.orderslist_tabhost);
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("tab1")
                .setIndicator("全部")
                .setContent(new MyOrdersTabFactory(this, this)));
        tabHost.addTab(tabHost.newTabSpec("tab2")
                .setIndicator("未付款")
                .setContent(new MyOrdersTabFactory(this, this)));
        tabHost.addTab(tabHost.newTabSpec("tab3")
                .setIndicator("待确认")
                .setContent(new MyOrdersTabFactory(this, this)));
        tabHost.addTab(tabHost.newTabSpec("tab4")
                .setIndicator("待执行")
                .setContent(new MyOrdersTabFactory(this, this)));
        tabHost.addTab(tabHost.newTabSpec("tab5")
                .setIndicator("已完成")
                .setContent(new MyOrdersTabFactory(this, this)));
        // Called once here for the initial tab; styleTabsFor lets other classes restyle the labels
        // after a tab switch.
        styleTabs();
        tabHost.setOnTabChangedListener(new OrderTabChangeListener(this));
    }

    /**
     * Every tab label is set to 12 sp, one line and centered. The current tab gets white text and
     * the rest get color_0191ea; for example, with tab 2 of five selected, index 2 is white and 0,
     * 1, 3 and 4 are blue. Each tab indicator must contain an android.R.id.title TextView.
     */
    private void styleTabs() {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextSize(12);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER);
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(this.getResources().getColor(R.color.white));
            } else {
                tv.setTextColor(this.getResources().getColor(R.color.color_0191ea));
            }
        }
    }

    @Override
    protected void onResume() {
        // The reset must come before the load so the new thread starts from page 1 with an empty
        // list; this runs on every resume, including the first one after onCreate.
        resetList();
        loadOrders();
        super.onResume();
    }

    public void onBackPressed() {
        // The same reset-then-load as onResume, done before the default back handling runs.
        resetList();
        loadOrders();
        super.onBackPressed();
    }

    private void loadOrders() {
        // Each call starts a new OrderListLoadThread bound to this activity.
        new OrderListLoadThread(this).start();
    }

    String[] serviceNames = new String[]{"面询服务", "约床服务", "电话咨询", "图文咨询", "家庭医生"};
    String[] statusNames = new String[]{"待确认", "待执行", "已完成", "待支付", ""};
    private OrderListAdapter adapter = new OrderListAdapter(this);

    private List<Map<String, Object>> orderList = new ArrayList<Map<String, Object>>();

    private void showCancelDialog(Map<String, Object> order) {
        // A confirmation dialog with the cancel tip; the listener receives the order map chosen by
        // the caller.
        ConfirmDialog dialog = new ConfirmDialog(MyOrdersMainActivity.this, getString(R.string.model_title_tip), getString(R.string.order_cancel_tip), true, true, new OrderActionListener(MyOrdersMainActivity.this, order));
        dialog.show();
    }

    private void showPayDialog(Map<String, Object> order) {
        // A confirmation dialog with the go-pay tip; the listener receives the same order map.
        ConfirmDialog dialog = new ConfirmDialog(MyOrdersMainActivity.this, getString(R.string.model_title_tip), getString(R.string.order_go_pay_tip), true, true, new CancelOrderClickListener(this, order));
        dialog.show();
    }

    public static OrderStatus setOrderStatus(OrderStatus obj) {
        orderStatus = obj;
        return obj;
    }

    public static OrderCategory setOrderCategory(OrderCategory obj) {
        orderCategory = obj;
        return obj;
    }

    public static AutoListView setListView(MyOrdersMainActivity a, AutoListView obj) {
        a.listView = obj;
        return obj;
    }

    private AutoListView listView;

    public static AutoListView getListView(MyOrdersMainActivity a) {
        return a.listView;
    }

    private static OrderCategory orderCategory;

    public static OrderCategory getOrderCategory() {
        return orderCategory;
    }

    public static List<Map<String, Object>> getOrderList(MyOrdersMainActivity a) {
        return a.orderList;
    }

    private static OrderStatus orderStatus;

    public static OrderListAdapter getAdapter(MyOrdersMainActivity a) {
        return a.adapter;
    }

    public static void openCancelDialog(MyOrdersMainActivity context, Map order) {
        context.showCancelDialog(order);
    }

    public static void openPayDialog(MyOrdersMainActivity context, Map order) {
        context.showPayDialog(order);
    }

    private ImageButton backButton;
    private LinearLayout homeLayout;
    private RelativeLayout contentLayout;
    private TabHost tabHost;

    public static OrderStatus getOrderStatus() {
        return orderStatus;
    }

    /**
     * Post-increment: it returns the current page and then advances it. For example, with
     * pageIndex 1 it returns 1 and leaves 2.
     */
    public static int nextPageIndex(MyOrdersMainActivity a) {
        return a.pageIndex++;
    }

    /**
     * Starts at 1; resetList sets it back to 1.
     */
    private int pageIndex = 1;

    public static void resetOrdersFor(MyOrdersMainActivity a) {
        a.resetList();
    }

    public static void loadOrdersFor(MyOrdersMainActivity a) {
        a.loadOrders();
    }

    public static void styleTabsFor(MyOrdersMainActivity a) {
        a.styleTabs();
    }

    public static Handler getHandler(MyOrdersMainActivity a) {
        return a.handler;
    }

    public static int getPageIndex(MyOrdersMainActivity a) {
        return a.pageIndex;
    }

    public static TextView getTitleView(MyOrdersMainActivity a) {
        return a.titleView;
    }

    public static RelativeLayout getContentLayout(MyOrdersMainActivity a) {
        return a.contentLayout;
    }

    private TextView titleView;
    private final int refreshMsgCode = 10000;
    private final int cancelMsgCode = 10001;
    private final int payMsgCode = 10002;
    private final int deleteMsgCode = 10003;
    private final int pageMsgCode = 10004;
    private Handler handler = new OrdersHandler(this);

    @Override
    public void onLoadMore() {
        loadOrders();
    }

    private void resetList() {
        pageIndex = 1;
        // Cleared in place, so the same list object held by the adapter and by callers of
        // getOrderList becomes empty, and the adapter is given that empty list.
        orderList.clear();
        if (adapter != null) {
            adapter.setOrders(orderList);
        }
    }

}
