/*
 * Holds the reply to the app version check: ApkVersionUpdateRequest names this class as its
 * response type. It carries a numeric code, status and message strings and an AppVersion, with no
 * checks or derived values.
 */
package com.tellanex.apkVersionUpdate;

public class VersionUpdateResponse {
    private int http_code;
    private String status;
    private String message;
    private AppVersion app_version;


    public int getHttp_code() {
        return http_code;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AppVersion getApp_version() {
        return app_version;
    }

    public void setApp_version(AppVersion app_version) {
        this.app_version = app_version;
    }

    @Override
    public String toString() {
        // Builds a debug string; a null status or message prints as null, and app_version appears
        // through its own toString.
        return "VersionUpdateResponse{" +
                "http_code=" + http_code +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", app_version=" + app_version +
                '}';
    }
}
