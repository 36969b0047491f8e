/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no package registry serves. It holds only
 * the member that the app calls and contacts no share platform.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
