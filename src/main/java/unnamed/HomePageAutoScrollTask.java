/*
 * Runnable that moves the home banner on every 10 seconds. It reschedules itself, steps the
 * fragment's page counter and wraps it back to 1 once it passes the last real ad, then sends that
 * page number to the delay handler as the message code.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;

public class HomePageAutoScrollTask implements Runnable {
    final HomePageFragment2 fragment;


    public HomePageAutoScrollTask(HomePageFragment2 homePageFragment2) {
        this.fragment = homePageFragment2;
    }


    public void run() {
        // Posting first keeps the 10-second cycle alive even if a later step throws.
        HomePageFragment2.getAutoScrollHandler(fragment).postDelayed(HomePageFragment2.getAutoScrollTask(fragment), 10000);
        HomePageFragment2.nextPage(fragment);
        // Example with pageCount 5: the counter goes 1, 2, 3, then 4 exceeds 3 and becomes 1, so
        // the copy pages are skipped.
        if (HomePageFragment2.getCurrentPage(fragment) > HomePageFragment2.pageCount - 2) {
            HomePageFragment2.setCurrentPage(fragment, 1);
        }
        HomePageFragment2.getDelayHandler(fragment).sendEmptyMessage(HomePageFragment2.getCurrentPage(fragment));
    }
}
