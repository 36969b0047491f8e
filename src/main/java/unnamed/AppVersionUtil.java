/*
 * Reads the running app's version name from the package manager, looking up the app's own package
 * name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtil {
    /**
     * 返回App版本名称
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the message is logged and the initial value set above is returned.
            Logger.error("msg", e.getMessage());
        }
        return versionName;
    }
}
