/*
 * The third Butter Knife click binding on the order detail screen. It hands each accepted click to
 * the activity's onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity$$ViewBinder;

public class OrderDetailThirdClickListener extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    public OrderDetailThirdClickListener(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class lets only the first of several rapid taps reach onClick.
        activity.onClick(view);
    }
}
