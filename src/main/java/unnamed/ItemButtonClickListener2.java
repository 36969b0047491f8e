/*
 * Callback that receives the clicked view from FriendTitleAdapter.onClick when one is set.
 */
package unnamed;

import android.view.View;

public interface ItemButtonClickListener2 {
    public void onViewClick(View v);
}
