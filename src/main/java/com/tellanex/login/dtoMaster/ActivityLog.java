/*
 * Holds one activity log entry; id and activity_id are set-only, while type, status and address
 * have get/set pairs.
 */
package com.tellanex.login.dtoMaster;

public class ActivityLog {
    private int id;
    private int activity_id;
    /**
     * Type and status are plain ints, so an entry never set reads as 0 for both, which cannot be
     * told apart from a real 0.
     */
    private int activity_type;
    private int activity_status;
    private String activity_address;

    public void setId(int id) {
        this.id = id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }
}
