package unnamed;

import android.view.View;

/**
 * Single-method callback that receives the clicked view; it is not Android's View.OnClickListener.
 */
public interface ViewClickCallback {
	/**
	 * v is the pressed view; from ConfirmDialog its id is R.id.btn_cancel or R.id.btn_confirm.
	 */
	public void onAction(View v);
}
