/*
 * Timer tick for the verification-code countdown: it lowers the activity's counter by one, then
 * signals the activity's handler to redraw the button on its looper.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;

import java.util.TimerTask;

public class CodeCountdownTask extends TimerTask {

    final BookingInfoActivity activity;

    public CodeCountdownTask(BookingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BookingInfoActivity.decrementCountdown(activity);
        activity.handler.sendEmptyMessage(0);
    }
}
