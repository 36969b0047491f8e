/*
 * Turns the guide pager to the page index carried in msg.what, so senders pick a page by message
 * code and the change runs on the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.guide.GuideActivity;

public class GuideHandler extends Handler {
    final GuideActivity activity;

    public GuideHandler(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        GuideActivity.getViewPager(activity).setCurrentItem(msg.what);
        super.handleMessage(msg);
    }
}
