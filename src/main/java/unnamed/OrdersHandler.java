/*
 * Receives replies from the order background threads on the handler's thread and updates the
 * orders screen. 10000 merges a page of orders into the list and 10001 opens an order details
 * fragment. 10002 reloads the list only when retCode is not 0, while 10003 and 10004 always reload
 * it. A retCode of 0 means failure, with the server's message in retMsg.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class OrdersHandler extends Handler{
	final MyOrdersMainActivity activity;
	public OrdersHandler(MyOrdersMainActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 10002:
			// The return skips the reload below; any retCode other than Integer 0 is treated as a
			// successful cancel.
			if(((Map)msg.obj).get("retCode").equals(0)){
				AppUtil.showToast(activity, ((Map)msg.obj).get("retMsg").toString());
				return;
			}
			AppUtil.showToast(activity, "取消订单成功");
			MyOrdersMainActivity.resetOrdersFor(activity);
			MyOrdersMainActivity.loadOrdersFor(activity);
			break;
		case 10000:
			// Loading is finished before retCode is checked, so it also ends for failed replies.
			MyOrdersMainActivity.getListView(activity).finishLoading();
			if(((Map)msg.obj).get("retCode").equals(0)){
				AppUtil.showToast(activity, ((Map)msg.obj).get("retMsg").toString());
			} else if(((Map)msg.obj).get("retCode").equals(1)){
				
				// Recomputes the current filter codes with the same mapping as
				// OrderListLoadThread; the two mappings must stay in step, or every reply is
				// discarded.
				String orderTypeValue="0";
				String orderStateValue="5";
				switch (MyOrdersMainActivity.getOrderCategory()){
				case All:
					orderTypeValue="0";
					break;
				case BookBed:
					orderTypeValue="2";
					break;
				case CallDetail:
					orderTypeValue="3";
					break;
				case FamDetail:
					orderTypeValue="5";
					break;
				case OnlineDetail:
					orderTypeValue="4";
					break;
				case PlusDetail:
					orderTypeValue="1";
					break;
				}
				switch (MyOrdersMainActivity.getOrderStatus()){
				case all:
					orderStateValue="5";
					break;
				case finish:
					orderStateValue="2";
					break;
				case toconfirm:
					orderStateValue="0";
					break;
				case topaid:
					orderStateValue="3";
					break;
				case toperform:
					orderStateValue="1";
					break;
				}
				
				// Keeps the page only if the filters it was requested with still hold. Example: a
				// request sent on topaid (arg2 3) that returns after the user moves to finish
				// (state 2) fails this check and is dropped, and the page index is not advanced.
				if(msg.arg1==Integer.parseInt(orderTypeValue)&&
						msg.arg2==Integer.parseInt(orderStateValue)){
					Map tempMap=JsonUtil.jsonToMap(((Map)msg.obj).get("data").toString());
					MyOrdersMainActivity.getOrderList(activity).addAll(JsonUtil.jsonToMapList(tempMap.get("list").toString()));
					// The list view gets the size of this page alone, which is parsed a second
					// time from the same JSON.
					MyOrdersMainActivity.getListView(activity).setResultSize(JsonUtil.jsonToMapList(tempMap.get("list").toString()).size());
					MyOrdersMainActivity.getAdapter(activity).setOrders(MyOrdersMainActivity.getOrderList(activity));
					MyOrdersMainActivity.nextPageIndex(activity);
				}
			}
			break;
		case 10001:
			if(((Map)msg.obj).get("retCode").equals(0)){
				AppUtil.showToast(activity, ((Map)msg.obj).get("retMsg").toString());
			} else if(((Map)msg.obj).get("retCode").equals(1)){
				HashMap<String, String> postParams=new HashMap<String,String>();
				Map<String,Object> responseMap= JsonUtil.jsonToMap(((Map)msg.obj).get("data").toString());
				// qrcode comes from the top level of the reply, not from data, and is merged into
				// the details map.
				responseMap.put("qrcode", ((Map)msg.obj).get("qrcode").toString());
				OrderDetailsFragment detailsFragment=new OrderDetailsFragment(activity,this);
				detailsFragment.setOrderDetails(responseMap);
				FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
				ft.add(R.id.details_fragment_container, detailsFragment);
				// Added to the back stack, so back removes the details fragment before it leaves
				// the screen.
				ft.addToBackStack(null);
				ft.commit();
			}
			break;
		case 10003:
			if(((Map)msg.obj).get("retCode").equals(0)){
				AppUtil.showToast(activity, ((Map)msg.obj).get("retMsg").toString());
			} else{
				AppUtil.showToast(activity, PublicParams.orderDoneMsg);
			}
			// falls through: the list is reloaded in any case
		case 10004:
			MyOrdersMainActivity.resetOrdersFor(activity);
			MyOrdersMainActivity.loadOrdersFor(activity);
			break;
		}
	}
}
