/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), which no package registry serves.
 * It holds only the platform name that the app passes to OnekeyShare.setPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
