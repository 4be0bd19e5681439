/*
 * Wraps one MeetingInfo under type_info with a type string and the sender's version, token and
 * user; only type_info has a getter.
 */
package com.tellanex.ReviewMeetingDto;

/**
 * Request body sent as {"Data": ...}; Gson uses the field names as the JSON keys.
 */
public class ReviewMeetingPayloadData {
    /**
     * Primitive int, so an unset local_id is sent as 0.
     */
    int local_id;
    String type;
    String app_version;
    String auth_token;
    String user;
    MeetingInfo type_info;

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

    /**
     * Hands back the stored reference itself, so changes made through it show up in this payload.
     */
    public MeetingInfo getType_info() {
        return type_info;
    }

    public void setType_info(MeetingInfo type_info) {
        this.type_info = type_info;
    }
}
