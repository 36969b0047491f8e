/*
 * Passes on a list item click with the parent, the row view, the position and the id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickCallback {
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id);
}
