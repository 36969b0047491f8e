/*
 * Holds a login reply: token, message, member id and a nested Result with the account's nickname,
 * picture path and account name.
 */
package com.brarevik.yimi.patient.bean;

public class LoginBean {

    /**
     * token : patients000000013
     * msg : 登录成功
     * member_id : 1
     */

    public Result result;
    public String token;
    public String msg;
    public String member_id;

    public class Result {
        /**
         * pic_url : /upload/patient/20180122/pic_m_602d0e5a-ab54-4cf2-bbe5-e8c19616d0eb.JPEG
         */

        public String nick_name;
        public String pic_url;
        public String account;
    }
}
