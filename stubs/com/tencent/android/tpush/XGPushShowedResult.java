/*
 * Stand-in for the XG push SDK's notification-shown result (com.tencent.android.tpush), which
 * no package registry serves.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
