/*
 * Opens the friends drop-down under the tapped view, listing the names ChooseDoctorHandler
 * collected into doctorNames; an empty list gives an empty popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.onlineshop.ChooseDoctorActivity;

public class ShowFriendsClickListener implements View.OnClickListener {
   final ChooseDoctorActivity activity;

   public ShowFriendsClickListener(ChooseDoctorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      ChooseDoctorActivity.getDoctorAdapter(this.activity).showDropDown(view, this.activity.doctorNames);
   }
}
