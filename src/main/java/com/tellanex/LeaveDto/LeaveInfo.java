/*
 * Holds one leave request as plain fields. Setters store values unchanged, with no check that the
 * end date follows the start or that total_days matches the range.
 */
package com.tellanex.LeaveDto;

public class LeaveInfo {
    String leave_from_date;
    String leave_end_date;
    String leave_type;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    String leave_duration;
    /**
     * A double, so fractional day counts can be held; nothing here computes it from the dates.
     */
    double total_days;
    /**
     * cluster_id and block_id default to 0 when unset and, as primitives, are still serialized
     * under default Gson.
     */
    int cluster_id;
    int block_id;

    /**
     * Declared after its getter near the top; Java allows that order, so moving either changes
     * nothing.
     */
    String reason;

    public String getLeave_duration() {
        return leave_duration;
    }

    public void setLeave_duration(String leave_duration) {
        this.leave_duration = leave_duration;
    }

    public int getCluster_id() {
        return cluster_id;
    }

    public void setCluster_id(int cluster_id) {
        this.cluster_id = cluster_id;
    }

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public String getLeave_from_date() {
        return leave_from_date;
    }

    public void setLeave_from_date(String leave_from_date) {
        this.leave_from_date = leave_from_date;
    }

    public String getLeave_end_date() {
        return leave_end_date;
    }

    public void setLeave_end_date(String leave_end_date) {
        this.leave_end_date = leave_end_date;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public double getTotal_days() {
        return total_days;
    }

    public void setTotal_days(double total_days) {
        this.total_days = total_days;
    }
}
