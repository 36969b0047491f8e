/*
 * Supplies the fragments for the main ViewPager: FragmentTabFactory builds the fragment for each
 * position, and the page count follows the number of children in the activity's rbTab.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brarevik.yimi.patient.v2.ui.activity.MainActivity;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentTabFactory.getFragment(position);
    }

    @Override
    public int getCount() {
        // Because the count is taken from rbTab, the number of pages always equals the number of
        // tabs.
        return activity.rbTab.getChildCount();
    }
}
