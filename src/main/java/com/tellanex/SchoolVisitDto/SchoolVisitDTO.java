/*
 * Wraps a school visit payload in one Data field that SchoolVisitRequest serializes with Gson.
 */
package com.tellanex.SchoolVisitDto;

public class SchoolVisitDTO {

    SchoolVisitPayloadData Data;

    public SchoolVisitPayloadData getData() {
        return Data;
    }

    public void setData(SchoolVisitPayloadData data) {
        Data = data;
    }
}
