/*
 * Handles two parsed server replies for FamApplyActivity on its looper thread: 10000 loads the
 * service packages and friend list into the activity's lists, and 10001 takes a created order to
 * PayActivity. In both, retCode 0 toasts retMsg and 1 proceeds.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.FamApplyActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FamApplyHandler extends Handler {
	
	final FamApplyActivity activity;
	
	public FamApplyHandler(FamApplyActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				// data and its capClubcard, cltFamdoc and capFriends members are each JSON
				// strings, parsed separately.
				Map<String, Object> dataMap = JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString());
				activity.detailMap = JsonUtil.jsonToMap(dataMap.get("capClubcard").toString());
				// An entry built from capClubcard's memberID and nickName, keyed like the friend
				// entries, is appended after them so the loop below lists it with the friends.
				Map<String, Object> selfmap = new HashMap<String, Object>();
				selfmap.put("friendsID", activity.detailMap.get("memberID").toString());
				selfmap.put("friendsName", activity.detailMap.get("nickName").toString());
				activity.memberList = JsonUtil.jsonToMapList(dataMap.get("cltFamdoc").toString());
				activity.friendsList = JsonUtil.jsonToMapList(dataMap.get("capFriends").toString());
				activity.friendsList.add(selfmap);
				// Fills three lists in step, one entry per package, and expects them to start
				// empty since it only appends. The label joins fee, member count and duration, so
				// fee 300, serviceNum 4 and serviceDuration 12 give "300元/4人/12月".
				for(int i=0;i<activity.memberList.size();i++)
				{
					activity.cachedIds.add(activity.memberList.get(i).get("serviceFee").toString()
							+"元/"+activity.memberList.get(i).get("serviceNum").toString()
							+"人/"+activity.memberList.get(i).get("serviceDuration")+"月");  
					activity.pendingList.add(activity.memberList.get(i));
					activity.imagePaths.add(activity.memberList.get(i).get("serviceNum").toString());
				}
				
				for(int i=0;i<activity.friendsList.size();i++)
				{
					activity.friendKeys.add(activity.friendsList.get(i).get("friendsName").toString());
					// Every friend, including the appended entry, starts unchecked, keeping
					// checkedStates index-aligned with friendKeys.
					activity.checkedStates.add(false);
				}
				
			}
			break;
		case 10001:
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				AppUtil.showToast(activity, "成功");
				FamApplyActivity.setApplyData(activity, JsonUtil.jsonToMap(((Map<String, Object>)msg.obj).get("data").toString()));
				String orderid =FamApplyActivity.getApplyData(activity).get("orderID").toString();
				String price =FamApplyActivity.getApplyData(activity).get("amount").toString();
				String orderqr = FamApplyActivity.getApplyData(activity).get("orderQR").toString();  
				String ordertype = ""+FamApplyActivity.getApplyData(activity).get("orderType").toString();
				Intent intent = new Intent();
				
				Bundle b = new Bundle();
				// FamApplyActivity is recorded in the shared PublicParams.targetClass before
				// PayActivity starts, while the order's amount, ID and type travel in the bundle.
				PublicParams.targetClass = FamApplyActivity.class;
				intent.setClass(activity, PayActivity.class);
				
				b.putString("price", price);
				b.putString("orderID", orderid);
				b.putString("title", "订单支付");
				b.putString("orderType", ordertype);
				
				intent.putExtras(b);
				
				
				// With FLAG_ACTIVITY_CLEAR_TOP, a PayActivity already in the task is brought
				// forward and the activities above it are finished.
				activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

			}
			break;

		}
	}
}
