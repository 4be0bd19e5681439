/*
 * Holds one survey payload in a Data field, which Gson writes as key "Data".
 */
package com.tellanex.SurveyDto;

public class SurveyDto {
    SurveyPayloadData Data;

    public SurveyPayloadData getData() {
        return Data;
    }

    public void setData(SurveyPayloadData data) {
        Data = data;
    }
}
