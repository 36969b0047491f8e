/*
 * Appends each batch of gifts fetched by GiftListThread to the activity's gift list on this
 * handler's thread, records where the batch ended, and rebinds the adapter. An error reply only
 * shows retMsg.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DocGiftListActivity;

import java.util.List;
import java.util.Map;

public class GiftListHandler extends Handler {
	final DocGiftListActivity activity;

	public GiftListHandler(DocGiftListActivity activity) {
		super();
		this.activity = activity;
	}

	 @Override
	 public void handleMessage(Message message) {
		 activity.listView.finishLoading();
		 if (((Map<String, Object>) message.obj).get("retCode").equals(0)) {
			//错误
			 AppUtil.showToast(activity, ((Map<String, Object>) message.obj).get("retMsg").toString());
		 } else if (((Map<String, Object>) message.obj).get("retCode").equals(1)) {
			//成功
			 List<Map<String, Object>> items = JsonUtil.jsonToMapList(((Map<String, Object>) message.obj).get("data").toString());
			 // An empty batch leaves keyword as it was. Otherwise keyword becomes the giftID of
			 // the last gift in the list, so a batch ending with giftID 57 makes the next request
			 // send maxID 57.
			 if (items.size() != 0) {
				 DocGiftListActivity.getGiftList(activity).addAll(items);
				 activity.keyword = ((Map) DocGiftListActivity.getGiftList(activity).get(DocGiftListActivity.getGiftList(activity).size() - 1)).get("giftID").toString();
			 }
			 
			 activity.listView.setResultSize(items.size());
			 DocGiftListActivity.getGiftAdapter(activity).setItems(DocGiftListActivity.getGiftList(activity));
		 }
	 }
}
