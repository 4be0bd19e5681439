/*
 * Holds the reply to the get-all-contacts POST: a code and an array of ContactDetail, the same
 * element type GetContactResponse uses. The array may be null if never set.
 */
package com.tellanex.getAllContactDto;

import com.tellanex.getContactDto.ContactDetail;

import java.util.Arrays;

public class GetAllContactResponse {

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
     * Arrays.toString prints each ContactDetail, or null for a null array.
     */
    @Override
    public String toString() {
        return "http_code=" + http_code + ", contact_detail=" + Arrays.toString(contact_detail) +
                '}';
    }
}
