/*
 * Switches the search screen to doctor results when the doctor entry in the type popup is tapped.
 * It sets the count heading, clears the old rows, reloads and closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

class DoctorTypeClickListener implements View.OnClickListener {
    final SearchTypePopup menu;

    DoctorTypeClickListener(SearchTypePopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a load is running. The flag is set first, so one tap gives at
        // most one request.
        if (!SearchResultActivity.isLoading(menu.activity)) {
            SearchResultActivity.setLoading(menu.activity, true);
            menu.activity.searchType = SearchType.FIND_DOCTOR;
            SearchResultActivity.getCountText(menu.activity).setText("相关医生");
            SearchResultActivity.resetResultsOf(menu.activity);
            SearchResultActivity.loadByTypeOf(menu.activity);

            menu.menuWindow.dismiss();
        }
    }
}
