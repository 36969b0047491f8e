/*
 * Receives clicks on buttons inside list rows; FriendAdapter hands it avatar and header clicks.
 */
package unnamed;

import android.view.View;

public interface ItemActionListener {

    void onItemButtonClick(View v);

}
