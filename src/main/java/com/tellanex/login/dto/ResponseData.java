/*
 * Read-only view of a login response: with no setters its fields can only be filled by reflection,
 * and http_code reads 0 when absent.
 */
package com.tellanex.login.dto;

public class ResponseData {
    private int http_code;
    private String message;
    private UserInfo user_info;

    public int getHttp_code() {
        return http_code;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getUser_info() {
        return user_info;
    }
}
