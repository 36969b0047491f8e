/*
 * Request body for an SMS code call, carrying phone, access token and code strings.
 */
package com.brarevik.yimi.patient.bean;

public class SmsPayload {

    public String phone;
    public String access_token;
    public String code;


    public SmsPayload(String phone, String access_token, String code) {
        this.phone = phone;
        this.access_token = access_token;
        this.code = code;
    }
}
