/*
 * Holds a user's token and phone number string through plain accessors; both are null until set,
 * and nothing here validates them.
 */
package com.galladex.eman.models.login.bean;

public class UserBean {

    private String token;
    private String phoneNoStr;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNoStr() {
        return phoneNoStr;
    }

    public void setPhoneNoStr(String phoneNoStr) {
        this.phoneNoStr = phoneNoStr;
    }
}
