/*
 * Holds the call payload that CallRequest serializes, under the JSON key "Data".
 */
package com.tellanex.CallDto;

public class CallDTO {
    CallPayloadData Data;

    public CallPayloadData getData() {
        return Data;
    }

    public void setData(CallPayloadData data) {
        Data = data;
    }
}
