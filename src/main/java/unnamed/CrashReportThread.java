/*
 * Sends the crash log text to the server on its own thread and hands the reply back to the report
 * screen. run posts a form with the JSON result type, the session token and the log, turns the
 * response into a map, and sends it as a what-0 message to the activity's handler, the case
 * CrashReportHandler reads.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.crash.report.SendCrashActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CrashReportThread extends Thread {
    final SendCrashActivity activity;
    final String logInfo;

    public CrashReportThread(SendCrashActivity activity, String logInfo) {
        this.activity = activity;
        this.logInfo = logInfo;
    }

    @Override
    public void run() {
        HashMap<String, String> postValue = new HashMap<>();
        postValue.put("resultType", "json");
        postValue.put("token", PublicParams.token);
        postValue.put("logInfo", this.logInfo);

        Map<String, Object> resultMap = JsonUtil.jsonToMap
                (ApiClient.postForm(this.activity, "/api/common/log?", postValue, null).toString());

        Message message = SendCrashActivity.getHandler(this.activity).obtainMessage();
        message.obj = resultMap;
        message.what = 0;
        SendCrashActivity.getHandler(this.activity).sendMessage(message);
    }
}
