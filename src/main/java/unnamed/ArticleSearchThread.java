/*
 * Fetches one page of articles that match the search term, off the UI thread. The parsed JSON map
 * goes to the search screen's handler as message 10003, which tells it apart from the other search
 * replies.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ArticleSearchThread extends Thread {
    final SearchResultActivity activity;

    public ArticleSearchThread(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //调模糊查询接口
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("resultType", "json");
        parms.put("token", PublicParams.token);
        // The term and page number are read when run() executes, not when the thread is created.
        parms.put("str", SearchResultActivity.getTerm(activity));
        // Fixed page size. A pageNumber of 2 asks for hits 21 to 40.
        parms.put("pageSize", "20");
        parms.put("pageNumber", "" + SearchResultActivity.getPageNo(activity));


        String object = ApiClient.postForm(activity, "/api/common/article/searchArticle?", parms, null).toString();
        Map<String, Object> map = JsonUtil.jsonToMap(object);

        Message msg = SearchResultActivity.getHandler(activity).obtainMessage();
        msg.what = 10003;
        msg.obj = map;
        SearchResultActivity.getHandler(activity).sendMessage(msg);
    }
}
