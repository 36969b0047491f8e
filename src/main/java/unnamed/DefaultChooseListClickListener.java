/*
 * Search-button listener. It copies the fragment's input text into a new map under "name" and
 * starts either startSearch or startFetch, depending on the fragment's request code.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListFragment;

import java.util.HashMap;

public class DefaultChooseListClickListener implements View.OnClickListener {
    final ChooseListFragment fragment;

    public DefaultChooseListClickListener(ChooseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String input = ChooseListFragment.getSearchInput(fragment).getText().toString();
        // 10003 calls startSearch and 10004 calls startFetch, and other codes do nothing. An empty
        // field still sends "name" as "".
        switch (ChooseListFragment.getRequestCode(fragment)) {
            case 10003:
                HashMap<String, Object> params1 = new HashMap<String, Object>();
                params1.put("name", input);
                ChooseListFragment.startSearch(fragment, params1);
                break;

            case 10004:
                HashMap<String, Object> params4 = new HashMap<String, Object>();
                params4.put("name", input);
                ChooseListFragment.startFetch(fragment, params4);
                break;

            default:
                break;

        }
    }
}
