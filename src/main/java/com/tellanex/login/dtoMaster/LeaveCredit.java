/*
 * Holds one leave type with its earned and taken amounts as floats, each with a getter and setter.
 * The id can be set, but no getter for it is declared, so code outside the class cannot read it
 * back.
 */
package com.tellanex.login.dtoMaster;

public class LeaveCredit {
    private int id;
    private String leave_type;
    private float leave_earned;
    private float leave_taken;

    public void setId(int id) {
        this.id = id;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public float getLeave_earned() {
        return leave_earned;
    }

    public void setLeave_earned(float leave_earned) {
        this.leave_earned = leave_earned;
    }

    public float getLeave_taken() {
        return leave_taken;
    }

    public void setLeave_taken(float leave_taken) {
        this.leave_taken = leave_taken;
    }
}
