/*
 * Long-click listener for the login web page. It returns true, which marks every long press as
 * handled so the view's default long-press behaviour does not run.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.v2.ui.activity.LoginWebActivity;

public class LoginWebLongClickListener implements View.OnLongClickListener {
    final LoginWebActivity activity;

    public LoginWebLongClickListener(LoginWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
