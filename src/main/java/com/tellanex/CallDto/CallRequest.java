/*
 * Builds a POST to call.json under the configured base URL. The request sends the DTO as a JSON
 * body and types the reply as CallResponse for the given listeners.
 */
package com.tellanex.CallDto;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class CallRequest extends SamparkRequest<CallResponse> {
    public CallRequest(Response.Listener<CallResponse> listener, Response.ErrorListener errorListener, CallDTO callDTO) {
        super(Method.POST, Config.getBaseUrl() + "call.json", CallResponse.class, listener, errorListener, getParams(callDTO), CallRequest.class.getName());
    }

    /**
     * This is static so it can be called within the super constructor call. The JSON is logged
     * under the tag CallPayload, then built again for the body.
     */
    public static String getParams(CallDTO callDTO) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        Log.d("CallPayload", "" + gson.toJson(callDTO));
        return gson.toJson(callDTO);
    }
}
