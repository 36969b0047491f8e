/*
 * Keeps the name of the selected first-level row pinned while the list scrolls. It reads that name
 * from the province list in type 10 or the level-one department name in type 12. It shows the name
 * in the top label when the selected index is at or before the first visible row, and in the
 * bottom label when it is at or after the last visible row. Otherwise it hides both labels.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.brarevik.yimi.patient.ui.bookbed.SelectCommonActivity;

public class ListSectionScrollListener implements AbsListView.OnScrollListener {
    final SelectCommonActivity activity;

    public ListSectionScrollListener(SelectCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Returns early while the list for the current type is still empty, because
        // get(getSelectedFirstIndex()) would throw on it.
        if ((activity.getType() == 10 && activity.getProvinces().size() == 0) || (
                activity.getType() == 12 && activity.getDepartments().size() == 0)) {
            return;
        }

        int lastShowItem = activity.mProviceListView.getLastVisiblePosition();
        // Any other type keeps this empty name but still runs the label visibility logic below.
        String lastCity = "";
        if (activity.getType() == 10) {
            lastCity = activity.getProvinces().get(activity.getSelectedFirstIndex()).name;
        } else if (activity.getType() == 12) {
            lastCity = activity.getDepartments().get(activity.getSelectedFirstIndex()).level_one_name;
        }

        //第一个Item在第一行和最后一个Item在最后一行的核心逻辑
        if ((activity.getSelectedFirstIndex()) <= firstVisibleItem) {
            // For example, if the selected index is 3 and rows 5 to 12 are visible, then 3 <= 5
            // and the top label shows the name.
            activity.mTvFirstAdress.setText(lastCity);
            activity.mTvFirstAdress.setVisibility(View.VISIBLE);
            activity.mTvLastAdress.setVisibility(View.GONE);
        } else if ((activity.getSelectedFirstIndex()) >= lastShowItem) {
            activity.mTvLastAdress.setText(lastCity);
            activity.mTvLastAdress.setVisibility(View.VISIBLE);
            activity.mTvFirstAdress.setVisibility(View.GONE);
        } else {
            activity.mTvFirstAdress.setVisibility(View.GONE);
            activity.mTvLastAdress.setVisibility(View.GONE);
        }
    }
}
