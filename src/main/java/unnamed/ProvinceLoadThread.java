/*
 * Loads the province list on a background thread, because the form post blocks. It sends the
 * parsed JSON map to the fragment's handler as message 10000, where the list becomes the first
 * chooser level. No filters are sent: the request body is an empty map, and only the token rides
 * in the query string.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.ChoiceDepartmentFragmengt;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ProvinceLoadThread extends Thread {

    final ChoiceDepartmentFragmengt fragment;

    public ProvinceLoadThread(ChoiceDepartmentFragmengt fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String url = "/api/common/area/province?resultType=json&token=" + PublicParams.token;
        HashMap params = new HashMap<>();
        Object obj = ApiClient.postForm(fragment.getActivity(), url, params, null);
        Map<String, Object> map = JsonUtil.jsonToMap(obj.toString());

        Message message = ChoiceDepartmentFragmengt.getHandler(fragment).obtainMessage();
        message.what = 10000;
        message.obj = map;
        ChoiceDepartmentFragmengt.getHandler(fragment).sendMessage(message);
    }
}
