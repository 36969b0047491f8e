/*
 * Butter Knife click listener that hands each click to the login activity's onClick. The
 * DebouncingOnClickListener base drops a click that follows another too closely, so doClick runs
 * once per quick burst.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.ui.login.LoginActivity$$ViewBinder;

public class LoginClickListener extends DebouncingOnClickListener {
	final LoginActivity activity;
	final LoginActivity$$ViewBinder binder;

	public LoginClickListener(LoginActivity$$ViewBinder binder, final LoginActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onClick(view);
	}
}
