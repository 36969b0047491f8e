/*
 * Shows the user's gift orders in a list that can be pulled from both ends, and acts on a tapped
 * order. Loading, paging and deleting run in worker threads that are given this fragment and reach
 * its state through the static getters and setters at the bottom. Their results, and the refresh
 * message sent here, go to a RegardGiftHandler bound to this fragment. onResume starts a full
 * reload each time the fragment is shown, and refreshList asks for another page unless lastPage is
 * set. The action button in each row is tagged with its position, and onClick cancels or pays that
 * order according to its orderState.
 */
package com.brarevik.yimi.patient.ui.mine.regardgift;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallerInfo;
import unnamed.RegardGiftAdapter;
import unnamed.RegardGiftDeleteThread;
import unnamed.RegardGiftHandler;
import unnamed.RegardGiftLoadMoreListener;
import unnamed.RegardGiftLoadMoreThread;
import unnamed.RegardGiftRefreshListener;
import unnamed.RegardGiftRefreshThread;
import unnamed.AppUtil;

/**
 * 心意礼品主界面
 * 
 */

public class RegardGiftMainFragment extends Fragment implements View.OnClickListener {

	private ListView listView;
	private PullToRefreshListView pullToRefreshList;
	private RegardGiftAdapter adapter;
	private TextView emptyView;

	private final int loadErrorCode = 13;
	private final int loadSuccessCode = 11;
	/**
	 * Posted by sendRefreshMessage to the handler built with this fragment.
	 */
	private final int refreshMessageCode = 12;

