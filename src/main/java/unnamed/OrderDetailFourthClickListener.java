/*
 * The fourth Butter Knife click binding on the order detail screen. Like the others, it sends each
 * accepted click to the activity's onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity$$ViewBinder;

public class OrderDetailFourthClickListener extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    public OrderDetailFourthClickListener(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class drops repeated clicks within its window, so a double tap runs
        // onClick once.
        activity.onClick(view);
    }
}
