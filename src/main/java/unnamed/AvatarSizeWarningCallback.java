/*
 * Callback for the oversized-avatar dialog. Its onAction does nothing, so confirming that dialog
 * starts no upload.
 */
package unnamed;

import android.view.View;

class AvatarSizeWarningCallback implements ViewClickCallback {
	final AvatarClickListener parent;

	AvatarSizeWarningCallback(AvatarClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAction(View view) {
	}
}
