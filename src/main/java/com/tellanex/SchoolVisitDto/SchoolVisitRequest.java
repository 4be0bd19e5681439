/*
 * Posts a SchoolVisitDTO, serialized to JSON by Gson, to the base URL plus school_visit.json,
 * naming SchoolVisitResponse as the reply type.
 */
package com.tellanex.SchoolVisitDto;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class SchoolVisitRequest extends SamparkRequest<SchoolVisitResponse> {
    public SchoolVisitRequest(Response.Listener<SchoolVisitResponse> listener, Response.ErrorListener errorListener,SchoolVisitDTO param) {
        super(Method.POST, Config.getBaseUrl() + "school_visit.json", SchoolVisitResponse.class, listener, errorListener, getParams(param), SchoolVisitRequest.class.getName());
    }


    /**
     * Static because super(...) calls it before the object exists; it is public, so other code can
     * build the same body.
     */
    public static String getParams(SchoolVisitDTO param) {
        Gson gson = new GsonBuilder().create();

        Log.d("payloadschoo", gson.toJson(param));
        return gson.toJson(param);
    }
}
