/*
 * Keeps a reference to the hospital activity but adds no handling of its own, since messages go to
 * Handler's handleMessage. It uses the default constructor, so it must be created on a thread that
 * has a Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

public class HospitalHandler extends Handler {
    final HospitalActivity activity;

    public HospitalHandler(HospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
