/*
 * Holds one stay-claim payload in a Data field, which Gson writes as key "Data".
 */
package com.tellanex.StayClaimDto;

public class StayClaimDTO {

    StayClaimPayLoadData Data;

    public StayClaimPayLoadData getData() {
        return Data;
    }

    public void setData(StayClaimPayLoadData data) {
        Data = data;
    }
}
