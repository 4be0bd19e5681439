/*
 * Wraps a GetAllContactPayloadData in the field Data, the object GetAllContactRequest serializes.
 */
package com.tellanex.getAllContactDto;

public class GetAllContactPayload {

    GetAllContactPayloadData Data;

    public GetAllContactPayloadData getData() {
        return Data;
    }

    public void setData(GetAllContactPayloadData data) {
        Data = data;
    }
}
