/*
 * Holds one DepartMainActivity and acts as its OnIndexSelectedListener. The index is passed on as
 * it arrives, with no range check here.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

/**
 * Passes the selected index to the activity's switchTabStatic.
 */
public class DepartMainTabSelectListener implements OnIndexSelectedListener {

    final DepartMainActivity activity;

    public DepartMainTabSelectListener(final DepartMainActivity a){
        activity=a;
    }

    @Override
    public void onIndexSelected(int index) {
        DepartMainActivity.switchTabStatic(activity, index);
    }

}
