/*
 * Fetches the cities under the selected province, or the top-level list when no province is
 * chosen. The reply is parsed into a map and posted to BookBedActivity's handler as message 10001,
 * the area case in BookBedHandler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class AreaFetchThread extends Thread {
    final BookBedActivity activity;

    public AreaFetchThread(BookBedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        HashMap<String, String> mapVal = new HashMap<String, String>();
        Map<String, Object> map;
        String urlString;
        // 如果尚未选择省份
        if (BookBedActivity.getSelectedProvince(activity) == null) {// 未选择省份
            urlString = "/api/common/area/city?resultType=json&token="
                    + PublicParams.token + "&fatherID=";
            map = JsonUtil.jsonToMap(ApiClient.postForm(activity, urlString, mapVal, null).toString());
        } else {
            urlString = "/api/common/area/city?resultType=json&token="
                    + PublicParams.token + "&fatherID=" + BookBedActivity.getSelectedProvince(activity).get("areaID").toString();

            map = JsonUtil.jsonToMap(ApiClient.postForm(activity, urlString, mapVal, null).toString());
        }
        Message msg = BookBedActivity.getHandler(activity).obtainMessage();
        msg.what = 10001;
        msg.obj = map;
        BookBedActivity.getHandler(activity).sendMessage(msg);
    }
}
