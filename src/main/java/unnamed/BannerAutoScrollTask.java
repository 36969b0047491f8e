/*
 * Timer task that, on each tick, asks the carousel's handler to move the pager on, unless the
 * carousel is paused.
 */
package unnamed;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
    final BannerCarousel carousel;

    BannerAutoScrollTask(BannerCarousel bannerCarousel) {
        this.carousel = bannerCarousel;
    }


    public void run() {
        if (!this.carousel.paused) {
            this.carousel.handler.sendEmptyMessage(0);
        }
    }
}
