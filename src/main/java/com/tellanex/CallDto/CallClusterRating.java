/*
 * Holds three integer ratings as plain fields. A rating that is never set reads as 0, the same as
 * an explicit 0, so a caller cannot tell a missing rating from a zero one.
 */
package com.tellanex.CallDto;

public class CallClusterRating {
    int teacher_orientation;
    int tlm_usage;
    int progress_report;

    public int getTeacher_orientation() {
        return teacher_orientation;
    }

    public void setTeacher_orientation(int teacher_orientation) {
        this.teacher_orientation = teacher_orientation;
    }

    public int getTlm_usage() {
        return tlm_usage;
    }

    public void setTlm_usage(int tlm_usage) {
        this.tlm_usage = tlm_usage;
    }

    public int getProgress_report() {
        return progress_report;
    }

    public void setProgress_report(int progress_report) {
        this.progress_report = progress_report;
    }
}
