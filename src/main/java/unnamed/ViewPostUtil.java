/*
 * Runs an action on the next animation frame: on API 16 and above through the helper, and on older
 * versions after a 16 ms delay.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class ViewPostUtil {
    public static void postOnAnimation(View view, Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            JellyBeanViewHelper.postOnAnimation(view, action);
        } else {
            view.postDelayed(action, 16L);
        }
    }
}
