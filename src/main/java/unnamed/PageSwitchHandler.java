/*
 * Takes a page number from the auto-scroll step as msg.what and moves the banner pager to it. This
 * happens only while the fragment is visible to the user; otherwise the move is skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.homepage.HomePageFragment;

public class PageSwitchHandler extends Handler {
    final HomePageFragment fragment;

    public PageSwitchHandler(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getUserVisibleHint())
            HomePageFragment.getViewPager(fragment).setCurrentItem(msg.what);
        super.handleMessage(msg);
    }

}
