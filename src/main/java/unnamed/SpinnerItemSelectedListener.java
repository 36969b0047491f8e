/*
 * Typed callback receiving the spinner, position, row id and selected item.
 */
package unnamed;

import com.jaredrummler.materialspinner.MaterialSpinner;

public interface SpinnerItemSelectedListener<T> {
    void onItemSelected(MaterialSpinner view, int position, long id, T item);
}
