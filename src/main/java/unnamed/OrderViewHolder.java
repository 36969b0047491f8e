/*
 * Caches the child views of one gift order row, so RegardGiftAdapter can fill a recycled row
 * without repeating findViewById. Each instance is stored as its row view's tag.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
    final RegardGiftAdapter adapter;
    TextView orderIdText;
    TextView createTimeText;
    TextView amountText;
    TextView messageText;
    TextView extraText;
    TextView toNameText;
    TextView stateText;
    Button actionButton;
    ImageView picture;

    OrderViewHolder(RegardGiftAdapter regardGiftAdapter) {
        adapter = regardGiftAdapter;
    }
}
