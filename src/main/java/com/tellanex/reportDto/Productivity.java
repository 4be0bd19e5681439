/*
 * Groups a call value and a visit value with a Percentage object; call and visit are typed as
 * Object, so Gson serializes whatever runtime type is stored in them.
 */
package com.tellanex.reportDto;

public class Productivity {
    Object call;
    Object visit;
    Percentage percentage;

    public Object getVisit() {
        return visit;
    }

    public void setVisit(Object visit) {
        this.visit = visit;
    }

    public Object getCall() {
        return call;
    }

    public void setCall(Object call) {
        this.call = call;
    }

    public Percentage getPercentage() {
        return percentage;
    }

    public void setPercentage(Percentage percentage) {
        this.percentage = percentage;
    }
}
