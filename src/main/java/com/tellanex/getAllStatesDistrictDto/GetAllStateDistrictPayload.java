/*
 * Wraps a GetAllStatesDistrictPayloadData in the field Data, read and replaced through plain
 * accessors.
 */
package com.tellanex.getAllStatesDistrictDto;

public class GetAllStateDistrictPayload {

    GetAllStatesDistrictPayloadData Data;

    public GetAllStatesDistrictPayloadData getData() {
        return Data;
    }

    public void setData(GetAllStatesDistrictPayloadData data) {
        Data = data;
    }
}
