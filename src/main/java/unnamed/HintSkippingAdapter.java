package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Hides the hint: count is one less, and indexes at or after the hint shift by one. With hint 0 in
 * [h,a,b], getItem(0) returns a.
 */
public class HintSkippingAdapter<T> extends BaseSpinnerAdapter {

    private final List<T> items;

    public HintSkippingAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // Reduce the count of items by one to account for the (now ignored) hint
        return items.size() - 1;
    }

    @Override
    public T getItem(int i) {
        // Skip the hint item, since it's not being used. We can do this all implicitly now because
        // the base adapter knows which item is the hint.
        return i >= getHintPosition() ? items.get(i + 1) : items.get(i);
    }

    @Override
    public T getRawItem(int i) {
        return items.get(i);
    }
}
