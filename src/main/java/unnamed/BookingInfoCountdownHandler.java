/*
 * Updates the verification-code button on each tick that the countdown timer task posts. While the
 * activity's counter is above zero, the button shows the seconds left. Once the counter reaches
 * zero, the handler restores the button text, re-enables the button, resets the counter to 60 and
 * cancels the timer task so the ticks stop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;

public class BookingInfoCountdownHandler extends Handler {

    final BookingInfoActivity activity;

    public BookingInfoCountdownHandler(BookingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Example: a counter of 42 shows "42 s"; a counter of 0 takes the reset branch.
        if (BookingInfoActivity.getCountdown(activity) > 0) {
            activity.tvGetCode.setText(BookingInfoActivity.getCountdown(activity) + " s");
        } else {
            activity.tvGetCode.setText("重新获取");
            activity.tvGetCode.setEnabled(true);
            BookingInfoActivity.setCountdown(activity, 60);
            BookingInfoActivity.getCountdownTask(activity).cancel();
        }
    }
}
