/*
 * Holds the reply to a baseline upload: a status code, a message, a local id, a server id and a
 * sync error flag.
 */
package com.tellanex.BaseLineDto;

public class BaseLineResponse {
    int http_code;
    String message;
    int local_id;
    int server_id;
    /**
     * This field is boxed, so it stays null when unset, while the int fields default to 0.
     */
    Boolean sync_error;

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
