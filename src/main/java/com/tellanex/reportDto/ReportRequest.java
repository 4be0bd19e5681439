/*
 * Builds a POST to the configured base URL plus myperformance.json whose body is a ReportDto
 * turned into JSON by Gson. The parsed reply reaches the listener as a ReportResponse.
 */
package com.tellanex.reportDto;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class ReportRequest extends SamparkRequest<ReportResponse> {


    public ReportRequest(Response.Listener<ReportResponse> listener, Response.ErrorListener errorListener, ReportDto dto) {
        super(Method.POST, Config.getBaseUrl() + "myperformance.json", ReportResponse.class, listener, errorListener, getParam(dto), ReportRequest.class.getName());
    }
    /**
     * Must be static because it is evaluated inside the super(...) call, before the instance
     * exists; the DTO is serialized once for the debug log and again for the body.
     */
    public static String getParam(ReportDto dto) {
        Gson gson = new GsonBuilder()
                .create();
        Log.d("payload",gson.toJson(dto));
        return gson.toJson(dto);

    }
}
