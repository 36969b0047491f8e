/*
 * A second index listener for a DepartMainActivity with the same body as the first, so a change to
 * one does not carry over to the other.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

/**
 * Behaves like DepartMainTabSelectListener: it passes the index to switchTabStatic.
 */
public class DepartMainTabSelectListener2 implements OnIndexSelectedListener {

    final DepartMainActivity activity;

    public DepartMainTabSelectListener2(final DepartMainActivity a){
        activity=a;
    }

    @Override
    public void onIndexSelected(int index) {
        DepartMainActivity.switchTabStatic(activity, index);
    }
}
