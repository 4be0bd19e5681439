/*
 * Holds the server's reply to a survey upload: an HTTP code, a server id, a sync-error flag, a
 * message and the local id, each with a plain getter and setter.
 */
package com.tellanex.SurveyDto;

public class SurveyResponse {

    /**
     * The int fields read 0 when never set, so a missing value looks the same as a real 0.
     */
    int http_code;
    int server_id;
    /**
     * Boxed Boolean, so getSync_error can return null; unboxing that into a boolean throws.
     */
    Boolean sync_error;

    String message;

    int local_id;

    public int getHttp_code() {
        return http_code;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public Boolean getSync_error() {
        return sync_error;
    }

    public void setSync_error(Boolean sync_error) {
        this.sync_error = sync_error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }
}
