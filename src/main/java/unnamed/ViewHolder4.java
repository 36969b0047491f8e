/*
 * Holds one points row's four text views so a recycled row skips the view lookups.
 */
package unnamed;

import android.widget.TextView;

class ViewHolder4 {
	
	final MyPointsAdapter adapter;
	
	TextView titleText, fromNameText, amountText, timeText;

	ViewHolder4(MyPointsAdapter adapter) {
		this.adapter = adapter;
	}
	
}
