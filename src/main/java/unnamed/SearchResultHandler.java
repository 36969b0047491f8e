/*
 * Works on SearchResultActivity's shared state: one accumulating list per result type, the result
 * list view, the adapter, the page number and the loading flag. Each search reply first ends the
 * list's loading indicator. On failure it toasts retMsg and reports a page size of 0. On success
 * it appends the new page to the list for its type, reports the page size, rebinds the adapter to
 * the full list and advances the page. Follow replies update one doctor row in place, chosen by
 * msg.arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

import java.util.List;
import java.util.Map;

/**
 * Applies paged search replies, one code per result type: 10000 doctors, 10001 hospitals, 10002
 * departments, 10003 articles; 10004 and 10005 unfollow and follow a doctor.
 */
public class SearchResultHandler extends Handler {
    /**
     * Every call reads and writes this activity's fields through its static accessors, so messages
     * must arrive on the thread that owns its views.
     */
    final SearchResultActivity activity;

    public SearchResultHandler(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // The loading indicator ends first, whatever the outcome.
                SearchResultActivity.getResultList(activity).finishLoading();
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg")
                            .toString());
                    // A page size of 0 reports an empty page to the result list.
                    SearchResultActivity.getResultList(activity).setResultSize(0);
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // The reply nests the rows: data is a JSON object whose "list" holds the row
                    // array, so it is parsed twice.
                    List<Map<String, Object>> items = JsonUtil.jsonToMapList(JsonUtil
                            .jsonToMap(((Map<String, Object>) msg.obj).get("data").toString())
                            .get("list").toString());
                    // Rows are appended, not replaced. For example, a first page of 20 followed by
                    // a page of 5 leaves 25 doctors, while setResultSize reports 5, the size of
                    // the last page only.
                    SearchResultActivity.getDoctorList(activity).addAll(items);
                    SearchResultActivity.getResultList(activity).setResultSize(items.size());
                    // The adapter is always handed the whole accumulated list, so earlier pages
                    // stay visible.
                    SearchResultActivity.getResultAdapter(activity).updateData(SearchResultActivity.getDoctorList(activity));
                    // The page number advances only on success, so a failed page is requested
                    // again on the next load.
                    SearchResultActivity.nextPageNo(activity);
                }
                // The loading flag is cleared on every outcome, including a retCode other than 0
                // or 1, so another page can be requested.
                SearchResultActivity.setLoading(activity, false);
                break;
            // Same flow as the doctor case, but it uses the department list.
            case 10002:
                SearchResultActivity.getResultList(activity).finishLoading();
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg")
                            .toString());
                    SearchResultActivity.getResultList(activity).setResultSize(0);
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    List<Map<String, Object>> items = JsonUtil.jsonToMapList(JsonUtil
                            .jsonToMap(((Map<String, Object>) msg.obj).get("data").toString())
                            .get("list").toString());
                    SearchResultActivity.getDepartmentList(activity).addAll(items);
                    SearchResultActivity.getResultList(activity).setResultSize(items.size());
                    SearchResultActivity.getResultAdapter(activity).updateData(SearchResultActivity.getDepartmentList(activity));
                    SearchResultActivity.nextPageNo(activity);
                }
                SearchResultActivity.setLoading(activity, false);
                break;
            // Same flow, but it uses the article list.
            case 10003:
                SearchResultActivity.getResultList(activity).finishLoading();
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg")
                            .toString());
                    SearchResultActivity.getResultList(activity).setResultSize(0);
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    List<Map<String, Object>> items = JsonUtil.jsonToMapList(JsonUtil
                            .jsonToMap(((Map<String, Object>) msg.obj).get("data").toString())
                            .get("list").toString());
                    SearchResultActivity.getArticleList(activity).addAll(items);
                    SearchResultActivity.getResultList(activity).setResultSize(items.size());
                    SearchResultActivity.getResultAdapter(activity).updateData(SearchResultActivity.getArticleList(activity));
                    SearchResultActivity.nextPageNo(activity);
                }
                SearchResultActivity.setLoading(activity, false);
                break;
            // Same flow, but it uses the hospital list.
            case 10001:
                SearchResultActivity.getResultList(activity).finishLoading();
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg")
                            .toString());
                    SearchResultActivity.getResultList(activity).setResultSize(0);
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    List<Map<String, Object>> items = JsonUtil.jsonToMapList(JsonUtil
                            .jsonToMap(((Map<String, Object>) msg.obj).get("data").toString())
                            .get("list").toString());
                    SearchResultActivity.getHospitalList(activity).addAll(items);
                    SearchResultActivity.getResultList(activity).setResultSize(items.size());
                    SearchResultActivity.getResultAdapter(activity).updateData(SearchResultActivity.getHospitalList(activity));
                    SearchResultActivity.nextPageNo(activity);
                }
                SearchResultActivity.setLoading(activity, false);
                break;
            // This case leaves the loading indicator and the loading flag alone.
            case 10004:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg")
                            .toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    AppUtil.showToast(activity, "已取消对该医生的关注");
                    // msg.arg1 must be the doctor's index in the accumulated list; that row's
                    // isFriend is set to false. The map is changed in place, so set() stores the
                    // same object back.
                    Map<String, Object> item = SearchResultActivity.getDoctorList(activity).get(msg.arg1);
                    item.put("isFriend", false);
                    SearchResultActivity.getDoctorList(activity).set(msg.arg1, item);
                    SearchResultActivity.getResultAdapter(activity).updateData(SearchResultActivity.getDoctorList(activity));
                }
                break;
            // Setting isFriend to true mirrors the unfollow case at the index in msg.arg1.
            case 10005:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg")
                            .toString());
                    // Unlike the unfollow case, a failure here also reports a page size of 0 to
                    // the result list.
                    SearchResultActivity.getResultList(activity).setResultSize(0);
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    AppUtil.showToast(activity, "已添加对该医生的关注");
                    Map<String, Object> item = SearchResultActivity.getDoctorList(activity).get(msg.arg1);
                    item.put("isFriend", true);
                    SearchResultActivity.getDoctorList(activity).set(msg.arg1, item);
                    SearchResultActivity.getResultAdapter(activity).updateData(SearchResultActivity.getDoctorList(activity));
                }
                // Only the follow case clears the loading flag after its reply.
                SearchResultActivity.setLoading(activity, false);
                break;
        }
    }
}
