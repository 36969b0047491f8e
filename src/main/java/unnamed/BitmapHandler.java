/*
 * Carries a bitmap from a loading thread back to the looper thread that created this handler, then
 * passes it to the stored callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapHandler extends Handler {
    private BitmapCallback callback;

    public BitmapHandler(BitmapCallback callback) {
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bitmap bitmap = (Bitmap) msg.obj;
        callback.onBitmapLoaded(bitmap);
    }
}
