/*
 * Builds a POST to testline.json under the configured base URL. The request sends the DTO as a
 * JSON body and types the reply as BaseLineResponse for the given listeners.
 */
package com.tellanex.BaseLineDto;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class BaseLineRequest extends SamparkRequest<BaseLineResponse> {
    public BaseLineRequest(Response.Listener<BaseLineResponse> listener, Response.ErrorListener errorListener, BaseLineDto baseLineDto) {
        super(Method.POST, Config.getBaseUrl()+"testline.json", BaseLineResponse.class, listener, errorListener, getParam(baseLineDto), BaseLineRequest.class.getName());
    }

    /**
     * This is static so it can be called within the super constructor call. Default Gson writes
     * field names unchanged as JSON keys.
     */
    private static String getParam(BaseLineDto baseLineDto){
        GsonBuilder gsonBuilder =  new GsonBuilder();
        Gson gson = gsonBuilder.create();
        return gson.toJson(baseLineDto);
    }
}
