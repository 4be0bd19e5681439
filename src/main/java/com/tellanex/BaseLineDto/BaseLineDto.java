/*
 * Holds the baseline payload that BaseLineRequest serializes, under the JSON key "Data".
 */
package com.tellanex.BaseLineDto;

public class BaseLineDto {
    BaseLinePayloadData Data;

    public BaseLinePayloadData getData() {
        return Data;
    }

    public void setData(BaseLinePayloadData data) {
        Data = data;
    }
}
