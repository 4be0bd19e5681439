/*
 * Read-only holder of a status code, a message and an array of Survey records; no setters are
 * declared.
 */
package com.tellanex.login.dtoMaster;

public class ResponseSurveyData {
    private int http_code;
    private String message;
    private Survey[] surveys;

    public int getHttp_code() {
        return http_code;
    }

    public String getMessage() {
        return message;
    }

    public Survey[] getSurveys() {
        return surveys;
    }
}
