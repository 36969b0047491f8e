/*
 * Butter Knife click binding on the order detail screen. It forwards each accepted click to the
 * activity's onClick, which gets the clicked view.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity$$ViewBinder;

public class OrderDetailFirstClickListener extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    public OrderDetailFirstClickListener(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Four bindings here call the same onClick, so it must tell the buttons apart by the view
        // it gets.
        activity.onClick(view);
    }
}
