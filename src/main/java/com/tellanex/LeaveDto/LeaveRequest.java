/*
 * POSTs the JSON of a LeaveDTo to the base URL plus "leave.json" and expects a LeaveResponse. The
 * listeners go straight to the base request.
 */
package com.tellanex.LeaveDto;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class LeaveRequest extends SamparkRequest<LeaveResponse> {
public LeaveRequest(Response.Listener<LeaveResponse> listener, Response.ErrorListener errorListener, LeaveDTo leaveDTo) {
    super(
            Method.POST,
            Config.getBaseUrl() + "leave.json",
            LeaveResponse.class,
            listener,
            errorListener,
            getParams(leaveDTo),
            LeaveRequest.class.getName()
    );
}
/**
 * Builds the body with a default Gson, serializing twice: once for the debug log, once to return.
 */
public static String getParams(LeaveDTo leaveDTo) {
    Gson gs = new GsonBuilder().create();
    Log.d("payload", gs.toJson(leaveDTo));
    return gs.toJson(leaveDTo);
}
}
