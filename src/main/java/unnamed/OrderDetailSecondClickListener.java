/*
 * The second Butter Knife click binding on the order detail screen; it forwards each accepted
 * click to the activity's onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity$$ViewBinder;

public class OrderDetailSecondClickListener extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    public OrderDetailSecondClickListener(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed through unchanged, since onClick is shared by all four
        // bindings.
        activity.onClick(view);
    }
}
