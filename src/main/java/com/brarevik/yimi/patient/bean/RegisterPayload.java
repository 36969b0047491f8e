/*
 * Registration request body with phone, password and SMS code; the sample above sends sms_code as
 * an empty string.
 */
package com.brarevik.yimi.patient.bean;

public class RegisterPayload {

//    {
//        "phone": "12345678901",
//        "password": "1234567890",
//            "sms_code": "",
//    }

    public String phone;
    public String password;
    public String sms_code;

    public RegisterPayload(String phone, String password, String sms_code) {
        this.phone = phone;
        this.password = password;
        this.sms_code = sms_code;
    }
}
