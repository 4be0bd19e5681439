/*
 * Posts a ReviewMeetingDto, serialized to JSON by Gson, to the base URL plus meeting.json, naming
 * ReviewMeetingResponse as the reply type.
 */
package com.tellanex.ReviewMeetingDto;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class ReviewMeetingRequest extends SamparkRequest<ReviewMeetingResponse> {
    public ReviewMeetingRequest(Response.Listener<ReviewMeetingResponse> listener, Response.ErrorListener errorListener,ReviewMeetingDto param) {
        super(Method.POST, Config.getBaseUrl() + "meeting.json", ReviewMeetingResponse.class, listener, errorListener, getParam(param), ReviewMeetingRequest.class.getName());
    }

    /**
     * Static because it is called inside super(...), before the object exists; it logs the JSON at
     * debug level, then returns it.
     */
    private static String getParam(ReviewMeetingDto param) {
        Gson gson = new GsonBuilder().create();

        Log.d("payload", gson.toJson(param));
        return gson.toJson(param);
    }
}
