/*
 * Stand-in for an internal of the Alipay SDK's H5 auth page (com.alipay.sdk.app.H5AuthActivity),
 * which no package registry serves. It holds only the members that H5AuthActivity calls.
 * Only pages on Alipay's own hosts may be opened in the auth page.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public class WebUtils {
    public static boolean isAllowedUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!"https".equals(uri.getScheme()) && !"http".equals(uri.getScheme()) || host == null) {
            return false;
        }
        return host.equals("alipay.com") || host.endsWith(".alipay.com")
                || host.equals("alipay.net") || host.endsWith(".alipay.net");
    }

    public static String getUserAgentSuffix(Context context) {
        return " AlipaySDK";
    }
}
