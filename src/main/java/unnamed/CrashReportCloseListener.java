/*
 * Click listener whose only action is to finish the SendCrashActivity passed at construction.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.crash.report.SendCrashActivity;

public class CrashReportCloseListener implements View.OnClickListener {
    final SendCrashActivity activity;

    public CrashReportCloseListener(SendCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
