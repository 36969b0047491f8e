/*
 * When the button on a department row is tapped, it starts a remote search on the activity. The
 * search uses that row's departmentID, read from the adapter's current items at the position fixed
 * when the listener was built.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

class DepartmentClickListener implements View.OnClickListener {
    final int position;
    final ResultAdapter adapter;

    DepartmentClickListener(ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SearchResultActivity.searchRemote(adapter.activity, adapter.items.get(position).get("departmentID").toString());
    }
}
