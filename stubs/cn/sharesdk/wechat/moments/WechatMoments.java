/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments), which no package registry serves.
 * It holds only the platform name that the app passes to OnekeyShare.setPlatform.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
