/*
 * Click handler for the search button. It reads the fragment's search field and sends the text as
 * "name" to the search or fetch path that the fragment's request code selects.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListFragment;

import java.util.HashMap;

public class ChooseListSearchClickListener implements View.OnClickListener {
    final ChooseListFragment fragment;

    public ChooseListSearchClickListener(ChooseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String input = ChooseListFragment.getSearchInput(fragment).getText().toString();
        // 10003 goes to startSearch and 10004 to startFetch, and any other code ignores the click.
        // Each click builds a new map, and an empty field sends "".
        switch (ChooseListFragment.getRequestCode(fragment)) {
            case 10003:
                HashMap<String, Object> params1 = new HashMap<String, Object>();
                params1.put("name", input);
                ChooseListFragment.startSearch(fragment, params1);
                break;

            case 10004:
                HashMap<String, Object> params2 = new HashMap<String, Object>();
                params2.put("name", input);
                ChooseListFragment.startFetch(fragment, params2);
                break;

            default:
                break;

        }
    }
}
