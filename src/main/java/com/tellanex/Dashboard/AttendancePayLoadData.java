/*
 * Wraps one AttendanceInfo under type_info together with a type string and the sender's version,
 * token and user; every field is set-only.
 */
package com.tellanex.Dashboard;

/**
 * Request body sent as {"Data": ...}; Gson uses the field names as the JSON keys.
 */
public class AttendancePayLoadData {
    /**
     * Primitive int, so an unset local_id goes out as 0 rather than being left out.
     */
    int local_id;
    String type;
    String app_version;
    String auth_token;
    String user;
    AttendanceInfo type_info;

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setType_info(AttendanceInfo type_info) {
        this.type_info = type_info;
    }
}
