/*
 * Forwards one camera auto-focus result to a Handler. setHandler arms it with a message code, and
 * the next callback posts that code with the Boolean success as obj 1.5 s later. The listener then
 * stays disarmed until setHandler is called again.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusListener implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusListener.class.getSimpleName();

    private Handler handler;
    private int what;

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.what = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Handler theHandler = handler;
        if (theHandler != null) {
            Message message = theHandler.obtainMessage(what, success);
            theHandler.sendMessageDelayed(message, 1500L);
            // 回调只通知一次
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }

}
