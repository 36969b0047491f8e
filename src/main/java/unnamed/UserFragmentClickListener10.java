/*
 * Routes clicks from a user-fragment view bound by its view binder into UserFragment.onClick, with
 * the view passed as received.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.fragment.UserFragment;
import com.brarevik.yimi.patient.v2.ui.fragment.UserFragment$$ViewBinder;

public class UserFragmentClickListener10 extends DebouncingOnClickListener {
    final UserFragment target;
    final UserFragment$$ViewBinder binder;

    public UserFragmentClickListener10(UserFragment$$ViewBinder viewBinder, UserFragment userFragment) {
        this.binder = viewBinder;
        this.target = userFragment;
    }

    @Override
    public void doClick(View view) {
        // The base class's debounce decides whether this runs; taps that come before it re-enables
        // clicking never reach onClick.
        this.target.onClick(view);
    }
}
