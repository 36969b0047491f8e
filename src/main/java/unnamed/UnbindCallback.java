/*
 * Push-service callback that logs results under tag "TPush": the token object on success, the code
 * and message on failure.
 */
package unnamed;

import com.tencent.android.tpush.XGIOperateCallback;

final class UnbindCallback implements XGIOperateCallback {
    @Override
    public void onSuccess(Object o, int i) {
        Logger.log("TPush", "解绑成功，设备token为：" + o);
    }

    @Override
    public void onFail(Object o, int i, String s) {
        Logger.log("TPush", "解绑失败，错误码：" + i + ",错误信息：" + s);
    }
}
