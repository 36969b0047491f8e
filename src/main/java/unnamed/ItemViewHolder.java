package unnamed;

import android.view.View;

class ItemViewHolder extends BaseHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
