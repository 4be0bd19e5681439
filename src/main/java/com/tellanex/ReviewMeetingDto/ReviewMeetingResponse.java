/*
 * Holds the server's reply to a meeting upload: an HTTP code, the local and server ids, a
 * sync_error flag and a message, each with a plain getter and setter.
 */
package com.tellanex.ReviewMeetingDto;

public class ReviewMeetingResponse {
    int http_code;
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

    int server_id;
    /**
     * A boxed Boolean: it stays null until set, and unboxing a null into boolean throws
     * NullPointerException.
     */
    Boolean sync_error;
    String message;

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }
}
