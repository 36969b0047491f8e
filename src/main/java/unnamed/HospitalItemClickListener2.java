/*
 * Opens the department screen for a tapped row in the hospital's department list. It takes the
 * departmentID from the activity's items at the tapped position and passes it as a string extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;

import java.util.Map;

public class HospitalItemClickListener2 implements AdapterView.OnItemClickListener {
    final HospitalMainPageActivity activity;

    public HospitalItemClickListener2(HospitalMainPageActivity hospitalMainPageActivity) {
        activity = hospitalMainPageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must be a valid index into activity.getItems(), and that entry must have a
        // departmentID; toString() is called on the value.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //根据点击位置对应的科室跳转到科室界面
        bundle.putString("departmentID", activity.getItems().get(position).get("departmentID").toString());
        intent.putExtras(bundle);
        intent.setClass(activity, DeptmentMainActivity.class);
        activity.startActivity(intent);
    }
}
