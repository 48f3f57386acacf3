package com.melveren.tivibucep.retrofit.model;

/**
 * The sign-in fields as the login and splash screens collect them. Sent as form fields, not
 * as JSON.
 */
public class LoginRequestModel {
    private String username;
    private String password;
    private String subscriberId;
    private String autoLogin;
    private Boolean guestUser;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getAutoLogin() {
        return autoLogin;
    }

    public Boolean getGuestUser() {
        return guestUser;
    }
}
