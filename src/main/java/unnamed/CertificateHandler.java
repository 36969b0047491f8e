/*
 * Handles, on the main thread, the replies that Uploadcertificate's background work posts. What
 * 10000 carries the image upload reply: on success the returned url is written into the activity's
 * parameter map under capUserPersonal.certificate, and then triggerUpload runs. What 10001 carries
 * the next request's reply: on success it shows a success toast and starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. In both cases a retCode of 0 shows the server's retMsg as a toast.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

import java.util.Map;

public class CertificateHandler extends Handler {

    final Uploadcertificate activity;

    public CertificateHandler(Uploadcertificate uploadcertificate) {
        super();
        activity = uploadcertificate;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // The loading dialog is dismissed before retCode is read, so it closes on success
                // and on failure alike.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // equals(0) compares against a boxed Integer, so retCode must be an Integer
                // holding 0 or 1. Any other value matches neither branch and nothing is shown.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    Map<String, Object> uploadResult = JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString());
                    // The url has to be in the map before triggerUpload runs, because
                    // QueryResultThread posts this same parameter map.
                    Uploadcertificate.getParamMap(activity).put("capUserPersonal.certificate", uploadResult.get("url").toString());
                    Uploadcertificate.triggerUpload(activity);
                }
                break;
            case 10001:
                if (Uploadcertificate.getUploadDialog(activity) != null) {
                    Uploadcertificate.getUploadDialog(activity).dismiss();
                }
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    AppUtil.showToast(activity, activity.getString(R.string.register_successful));
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
        }
    }
}
