/*
 * POSTs an attendance-out payload to attendance_out.json under the configured base URL and expects
 * an AttendanceOutResponse. The constructor turns the AttendanceDTO into a JSON string with a
 * default Gson and passes it, with both Volley listeners and this class's name, to SamparkRequest.
 */
package com.tellanex.Dashboard;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class AttendanceOutRequest extends SamparkRequest<AttendanceOutResponse> {

    public AttendanceOutRequest(Response.Listener<AttendanceOutResponse> listener,
                                Response.ErrorListener errorListener, AttendanceDTO paramsObj) {
        super(Request.Method.POST, Config.getBaseUrl() + "attendance_out.json", AttendanceOutResponse.class,
                listener, errorListener, getParams(paramsObj), AttendanceOutRequest.class.getName());

    }

    /**
     * A default Gson writes the DTO's field under the key "Data" and leaves out null fields, so a
     * DTO with no payload serializes to an empty object.
     */
    public static String getParams(AttendanceDTO paramsObj) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        Log.d("payloadschoo", gson.toJson(paramsObj));
        return gson.toJson(paramsObj);
    }
}
