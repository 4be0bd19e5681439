/*
 * Holds the payload that RegularizationRequest serializes, under the JSON key "Data".
 */
package com.tellanex.AttendanceRegularizationDto;

public class RegularizationDto {
    RegularizationPayloadData Data;

    public RegularizationPayloadData getData() {
        return Data;
    }

    public void setData(RegularizationPayloadData data) {
        Data = data;
    }
}
