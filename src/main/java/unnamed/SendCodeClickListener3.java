/*
 * Reads the phone field into RegisterActivity and checks that it is present and valid. Only then
 * does it start a CodeSendThread to request a verification code; each failed check shows a toast
 * instead.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.RegisterActivity;

public class SendCodeClickListener3 implements View.OnClickListener {
    final RegisterActivity activity;

    public SendCodeClickListener3(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    public void onClick(View v) {
        RegisterActivity.setUserPhone(activity, RegisterActivity.getPhoneEdit(activity).getText().toString());
        if (RegisterActivity.getUserPhone(activity).equals("")) {
            AppUtil.showToast(activity, "请输入您的手机号码");
        } else if (!ValidateUtil.isValidPhone(RegisterActivity.getUserPhone(activity))) {
            AppUtil.showToast(activity, "请输入有效的手机号码");
        } else {
            new CodeSendThread(this).start();
        }
    }
}
