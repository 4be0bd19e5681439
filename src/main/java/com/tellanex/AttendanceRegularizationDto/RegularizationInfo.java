/*
 * Holds the date, type and reason of a regularization request as plain strings; the fields are
 * package-private and set-only, so only serialization of the object reads them back out.
 */
package com.tellanex.AttendanceRegularizationDto;

/**
 * Regularization request details; field names are the JSON keys.
 */
public class RegularizationInfo {
    String attendance_date;
    String attendance_type;
    String reason;

    public void setAttendance_date(String attendance_date) {
        this.attendance_date = attendance_date;
    }

    public void setAttendance_type(String attendance_type) {
        this.attendance_type = attendance_type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
