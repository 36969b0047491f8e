/*
 * Switches the search screen to department results when the department entry in the type popup is
 * tapped. It sets the count heading, clears the old rows, reloads and closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

class DepartmentTypeClickListener implements View.OnClickListener {
    final SearchTypePopup menu;

    DepartmentTypeClickListener(SearchTypePopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a load is running. The flag is set before loading starts, so
        // repeated taps cannot queue more requests.
        if (!SearchResultActivity.isLoading(menu.activity)) {
            SearchResultActivity.setLoading(menu.activity, true);
            menu.activity.searchType = SearchType.FIND_DEPARTMENTS;
            SearchResultActivity.getCountText(menu.activity).setText("相关科室");
            SearchResultActivity.resetResultsOf(menu.activity);
            SearchResultActivity.loadByTypeOf(menu.activity);

            menu.menuWindow.dismiss();
        }
    }
}
