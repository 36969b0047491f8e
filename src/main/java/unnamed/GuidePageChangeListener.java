/*
 * Keeps the guide's shared page index and dot indicators in step with the pager. On each selected
 * page it stores the index and repaints the dots.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.support.v4.view.ViewPager;

import com.brarevik.yimi.patient.ui.guide.GuideActivity;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        GuideActivity.getCurrentPage(activity).set(position);
        // With three dots and position 1, dot 1 ends selected and dots 0 and 2 unselected;
        // position must be below the dot count.
        for (int i = 0; i < GuideActivity.getDotImages(activity).length; i++) {
            //当前页的点设为选中
            GuideActivity.getDotImages(activity)[position].setImageResource(R.drawable.guide_indicator);
            if (position != i) {
                //其他页的点设为未选中
                GuideActivity.getDotImages(activity)[i].setImageResource(R.drawable.guide_indicator_bg);
            }
        }
    }
}
