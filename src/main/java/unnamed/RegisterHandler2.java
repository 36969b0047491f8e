/*
 * Handles, on the main thread, replies posted for RegisterActivity. What 10000 is the verification
 * code reply and, on success, disables the submit button; 10002 enables that button again. What
 * 10001 toasts the registration outcome. 10003 and 10004 clear the hospital or department picker's
 * busy flag, store the parsed list and open a chooser with it. Other codes go to the default
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.RegisterActivity;

import java.util.Map;

public class RegisterHandler2 extends Handler {
    final RegisterActivity activity;

    public RegisterHandler2(RegisterActivity registerActivity) {
        super();
        activity = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    AppUtil.showToast(activity, "获取成功，请稍后");
                    // The button stays disabled until 10002, which CodeSendThread posts sixty
                    // seconds after its request.
                    RegisterActivity.getSubmitButton(activity).setEnabled(false);
                }
                break;

            case 10001: {
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {

                    // After this success toast the activity stays open; nothing here navigates
                    // away.
                    AppUtil.showToast(activity, "注册成功");
                }
            }
            break;
            case 10002: {
                RegisterActivity.getSubmitButton(activity).setEnabled(true);
                break;
            }
            case 10003: {
                // The busy flag is cleared before retCode is checked, so it is cleared on failure
                // too.
                RegisterActivity.setHospitalPickerBusy(activity, false);
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    RegisterActivity.setHospitalList(activity, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    // openChooser receives the same code as this message: 10003 here and 10004 for
                    // departments.
                    RegisterActivity.openChooser(activity, RegisterActivity.getHospitalList(activity), 10003);
                }
                break;
            }
            case 10004: {
                RegisterActivity.setDeptPickerBusy(activity, false);
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    RegisterActivity.setDeptList(activity, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    RegisterActivity.openChooser(activity, RegisterActivity.getDeptList(activity), 10004);
                }
                break;
            }
            default:
                super.handleMessage(msg);
        }
    }
}
