package com.tellanex.NoVisitDto;

/**
 * Wraps one no-visit payload, which default Gson writes under the key "Data".
 */
public class NoVisitDayDto {
    NoVisitDayPayloadData Data;

    public NoVisitDayPayloadData getData() {
        return Data;
    }

    public void setData(NoVisitDayPayloadData data) {
        Data = data;
    }
}
