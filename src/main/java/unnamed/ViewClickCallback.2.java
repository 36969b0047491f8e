package unnamed;

import android.view.View;

public interface ViewClickCallback {
	/**
	 * v is the pressed button, and its id is R.id.btn_cancel or R.id.btn_confirm.
	 */
	public void onAction(View v);
}
