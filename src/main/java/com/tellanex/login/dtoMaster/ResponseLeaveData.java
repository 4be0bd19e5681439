/*
 * Holds a leave-credit reply: a message, an array of LeaveCredit entries and an int status code
 * that defaults to 0.
 */
package com.tellanex.login.dtoMaster;

public class ResponseLeaveData {
    /**
     * Has no private modifier, so other classes in this package can read and write it directly.
     */
    String message;
    private LeaveCredit[] leave_credits;
    private int http_code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LeaveCredit[] getLeave_credits() {
        return leave_credits;
    }

    public void setLeave_credits(LeaveCredit[] leave_credits) {
        this.leave_credits = leave_credits;
    }

    public int getHttp_code() {
        return http_code;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }


}
