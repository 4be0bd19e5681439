/*
 * Wraps a response: a status code, a message, three totals for states, districts and blocks, and
 * the States array. The totals are stored apart from the array, so nothing here checks
 * total_states against states.length.
 */
package com.tellanex.login.dtoMaster;

public class StatesWrapper {
    private int http_code;
    private String message;
    private int total_states;
    private int total_districts;
    private int total_blocks;
    private States[] states;

    public int getHttp_code() {
        return http_code;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal_states() {
        return total_states;
    }

    public int getTotal_districts() {
        return total_districts;
    }

    public int getTotal_blocks() {
        return total_blocks;
    }

    public States[] getStates() {
        return states;
    }
}
