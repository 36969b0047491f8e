/*
 * Opens the detail screen for a tapped result row. The target depends on the activity's current
 * searchType. Department and hospital rows go through static start helpers with the row's ID.
 * Article and doctor rows start their activities with an explicit Intent that carries the ID as a
 * string extra. IDs are read from the activity's per-type lists, so each list must be in the same
 * order as the adapter's rows.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;
import com.brarevik.yimi.patient.ui.finddoctor.ArticaleActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

import java.util.Map;

public class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    public ResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        // Positions at or past the adapter's count are ignored. With 20 rows loaded, a click
        // reported at position 20 does nothing.
        if (position < SearchResultActivity.getResultAdapter(activity).getCount()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (activity.searchType) {
                case FIND_DEPARTMENTS:
                    // The ID comes from the activity's department list, not the adapter's items,
                    // so both must hold the same rows in the same order.
                    DepartMainActivity.start(((Map) SearchResultActivity.getDepartmentList(activity).get(position)).get("departmentID").toString());
                    break;
                case FIND_HOSPITAL:
                    HospitalActivity.launch(((Map) SearchResultActivity.getHospitalList(activity).get(position)).get("hosID").toString());
                    break;
                case FIND_ARTICALE:
                    // The article ID is passed under the extra key "articleID". The doctor branch
                    // below passes "memberID" the same way.
                    bundle.putString("articleID", ((Map) SearchResultActivity.getArticleList(activity).get(position)).get("articleID").toString());
                    intent.putExtras(bundle);
                    intent.setClass(activity, ArticaleActivity.class);
                    activity.startActivity(intent);
                    break;
                case FIND_DOCTOR:
                    bundle.putString("memberID", ((Map) SearchResultActivity.getDoctorList(activity).get(position)).get("memberID").toString());
                    intent.putExtras(bundle);
                    intent.setClass(activity, DoctorMainActivity.class);
                    activity.startActivity(intent);
                    break;
            }
        }
    }
}
