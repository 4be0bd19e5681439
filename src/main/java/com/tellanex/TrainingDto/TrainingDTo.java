/*
 * Holds one training payload in a Data field, which Gson writes as key "Data".
 */
package com.tellanex.TrainingDto;

public class TrainingDTo {

    TrainingPayloadData Data;

    public TrainingPayloadData getData() {
        return Data;
    }

    public void setData(TrainingPayloadData data) {
        Data = data;
    }
}
