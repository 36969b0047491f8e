/*
 * A third, identical consult click listener. Butter Knife's debouncing base calls doClick only for
 * clicks it lets through, and the activity's btnClick receives the clicked view unchanged.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity$$ViewBinder;

public class ConsultButtonClickListener3 extends DebouncingOnClickListener {
    final ConsultActivity$$ViewBinder binder;
    final ConsultActivity activity;

    public ConsultButtonClickListener3(ConsultActivity$$ViewBinder binder, ConsultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.btnClick(view);
    }
}
