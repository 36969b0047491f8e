/*
 * Click listener that opens the case-history screen. It builds the Intent and starts it through
 * the fragment's host activity, which must be attached when the click arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.CasehistoryActivity;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;

public class CaseHistoryClickListener implements View.OnClickListener {
    final HomePageFragment2 fragment2;

    public CaseHistoryClickListener(HomePageFragment2 homePageFragment2) {
        this.fragment2 = homePageFragment2;
    }

    public void onClick(View view) {
        this.fragment2.getActivity().startActivity(new Intent(this.fragment2.getActivity(), CasehistoryActivity.class));
    }
}
