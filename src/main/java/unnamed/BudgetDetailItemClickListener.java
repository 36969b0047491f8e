/*
 * Click handler for the budget-detail list that only prints the clicked row's position to standard
 * output; the stored fragment is never read.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.mine.rechargecenter.BudgetDetailFragment;

public class BudgetDetailItemClickListener implements AdapterView.OnItemClickListener {
    
    final BudgetDetailFragment fragment;
    
    public BudgetDetailItemClickListener(final BudgetDetailFragment budgetdetailfragment) {
        super();
        fragment = budgetdetailfragment;
    }
    
    // implement the android.widget.AdapterView$OnItemClickListener interface
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        System.out.println(i);
    }
}
