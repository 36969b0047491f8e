/*
 * Forwards clicks on a view bound by the home fragment's view binder to HomeFragment.btnClick,
 * passing the clicked view unchanged.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.fragment.HomeFragment;
import com.brarevik.yimi.patient.v2.ui.fragment.HomeFragment$$ViewBinder;

public class HomeFragmentClickListener1 extends DebouncingOnClickListener {
    final HomeFragment target;
    final HomeFragment$$ViewBinder binder;

    public HomeFragmentClickListener1(HomeFragment$$ViewBinder viewBinder, HomeFragment homeFragment) {
        this.binder = viewBinder;
        this.target = homeFragment;
    }

    @Override
    public void doClick(View view) {
        // Called only for clicks that the debouncing base class lets through, so a rapid repeat
        // tap is dropped before btnClick.
        this.target.btnClick(view);
    }
}
