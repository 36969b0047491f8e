/*
 * Keeps the gallery's current position in step with the pager. On each page selection it stores
 * the new index in the activity and refreshes the page counter from the stored value. Scroll
 * callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto.GalleryActivity;

public class GalleryPageListener implements ViewPager.OnPageChangeListener {
    final GalleryActivity activity;

    public GalleryPageListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        GalleryActivity.setPosition(activity, position);
        activity.updatePageCounter(GalleryActivity.getPosition(activity));
    }
}
