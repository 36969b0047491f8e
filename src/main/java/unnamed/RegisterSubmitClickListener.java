/*
 * Validates the doctor registration form in RegisterActivity and, if it passes, opens
 * Uploadcertificate with the collected values. It first copies the edit fields into the activity's
 * state. It then checks the required fields, the id card, an optional email, the phone and a
 * six-digit code in turn, and stops at the first failure with a toast. Only when every check
 * passes does it build the parameter map and send it as a Serializable extra under "param".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.RegisterActivity;
import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

import java.io.Serializable;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    public RegisterSubmitClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    /**
     * Returns "" when no department is chosen, so the required-field check treats a missing choice
     * like an empty field.
     */
    private String getDeptId() {
        return RegisterActivity.getSelectedDept(activity) == null ? "" : RegisterActivity.getSelectedDept(activity).get("departmentID").toString();
    }

    private String getHospitalId() {
        return RegisterActivity.getSelectedHospital(activity) == null ? "" : RegisterActivity.getSelectedHospital(activity).get("hosID").toString();
    }

    public void onClick(View v) {
        // The fields are copied into activity state first because the checks and the map below
        // read them back through the getters.
        RegisterActivity.setDeptCode(activity, RegisterActivity.getNameEdit(activity).getText().toString());
        activity.userToken = RegisterActivity.getAddressEdit(activity).getText().toString();
        RegisterActivity.setUserPhone(activity, RegisterActivity.getPhoneEdit(activity).getText().toString());
        RegisterActivity.setJobCode(activity, RegisterActivity.getIdCardEdit(activity).getText().toString());
        RegisterActivity.setUserEmail(activity, RegisterActivity.getEmailEdit(activity).getText().toString());
        String hospitalId = getHospitalId();
        String deptId = getDeptId();

        // Email is not among the required fields. An empty email is accepted, and the email check
        // further down skips it.
        if (RegisterActivity.getDeptCode(activity).equals("") || activity.userToken.equals("")||hospitalId.isEmpty()||deptId.isEmpty()||RegisterActivity.getUserPhone(activity).equals("")||RegisterActivity.getJobCode(activity).equals("")) {
            AppUtil.showToast(activity, "请输入必填信息");
            return;
        }
        try {
            // A non-empty result from validateIdCard is treated as the error message and shown as
            // the toast.
            String idError = ValidateUtil.validateIdCard(activity.userToken);
            if(!idError.isEmpty()){
                AppUtil.showToast(activity,idError);
                return;
            }
        } catch (ParseException e) {
            AppUtil.showToast(activity,e.getMessage());
            return;
        }
        // The email format is checked only when an email was entered.
        if (!RegisterActivity.getUserEmail(activity).isEmpty() && !ValidateUtil.isValidEmail(RegisterActivity.getUserEmail(activity))) {
            AppUtil.showToast(activity, "请输入有效的邮箱");
        } else if (!ValidateUtil.isValidPhone(RegisterActivity.getUserPhone(activity))) {
            AppUtil.showToast(activity, "请输入有效的手机号码");
        } else if (!ValidateUtil.isValidLength(RegisterActivity.getJobCode(activity), 6)) {
            AppUtil.showToast(activity, "请输入6位数字的验证码");
        } else {
            // The keys are dotted server field names such as capUser.userPhone. CertificateHandler
            // later adds the certificate url to Uploadcertificate's parameter map under
            // capUserPersonal.certificate.
            Map<String, String> param = new HashMap();
            param.put("resultType", "json");
            param.put("clientID", "YOUR_CLIENT_ID");
            param.put("clientSecret", "YOUR_CLIENT_SECRET");
            param.put("verifyCode", RegisterActivity.getJobCode(activity));
            param.put("capUser.userID", RegisterActivity.getUserId(activity));
            param.put("capClubcard.memberID", RegisterActivity.getMemberId(activity));
            param.put("capUserPersonal.memberID", RegisterActivity.getMemberId(activity));
            param.put("capUser.userPhone", RegisterActivity.getUserPhone(activity));
            param.put("capUser.userEmail", RegisterActivity.getUserEmail(activity));
            param.put("capUserPersonal.sex", RegisterActivity.getGenderCode(activity));
            param.put("capDoctor.name", RegisterActivity.getDeptCode(activity));
            param.put("capUserPersonal.personalID", activity.userToken);
            param.put("capDoctor.name", RegisterActivity.getDeptCode(activity));
            param.put("capDoctor.allifiatedHoppital", hospitalId);
            param.put("capDoctor.allifiatedDepartment", deptId);
            param.put("capDoctor.titleID", RegisterActivity.getTitleCode(activity));
            Bundle bundle = new Bundle();
            // The cast relies on HashMap being Serializable so the map can be carried in the
            // bundle.
            bundle.putSerializable("param", (Serializable) param);
            Intent intent = new Intent(activity, Uploadcertificate.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
