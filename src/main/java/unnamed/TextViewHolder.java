/*
 * Holds a row's TextView in the view tag, so SimpleTextAdapter finds it once per inflated row.
 */
package unnamed;

import android.widget.TextView;

class TextViewHolder {
    public TextView textView;
}
