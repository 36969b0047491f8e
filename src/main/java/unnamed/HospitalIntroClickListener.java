/*
 * Opens MyTextActivity with the title "医院简介" and the hospital's hosIntroduction text.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;
import com.brarevik.yimi.patient.ui.finddoctor.MyTextActivity;

public class HospitalIntroClickListener implements View.OnClickListener {
	final HospitalMainPageActivity activity;

	public HospitalIntroClickListener(HospitalMainPageActivity hosp) {
		activity = hosp;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("titlename", "医院简介");
        // The doctor-info map is filled by HospitalInfoHandler, so the click shows the
        // introduction from the last successful reply.
        b.putString("text", activity.getDoctorInfo().get("hosIntroduction").toString());
        intent.putExtras(b);
        intent.setClass(activity, MyTextActivity.class);
        activity.startActivity(intent);
	}

}
