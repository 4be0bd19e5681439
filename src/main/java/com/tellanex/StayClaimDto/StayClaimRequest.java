/*
 * Builds a Volley POST that sends a stay claim as JSON to stay_activity.json under
 * Config.getBaseUrl(). The constructor serializes the DTO through getParams and passes the body,
 * StayClaimResponse.class for parsing the reply, both listeners and this class's name to
 * SamparkRequest.
 */
package com.tellanex.StayClaimDto;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class StayClaimRequest extends SamparkRequest<StayClaimResponse> {

    public StayClaimRequest(Response.Listener<StayClaimResponse> listener, Response.ErrorListener errorListener, StayClaimDTO stayClaimDTO) {
        super(Request.Method.POST, Config.getBaseUrl() + "stay_activity.json",
                StayClaimResponse.class, listener, errorListener, getParams(stayClaimDTO),
                StayClaimRequest.class.getName());
    }

    /**
     * Static because it runs inside the super(...) arguments, where instance methods cannot be
     * called; it serializes twice, once for the "payload" debug log and once for the returned
     * body.
     */
    public static String getParams(StayClaimDTO stayClaimDTO) {
        Gson gson = new GsonBuilder().create();

        Log.d("payload", gson.toJson(stayClaimDTO));

        return gson.toJson(stayClaimDTO);
    }
}
