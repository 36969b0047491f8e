/*
 * Reads and writes login, profile and setting values in the private SharedPreferences file
 * "ThisAPP". Each accessor reopens the file through the activity returned by
 * ActivityStackManager.getInstance().peek(), so these calls need such an activity. Writes use
 * commit, which saves on the calling thread. A password is stored only as a salted PBKDF2 hash,
 * and getLoginState treats a non-empty token as logged in.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class AppPrefs {
    /**
     * Reassigned before each use; no method relies on its earlier value.
     */
    private static SharedPreferences prefs;

    // 首次开启app时的一些数据保存
    public static void setFirstOpen(Boolean id) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("FirstOpen", id);
        editor.commit();
    }

    // 消息接收设置
    public static boolean isReceiveMsg() {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        // Defaults to true, so receiving stays on until false is stored.
        return prefs.getBoolean("ReceiverMsg", true);
    }
    public static void setReceiveMsg(Boolean id) {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ReceiverMsg", id);
        editor.commit();
    }

    public static void setUserName(String name) {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userName", name);
        editor.commit();
    }

    // 用户登陆密码保存: kept as "salt:hash" (PBKDF2), never as typed; "" clears it.
    public static void setUserPassword(String password) {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Each hash uses a new random salt, so the same password gives a different string each
        // time. To check a password, split at ':' and rehash with the stored salt.
        editor.putString("userPassword", password.isEmpty() ? "" : hashPassword(password));
        editor.commit();
    }

    private static String hashPassword(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // PBKDF2 with HMAC-SHA1, 16 random salt bytes, 10000 iterations and 256 bits gives 32
            // hash bytes. Both parts are Base64 without wrapping, and Base64 never contains ':',
            // so one split separates them.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // No fallback exists: setUserPassword throws and stores nothing.
            throw new IllegalStateException(e);
        }
    }

    public static void setToken(String token) {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Token", token);
        editor.commit();
    }

    public static void setMemberId(String memberId) {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("memberID", memberId);
        editor.commit();
    }

    public static void setNickName(String nick_name) {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("nickName", nick_name);
        editor.commit();
    }

    public static void setPictureUrl(String picture_url) {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pictureUrl", picture_url);
        editor.commit();
    }

    public static void setPhone(String phone) {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    public static String getPhone() {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        // Getters return "" for keys never written or cleared.
        return prefs.getString("phone", "");
    }

    public static String getToken() {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        return prefs.getString("Token", "");
    }

    public static String getMemberId() {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        return prefs.getString("memberID", "");
    }

    public static String getNickName() {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        return prefs.getString("nickName", "");
    }

    public static String getPictureUrl() {
        prefs = ActivityStackManager.getInstance().peek().getSharedPreferences("ThisAPP", 0);
        return prefs.getString("pictureUrl", "");
    }

    public static boolean getLoginState() {
        // clearLoginState sets the token to "", which turns this false.
        return !getToken().isEmpty();
    }
}
