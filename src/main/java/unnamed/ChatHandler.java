/*
 * Runs on the handler's thread and applies the results of chat requests to the ChatActivity it
 * holds. Each message carries in obj a map parsed from a server reply, what picks the request
 * kind, and for deletes arg1 carries the row index. A retCode of 0 shows retMsg as a toast, 1
 * applies the reply through the activity's static accessors, and any other value changes nothing
 * beyond each case's cleanup.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;

import java.util.Map;

public class ChatHandler extends Handler {
	final ChatActivity activity;

	public ChatHandler(ChatActivity a) {
		this.activity = a;
	}

	@SuppressWarnings("unchecked") @Override
	public void handleMessage(Message msg) {
		switch(msg.what) { // chat task msgs begin 10
		case 10: { // refresh
			// The pull-to-refresh spinner is stopped before the retCode check, so it ends whatever
			// the reply says.
			ChatActivity.getPullRefreshList(activity).onRefreshComplete();
			if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
			} else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
				// The data field is a JSON array string; it is stored as the raw messages before
				// reloadMessages is called.
				ChatActivity.setRawMessages(activity, JsonUtil.jsonToMapList(((Map<String,Object>)msg.obj).get("data").toString()));
				activity.reloadMessages();
			}
			}
			break;
		case 12: { // delete
			if(((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
			} else if(((Map<String, Object>)msg.obj).get("retCode").equals(1)) { // 成功
				// arg1 is the index captured when DeleteChatThread was built; the row at that
				// index is removed and the whole list is handed back to the adapter.
				int position = msg.arg1;
				System.out.println("delete-->" + position);
				ChatActivity.getMessageList(activity).remove(position);
				ChatActivity.getChatAdapter(activity).setMessages(ChatActivity.getMessageList(activity));
			}
			}
			break;
		case 13: { // pull-to-load older messages
			ChatActivity.getPullRefreshList(activity).onRefreshComplete();
			if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
			} else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
				// Same parsing as a refresh, but prependMessages follows instead of
				// reloadMessages; LoadChatThread posts this case.
				ChatActivity.setRawMessages(activity, JsonUtil.jsonToMapList(((Map<String,Object>)msg.obj).get("data").toString()));
				activity.prependMessages();
			}
			}
			break;
		case 11: { // send text
			if(((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
			} else if(((Map<String, Object>)msg.obj).get("retCode").equals(1)) { // 成功
				ChatActivity.getInputEdit(activity).setText("");
				ChatActivity.setExtraParams(activity, JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString()));
				// contentID is unboxed as an Integer and widened to long, so it must arrive as an
				// integer-sized JSON number; text messages are appended with 101.
				long id = ((Integer) ChatActivity.getExtraParams(activity).get("contentID")).intValue();
				ChatActivity.appendMessageFor(activity, ChatActivity.getPendingContent(activity), id, 101);
			}
			// Runs for every retCode, so the sending flag is cleared and the dialog closed on
			// failure as well as on success.
			ChatActivity.setSending(activity, false);
			// reset the dialog after send
			if(ChatActivity.getSendDialog(activity) != null && ChatActivity.getSendDialog(activity).isShowing()) {
				 ChatActivity.getSendDialog(activity).dismiss();
			}
			}
			break;
		case 16: { // upload media
			if(((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				// On failure the upload flag and dialog are reset here; on success they are left
				// for the picture-send result (case 15) to reset.
				ChatActivity.setUploading(activity, false);
				if(ChatActivity.getUploadDialog(activity) != null && ChatActivity.getUploadDialog(activity).isShowing()) { // hide the dialog
					 ChatActivity.getUploadDialog(activity).dismiss();
				}
				AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
			} else if(((Map<String, Object>)msg.obj).get("retCode").equals(1)) { // 成功
				ChatActivity.setExtraParams(activity, JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString()));
				// The uploaded file's url is kept as the static pending text, which case 15 later
				// appends with 102.
				ChatActivity.setPendingText((String) ChatActivity.getExtraParams(activity).get("url"));
				ChatActivity.sendPendingPicture(activity);
			}
			}
			break;
		case 15: { // send picture
			if(((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
			} else if(((Map<String, Object>)msg.obj).get("retCode").equals(1)) { // 成功
				ChatActivity.setExtraParams(activity, JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString()));
				long id = ((Integer) ChatActivity.getExtraParams(activity).get("contentID")).intValue();
				ChatActivity.appendMessageFor(activity, ChatActivity.getPendingText(), id, 102);
			}
			// As in case 11, this cleanup runs for every retCode.
			ChatActivity.setUploading(activity, false);
			if(ChatActivity.getUploadDialog(activity) != null && ChatActivity.getUploadDialog(activity).isShowing()) { // hide the dialog
				 ChatActivity.getUploadDialog(activity).dismiss();
			}
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
	
}
