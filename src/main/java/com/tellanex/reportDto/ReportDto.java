/*
 * Wraps one ReportPayloadData; default Gson naming, as used by ReportRequest, writes it under the
 * JSON key Data.
 */
package com.tellanex.reportDto;

public class ReportDto {

    ReportPayloadData Data;

    public ReportPayloadData getData() {
        return Data;
    }

    public void setData(ReportPayloadData data) {
        Data = data;
    }
}
