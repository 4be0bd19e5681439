/*
 * Holds the reply to the get-contact POST: a code plus an array of ContactDetail, the same shape
 * as GetAllContactResponse. The getter returns the array as held, so callers share it.
 */
package com.tellanex.getContactDto;

import java.util.Arrays;

public class GetContactResponse {
    int http_code;
    ContactDetail[] contact_detail;

    public int getHttp_code() {
        return http_code;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }

    public ContactDetail[] getContact_detail() {
        return contact_detail;
    }

    public void setContact_detail(ContactDetail[] contact_detail) {
        this.contact_detail = contact_detail;
    }

    /**
     * Prints the array through Arrays.toString.
     */
    @Override
    public String toString() {
        return "GetAllContactResponse{" +
                "http_code=" + http_code +
                ", contact_detail=" + Arrays.toString(contact_detail) +
                '}';
    }
}
