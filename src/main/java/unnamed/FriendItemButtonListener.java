/*
 * Callback that FriendListAdapter2.onClick forwards the clicked view to.
 */
package unnamed;

import android.view.View;

public interface FriendItemButtonListener {
    void onButtonClick(View view);
}
