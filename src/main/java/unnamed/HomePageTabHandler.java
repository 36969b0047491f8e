/*
 * Handler that treats each message's what code as a page index and moves the home banner to that
 * page, with the default smooth scroll, but only while the fragment is visible to the user.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;

public class HomePageTabHandler extends Handler {
    final HomePageFragment2 fragment2;

    public HomePageTabHandler(HomePageFragment2 homePageFragment2) {
        this.fragment2 = homePageFragment2;
    }

    public void handleMessage(Message message) {
        if (this.fragment2.getUserVisibleHint()) {
            HomePageFragment2.getViewPager(this.fragment2).setCurrentItem(message.what);
        }
        super.handleMessage(message);
    }
}
