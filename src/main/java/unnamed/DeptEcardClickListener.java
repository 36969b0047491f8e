/*
 * On a click, starts a background DeptEcardLoadThread for the bound DeptmentMainActivity, which
 * later posts the e-card reply to that activity's handler as code 10007.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;

public class DeptEcardClickListener implements android.view.View.OnClickListener {
    final DeptmentMainActivity activity;

    public DeptEcardClickListener(DeptmentMainActivity deptmentmainactivity) {
        this.activity = deptmentmainactivity;
    }

    @Override
    public void onClick(View view) {
        (new DeptEcardLoadThread(this)).start();
    }
}
