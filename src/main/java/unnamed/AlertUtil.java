/*
 * Shows a message dialog with a confirm button, but only while the static debug flag, set app-wide
 * through setDebug, is on.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

public class AlertUtil {
    public static boolean debug;

    public static void setDebug(boolean debug) {
        AlertUtil.debug = debug;
    }

    /**
     * ac is the dialog's context and must be a live Activity; with debug off nothing is built.
     */
    public static void showDialog(Activity ac, String msg) {
        if (debug) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ac);
            builder.setMessage(msg);
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DismissListener3());
            if (debug)
                builder.create().show();
        }
    }

}
