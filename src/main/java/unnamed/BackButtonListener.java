/*
 * Click listener that calls the activity's back handling only when built with the action string
 * "back"; any other action does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
	
	final String action;
	final Activity activity;

	public BackButtonListener(String action, Activity activity) {
		super();
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(action.equals("back")) {
			activity.onBackPressed();
		}
	}

}
