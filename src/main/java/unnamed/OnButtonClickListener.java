/*
 * Callback that receives the follow button DoctorListAdapter reports as clicked.
 */
package unnamed;

import android.view.View;

public interface OnButtonClickListener {
	public void onClickListener(View view);
}
