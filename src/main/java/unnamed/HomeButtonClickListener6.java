/*
 * Butter Knife debounced click listener that forwards each click to the home fragment's btnClick,
 * which tells buttons apart by the view passed in.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.homepage.HomeFragment;
import com.brarevik.yimi.patient.ui.homepage.HomeFragment$$ViewBinder;

public class HomeButtonClickListener6 extends DebouncingOnClickListener {
    final  HomeFragment$$ViewBinder binder;
    final HomeFragment fragment;

    public HomeButtonClickListener6(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks it lets through, so rapid repeat
     * taps are dropped.
     */
    @Override
    public void doClick(View view) {
        fragment.btnClick(view);
    }
}
