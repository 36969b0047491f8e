/*
 * Loads the department list for the chosen hospital on a background thread and posts the parsed
 * reply to the fragment's handler as message 10004. Each run first resets the fragment's hospital
 * id and then takes it from the selected hospital map, so a stale id from an earlier run is not
 * reused.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DepartmentListThread extends Thread {
    public DepartmentListThread(DiagnosisinputMainFragment diagnosisinputMainFragment) {
        this.fragment = diagnosisinputMainFragment;
    }

    @Override
    public void run() {
        //choose department
        DiagnosisinputMainFragment.setHospitalId(fragment, "");

        // With no hospital map selected, the id stays empty and the request goes out with an empty
        // hosID.
        if (DiagnosisinputMainFragment.getHospitalMap(fragment) != null) {
            DiagnosisinputMainFragment.setHospitalId(fragment, DiagnosisinputMainFragment.getHospitalMap(fragment).get("hosID").toString());
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hosID", DiagnosisinputMainFragment.getHospitalId(fragment));
        // parentsID 0 and num 100 are the same fixed values on every call.
        params.put("parentsID", "0");
        params.put("num", "100");

        Map<String, Object> ret = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/common/hospital/departmentsAllDefault?resultType=json&token=" + PublicParams.token, params, null).toString());
        Message msg = DiagnosisinputMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 10004;
        msg.obj = ret;
        DiagnosisinputMainFragment.getHandler(fragment).sendMessage(msg);
    }

    final DiagnosisinputMainFragment fragment;
}
