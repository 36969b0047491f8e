/*
 * Stand-in for the WeChat pay SDK (com.tencent.mm.sdk), which no package registry serves: the
 * callback that receives WeChat's requests and responses (the stand-in never delivers any).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
