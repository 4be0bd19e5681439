/*
 * Holds two float values, one for calls and one for visits, each read and written through plain
 * getters and setters.
 */
package com.tellanex.reportDto;

public class Percentage {
    float call;
    float visit;

    public float getVisit() {
        return visit;
    }

    public void setVisit(float visit) {
        this.visit = visit;
    }

    public float getCall() {
        return call;
    }

    public void setCall(float call) {
        this.call = call;
    }
}
