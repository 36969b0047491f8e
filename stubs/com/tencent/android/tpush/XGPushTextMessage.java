/*
 * Stand-in for the XG push SDK's pass-through message (com.tencent.android.tpush), which no
 * package registry serves.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private String title = "";
    private String content = "";
    private String customContent = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
