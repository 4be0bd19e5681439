/*
 * Builds the outgoing regularization body from setters only; unlike the sibling payloads that nest
 * details under type_info, this one carries a top-level date and nests the details under the key
 * regularizationInfo.
 */
package com.tellanex.AttendanceRegularizationDto;

/**
 * Request body sent as {"Data": ...}; Gson uses the field names as the JSON keys.
 */
public class RegularizationPayloadData {
    /**
     * Primitive int, so an unset local_id goes out as 0, not as a missing key.
     */
    int local_id;
    String type;
    String app_version;
    String auth_token;
    String user;
    String date;
    RegularizationInfo regularizationInfo;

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

    public void setDate(String date) {
        this.date = date;
    }

    public void setRegularizationInfo(RegularizationInfo regularizationInfo) {
        this.regularizationInfo = regularizationInfo;
    }
}