	/**
	 * Each entry is one order map; payOrder and onClick read its orderID, orderState and amount
	 * keys by list position.
	 */
	public List<Map<String, Object>> orderList = new ArrayList<Map<String, Object>>();
	public Map<String, Object> selectedOrder = new HashMap<String, Object>();
	public final String requestTag = CallerInfo.getCallerClassName();
	boolean firstPage = false;// 是否首页
	/**
	 * Written from outside through setLastPage; refreshList reads it to decide whether to start a
	 * load-more thread.
	 */
	boolean lastPage = false;// 是否最后一页
	/**
	 * Paging starts at 1; the helper classes read and write it through getCurrentPage and
	 * setCurrentPage.
	 */
	protected int currentPage = 1;
	public final int pageSize = 10;
	/**
	 * Built as soon as the fragment is constructed, so it exists before any worker thread can ask
	 * for it through getHandler.
	 */
	private Handler handler = new RegardGiftHandler(this);// 消息处理器

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.regardgift_fragment_main,
				container, false);
		emptyView = (TextView) view.findViewById(R.id.empty_view);

		// The fragment is passed along with the activity; onClick below handles the row action
		// button, whose tag must hold the row position as text.
		adapter = new RegardGiftAdapter(this, getActivity(),
				R.layout.listitem_no_btn_style2, orderList);// 创建新的适配器
		pullToRefreshList = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		// BOTH enables pull-down from the top and pull-up from the bottom.
		pullToRefreshList.setMode(Mode.BOTH);

		// The (true, false) proxy sets only the top header labels shown while pulling down.
		pullToRefreshList.getLoadingLayoutProxy(true, false).setPullLabel(
				getString(R.string.pull_to_refresh_pull_label));
		pullToRefreshList.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel(getString(R.string.refreshing));
		pullToRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.pull_to_refresh_release_label));
		// 释放开始刷新

		pullToRefreshList.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.load_more_pull_label));
		// The (false, true) proxy sets only the bottom footer labels shown while pulling up to
		// load more.
		pullToRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		pullToRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.load_more_release_label));

		// The refresh listener and the last-item listener both get this fragment so they can call
		// back into it.
		pullToRefreshList.setOnRefreshListener(new RegardGiftRefreshListener(this));
		
		pullToRefreshList
				.setOnLastItemVisibleListener(new RegardGiftLoadMoreListener(this));
		// The library wraps a plain ListView; the adapter has to be set on this inner view.
		listView = pullToRefreshList.getRefreshableView();
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onResume() {
		// Every resume, including a return from PayActivity, starts a new refresh thread; nothing
		// here stops one that is still running.
		loadOrders();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The ImageLoader instance is shared, so this drops cached bitmaps for every screen that
		// uses it, not just this list.
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}

	public void loadOrders() {

		// Each call starts a separate thread.
		new RegardGiftRefreshThread(this).start();// 得到消息
	}

	/**
	 * With a network this starts a load-more thread. When lastPage is set, it only posts the
	 * refresh message and shows the network toast.
	 */
	public void refreshList() {
		if (lastPage) {
			// Going through the handler means the message is handled on the handler's thread after
			// this method returns.
			sendRefreshMessage();

			AppUtil.showToast(this.getActivity(),
					getString(R.string.link_exception_check_network));
		} else {
			new RegardGiftLoadMoreThread(this).start();
		}
	}

	private void sendRefreshMessage() {

		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = handler.obtainMessage();
		msg.what = refreshMessageCode;
		handler.sendMessage(msg);// 发送消息

	}

	/**
	 * 取消订单
	 * 
	 */
	private void cancelOrder(int position,
			HashMap<String, String> apiMap) {

		// The position is the list index at click time, and apiMap carries only the orderID for
		// the delete request.
		new RegardGiftDeleteThread(this, apiMap, position).start();

	}

	/**
	 * 支付订单
	 * 
	 */
	private void payOrder(int position) {
		Bundle bd = new Bundle();
		// Both values go through toString, so an order without orderID or amount throws
		// NullPointerException here; PayActivity reads the rechargeamount, orderID and title
		// extras.
		String orderID = orderList.get(position).get("orderID").toString();
		bd.putString("rechargeamount", orderList.get(position).get("amount").toString());
		bd.putString("orderID", orderID);
		bd.putString("title", "礼物支付");
		
		Intent payintent = new Intent(getActivity(), PayActivity.class);
		payintent.putExtras(bd);
		startActivity(payintent);
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> apiMap;
		switch (v.getId()) {
		case R.id.regardgift_item_action:// 控件列表item删除
			// The tag must be the row index as text; a null tag throws NullPointerException and a
			// non-numeric one throws NumberFormatException.
			int position = Integer.valueOf(v.getTag().toString());
			int orderState = Integer.valueOf(orderList.get(position)
					.get("orderState").toString());

			String orderID = orderList.get(position).get("orderID").toString();

			System.out.println("click btn_listitem_style_del position="
					+ position + ". orderState=" + orderState);
			// States 2 and 4 cancel the order, state 3 opens payment, and any other state does
			// nothing. For example, tag "0" with orderState "3" calls payOrder(0).
			switch (orderState) {
			case 2:
				apiMap = new HashMap<String, String>();
				apiMap.put("orderID", orderID);
				cancelOrder( position, apiMap);// 删除列表的指定 item

				break;
			case 3:// jump to giftPay;
				payOrder( position);
				break;
			case 4:
				apiMap = new HashMap<String, String>();
				apiMap.put("orderID", orderID);
				cancelOrder( position, apiMap);
				break;
			}

			break;
		}

	}

	/**
	 * These static accessors give the handler, listener and thread classes, which hold a reference
	 * to this fragment, direct access to its fields with no synchronization.
	 */
	public static Handler getHandler(RegardGiftMainFragment fragment) {
		return fragment.handler;
	}

	public static RegardGiftAdapter getAdapter(RegardGiftMainFragment fragment) {
		return fragment.adapter;
	}

	public static int getCurrentPage(RegardGiftMainFragment fragment) {
		return fragment.currentPage;
	}

	public static TextView getEmptyView(RegardGiftMainFragment fragment) {
		return fragment.emptyView;
	}

	public static ListView getListView(RegardGiftMainFragment fragment) {
		return fragment.listView;
	}

	public static List<Map<String, Object>> getOrderList(RegardGiftMainFragment fragment) {
		return fragment.orderList;
	}

	public static PullToRefreshListView getPullToRefreshList(RegardGiftMainFragment fragment) {
		return fragment.pullToRefreshList;
	}

	public static String getRequestTag(RegardGiftMainFragment fragment) {
		return fragment.requestTag;
	}

	public static Map<String, Object> getSelectedOrder(RegardGiftMainFragment fragment) {
		return fragment.selectedOrder;
	}

	public static void setCurrentPage(RegardGiftMainFragment fragment, int value) {
		fragment.currentPage = value;
	}

	/**
	 * This swaps only the field; it does not touch the adapter, which was built with the list held
	 * at onCreateView time.
	 */
	public static void setOrderList(RegardGiftMainFragment fragment, List<Map<String, Object>> value) {
		fragment.orderList = value;
	}

	public static void setSelectedOrder(RegardGiftMainFragment fragment, Map<String, Object> value) {
		fragment.selectedOrder = value;
	}

	public static void setLastPage(RegardGiftMainFragment fragment, boolean value) {
		fragment.lastPage = value;
	}

	public static void setFirstPage(RegardGiftMainFragment fragment, boolean value) {
		fragment.firstPage = value;
	}

	/**
	 * These let helper classes start a reload or the next-page request.
	 */
	public static void triggerLoadOrders(RegardGiftMainFragment fragment) {
		fragment.loadOrders();
	}

	public static void triggerRefreshList(RegardGiftMainFragment fragment) {
		fragment.refreshList();
	}
}
