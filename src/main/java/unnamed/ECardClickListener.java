/*
 * On each click, starts an ECardThread, which reads this listener's activity field to request the
 * doctor's e-card.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;

public class ECardClickListener implements View.OnClickListener {
	
	final DoctorMainActivity activity;
	
	public ECardClickListener(DoctorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		(new ECardThread(this)).start();
	}

}
