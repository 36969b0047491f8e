/*
 * Handler for the carousel. Message 0 moves the ViewPager to the next page with the default smooth
 * scroll, and other codes get only the base handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final BannerCarousel carousel;


    BannerHandler(BannerCarousel bannerCarousel) {
        this.carousel = bannerCarousel;
    }


    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            this.carousel.viewPager.setCurrentItem(this.carousel.viewPager.getCurrentItem() + 1);
        }
    }
}
