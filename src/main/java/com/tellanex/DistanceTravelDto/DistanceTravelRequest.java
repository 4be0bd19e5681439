/*
 * Builds a POST to the base URL plus "other_activity.json", with the JSON of a DistanceTravelDTO
 * as the body and DistanceTravelResponse named as the reply type. The listeners passed in are
 * handed straight to the base request.
 */
package com.tellanex.DistanceTravelDto;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class DistanceTravelRequest extends SamparkRequest<DistanceTravelResponse> {
    public DistanceTravelRequest(Response.Listener<DistanceTravelResponse> listener, Response.ErrorListener errorListener, DistanceTravelDTO distanceTravelDTO) {
        super(
                Method.POST,
                Config.getBaseUrl() + "other_activity.json",
                DistanceTravelResponse.class,
                listener,
                errorListener,
                getParams(distanceTravelDTO),
                DistanceTravelRequest.class.getName()
        );
    }

    /**
     * Serializes twice: once for the debug log, once for the body.
     */
    public static String getParams(DistanceTravelDTO distanceTravelDTO) {
        Gson gs = new GsonBuilder().create();
        Log.d("payload", gs.toJson(distanceTravelDTO));
        return gs.toJson(distanceTravelDTO);
    }
}
