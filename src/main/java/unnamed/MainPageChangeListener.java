/*
 * Keeps the main tab bar in step with the ViewPager: when a page becomes selected, the radio
 * button at the same index in rbTab is checked.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.brarevik.yimi.patient.v2.ui.activity.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    private MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    public MainPageChangeListener(MainActivity activity, LoginObserver2 loginObserver) {
        this(activity);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Assumes that rbTab holds one RadioButton per page, in page order.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) activity.rbTab.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
