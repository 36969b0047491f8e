/*
 * Stand-in for the WeChat pay SDK (com.tencent.mm.sdk), which no package registry serves: the base
 * of the requests sent to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
