/*
 * Wraps one MasterDataPayload in the Data field, read and replaced through accessors.
 */
package com.tellanex.login.dto;

public class MasterData {
    private MasterDataPayload Data;

    public MasterDataPayload getData() {
        return Data;
    }

    public void setData(MasterDataPayload data) {
        Data = data;
    }
}
