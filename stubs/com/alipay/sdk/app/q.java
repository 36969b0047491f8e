/*
 * Stand-in for the Alipay SDK's result-status table (obfuscated as q in the SDK), which no
 * package registry serves. It holds only the members that H5AuthActivity calls: a(code) looks a
 * status up, a() is its code and b() its message.
 */
package com.alipay.sdk.app;

enum q {
    SUCCEEDED(9000, "处理成功"),
    FAILED(4000, "系统繁忙，请稍后再试"),
    CANCELED(6001, "用户取消"),
    NETWORK_ERROR(6002, "网络连接异常");

    private final int code;
    private final String memo;

    q(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    int a() {
        return code;
    }

    String b() {
        return memo;
    }

    static q a(int code) {
        for (q status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return FAILED;
    }
}
