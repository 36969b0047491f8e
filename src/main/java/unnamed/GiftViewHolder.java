/*
 * Caches the four views of one gift row, so GiftAdapter can bind a recycled row without looking
 * its views up again.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GiftViewHolder {
    final GiftAdapter parent;
    ImageView image;
    TextView nameView;
    TextView priceView;
    Button button;
    
    GiftViewHolder(GiftAdapter giftAdapter) {
        this.parent = giftAdapter;
    }
}
