/*
 * Takes the parsed article-page reply that ArticleListThread posts and handles it on this
 * handler's thread. On success it appends the page to the activity's article list and advances
 * pageNumber, so the next thread run asks for the following page. It then reports the page size to
 * the list view and rebinds the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DocArticaleListActivity;

import java.util.List;
import java.util.Map;

public class ArticleListHandler extends Handler {
	final DocArticaleListActivity activity;

	public ArticleListHandler(DocArticaleListActivity activity) {
		super();
		this.activity = activity;
	}

	 @Override
	 public void handleMessage(Message message) {
		 // Loading ends before retCode is checked, so error replies stop the list's indicator too;
		 // equals(0) and equals(1) only match Integer values.
		 activity.listView.finishLoading();
		 if (((Map<String, Object>) message.obj).get("retCode").equals(0)) {
			//错误
			 AppUtil.showToast(activity, ((Map<String, Object>) message.obj).get("retMsg").toString());
		 } else if (((Map<String, Object>) message.obj).get("retCode").equals(1)) {
			//成功
			 Map<String, Object> map = JsonUtil.jsonToMap(((Map<String, Object>) message.obj).get("data").toString());
			 List<Map<String, Object>> items = JsonUtil.jsonToMapList(map.get("list").toString());
			 DocArticaleListActivity.getArticleList(activity).addAll(items);
			 activity.pageNumber ++;
			 activity.listView.setResultSize(items.size());
			 DocArticaleListActivity.getArticleAdapter(activity).setItems(DocArticaleListActivity.getArticleList(activity));
		 }
	 }
}
