/*
 * Request body for a password reset, pairing a phone number and new password with an SMS code.
 */
package com.brarevik.yimi.patient.bean;

//忘记密码
public class ForgetPwdPayload {

    public String phone;
    public String password;
    public String sms_code;

    public ForgetPwdPayload(String phone, String password, String sms_code) {
        this.phone = phone;
        this.password = password;
        this.sms_code = sms_code;
    }
}
