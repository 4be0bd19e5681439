/*
 * Wraps a GetContactPayloadData in the field Data, the object GetContactRequest serializes.
 */
package com.tellanex.getContactDto;

public class GetContactPayload {

    GetContactPayloadData Data;

    public GetContactPayloadData getData() {
        return Data;
    }

    public void setData(GetContactPayloadData data) {
        Data = data;
    }
}
