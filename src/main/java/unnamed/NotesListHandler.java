/*
 * Appends each batch of notes fetched by NotesListThread to the activity's note list on this
 * handler's thread, then rebinds the adapter. On error it only shows retMsg.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DocNotesListActivity;

import java.util.List;
import java.util.Map;

public class NotesListHandler extends Handler {
	final DocNotesListActivity activity;

	public NotesListHandler(DocNotesListActivity activity) {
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
			 // Non-empty batches move keyword to the notesID of the last note in the list. For
			 // example, a batch ending at notesID 88 makes the next request send maxID 88, while
			 // an empty batch keeps the old value.
			 if (items.size() != 0) {
				 DocNotesListActivity.getNoteList(activity).addAll(items);
				 activity.keyword = ((Map) DocNotesListActivity.getNoteList(activity).get(DocNotesListActivity.getNoteList(activity).size() - 1)).get("notesID").toString();
			 }
			 
			 // The batch size, possibly 0, is reported after the append and before the adapter is
			 // rebound.
			 activity.listView.setResultSize(items.size());
			 DocNotesListActivity.getNoteAdapter(activity).setItems(DocNotesListActivity.getNoteList(activity));
		 }
	 }
}
