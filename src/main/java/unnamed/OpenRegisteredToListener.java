/*
 * Starts RegisteredToSubActivity from the register screen with a plain intent that carries no
 * extras. The register screen is not finished, so it stays beneath the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;
import com.brarevik.yimi.patient.ui.mine.RegisteredToSubActivity;

public class OpenRegisteredToListener implements View.OnClickListener {
	final RegisterSubActivity activity;

	public OpenRegisteredToListener(RegisterSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RegisteredToSubActivity.class));
	}
}
