/*
 * Stand-in for the XG push SDK (com.tencent.android.tpush), which no package registry serves.
 * It holds only the members that the app calls and talks to no push server.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void onActivityStarted(Context context) {
    }

    public static void onActivityStoped(Context context) {
    }
}
