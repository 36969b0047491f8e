/*
 * Runs a department search on a background thread, using the keyword and the province, city and
 * hospital currently chosen in the fragment. It posts the parsed reply to the fragment's handler
 * as message 10003, which displays it as the department level. The values are read from the
 * fragment once at the start, so edits made while the request is in flight do not affect it.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.ChoiceDepartmentFragmengt;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DepartmentSearchThread extends Thread {

    final ChoiceDepartmentFragmengt fragment;

    public DepartmentSearchThread(ChoiceDepartmentFragmengt fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String term = fragment.getKeyword();
        String province = fragment.getProvince();
        String city = fragment.getCity();
        String hospital = fragment.getHospital();
        String url = "/api/common/hospital/departmentSearch?resultType=json&token=" + PublicParams.token;
        HashMap params = new HashMap<>();
        // The four filters travel in the form body, while the token travels in the query string.
        params.put("term", term);
        params.put("province", province);
        params.put("city", city);
        params.put("hospital",hospital );
        Object obj = ApiClient.postForm(fragment.getActivity(),url, params, null);
        Map<String, Object> map = JsonUtil.jsonToMap(obj.toString());

        Message message = ChoiceDepartmentFragmengt.getHandler(fragment).obtainMessage();
        message.what = 10003;
        message.obj = map;
        ChoiceDepartmentFragmengt.getHandler(fragment).sendMessage(message);
    }
}
