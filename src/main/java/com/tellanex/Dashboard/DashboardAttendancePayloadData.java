/*
 * Holds one DashboardAttendanceDto in a private Data field, exposed through getData and setData.
 */
package com.tellanex.Dashboard;

public class DashboardAttendancePayloadData {
    public DashboardAttendanceDto getData() {
        return Data;
    }

    public void setData(DashboardAttendanceDto data) {
        Data = data;
    }

    private DashboardAttendanceDto Data;
}
