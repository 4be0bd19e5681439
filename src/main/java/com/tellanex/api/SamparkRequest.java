/*
 * Shared base for the API request classes. All constructors except the one that takes a Gson send
 * the JSON content-type header from getHeader and pass the URL, method, parsing class and
 * listeners up to GsonRequest. The subclasses build their JSON body as a String before calling
 * super. Any exception thrown while an error is delivered stops here and does not propagate.
 */
package com.tellanex.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SamparkRequest<T> extends GsonRequest<T> {

    public final int DEFAULT_TIMEOUT_MS = 15 * 1000; // 15 seconds
    public final int DEFAULT_MAX_RETRIES = 1;
    public final float DEFAULT_BACKOFF_MULT = 1f;

    public SamparkRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                          Response.ErrorListener errorListener, Gson gson, String requestBody) {
        super(method, url, clazz, listener, errorListener, gson, requestBody);
    }

    /**
     * Gets the header map from getHeader, not from a Gson instance.
     */
    public SamparkRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                          Response.ErrorListener errorListener, String requestBody) {
        super(method, url, clazz, listener, errorListener, SamparkRequest.getHeader(),
        		requestBody);
    }

    /**
     * The tag is passed to GsonRequest together with the body.
     */
    public SamparkRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                          Response.ErrorListener errorListener, String requestBody, String tag) {
        super(method, url, clazz, listener, errorListener, SamparkRequest.getHeader(),
        		requestBody, tag);
    }

    public SamparkRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                          Response.ErrorListener errorListener, String requestBody, String tag, int macRetryCount) {
        super(method, url, clazz, listener, errorListener, SamparkRequest.getHeader(),
        		requestBody, tag);
    }
    

    public SamparkRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                          Response.ErrorListener errorListener, Map<String, String> headers,
                          String requestBody) {
        super(method, url, clazz, listener, errorListener, SamparkRequest.getHeader(), requestBody);

    }

    /**
     * This is used to send header parameters with every request
     * @return the JSON content type header
     */
    public static Map<String, String> getHeader()
    {
        Map<String, String> headers = new HashMap<String, String>();

        headers.put("Content-Type", "application/json; charset=utf-8");

        return headers;
    }


    @Override
    public void deliverError(VolleyError error) {
        // Exceptions thrown while delivering the error are swallowed
        try {
            // Hands the error on to the superclass delivery; anything that delivery or the
            // listener throws is caught by the empty catch below.
            super.deliverError(error);
        }catch (Exception e){

        }

    }

}
