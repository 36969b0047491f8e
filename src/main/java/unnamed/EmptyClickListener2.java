/*
 * Click listener whose onClick has an empty body, so a click causes no action.
 */
package unnamed;

import android.view.View;

public final class EmptyClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		
	}

}
