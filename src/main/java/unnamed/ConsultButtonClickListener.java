/*
 * Forwards a debounced click from a consult-screen view to ConsultActivity.btnClick with the
 * tapped view. Butter Knife's base class filters out rapid repeat clicks before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity$$ViewBinder;

public class ConsultButtonClickListener extends DebouncingOnClickListener {
    final ConsultActivity$$ViewBinder binder;
    final ConsultActivity activity;

    public ConsultButtonClickListener(ConsultActivity$$ViewBinder binder, ConsultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.btnClick(view);
    }
}
