/*
 * Runs a hospital search on a background thread with the fragment's current keyword, province,
 * city and hospital. It posts the parsed reply to the fragment's handler as message 10002, which
 * shows it as the hospital level. Each filter is read once before the blocking post, so later
 * changes in the fragment do not alter this request.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.ChoiceDepartmentFragmengt;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class HospitalSearchThread extends Thread {

    final ChoiceDepartmentFragmengt fragment;

    public HospitalSearchThread(ChoiceDepartmentFragmengt fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String term = fragment.getKeyword();
        String province = fragment.getProvince();
        String city = fragment.getCity();
        String hospital = fragment.getHospital();
        // This sends the same four form fields as the department search, to the hospitalSearch
        // path.
        String url = "/api/common/hospital/hospitalSearch?resultType=json&token=" + PublicParams.token;
        HashMap params = new HashMap<>();
        params.put("term", term);
        params.put("province", province);
        params.put("city", city);
        params.put("hospital",hospital );
        Object obj = ApiClient.postForm(fragment.getActivity(),url, params, null);
        Map<String, Object> map = JsonUtil.jsonToMap(obj.toString());

        Message message = ChoiceDepartmentFragmengt.getHandler(fragment).obtainMessage();
        message.what = 10002;
        message.obj = map;
        ChoiceDepartmentFragmengt.getHandler(fragment).sendMessage(message);
    }
}
