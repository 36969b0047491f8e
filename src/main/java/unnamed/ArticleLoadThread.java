/*
 * Fetches one article on a worker thread by form-posting the token and the activity's articleId.
 * It then hands the parsed response map to the activity's handler, leaving msg.what at its
 * default.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.ArticaleActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ArticleLoadThread extends Thread {

    final ArticaleActivity activity;

    public ArticleLoadThread(ArticaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("resultType", "json");
        apiParams.put("token", PublicParams.token);
        apiParams.put("articleID", activity.articleId);
        // postForm returns the reply directly, so this call must stay off the UI thread.
        Object json = ApiClient.postForm(activity,
                "/api/common/article/get?", apiParams, null);
        Map<String, Object> result = JsonUtil.jsonToMap(json.toString());
        // obtainMessage takes a pooled Message tied to that handler, and sendMessage queues it for
        // the handler's thread.
        Message msg = ArticaleActivity.getHandler(activity).obtainMessage();
        msg.obj = result;
        ArticaleActivity.getHandler(activity).sendMessage(msg);
    }
}
