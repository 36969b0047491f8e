package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;

/**
 * Click handler for the "lately" sort option. It closes the sort popup if it is showing, hides the
 * popup's backdrop and sets the label and sort type. Then it shows loading and calls onRefresh, so
 * the list reloads.
 */
public class SortLatelyListener implements View.OnClickListener {
    private final ConsultActivity activity;

    public SortLatelyListener(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ConsultActivity.getPopupWindow(activity) != null && ConsultActivity.getPopupWindow(activity).isShowing()) {
            ConsultActivity.getPopupWindow(activity).dismiss();
            // The reference is cleared after dismissing, so a later check finds no popup.
            ConsultActivity.setPopupWindow(activity, null);
        }
        activity.view_popup_bcg.setVisibility(View.GONE);
        activity.tvSort.setText(activity.getString(R.string.sort_lately));
        // The sort type is stored before onRefresh is called, so the reload sees the new value.
        ConsultActivity.setSortType(activity, "lately");
        LoadingDialog.showLoading("加载中。。。");
        activity.onRefresh();
    }
}
