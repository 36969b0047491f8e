/*
 * Appends each batch of thank-you messages from ThankMsgListThread to the activity's list on this
 * handler's thread, then rebinds the adapter. On error it only shows retMsg.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DocMsgListActivity;

import java.util.List;
import java.util.Map;

public class ThankMsgListHandler extends Handler {
	final DocMsgListActivity activity;

	public ThankMsgListHandler(DocMsgListActivity activity) {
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
			 // For a non-empty batch, keyword becomes the msgFrom value of the last message in the
			 // list, not an ID field, and the next request sends it as maxID. An empty batch keeps
			 // the previous value.
			 if (items.size() != 0) {
				 DocMsgListActivity.getMsgList(activity).addAll(items);
				 activity.keyword = ((Map) DocMsgListActivity.getMsgList(activity).get(DocMsgListActivity.getMsgList(activity).size() - 1)).get("msgFrom").toString();
			 }
			 
			 // The batch size, possibly 0, is reported after the append.
			 activity.listView.setResultSize(items.size());
			 DocMsgListActivity.getMsgAdapter(activity).setItems(DocMsgListActivity.getMsgList(activity));
		 }
	 }
}
