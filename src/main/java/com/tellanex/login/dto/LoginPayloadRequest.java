/*
 * Holds the login request's user, password, device id and app version in private set-only fields;
 * with no getters, the values leave the object only through reflection-based serialization.
 */
package com.tellanex.login.dto;

public class LoginPayloadRequest {
    private String user;
    private String password;
    private String android_id;
    private String app_version;

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
}
