/*
 * Builds a POST to attendance_regularization.json under the configured base URL. The request sends
 * the DTO as a JSON body and types the reply as RegularizationResponse for the given listeners.
 */
package com.tellanex.AttendanceRegularizationDto;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class RegularizationRequest extends SamparkRequest<RegularizationResponse> {
    public RegularizationRequest( Response.Listener<RegularizationResponse> listener, Response.ErrorListener errorListener, RegularizationDto regularizationDto) {
        super(Method.POST, Config.getBaseUrl() + "attendance_regularization.json", RegularizationResponse.class, listener, errorListener, getParams(regularizationDto), RegularizationRequest.class.getName());
    }

    /**
     * This is static because it is called inside the super constructor call, before the instance
     * exists. The JSON is logged under the tag payload, then built again and returned.
     */
    public static String getParams(RegularizationDto regularizationDto){
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        Log.d("payload",gson.toJson(regularizationDto));
        return gson.toJson(regularizationDto);
    }
}
