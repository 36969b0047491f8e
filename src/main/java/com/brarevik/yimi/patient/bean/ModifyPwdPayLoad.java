/*
 * Password change request body with phone, old and new passwords and an SMS code.
 */
package com.brarevik.yimi.patient.bean;

public class ModifyPwdPayLoad {

    public String phone;
    public String old_password;
    public String new_password;
    public String sms_code;

    /**
     * Takes the new password before the old one, the reverse of the field order.
     */
    public ModifyPwdPayLoad(String phone, String new_password, String old_password, String sms_code) {
        this.phone = phone;
        this.old_password = old_password;
        this.new_password = new_password;
        this.sms_code = sms_code;
    }
}
