/*
 * A tap on a second-level row stores its position as the activity's second selection index, then
 * calls finishSelection, which therefore sees the index just set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.bookbed.SelectCommonActivity;

public class DeptItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCommonActivity activity;

    public DeptItemClickListener(SelectCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setSelectedSecondIndex(position);
        activity.finishSelection();
    }
}
