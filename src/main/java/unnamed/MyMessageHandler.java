/*
 * Applies server replies to MyMessageActivity on the handler's thread. Code 10000 appends a page
 * of messages and moves the paging cursor forward. Code 10001 stores the friend doctors and their
 * names for the popup. Code 10002 closes the send fragment and reloads the messages after a
 * successful send. In each case retCode 0 shows retMsg and 1 applies the data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;

import java.util.List;
import java.util.Map;

/**
 * 我的消息消息处理类
 *
 */
public class MyMessageHandler extends Handler {
	
	final MyMessageActivity activity;

	/**
	 * 构造函数
	 */
	public MyMessageHandler(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 10000:
			// Called before the retCode check, so the list's loading state ends even when the
			// request fails.
			activity.listView.finishLoading();// 得到消息后下拉列表自动回缩
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				List<Map<String, Object>> list = JsonUtil
						.jsonToMapList(((Map<String, Object>) msg.obj)
								.get("data").toString());
				// Reported before the empty check, so an empty page still passes its size of 0 to
				// the list view.
				activity.listView.setResultSize(list.size());
				if (list.size() != 0) {
					// The last messageID becomes maxID for the next LoadMyMessagesThread request.
					// An empty page leaves the cursor and the list unchanged.
					activity.pendingTitle = list.get(list.size() - 1)
							.get("messageID").toString();
					activity.messages.addAll(list);
					activity.adapter.notifyDataSetChanged();
				}
			}
			break;
		
		case 10001:
			
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				List<Map<String, Object>> list = JsonUtil
						.jsonToMapList(((Map<String, Object>) msg.obj)
								.get("data").toString());
				activity.sentMessages = list;
				for (int i = 0; i < activity.sentMessages.size(); i++) {
					
					// Names are appended in sentMessages order; the popup relies on this to map a
					// clicked position back to friendsID.
					activity.selectedIds.add(activity.sentMessages.get(i)
							.get("friendsName").toString());
				}
			}
			break;
		
		case 10002:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				// Pops the send fragment first, then reloadMessages refreshes the list.
				activity.onBackPressed();
				MyMessageActivity.reloadMessages(activity);
			}
			break;
		
		}
	}

}
