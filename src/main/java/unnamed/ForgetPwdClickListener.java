/*
 * Passes each click accepted by ButterKnife's DebouncingOnClickListener to
 * ForgetPwdActivity.onClick, so a quick double tap on the bound view reaches the activity once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity;
import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity$$ViewBinder;

public class ForgetPwdClickListener extends DebouncingOnClickListener {

    final ForgetPwdActivity$$ViewBinder binder;
    final ForgetPwdActivity activity;

    public ForgetPwdClickListener(ForgetPwdActivity$$ViewBinder binder, ForgetPwdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }

}
