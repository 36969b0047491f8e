/*
 * Hooks for a floating action button being shown or hidden; both do nothing by default.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;

public abstract class FabVisibilityCallback2 {

    public void onFabShown(FloatingActionButton fab) {
    }

    public void onFabHidden(FloatingActionButton fab) {
    }
}
