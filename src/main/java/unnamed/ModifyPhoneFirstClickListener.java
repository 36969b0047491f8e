/*
 * Butter Knife click binding for the modify-phone screen; each accepted click goes to the
 * activity's onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity;
import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity$$ViewBinder;

public class ModifyPhoneFirstClickListener extends DebouncingOnClickListener {
    final ModifyPhoneActivity$$ViewBinder binder;
    final ModifyPhoneActivity activity;

    public ModifyPhoneFirstClickListener(ModifyPhoneActivity$$ViewBinder binder, ModifyPhoneActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops repeated clicks that come within its debounce window, so
        // a quick double tap reaches onClick only once.
        activity.onClick(view);
    }
}
