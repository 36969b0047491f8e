/*
 * Stand-in for the WeChat pay SDK (com.tencent.mm.sdk), a billing service that no package
 * registry serves. It holds only the members that the app calls and contacts nothing: WeChat is
 * never found installed, no request is ever sent, and no pay response ever arrives, so nothing is
 * ever paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String appId) {
                return false;
            }

            public boolean isWXAppInstalled() {
                return false;
            }

            public boolean isWXAppSupportAPI() {
                return false;
            }

            public boolean sendReq(BaseReq req) {
                return false;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
