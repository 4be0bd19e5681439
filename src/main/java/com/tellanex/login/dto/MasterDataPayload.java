/*
 * Carries the token, user and app version for a master-data request in private set-only fields,
 * read back only through serialization.
 */
package com.tellanex.login.dto;

public class MasterDataPayload {
    private String auth_token;
    private String user;
    private String app_version;

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
}
