/*
 * Wraps one payload object, which default Gson writes under the JSON key "Data".
 */
package com.tellanex.DistanceTravelDto;

public class DistanceTravelDTO {
    DistanceTravelPayLoadData Data;

    public DistanceTravelPayLoadData getData() {
        return Data;
    }

    public void setData(DistanceTravelPayLoadData data) {
        Data = data;
    }
}
