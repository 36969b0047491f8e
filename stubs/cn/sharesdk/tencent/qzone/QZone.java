/*
 * Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone), which no package registry serves.
 * It holds only the platform name that the app passes to OnekeyShare.setPlatform.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
