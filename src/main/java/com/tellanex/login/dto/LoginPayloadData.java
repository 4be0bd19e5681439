/*
 * Holds a single LoginPayloadRequest under the Data field, with getter and setter.
 */
package com.tellanex.login.dto;

public class LoginPayloadData {
    private LoginPayloadRequest Data;

    public LoginPayloadRequest getData() {
        return Data;
    }

    public void setData(LoginPayloadRequest data) {
        Data = data;
    }
}
