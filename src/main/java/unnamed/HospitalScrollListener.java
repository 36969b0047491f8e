/*
 * Switches the hospital page header between its in-page filter and a top filter bar as the page
 * scrolls vertically. Past the pending position, the top bar is shown with the current tab
 * checked, and the title becomes the hospital name once the hospital info is loaded. Otherwise the
 * in-page filter is checked, the top bar is hidden and the title falls back to a string resource.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;
import com.brarevik.yimi.patient.ui.bookbed.view.ObservableScrollView;

public class HospitalScrollListener implements OnScrollChangedListener {
    final HospitalActivity activity;

    public HospitalScrollListener(HospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        // A pending position of 0 or less always takes the else branch. For example, with pending
        // 300, t = 299 keeps the in-page header and t = 300 shows the top bar.
        if (activity.getPendingPosition() > 0 && t >= activity.getPendingPosition()) {
            activity.fvTopFilter.setCheckPosition(activity.getCurrentTab());
            activity.fvTopFilter.setVisibility(View.VISIBLE);

            if (activity.getHospitalInfo() != null) {
                activity.tvTitle.setText(activity.getHospitalInfo().baseInfo.hosName);
            }
        } else {
            activity.fvHead.setCheckPosition(activity.getCurrentTab());
            activity.fvTopFilter.setVisibility(View.INVISIBLE);
            activity.tvTitle.setText(activity.getString(R.string.act_hospital));
        }
    }
}
