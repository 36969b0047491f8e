/*
 * On a click, does what the system back key does for the bound DeptmentMainActivity by calling its
 * onBackPressed.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;

public class DeptmentBackClickListener implements android.view.View.OnClickListener {
    final DeptmentMainActivity activity;

    public DeptmentBackClickListener(DeptmentMainActivity deptmentmainactivity) {
        this.activity = deptmentmainactivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
