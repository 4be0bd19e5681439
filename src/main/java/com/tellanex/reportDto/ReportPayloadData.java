package com.tellanex.reportDto;

/**
 * Request body sent as {"Data": ...}; Gson uses the field names as the JSON keys.
 */
public class ReportPayloadData {
    String user;
    String auth_token;
    String app_version;

    public void setUser(String user) {
        this.user = user;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
}
