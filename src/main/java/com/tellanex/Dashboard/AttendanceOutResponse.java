/*
 * Holds the reply to an attendance-out request: a status code, the server and local ids, a message
 * and a sync error flag. The int fields start at 0 and sync_error, a Boolean object, starts as
 * null, so readers should check it before unboxing.
 */
package com.tellanex.Dashboard;

public class AttendanceOutResponse {

    int http_code;
    public int getHttp_code() {
        return http_code;
    }
    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }

    int server_id;
    public int getServer_id() {
        return server_id;
    }
    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }


    Boolean sync_error;
    public Boolean getSync_error() {
        return sync_error;
    }
    public void setSync_error(Boolean sync_error) {
        this.sync_error = sync_error;
    }

    String message;
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }




    int local_id;
    public int getLocal_id() {
        return local_id;
    }
    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }
}
