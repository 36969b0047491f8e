/*
 * Small replacement for the BaseRecyclerViewAdapterHelper-style child-click wrapper
 * (BaseQuickAdapter.OnItemChildClickListener 1.x), which no package registry serves: a click on a
 * view inside a card goes to the adapter's AdapterItemClickListener with the card's position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

public class ClickListenerWrapper implements View.OnClickListener {
    private final CardAdapter adapter;

    public ClickListenerWrapper(CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemChildClickListener == null) {
            return;
        }
        View item = v;
        ViewParent parent = v.getParent();
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            item = (View) parent;
            parent = parent.getParent();
        }
        if (!(parent instanceof RecyclerView)) {
            return;
        }
        int position = ((RecyclerView) parent).getChildAdapterPosition(item);
        if (position != RecyclerView.NO_POSITION) {
            adapter.itemChildClickListener.onItemChildClick(adapter, v, position);
        }
    }
}
