/*
 * Reads and writes String and boolean values in one private SharedPreferences file named by
 * PREFS_NAME. Each call looks the file up by that name, so all four methods share the same store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    /**
     * Public and not final, so reassigning it sends every later call to a different file.
     */
    public static String PREFS_NAME = "yimi";

    /**
     * Key names for callers to pass in. No method here reads them.
     */
    public static String FIRST_ENTER_KEY = "firstEnter";
    public static String LOCATION_KEY = "location";

    /**
     * 往SharedPreferences中存String
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns false if the write failed, so callers can check
        // the result.
        return editor.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key gives defValue. A key stored with another type throws ClassCastException.
        return settings.getString(key, defValue);
    }

    /**
     * 往SharedPreferences中存boolean
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // A missing key gives defValue, and a non-boolean value stored under the key throws
        // ClassCastException.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defValue);
    }
}
