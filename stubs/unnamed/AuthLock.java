/*
 * Stand-in for an internal of the Alipay SDK's H5 auth page (com.alipay.sdk.app.H5AuthActivity),
 * which no package registry serves. It holds only the members that H5AuthActivity calls.
 * The lock that a waiting auth call sleeps on until the auth page finishes.
 */
package unnamed;

public class AuthLock {
    public static final Object lock = new Object();
}
