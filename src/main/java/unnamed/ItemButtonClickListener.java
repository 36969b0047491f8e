/*
 * Callback the friend adapter invokes with the clicked avatar or message icon view.
 */
package unnamed;

import android.view.View;

public interface ItemButtonClickListener {

    public void onItemButtonClick(View view);
}
