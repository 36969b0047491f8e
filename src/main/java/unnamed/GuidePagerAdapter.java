/*
 * Serves the guide activity's prebuilt page views to its ViewPager. The count is the list size,
 * instantiateItem adds the view at that index and returns the view itself as the page key, and
 * destroyItem removes it again.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.ui.guide.GuideActivity;

public class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return GuideActivity.getPageViews(activity).size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity works because instantiateItem returns the view as its key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(GuideActivity.getPageViews(activity).get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(GuideActivity.getPageViews(activity).get(position));
        return GuideActivity.getPageViews(activity).get(position);
    }
}
