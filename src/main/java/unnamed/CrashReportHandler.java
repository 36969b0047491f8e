/*
 * Receives the server's answer to a crash report as a map in a what-0 message and tells the user
 * the outcome: retCode 0 shows a toast asking to check the network and leaves the screen open,
 * retCode 1 shows a thank-you toast and closes SendCrashActivity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.patient.crash.report.SendCrashActivity;

import java.util.Map;

public class CrashReportHandler extends Handler {
    final SendCrashActivity activity;

    public CrashReportHandler(SendCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // equals(0) and equals(1) compare against Integer values; any other retCode
                // matches neither branch and nothing happens.
                if (((Map) message.obj).get("retCode").equals(0)) {
                    Log.i("SendCrashActivity", "0");

                    AppUtil.showToast(
                            this.activity.getApplicationContext(),
                            "信息反馈失败，请检查网络状况！");

                } else if (((Map) message.obj).get("retCode").equals(1)) {
                    Log.i("SendCrashActivity", "1");

                    AppUtil.showToast(
                            this.activity.getApplicationContext(),
                            "成功将信息发送到服务器，感谢您的反馈！");
                    this.activity.finish();
                }
                break;
        }
    }
}
