/*
 * POSTs the JSON of a NoVisitDayDto to the base URL plus "no_visit_day.json" and expects a
 * NoVisitDayResponse. The listeners pass straight to the base request.
 */
package com.tellanex.NoVisitDto;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class NoVisitDayRequest extends SamparkRequest<NoVisitDayResponse> {
    public NoVisitDayRequest(Response.Listener<NoVisitDayResponse> listener, Response.ErrorListener errorListener, NoVisitDayDto novisitdaydto) {
        super(
                Method.POST,
                Config.getBaseUrl() + "no_visit_day.json",
                NoVisitDayResponse.class,
                listener,
                errorListener,
                getParam(novisitdaydto),
                NoVisitDayRequest.class.getName()
        );
    }

    /**
     * Named getParam, singular, unlike the other request classes. It too serializes twice, once
     * for the debug log and once for the body.
     */
    public static String getParam(NoVisitDayDto novisitdaydto) {
        Gson gs = new GsonBuilder().create();
        Log.d("payload", gs.toJson(novisitdaydto));
        return gs.toJson(novisitdaydto);
    }
}
