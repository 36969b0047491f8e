/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), which no package registry
 * serves. It keeps what the app sets, and show() shares nothing: no share platform is reached.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<String, Object>();

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    public void setDialogMode() {
        params.put("dialogMode", true);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void show(Context context) {
    }
}
