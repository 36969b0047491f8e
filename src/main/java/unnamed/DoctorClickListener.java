/*
 * Handles taps inside doctor cards on the hospital page and looks the doctor up by card position
 * in the activity's doctor list. A tap on the image opens that doctor's main page by memberID, a
 * tap on the follow button changes the follow state, and taps on any other child view are ignored.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.DoctorBean;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;

public class DoctorClickListener implements AdapterItemClickListener {
    final HospitalActivity activity;

    public DoctorClickListener(HospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(CardAdapter adaper, View v, int position) {
        if (v.getId() == R.id.card_image) {
            // The position must index getDoctors(), so the adapter's items must stay in the same
            // order as that list.
            DoctorBean.Doctor doctor = activity.getDoctors().get(position);
            DoctorMainActivity.launch(doctor.memberID);
        } else if (v.getId() == R.id.card_follow) {
            // The follow button branches on isFriend: a friend is cancelled, otherwise
            // followDoctor runs.
            if (activity.getDoctors().get(position).isFriend) {
                activity.cancelDoctor(position);
            } else {
                activity.followDoctor(position);
            }
        }
    }
}
