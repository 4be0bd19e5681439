package com.tellanex.LeaveDto;

/**
 * Wraps one leave payload, written by default Gson under the key "Data".
 */
public class LeaveDTo {
    LeavePayloadData Data;

    public LeavePayloadData getData() {
        return Data;
    }

    public void setData(LeavePayloadData data) {
        Data = data;
    }
}
