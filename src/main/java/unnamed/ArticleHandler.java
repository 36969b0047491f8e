/*
 * Runs on the looper of the thread that built it and turns an article response map into UI
 * updates. An error code shows the server's message, and a success code fills the
 * ArticaleActivity's title and HTML body.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.brarevik.yimi.patient.ui.finddoctor.ArticaleActivity;

import java.util.Map;

public class ArticleHandler extends Handler {

    final ArticaleActivity activity;

    public ArticleHandler(ArticaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The comparison uses Integer.equals, so only a parsed Integer 0 or 1 matches; any other
        // retCode value or type skips both branches and nothing happens.
        if (((Map<String, Object>) msg.obj).get("retCode").equals(
                0)) {
            AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get(
                    "retMsg").toString()); // 操作失败
        } else if (((Map<String, Object>) msg.obj).get("retCode").equals(
                1)) {
            // The data field is JSON text, parsed into its own map before articleName and
            // articleInfo are read.
            Map<String, Object> dataMap = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
            activity.titleView.setText(dataMap.get("articleName").toString());
            // articleInfo is HTML, which Html.fromHtml turns into styled text.
            activity.contentView.setText(Html.fromHtml(dataMap.get("articleInfo").toString()));
        }
    }
}
