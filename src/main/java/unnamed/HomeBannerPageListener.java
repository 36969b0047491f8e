/*
 * Page listener that makes the looped banner list appear endless. The list holds a copy of the
 * last ad before the first and a copy of the first after the last. Landing on either copy jumps,
 * without animation, to the real page it mirrors, and the dot for that real page is focused.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;

public class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
    final HomePageFragment2 fragment;

    public HomeBannerPageListener(HomePageFragment2 homePageFragment2) {
        this.fragment = homePageFragment2;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int position, float arg1, int i2) {
    }

    public void onPageSelected(int position) {
        // The raw position is stored before any jump. The jump itself selects the real page, which
        // runs this method again.
        HomePageFragment2.setCurrentPage(fragment, position);
        // Example with 3 ads (pageCount 5): page 0 jumps to page 3, page 4 jumps to page 1, and
        // page 2 focuses dot 1.
        int _pos = position % HomePageFragment2.pageCount;
        if (HomePageFragment2.pageCount > 1) {
            if (_pos < 1) {
                _pos = HomePageFragment2.pageCount - 2;
                HomePageFragment2.getViewPager(fragment).setCurrentItem(_pos, false);
            } else if (_pos > HomePageFragment2.pageCount - 2) {
                _pos = 1;
                HomePageFragment2.getViewPager(fragment).setCurrentItem(1, false);
            }
        }
        // Only real pages, 1 to pageCount - 2, map to a dot at index _pos - 1.
        if (_pos <= HomePageFragment2.pageCount - 2 && _pos >= 1) {
            for (int i = 0; i < HomePageFragment2.getDots(fragment).length; i++) {
                HomePageFragment2.getDots(fragment)[_pos - 1].setBackgroundResource(R.drawable.dot_focused);
                if (_pos - 1 != i) {
                    HomePageFragment2.getDots(fragment)[i].setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }
        Logger.log("", "当前是第" + _pos + "页");
    }
}
