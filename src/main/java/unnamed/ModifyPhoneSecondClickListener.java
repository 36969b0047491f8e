/*
 * A second Butter Knife click binding for the modify-phone screen. Like the first, it forwards
 * each accepted click to the activity's onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity;
import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity$$ViewBinder;

public class ModifyPhoneSecondClickListener extends DebouncingOnClickListener {
    final ModifyPhoneActivity$$ViewBinder binder;
    final ModifyPhoneActivity activity;

    public ModifyPhoneSecondClickListener(ModifyPhoneActivity$$ViewBinder binder, ModifyPhoneActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed on as it is, so onClick must tell this button apart from the other
        // bound one.
        activity.onClick(view);
    }

}
