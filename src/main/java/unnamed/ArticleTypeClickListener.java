/*
 * Switches the search screen to article results when the article entry in the type popup is
 * tapped. It resets the old results, loads the new type and closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

class ArticleTypeClickListener implements View.OnClickListener {
    final SearchTypePopup menu;

    ArticleTypeClickListener(SearchTypePopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a load is running. The flag is set first, so a second tap cannot
        // start another request.
        if (!SearchResultActivity.isLoading(menu.activity)) {
            SearchResultActivity.setLoading(menu.activity, true);
            menu.activity.searchType = SearchType.FIND_ARTICALE;
            SearchResultActivity.getCountText(menu.activity).setText("相关文章");
            SearchResultActivity.resetResultsOf(menu.activity);
            SearchResultActivity.loadByTypeOf(menu.activity);

            menu.menuWindow.dismiss();
        }
    }
}
