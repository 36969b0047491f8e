/*
 * Small view helpers: one blocks repeat taps for three seconds, and the other hides the soft
 * keyboard.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @类说明: 点击监控辅助类
 */

public class InputUtils {

    /**
     * 禁止点击，3秒后恢复
     * 解决按钮重复快速点击的问题
     */
    public static void disableClickTemporarily(View view) {
        view.setClickable(false);
        // new Handler() uses the calling thread's Looper, so this must be called from a Looper
        // thread such as the UI thread. ClickReenabler restores clickability after 3000 ms.
        new Handler().postDelayed(new ClickReenabler(view), 3000);
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
