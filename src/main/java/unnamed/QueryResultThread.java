/*
 * Posts Uploadcertificate's parameter map to the patientSwitchDoctorResult endpoint on a
 * background thread. It delivers the parsed reply to the activity's handler as what 10001, the
 * code CertificateHandler treats as this request's reply.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

import java.util.Map;

public class QueryResultThread extends Thread {
    final Uploadcertificate activity;

    public QueryResultThread(Uploadcertificate uploadcertificate) {
        super();
        activity = uploadcertificate;
    }

    public void run() {
        Map<String, Object> result = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/member/patientSwitchDoctorResult?",
                Uploadcertificate.getParamMap(activity), null).toString());
        Message msg = Uploadcertificate.getHandler(activity).obtainMessage();
        msg.what = 10001;
        msg.obj = result;
        Uploadcertificate.getHandler(activity).sendMessage(msg);
    }
}
