/*
 * Item-click listener for the recharge-record list that only prints the clicked position to
 * standard output; the fragment it holds is not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.mine.rechargecenter.RechargeRecordFragment;

public class RechargeRecordItemClickListener implements AdapterView.OnItemClickListener {
    
    final RechargeRecordFragment fragment;
    
    public RechargeRecordItemClickListener(final RechargeRecordFragment rechargerecordfragment) {
        super();
        fragment = rechargerecordfragment;
    }
    
    // implement the android.widget.AdapterView$OnItemClickListener interface
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        System.out.println(i);
    }
}
