/*
 * Fetches the city list for the selected province on a background thread, because the form post
 * blocks. It then hands the parsed JSON map to the fragment's handler as message 10001, which the
 * department choice handler shows as the area level. The handler delivers the result on its own
 * looper, so the UI is never touched from this thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.ChoiceDepartmentFragmengt;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CityLoadThread extends Thread {

    final ChoiceDepartmentFragmengt fragment;

    public CityLoadThread(ChoiceDepartmentFragmengt fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Object obj = null;
        String url = null;
        HashMap params = new HashMap<>();
        // With no province selected, the request is still sent, with an empty fatherID.
        if (ChoiceDepartmentFragmengt.getSelectedProvince(fragment) != null){
            url = "/api/common/area/city?resultType=json&token=" + PublicParams.token + "&fatherID=" + ChoiceDepartmentFragmengt.getSelectedProvince(fragment).get("areaID").toString();
            obj = ApiClient.postForm(fragment.getActivity(),url, params, null);
        } else {
            url = "/api/common/area/city?resultType=json&token=" + PublicParams.token + "&fatherID=";
            obj = ApiClient.postForm(fragment.getActivity(),url, params, null);
        }

        // The whole response is parsed here on the worker thread, so the handler only has to read
        // keys.
        Map<String, Object> map = JsonUtil.jsonToMap(obj.toString());

        Message message = ChoiceDepartmentFragmengt.getHandler(fragment).obtainMessage();
        message.what = 10001;
        message.obj = map;
        ChoiceDepartmentFragmengt.getHandler(fragment).sendMessage(message);
    }
}
