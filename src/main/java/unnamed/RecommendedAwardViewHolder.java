/*
 * Caches the row views RecommendedAwardsAdapter looks up once per inflated row, along with the
 * adapter that created it.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class RecommendedAwardViewHolder {
	LinearLayout layout;
	TextView nameView;
	TextView paymentView;
	TextView tagView;
	final RecommendedAwardsAdapter adapter;
	RecommendedAwardViewHolder(RecommendedAwardsAdapter adapter){
		super();
		this.adapter = adapter;
	}
}
