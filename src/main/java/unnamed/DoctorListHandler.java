/*
 * Applies background replies to DoctorListActivity on this handler's thread and picks the action
 * by what code. 10000 carries a page of search results from DoctorSearchThread, which is appended
 * to the shared doctors list before the page counter moves on. 10001 and 10002 set isFriend to
 * true or false on the doctor at index arg1. Each success branch rebinds the adapter to the
 * doctors list, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorListActivity;

import java.util.List;
import java.util.Map;

public class DoctorListHandler extends Handler {
	final DoctorListActivity activity;

	public DoctorListHandler(DoctorListActivity activity) {
		super();
		this.activity = activity;
	}

	 @Override
	 public void handleMessage(Message message) {
		 switch(message.what){
		 	case 10000:
		 		// Only the search reply ends the list's loading state; the friend replies leave it
		 		// alone.
		 		DoctorListActivity.getListView(activity).finishLoading();
		 		if (((Map<String, Object>) message.obj).get("retCode").equals(0)) {//错误
		 			AppUtil.showToast(activity, ((Map<String, Object>) message.obj).get("retMsg").toString());
		 		} else if (((Map<String, Object>) message.obj).get("retCode").equals(1)) {//成功
		 			Map<String, Object> map = JsonUtil.jsonToMap(((Map<String, Object>) message.obj).get("data").toString());
		 			List<Map<String, Object>> items = JsonUtil.jsonToMapList(map.get("list").toString());
		 			DoctorListActivity.getDoctors(activity).addAll(items);
		 			if (map.get("lastPage").equals("true")) {
		 				
		 			}

		 			DoctorListActivity.getListView(activity).setResultSize(items.size());
		 			DoctorListActivity.getAdapter(activity).setItems(DoctorListActivity.getDoctors(activity));
		 			// The page advances only after a successful reply, so after an error
		 			// DoctorSearchThread asks for the same page again.
		 			DoctorListActivity.nextPage(activity);	
		 		}
		 		break;
		 	case 10001://Friend
		 		if (((Map<String, Object>) message.obj).get("retCode").equals(0)) {
		 			AppUtil.showToast(activity, ((Map<String, Object>) message.obj).get("retMsg").toString());
		 		} else if (((Map<String, Object>) message.obj).get("retCode").equals(1)) {
		 			// arg1 is the row index of the doctor the request was made for; the map is
		 			// changed in place and stored back at the same index.
		 			Map<String, Object> map = DoctorListActivity.getDoctors(activity).get(message.arg1);
		 			map.put("isFriend", true);
		 			DoctorListActivity.getDoctors(activity).set(message.arg1, map);
		 			DoctorListActivity.getAdapter(activity).setItems(DoctorListActivity.getDoctors(activity));
		 		}
		 		break;
		 	case 10002://Friend
		 		if (((Map<String, Object>) message.obj).get("retCode").equals(0)) {
		 			AppUtil.showToast(activity, ((Map<String, Object>) message.obj).get("retMsg").toString());
		 		} else if (((Map<String, Object>) message.obj).get("retCode").equals(1)) {
		 			Map<String, Object> map = DoctorListActivity.getDoctors(activity).get(message.arg1);
		 			map.put("isFriend", false);
		 			DoctorListActivity.getDoctors(activity).set(message.arg1, map);
		 			DoctorListActivity.getAdapter(activity).setItems(DoctorListActivity.getDoctors(activity));
		 		}
		 		break;
		 	default:
		 		break;
		 }
	 }
	
}
