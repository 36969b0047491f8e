/*
 * Drives an image banner on a ViewPager. setBanners builds one ImageView per banner, loaded
 * through Glide, plus a row of dot indicators and a page listener, then starts a Timer. The
 * timer's task runs on the timer thread and only posts message 0 to the Handler, which moves the
 * pager forward one page on the handler's own thread. pause sets the shared paused flag that the
 * task reads and drops any advance already queued; nothing in this class sets the flag back to
 * false.
 */
package unnamed;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.HomeBean;
import com.bumptech.glide.Glide;
import com.brarevik.yimi.patient.ui.homepage.adapter.HeaderAdAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerCarousel {
    /**
     * Read by the timer task on each tick; while true, no advance message is posted.
     */
    boolean paused = false;
    Handler handler = new BannerHandler(this);
    ViewPager viewPager;
    LinearLayout indicatorLayout;
    private TimerTask autoScrollTask;
    private ViewPager.OnPageChangeListener pageListener;
    private Timer autoScrollTimer;
    List<ImageView> imageViews;

    public BannerCarousel(ViewPager vp, LinearLayout indicatorLayout) {
        this.viewPager = vp;
        this.indicatorLayout = indicatorLayout;
        this.imageViews = new ArrayList();
    }

    /**
     * Rebuilds views, indicators and listener from scratch on each call. An empty list runs the
     * loop zero times, gives no dots and starts no timer.
     */
    public void setBanners(List<HomeBean.Banner> banners) {
        this.imageViews.clear();
        int bannerCount = banners.size();
        // The pager keeps the shown page and both its neighbours; with two banners both
        // neighbours are the same banner, so each banner gets two views.
        for (int i = 0; i < (bannerCount == 2 ? 4 : bannerCount); i++) {
            // Example: two banners give views 0, 1, 2, 3, which map to banners 0, 1, 0, 1.
            String url = banners.get(i % bannerCount).src;
            // A src without the scheme text is treated as a relative path and gets the image host
            // prefixed.
            if (!url.contains("http")) {
                url = "http://img.example" + url;
            }
            this.imageViews.add(createBannerView(url));
        }
        this.viewPager.setAdapter(new HeaderAdAdapter(this.imageViews));
        // Dots follow the banner count, not the view count, so two banners still give two dots.
        createIndicators(bannerCount);
        addPageListener(bannerCount);
        // Runs after the adapter is set, and cancels any earlier timer, so calling setBanners
        // again replaces the old schedule.
        startAutoScroll();
    }

    private ImageView createBannerView(String imageUrl) {
        // Each view and dot is built with the activity that the activity stack manager's peek()
        // returns at that moment.
        ImageView imageView = new ImageView(ActivityStackManager.getInstance().peek());
        // -1 is MATCH_PARENT for both width and height.
        imageView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(ActivityStackManager.getInstance().peek()).load(imageUrl).placeholder(R.drawable.image_placeholder).centerCrop().into(imageView);
        return imageView;
    }

    private void createIndicators(int count) {
        this.indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(ActivityStackManager.getInstance().peek());
            // Each dot is 5 dp square, converted to pixels for the current activity.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(ActivityStackManager.getInstance().peek(), 5.0f), DensityUtil.dip2px(ActivityStackManager.getInstance().peek(), 5.0f));
            // Every dot after the first gets a 7 dp left gap.
            if (i != 0) {
                params.leftMargin = DensityUtil.dip2px(ActivityStackManager.getInstance().peek(), 7.0f);
            }
            indicator.setLayoutParams(params);
            indicator.setBackgroundResource(R.drawable.banner_indicator);
            // Only the first dot starts enabled, matching page 0. The page listener moves the
            // enabled state after that.
            indicator.setEnabled(false);
            if (i == 0) {
                indicator.setEnabled(true);
            }
            this.indicatorLayout.addView(indicator);
        }
    }

    private void addPageListener(int pageCount) {
        // The earlier listener is removed so repeated setBanners calls do not stack listeners with
        // stale page counts.
        if (this.pageListener != null) {
            this.viewPager.removeOnPageChangeListener(this.pageListener);
        }
        this.pageListener = new BannerPageChangeListener2(this, pageCount);
        this.viewPager.addOnPageChangeListener(this.pageListener);
    }

    private void startAutoScroll() {
        // A cancelled Timer cannot be scheduled again, so a fresh one is created below.
        if (this.autoScrollTimer != null) {
            this.autoScrollTimer.cancel();
            this.autoScrollTimer = null;
        }
        // With one view or none there is nothing to scroll to, so no timer is started.
        if (this.imageViews != null && this.imageViews.size() > 1) {
            this.autoScrollTimer = new Timer();
            this.autoScrollTask = new BannerAutoScrollTask(this);
            // The first tick comes after 100 ms, then one every 4000 ms.
            this.autoScrollTimer.schedule(this.autoScrollTask, 100, 4000);
        }
    }

    public void pause() {
        this.paused = true;
        // Clears a tick that was already posted but not yet handled.
        if (this.handler != null && this.handler.hasMessages(0)) {
            this.handler.removeMessages(0);
        }
    }
}
