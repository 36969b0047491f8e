/*
 * Stand-in for an internal of the Alipay SDK's H5 auth page (com.alipay.sdk.app.H5AuthActivity),
 * which no package registry serves. It holds only the members that H5AuthActivity calls.
 * The auth page's answer, in the SDK's "resultStatus={..};memo={..};result={..}" form.
 */
package unnamed;

public class AuthResult {
    public static String result;

    public static String buildResult(int resultStatus, String memo, String result) {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public static String cancelResult() {
        return buildResult(6001, "用户取消", "");
    }
}
