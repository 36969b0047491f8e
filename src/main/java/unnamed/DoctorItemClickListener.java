/*
 * Handles taps on child views of the doctor cards on the department page, choosing what to do by
 * the ID of the tapped view.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;

public class DoctorItemClickListener implements AdapterItemClickListener {

    final DepartMainActivity activity;

    public DoctorItemClickListener(final DepartMainActivity a){
        activity=a;
    }

    @Override
    public void onItemChildClick(CardAdapter adapter, View view, int position) {
        // The image opens the doctor's page. The contact button unfollows a friend and
        // otherwise follows the doctor.
        if (view.getId() == R.id.card_image) {
            // position indexes the activity's doctor list, so that list must stay in step with the
            // adapter's data. The member ID selects the doctor page to open.
            DoctorMainActivity.launch(DepartMainActivity.getDoctors(activity).get(position).memberID);
        } else if (view.getId() == R.id.card_follow) { //联系医生

            // isFriend decides the direction of the change. Both static methods receive the
            // position, not the doctor object. Taps on other child views do nothing.
            if (DepartMainActivity.getDoctors(activity).get(position).isFriend) {
                DepartMainActivity.unfollowDoctorStatic(activity, position);
            } else {
                DepartMainActivity.followDoctorStatic(activity, position);
            }
        }
    }
}
