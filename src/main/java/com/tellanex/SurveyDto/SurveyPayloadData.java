/*
 * Wraps one SurveyInfo under type_info with the sender's version, token and user; it has no type
 * field, and its fields are private, unlike most sibling payloads.
 */
package com.tellanex.SurveyDto;

/**
 * Request body sent as {"Data": ...}; Gson uses the field names as the JSON keys.
 */
public class SurveyPayloadData {
    /**
     * Primitive int, so an unset local_id is sent as 0.
     */
    private int local_id;
    private String app_version;
    private String auth_token;
    private String user;
    private SurveyInfo type_info;

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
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

    public SurveyInfo getType_info() {
        return type_info;
    }

    public void setType_info(SurveyInfo type_info) {
        this.type_info = type_info;
    }
}
