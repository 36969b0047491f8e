/*
 * Runs one auto-scroll step for the banner. It schedules the fragment's auto-scroll task again in
 * 10 seconds, advances the page and wraps back to page 1 once past the last real page.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.homepage.HomePageFragment;

public class AutoScrollRunnable implements Runnable {
    final HomePageFragment fragment;

    public AutoScrollRunnable(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HomePageFragment.getAutoScrollHandler(fragment).postDelayed(HomePageFragment.getAutoScrollTask(fragment), 10000);
        HomePageFragment.nextPage(fragment);
        // With padding, a pageCount of 5 means real pages 1 to 3, so page 4 resets to 1. The page
        // number then goes to the delay handler as msg.what.
        if (HomePageFragment.getCurrentPage(fragment) > HomePageFragment.pageCount - 2)
            HomePageFragment.setCurrentPage(fragment, 1);
        HomePageFragment.getDelayHandler(fragment).sendEmptyMessage(HomePageFragment.getCurrentPage(fragment));
    }
}
