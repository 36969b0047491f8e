/*
 * Sends clicks from a view bound by the registration view binder to the activity's onClick, which
 * picks the action. The DebouncingOnClickListener parent drops clicks that come too close
 * together, keeping quick double taps to one call.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.login.RegisterActivity;
import com.brarevik.yimi.patient.ui.login.RegisterActivity$$ViewBinder;

public class RegisterClickListenerAlt extends DebouncingOnClickListener {
	final RegisterActivity activity;
	final RegisterActivity$$ViewBinder binder;

	public RegisterClickListenerAlt(RegisterActivity$$ViewBinder binder, final RegisterActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onClick(view);
	}
}
