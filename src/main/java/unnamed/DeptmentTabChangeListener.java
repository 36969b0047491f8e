/*
 * Switches the visible tab fragment of DeptmentMainActivity when the TabHost reports a new tag.
 * Each change builds one fragment transaction that is stored on the activity. It hides whatever
 * fragment was current, records the new one as current, and either adds it into tabcontent on its
 * first visit or shows it again. For tab3, the dynamics fragment's tryBind result can also start a
 * reload of department dynamics. The single commit at the end applies all of these steps together.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TabHost;

import com.brarevik.yimi.patient.ui.finddoctor.DepartmentBaseInfoFragment;
import com.brarevik.yimi.patient.ui.finddoctor.DepartmentDynamicFragment;
import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorListFragment;

public class DeptmentTabChangeListener implements android.widget.TabHost.OnTabChangeListener {
    final DeptmentMainActivity activity;

    public DeptmentTabChangeListener(DeptmentMainActivity deptmentmainactivity) {
        this.activity = deptmentmainactivity;
    }

    @Override
    public void onTabChanged(String s) {
        // A new transaction is stored on the activity on every change, and each branch reads it
        // back through the getter.
        FragmentTransaction fragmenttransaction = this.activity.getFragmentManager().beginTransaction();
        DeptmentMainActivity.setFragmentTransaction(this.activity,(fragmenttransaction));
        // Only the tags tab1, tab2 and tab3 are handled. Any other tag still reaches the commit
        // below, with an empty transaction.
        if (TextUtils.equals("tab1", s)) {
            FragmentTransaction fragmenttransaction1 = DeptmentMainActivity.getFragmentTransaction(this.activity);
            Fragment fragment = DeptmentMainActivity.getCurrentFragment(this.activity);
            // getCurrentFragment must already hold the previously shown fragment, since hide is
            // called on it without a check.
            fragmenttransaction1.hide(fragment);
            // currentFragment is updated before the add-or-show step, so the next tab change hides
            // this fragment.
            DeptmentMainActivity.setCurrentFragment(this.activity,(DeptmentMainActivity.getBaseInfoFragment(this.activity)));
            DepartmentBaseInfoFragment deptmentbaseinfofragment2 = DeptmentMainActivity.getBaseInfoFragment(this.activity);
            boolean flag = deptmentbaseinfofragment2.isAdded();
            // isAdded chooses the path. The first visit adds the fragment into tabcontent, and
            // later visits only show it, so it is never added twice.
            if (!flag) {
                FragmentTransaction fragmenttransaction4 = DeptmentMainActivity.getFragmentTransaction(this.activity);
                int i = android.R.id.tabcontent;
                DepartmentBaseInfoFragment deptmentbaseinfofragment4 = DeptmentMainActivity.getBaseInfoFragment(this.activity);
                fragmenttransaction4.add(i, deptmentbaseinfofragment4);
            } else {
                FragmentTransaction fragmenttransaction5 = DeptmentMainActivity.getFragmentTransaction(this.activity);
                DepartmentBaseInfoFragment deptmentbaseinfofragment5 = DeptmentMainActivity.getBaseInfoFragment(this.activity);
                fragmenttransaction5.show(deptmentbaseinfofragment5);
            }
        } else if (TextUtils.equals("tab2", s)) {
            FragmentTransaction fragmenttransaction2 = DeptmentMainActivity.getFragmentTransaction(this.activity);
            Fragment fragment2 =  DeptmentMainActivity.getCurrentFragment(this.activity);
            fragmenttransaction2.hide(fragment2);
            // Repeats the tab1 steps for the doctor list fragment.
            DeptmentMainActivity.setCurrentFragment(this.activity, DeptmentMainActivity.getDoctorListFragment(this.activity));
            DoctorListFragment deptmentdoctorlistfragment1 = DeptmentMainActivity.getDoctorListFragment(this.activity);
            boolean flag2 = deptmentdoctorlistfragment1.isAdded();
            if (!flag2) {
                FragmentTransaction fragmenttransaction6 = DeptmentMainActivity.getFragmentTransaction(this.activity);
                int i1 = android.R.id.tabcontent;
                DoctorListFragment deptmentdoctorlistfragment4 = DeptmentMainActivity.getDoctorListFragment(this.activity);
                fragmenttransaction6.add(i1, deptmentdoctorlistfragment4);
            } else {
                FragmentTransaction fragmenttransaction7 = DeptmentMainActivity.getFragmentTransaction(this.activity);
                DoctorListFragment deptmentdoctorlistfragment5 = DeptmentMainActivity.getDoctorListFragment(this.activity);
                fragmenttransaction7.show(deptmentdoctorlistfragment5);
            }
        } else if (TextUtils.equals("tab3", s)) {
            FragmentTransaction fragmenttransaction3 = DeptmentMainActivity.getFragmentTransaction(this.activity);
            Fragment fragment6 =  DeptmentMainActivity.getCurrentFragment(this.activity);
            fragmenttransaction3.hide(fragment6);
            // Repeats the same steps for the dynamics fragment, with the extra tryBind check in
            // both paths.
            DeptmentMainActivity.setCurrentFragment(this.activity, DeptmentMainActivity.getDynamicFragment(this.activity));
            DepartmentDynamicFragment deptmentdynamicfragment1 = DeptmentMainActivity.getDynamicFragment(this.activity);
            boolean flag1 = deptmentdynamicfragment1.isAdded();
            if (!flag1) {
                FragmentTransaction fragmenttransaction8 = DeptmentMainActivity.getFragmentTransaction(this.activity);
                int i2 = android.R.id.tabcontent;
                DepartmentDynamicFragment deptmentdynamicfragment2 = DeptmentMainActivity.getDynamicFragment(this.activity);
                fragmenttransaction8.add(i2, deptmentdynamicfragment2);
                DepartmentDynamicFragment deptmentdynamicfragment3 = DeptmentMainActivity.getDynamicFragment(this.activity);
                // tryBind is checked on both first and later visits, so a reload can follow
                // either the add or the show.
                boolean flag3 = deptmentdynamicfragment3.tryBind();
                if (flag3) {
                    DeptmentMainActivity deptmentmainactivity5 = this.activity;
                    // The reload is called before the commit at the end of this method.
                    DeptmentMainActivity.reloadDeptDynamics(deptmentmainactivity5);
                }
            } else {
                FragmentTransaction fragmenttransaction9 = DeptmentMainActivity.getFragmentTransaction(this.activity);
                DepartmentDynamicFragment deptmentdynamicfragment5 = DeptmentMainActivity.getDynamicFragment(this.activity);
                fragmenttransaction9.show(deptmentdynamicfragment5);
                DepartmentDynamicFragment deptmentdynamicfragment6 = DeptmentMainActivity.getDynamicFragment(this.activity);
                boolean flag4 = deptmentdynamicfragment6.tryBind();
                if (flag4) {
                    DeptmentMainActivity deptmentmainactivity6 = this.activity;
                    DeptmentMainActivity.reloadDeptDynamics(deptmentmainactivity6);
                }
            }
        }
        // commit schedules the transaction rather than running it at once, and a transaction can
        // be committed only once. That is why a new one is created on each change.
        DeptmentMainActivity.getFragmentTransaction(this.activity).commit();
    }
}
