/*
 * Holds a row's label view so that SelectableListAdapter can reuse it through the view tag.
 */
package unnamed;

import android.widget.TextView;

class ViewHolder2 {
    final SelectableListAdapter adapter;

    public TextView label;

    ViewHolder2(SelectableListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
