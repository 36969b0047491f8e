/*
 * Stand-in for the WeChat pay SDK (com.tencent.mm.sdk), which no package registry serves: the base
 * of WeChat's responses. errCode 0 is success, -1 an error, -2 cancelled by the user.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
}
