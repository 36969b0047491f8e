/*
 * Small replacement for the BaseRecyclerViewAdapterHelper-style child-click callback
 * (BaseQuickAdapter.OnRecyclerViewItemChildClickListener 1.x), which no package registry serves.
 */
package unnamed;

import android.view.View;

public interface AdapterItemClickListener {
    void onItemChildClick(CardAdapter adapter, View view, int position);
}
