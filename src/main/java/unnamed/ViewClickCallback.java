package unnamed;

import android.view.View;

/**
 * Single-method callback that receives the clicked view; it is not Android's View.OnClickListener.
 */
public interface ViewClickCallback {
	public void OnClickListener(View v);
}
