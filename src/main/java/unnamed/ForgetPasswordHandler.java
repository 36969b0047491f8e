/*
 * Applies the results that the forgot-password threads post to ForgetPasswordActivity, on this
 * Handler's Looper thread. Code 10000 comes from SendForgetCodeTask and swaps in the
 * change-password fragment, and 10001 from ResendForgetCodeTask only toasts. Code 10002 from
 * UpdatePasswordByForgetTask shows a failure or success fragment, and 10003 from LoginTask stores
 * session values and opens MainActivity. Code 10004 toggles the change-password fragment's layout.
 * Each result branch acts only on retCode 0 or 1; any other value does nothing.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.ChangePasswordDefeatFragment;
import com.brarevik.yimi.patient.ui.login.ChangePasswordFragment;
import com.brarevik.yimi.patient.ui.login.ChangePasswordSuccessFragment;
import com.brarevik.yimi.patient.ui.login.ForgetPasswordActivity;
import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class ForgetPasswordHandler extends Handler {
    final ForgetPasswordActivity activity;

    public ForgetPasswordHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Declared once and reassigned in each branch that swaps fragments, since every swap needs
        // its own transaction.
        FragmentTransaction ft;
        switch (msg.what) {
            case 10000:
                // retCode is compared with equals against boxed ints, so the parsed value must be
                // an Integer 0 or 1 to match; a missing retCode throws NullPointerException.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, "获取验证码失败");
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(
                        1)) {
                    AppUtil.showToast(activity, "获取验证码成功");
                    // 将第一个页面替换为第二个
                    ft = activity.getFragmentManager()
                            .beginTransaction();
                    // A fresh fragment is stored on the activity before its listeners are set, so
                    // a later 10004 reaches this instance; the activity serves as both submit and
                    // next listener.
                    ForgetPasswordActivity.setChangePasswordFragment(activity, new ChangePasswordFragment());
                    ForgetPasswordActivity.getChangePasswordFragment(activity).setSubmitListener(activity);
                    ForgetPasswordActivity.getChangePasswordFragment(activity).setNextListener(activity);
                    ft.replace(R.id.fl_forget_password_fragment, ForgetPasswordActivity.getChangePasswordFragment(activity));
                    ft.commit();
                }
                break;
            case 10001:
                // Resending keeps the current page, so both outcomes only toast.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, "获取验证码失败");
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(
                        1)) {
                    AppUtil.showToast(activity, "获取验证码成功");
                }
                break;
            case 10002:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    // retMsg is joined by string concatenation, so a missing value shows as "null"
                    // instead of throwing.
                    AppUtil.showToast(activity, "修改密码失败，" + ((Map<String, Object>) msg.obj).get("retMsg"));
                    ft = activity.getFragmentManager().beginTransaction();
                    ForgetPasswordActivity.setDefeatFragment(activity, new ChangePasswordDefeatFragment());
                    ForgetPasswordActivity.getDefeatFragment(activity).setConfirmListener(activity);
                    ForgetPasswordActivity.getDefeatFragment(activity).setCancelListener(activity);
                    ft.replace(R.id.fl_forget_password_fragment, ForgetPasswordActivity.getDefeatFragment(activity));
                    // Only the failure page goes on the back stack, so Back returns to the form
                    // from it but not from the success page.
                    ft.addToBackStack(null);
                    ft.commit();
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    //修改密码成功，显示成功页面
                    AppUtil.showToast(activity, "修改密码成功");
                    ft = activity.getFragmentManager().beginTransaction();
                    ForgetPasswordActivity.setSuccessFragment(activity, new ChangePasswordSuccessFragment());
                    ForgetPasswordActivity.getSuccessFragment(activity).setListener(activity);
                    ft.replace(R.id.fl_forget_password_fragment, ForgetPasswordActivity.getSuccessFragment(activity));
                    ft.commit();
                }
                break;
            case 10003:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    // 登录失败重置用户名，密码
                    AppUtil.showToast(activity, "登录失败");
                    // A failed login still saves the phone as user name but clears the saved
                    // password.
                    AppPrefs.setUserName(ForgetPasswordActivity.getPhone(activity));
                    AppPrefs.setUserPassword("");
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    AppUtil.showToast(activity, "登录成功");
                    // 保存用户名，密码
                    AppPrefs.setUserName(ForgetPasswordActivity.getPhone(activity));
                    AppPrefs.setUserPassword(ForgetPasswordActivity.getNewPassword(activity));
                    //保存token和memberID等登录所需要的标志
                    Map<String, Object> loginResult = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
                    String token = loginResult.get("token").toString();
                    String memberID = loginResult.get("memberID").toString();
                    String nickName = loginResult.get("nickName").toString();
                    String pictureUrl = loginResult.get("pictureUrl").toString();
                    AppPrefs.setToken(token);
                    AppPrefs.setMemberId(memberID);
                    // Token and member ID go to both AppPrefs and PublicParams, while nick name
                    // and picture URL only go to the static PublicParams fields.
                    PublicParams.token = token;
                    PublicParams.memberId = memberID;
                    PublicParams.nickName = nickName;
                    PublicParams.pictureUrl = pictureUrl;
                    //登录成功，跳转到首页
                    activity.startActivity(new Intent(activity, MainActivity.class));

                }
                break;
            case 10004:
                //设置button的显示
                ForgetPasswordActivity.getChangePasswordFragment(activity).setLayoutVisible((Boolean) msg.obj);
                break;
            default:
                break;
        }
    }
}
