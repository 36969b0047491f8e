/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), which no package registry serves.
 * It holds only the platform name that the app passes to OnekeyShare.setPlatform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
