/*
 * Builds a Volley POST that sends a training record as JSON to training.json under
 * Config.getBaseUrl(). The constructor serializes the DTO through getParams and passes the body,
 * TrainingResponse.class for the reply, both listeners and this class's name to SamparkRequest.
 */
package com.tellanex.TrainingDto;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class TrainingRequest extends SamparkRequest<TrainingResponse> {


    public TrainingRequest(Response.Listener<TrainingResponse> listener, Response.ErrorListener errorListener, TrainingDTo trainingDTo) {
        super(Request.Method.POST, Config.getBaseUrl() + "training.json",
                TrainingResponse.class, listener, errorListener, getParams(trainingDTo),
                TrainingRequest.class.getName());
    }

    /**
     * Static because it runs inside the super(...) arguments; it serializes twice, once for the
     * "payload" debug log and once for the returned body.
     */
    public static String getParams(TrainingDTo trainingDTo) {
        Gson gson = new GsonBuilder().create();

        Log.d("payload", gson.toJson(trainingDTo));

        return gson.toJson(trainingDTo);
    }

}
