/*
 * Stand-in for the XG push SDK's XGPushConfig (com.tencent.android.tpush), which no package
 * registry serves. With no push server there is no device token: getToken answers "".
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
    }

    public static String getToken(Context context) {
        return "";
    }
}
