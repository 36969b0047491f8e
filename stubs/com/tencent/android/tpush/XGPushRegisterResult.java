/*
 * Stand-in for the XG push SDK's registration result (com.tencent.android.tpush), which no
 * package registry serves.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private String token = "";

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
