/*
 * Single-method callback through which the loaders deliver a decoded bitmap, or null when loading
 * failed.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapLoaded(Bitmap bitmap);
}
