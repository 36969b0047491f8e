/*
 * Request body pairing a phone number with an SMS code, both set once in the constructor.
 */
package com.brarevik.yimi.patient.bean;

public class ModifyPhonePayload {

    public String phone;
    public String sms_code;

    public ModifyPhonePayload(String phone, String sms_code) {
        this.phone = phone;
        this.sms_code = sms_code;
    }
}
