/*
 * Wraps a ListAdapter for a spinner and hides one entry, at the hint position reported by
 * BaseSpinnerAdapter, by shifting indices at or past it up by one.
 */
package unnamed;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * ListAdapter 包装器，它忽略了提示。
 */
public final class HintSkippingListAdapter extends BaseSpinnerAdapter {

    private final ListAdapter listAdapter;

    public HintSkippingListAdapter(Context context, ListAdapter adapter) {
        super(context);

        listAdapter = adapter;
    }

    @Override
    public int getCount() {
        // 减少一个项目的计数，以考虑（现在忽略的）提示
        return listAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int i) {
        // 跳过提示项因为它不被使用。 我们现在可以都做这个
        // 隐式，因为基本适配器知道哪个项是提示
        return i >= getHintPosition() ? listAdapter.getItem(i + 1) : listAdapter.getItem(i);
    }

    /**
     * Uses the unshifted index, hint included; with the hint at 2, getItem(2) and getRawItem(3)
     * return the same entry.
     */
    @Override
    public Object getRawItem(int i) {
        return listAdapter.getItem(i);
    }
}
