/*
 * Stand-in for the XG push SDK (com.tencent.android.tpush), which no package registry serves.
 * It holds only the members that the app calls and talks to no push server: a registration
 * always fails, and no device token is ever issued.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void onActivityStarted(Context context) {
    }

    public static void onActivityStoped(Context context) {
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, -1, "no push service");
        }
    }

    public static void unregisterPush(Context context) {
    }

    public static void setTag(Context context, String tagName) {
    }
}
