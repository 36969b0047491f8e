/*
 * Keeps the carousel's dot row in step with the pager. On each page selection the position is
 * reduced modulo the banner count, and only the matching dot is left enabled. Scroll callbacks are
 * ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final BannerCarousel carousel;

    final int pageCount;


    BannerPageChangeListener2(BannerCarousel bannerCarousel, int pagecount) {
        this.carousel = bannerCarousel;
        this.pageCount = pagecount;
    }

    public void onPageSelected(int position) {
        if (this.carousel.imageViews != null && this.carousel.imageViews.size() > 0) {
            // Example: with two banners held as four views, page 3 gives 3 % 2 = 1, the second
            // dot.
            position %= this.pageCount;
            for (int i = 0; i < this.pageCount; i++) {
                this.carousel.indicatorLayout.getChildAt(i).setEnabled(false);
                if (i == position) {
                    this.carousel.indicatorLayout.getChildAt(i).setEnabled(true);
                }
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
