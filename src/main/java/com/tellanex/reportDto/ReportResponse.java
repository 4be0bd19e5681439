package com.tellanex.reportDto;

/**
 * Parsed from the myperformance.json response by field name.
 */
public class ReportResponse {
    int http_code;
    String message;
    Productivity productivity;

    public int getHttp_code() {
        return http_code;
    }

    public String getMessage() {
        return message;
    }

    public Productivity getProductivity() {
        return productivity;
    }
}
