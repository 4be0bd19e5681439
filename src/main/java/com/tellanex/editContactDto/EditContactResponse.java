/*
 * Holds the reply to an edit-contact POST, the response class EditContactRequest names. The ints
 * stay 0 when not filled, while sync_error is a Boolean wrapper, so it can be null as well as true
 * or false.
 */
package com.tellanex.editContactDto;

public class EditContactResponse {
    int http_code;
    int local_id;
    int contact_id;
    int server_id;

    /**
     * Check sync_error for null before unboxing it in a boolean context, or the unboxing throws.
     */
    Boolean sync_error;
    String message;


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

    public int getContact_id() {
        return contact_id;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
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
