/*
 * Passes an index chosen in an OnIndexSelectedListener callback straight to the hospital
 * activity's selectTab, without changing it.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

public class HospitalIndexListener implements OnIndexSelectedListener {
    final HospitalActivity activity;

    public HospitalIndexListener(HospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.selectTab(index);
    }
}
