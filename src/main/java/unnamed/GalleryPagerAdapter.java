/*
 * Pager adapter over a prepared list of page views. The page count is taken once at construction,
 * and a null list gives zero pages.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto.GalleryActivity;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto.ViewPagerFixed;

import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private int count = 0;
    final GalleryActivity activity;

    public GalleryPagerAdapter(GalleryActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
        count = (views == null) ? 0 : views.size();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
        // rebuilds all of them.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPagerFixed pager = (ViewPagerFixed) container;
        // The modulo keeps the index in range; with 3 views, position 4 maps to view 1.
        View view = this.views.get(position % count);
        pager.removeView(view);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // An exception while attaching is ignored, and the view is still returned as the page key,
        // which isViewFromObject compares by identity.
        try {
            ViewPagerFixed pager = (ViewPagerFixed) container;
            View view = this.views.get(position % count);
            pager.addView(view, 0);
        } catch (Exception e) {
        }
        return this.views.get(position % count);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
