/*
 * Reply shape for the travel upload, with the same five fields as the leave and no-visit replies.
 * Unset ints read 0, so an absent server_id or local_id looks the same as 0.
 */
package com.tellanex.DistanceTravelDto;

public class DistanceTravelResponse {
    int http_code;
    int server_id;
    /**
     * Boxed, so it stays null when never set, and unboxing a null Boolean in a condition throws
     * NullPointerException.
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
