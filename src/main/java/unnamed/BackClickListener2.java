/*
 * Forwards a click on whichever view it is set on to DoctorMainActivity.onBackPressed, acting like
 * the system back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;

public class BackClickListener2 implements View.OnClickListener {
	
	final DoctorMainActivity activity;
	
	public BackClickListener2(DoctorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
