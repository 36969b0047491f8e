/*
 * Menu callback for a NavigationView. Item selection returns false when NavigationView.a yields
 * null for the held view; otherwise it returns the result of passing the item to a on that value.
 * Menu mode changes are ignored.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

public class NavigationMenuListener implements MenuBuilder.Callback {
    final NavigationView navigationView;

    public NavigationMenuListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return NavigationView.a(navigationView)!=null && NavigationView.a(navigationView).a(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
