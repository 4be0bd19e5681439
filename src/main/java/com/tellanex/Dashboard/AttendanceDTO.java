/*
 * Wraps an attendance payload in a single Data field, used as a request body.
 */
package com.tellanex.Dashboard;

public class AttendanceDTO {

    public AttendancePayLoadData getData() {
        return Data;
    }

    public void setData(AttendancePayLoadData data) {
        Data = data;
    }

    AttendancePayLoadData Data;

}
