/*
 * Switches the search screen to hospital results when the hospital entry in the type popup is
 * tapped. It sets the count heading, clears the old rows, reloads and closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

class HospitalTypeClickListener implements View.OnClickListener {
    final SearchTypePopup menu;

    HospitalTypeClickListener(SearchTypePopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a load is running. The flag is set first, so repeated taps cannot
        // start overlapping loads.
        if (!SearchResultActivity.isLoading(menu.activity)) {
            SearchResultActivity.setLoading(menu.activity, true);
            menu.activity.searchType = SearchType.FIND_HOSPITAL;
            SearchResultActivity.getCountText(menu.activity).setText("相关医院");
            SearchResultActivity.resetResultsOf(menu.activity);
            SearchResultActivity.loadByTypeOf(menu.activity);

            menu.menuWindow.dismiss();
        }
    }
}
