/*
 * Switches the department page's header as the page scrolls. Once the vertical offset reaches the
 * stored page cursor, the pinned filter bar shows the current tab and the title shows the
 * department name. Otherwise the head filter takes the tab, and the title returns to the default
 * string.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;
import com.brarevik.yimi.patient.ui.bookbed.view.ObservableScrollView;

public class DepartMainScrollListener implements OnScrollChangedListener {

    final DepartMainActivity activity;

    public DepartMainScrollListener(final DepartMainActivity a) {
        activity = a;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, final int y, int oldx, int oldy) {
        // A cursor of 0 or less counts as not yet measured and takes the else branch. For example,
        // with cursor 300, y 300 pins the bar and y 299 does not.
        if (DepartMainActivity.getPageCursor(activity) > 0 && y >= DepartMainActivity.getPageCursor(activity)) {
            activity.fvTopFilter.setCheckPosition(DepartMainActivity.getCurrentTab(activity));
            activity.fvTopFilter.setVisibility(View.VISIBLE);
            if (DepartMainActivity.getDepartInfo(activity) != null)
                activity.tvTitle.setText(DepartMainActivity.getDepartInfo(activity).baseInfo.deptName);

        } else {
            activity.fvHead.setCheckPosition(DepartMainActivity.getCurrentTab(activity));
            activity.fvTopFilter.setVisibility(View.INVISIBLE);
            activity.tvTitle.setText(activity.getString(R.string.depart_main));
        }
    }

}
