/*
 * Stand-in for the XG push SDK's notification-click result (com.tencent.android.tpush), which
 * no package registry serves.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private long actionType;
    private String customContent = "";

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", customContent=" + customContent + "]";
    }
}
