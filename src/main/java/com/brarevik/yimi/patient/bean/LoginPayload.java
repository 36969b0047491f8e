/*
 * Login request body with account, account type and password.
 */
package com.brarevik.yimi.patient.bean;

public class LoginPayload {

    public String account;
    public String accountType;
    public String password;

    /**
     * Arguments come as account, password, accountType, which differs from the field order.
     */
    public LoginPayload(String account, String password, String accountType) {
        super();
        this.account = account;
        this.accountType = accountType;
        this.password = password;
    }
}
