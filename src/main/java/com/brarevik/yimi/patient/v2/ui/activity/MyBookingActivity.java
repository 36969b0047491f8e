/*
 * Shows the member's bookings in a list, with a spinner to filter them by status, and sends
 * requests for single bookings. onCreate sets up the title bar layout, binds the views, then
 * builds the spinner and then the list with its adapter. The spinner listener, the item click
 * listener and the response observers are separate classes, so the static methods give them access
 * to selectedStatus, orders and the private request methods. Each request shows a loading dialog,
 * runs on an io thread and hands its result to an observer on the main thread.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.BookingPayload;
import com.brarevik.yimi.patient.bean.OrderBean;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ItemCardAdapter;
import unnamed.LoadingDialog;
import unnamed.MyBookingCancelObserver;
import unnamed.MyBookingConfirmObserver;
import unnamed.MyBookingItemChildClickListener;
import unnamed.MyBookingListObserver;
import unnamed.MyBookingRequeueObserver;
import unnamed.MyBookingSpinnerListener;
import unnamed.RetrofitClient;
import unnamed.ToolbarUtils;

public class MyBookingActivity extends BaseActivity {

    @Bind(R.id.fragment_appointment_bed_rv_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.fragment_appointment_bed_tv_empty)
    public TextView mTvEmpty;

    @Bind(R.id.v2_activity_mybooking_spinner)
    Spinner spinner;

    public ItemCardAdapter adapter;
    private ArrayAdapter<String> statusAdapter;
    private List<String> statusNames;
    /**
     * Null until setSelectedStatus runs; loadBookings sends it as it is.
     */
    private String selectedStatus;
    private List<OrderBean> orders;

    /**
     * This and setOrders store the given value and return it unchanged.
     */
    public static String setSelectedStatus(MyBookingActivity activity, String status) {
        activity.selectedStatus = status;
        return status;
    }

    public static List<OrderBean> setOrders(MyBookingActivity activity, List<OrderBean> orders) {
        activity.orders = orders;
        return orders;
    }

    /**
     * reloadBookings, checkInBooking, checkOutBooking and cancelBookingFor only forward to the
     * private request methods, which lets other classes start requests.
     */
    public static void reloadBookings(MyBookingActivity activity) {
        activity.loadBookings();
    }

    public static void checkInBooking(MyBookingActivity activity, int position) {
        activity.checkIn(position);
    }

    public static List<OrderBean> getOrders(MyBookingActivity activity) {
        return activity.orders;
    }

    public static void checkOutBooking(MyBookingActivity activity, int position) {
        activity.checkOut(position);
    }

    public static void cancelBookingFor(MyBookingActivity activity, int position) {
        activity.cancelBooking(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this,
                R.layout.v2_activity_mybooking, "我的约床", "back", "");

        // Must run before setupStatusFilter, which reads spinner and mRecyclerView through the
        // bound fields.
        ButterKnife.bind(this);
        setupStatusFilter();
    }

    @Override
    protected void onResume() {
        // Nothing reloads on resume. Bookings are fetched only through reloadBookings.
        super.onResume();
    }

    private void setupStatusFilter() {
        spinner.setVisibility(View.VISIBLE);
        // Nine labels in this order, so spinner position 0 is the "all orders" entry and each
        // other position matches its list index.
        statusNames = new ArrayList<>();
        statusNames.add("全部订单");
        statusNames.add("排队中");
        statusNames.add("待确认");
        statusNames.add("待入住");
        statusNames.add("已入住");
        statusNames.add("拟出院");
        statusNames.add("已出院");
        statusNames.add("违约");
        statusNames.add("取消");

        statusAdapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item,
                statusNames);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(statusAdapter);
        spinner.setOnItemSelectedListener(new MyBookingSpinnerListener(this));

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // orders starts empty and is the list handed to the adapter below, so it must exist before
        // the adapter is built.
        orders = new ArrayList<>();

        adapter = new ItemCardAdapter<>(this, orders);
        adapter.enableAnimation();
        mRecyclerView.setAdapter(adapter);

        // 设置适配器的点击监听器
        adapter.setOnItemChildClickListener(new MyBookingItemChildClickListener(this));
        adapter.setAnimationType(2);

    }

    private void loadBookings() {
        LoadingDialog.showLoading("加载中");
        // The request body carries the member id from PublicParams, the fixed value "2" and the
        // current selectedStatus.
        BookingPayload requestBody = new BookingPayload(PublicParams.memberId, "2", selectedStatus);

        // subscribeOn moves the network call to an io thread, and observeOn delivers the result on
        // the main thread so the observer may update views.
        RetrofitClient.createApi().listOrders(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBookingListObserver(this));
    }

    /**
     * Sends position to deleteOrder and passes the response to MyBookingCancelObserver.
     */
    private void checkIn(int position) {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi().deleteOrder(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBookingCancelObserver(this));
    }

    /**
     * Sends position to confirmOrderByHand and passes the response to MyBookingConfirmObserver.
     */
    private void checkOut(int position) {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi().confirmOrderByHand(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBookingConfirmObserver(this));
    }

    /**
     * Sends position to requeueOrder and passes the response to MyBookingRequeueObserver.
     */
    private void cancelBooking(int position) {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi().requeueOrder(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBookingRequeueObserver(this));
    }

    /**
     * Starts the screen with no extras, so all of its state comes from onCreate and later
     * requests.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyBookingActivity.class);
        activity.startActivity(intent);
    }
}
