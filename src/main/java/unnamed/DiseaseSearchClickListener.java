/*
 * Starts a new search thread on every click. That thread reads the search field of the fragment
 * held here, and its reply comes back through the fragment's handler.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.DiseaseChooseListFragment;

public class DiseaseSearchClickListener implements View.OnClickListener {
    public DiseaseSearchClickListener(DiseaseChooseListFragment diseaseChooseListFragment) {
        this.fragment = diseaseChooseListFragment;
    }

    @Override
    public void onClick(View v) {
        new DiseaseSearchThread(this).start();
    }

    final DiseaseChooseListFragment fragment;
}
