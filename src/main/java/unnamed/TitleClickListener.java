/*
 * Click listener that only prints a fixed line to standard output.
 */
package unnamed;

import android.view.View;

public final class TitleClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		System.out.println("tv_title clicked");
	}

}
