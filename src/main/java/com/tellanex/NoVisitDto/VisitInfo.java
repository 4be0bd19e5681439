/*
 * Holds the reason and date of a day without a visit as plain Strings. Setters store them
 * unchanged, and nothing parses or checks the date.
 */
package com.tellanex.NoVisitDto;

public class VisitInfo {
    String no_visit_reason;
    String date_of_no_visit;

    public String getDate_of_no_visit() {
        return date_of_no_visit;
    }

    public void setDate_of_no_visit(String date_of_no_visit) {
        this.date_of_no_visit = date_of_no_visit;
    }

    public String getNo_visit_reason() {
        return no_visit_reason;
    }

    public void setNo_visit_reason(String no_visit_reason) {
        this.no_visit_reason = no_visit_reason;
    }
}
