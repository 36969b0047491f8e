/*
 * Holds a user's profile fields; gender is the only int, and id_card and born_date can come back
 * empty or as non-date text.
 */
package com.brarevik.yimi.patient.bean;

public class UserInfoBean {

    /**
     * user_pic : /upload/patient/20180128/pic_m_33fe3e6f-5ab0-4813-94a1-7d4adb1be7b6.JPEG
     * gender : 1
     * id_card : ""
     * born_date : 无
     */

    public String user_id;
    public String user_name;
    public String user_pic;
    public int gender;
    public String account;
    public String id_card;
    public String born_date;
}
