/*
 * Applies gift-list API results to RegardGiftMainFragment on the thread whose looper this handler
 * was created on. Message 10 replaces the order list with a first page, 13 appends a next page, 11
 * removes the deleted row at the position in arg1, and 12 only stops the pull-to-refresh
 * animation. For 10, 11 and 13, retCode 0 shows retMsg as a toast and retCode 1 applies the
 * change.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.brarevik.yimi.patient.ui.mine.regardgift.RegardGiftMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值大礼包
 */
public class RegardGiftHandler extends Handler {

	final RegardGiftMainFragment fragment;

	public RegardGiftHandler(RegardGiftMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12:
			RegardGiftMainFragment.getPullToRefreshList(fragment).onRefreshComplete();
			break;
		case 10:
			RegardGiftMainFragment.getPullToRefreshList(fragment).onRefreshComplete();
			// equals(0) matches only an Integer value of 0. Any retCode other than 0 or 1 leaves
			// the list as it was.
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
			}else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				RegardGiftMainFragment.setSelectedOrder(fragment, JsonUtil.jsonToMap(((Map<String, Object>)msg.obj).get("data")
						.toString()));
				RegardGiftMainFragment.setFirstPage(fragment, Boolean.valueOf(RegardGiftMainFragment.getSelectedOrder(fragment).get("firstPage").toString()));
				RegardGiftMainFragment.setLastPage(fragment, Boolean.valueOf(RegardGiftMainFragment.getSelectedOrder(fragment).get("lastPage").toString()));
				// RegardGiftLoadMoreThread reads this current page back and requests this value
				// plus one.
				RegardGiftMainFragment.setCurrentPage(fragment, Integer.valueOf(RegardGiftMainFragment.getSelectedOrder(fragment).get("pageNumber").toString()));
				RegardGiftMainFragment.setOrderList(fragment, JsonUtil.jsonToMapList(RegardGiftMainFragment.getSelectedOrder(fragment).get("list")
						.toString()));
				// setOrders receives the same list object the fragment now holds.
				RegardGiftMainFragment.getAdapter(fragment).setOrders(RegardGiftMainFragment.getOrderList(fragment));
			}
			break;
		case 13:
			RegardGiftMainFragment.getPullToRefreshList(fragment).onRefreshComplete();
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
			}else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				RegardGiftMainFragment.setSelectedOrder(fragment, JsonUtil.jsonToMap(((Map<String, Object>)msg.obj).get("data")
						.toString()));
				RegardGiftMainFragment.setFirstPage(fragment, Boolean.valueOf(RegardGiftMainFragment.getSelectedOrder(fragment).get("firstPage").toString()));
				RegardGiftMainFragment.setLastPage(fragment, Boolean.valueOf(RegardGiftMainFragment.getSelectedOrder(fragment).get("lastPage").toString()));
				RegardGiftMainFragment.setCurrentPage(fragment, Integer.valueOf(RegardGiftMainFragment.getSelectedOrder(fragment).get("pageNumber").toString()));
				List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
				list = JsonUtil.jsonToMapList(RegardGiftMainFragment.getSelectedOrder(fragment).get("list")
						.toString());
				// An empty page keeps the current rows and shows the last-page toast instead.
				if (list.isEmpty()) {
					AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.last_page));
				}else {
					// New rows are appended after the existing ones in the order the server
					// returned them.
					RegardGiftMainFragment.getOrderList(fragment).addAll(list);
					RegardGiftMainFragment.getAdapter(fragment).setOrders(RegardGiftMainFragment.getOrderList(fragment));
				}
			}
			break;
		case 11:
			// Unlike the list cases, a delete result does not touch the refresh spinner.
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
			}else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				RegardGiftMainFragment.setSelectedOrder(fragment, JsonUtil.jsonToMap(((Map<String, Object>)msg.obj).get("data")
						.toString()));
				int position = msg.arg1;
				System.out.println("delete-->" + position);
				// remove(int) drops the row at the index the delete thread carried. A delete at
				// position 3 removes the fourth row, and every later row shifts up by one.
				RegardGiftMainFragment.getOrderList(fragment).remove(position);
				RegardGiftMainFragment.getAdapter(fragment).setOrders(RegardGiftMainFragment.getOrderList(fragment));
				// Scrolls to the row just above the removed one, so deleting position 3 selects
				// row 2. This step is skipped when the list is now empty.
				if (RegardGiftMainFragment.getAdapter(fragment).getCount() > 0){
					ListView listView = RegardGiftMainFragment.getListView(fragment);
					listView.setSelection(position - 1);
				}
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
