/*
 * Requests the bookable days for the activity's doctor on a worker thread. It posts the parsed
 * reply to the activity's handler with what 10000, the code ReservationHandler treats as slot
 * data.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ReservationLoadThread extends Thread {

    final AddReservationActivity activity;

    public ReservationLoadThread(AddReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> apiParams = new HashMap<String, String>();
        // Unlike the chat threads, resultType and token go as form fields, and the path ends in
        // "?".
        apiParams.put("resultType", "json");
        apiParams.put("token", PublicParams.token);
        // The doctor id is sent under the key memberID.
        apiParams.put("memberID", AddReservationActivity.getDoctorId(activity));
        Object json = ApiClient.postForm(activity,
                "/api/member/plus/plusDay?" , apiParams, null);
        Map<String, Object> result = JsonUtil.jsonToMap(json.toString());
        Message msg = AddReservationActivity.getHandler(activity).obtainMessage();
        msg.what = 10000;
        msg.obj = result;
        AddReservationActivity.getHandler(activity).sendMessage(msg);
    }
}
