/*
 * Turns a tap on a navigation menu row into a menu item action for the presenter.
 */
package unnamed;

import android.support.design.internal.NavigationMenuItemView;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;

 class NavItemClickListener implements View.OnClickListener {
	final NavMenuPresenter presenter;

	NavItemClickListener(NavMenuPresenter p) {
		presenter = p;
	}

	@Override
	public void onClick(View v) {
		NavigationMenuItemView itemView = (NavigationMenuItemView) v;
		presenter.setUpdateSuspended(true);
		final MenuItemImpl item = itemView.getItemData();
		// Updates stay suspended around the action, and the check state changes only when the item
		// is checkable and the action was dispatched; a single updateMenuView call follows once
		// updates resume.
		final boolean dispatched = presenter.menu.performItemAction(item, presenter, 0);
		if (item != null && item.isCheckable() && dispatched) {
			presenter.adapter.setCheckedItem(item);
		}
		presenter.setUpdateSuspended(false);
		presenter.updateMenuView(false);
	}
}
