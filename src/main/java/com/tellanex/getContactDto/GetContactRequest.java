/*
 * Builds a POST to getcontact.json under Config's base URL, sending a GetContactPayload as JSON
 * and expecting a GetContactResponse.
 */
package com.tellanex.getContactDto;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class GetContactRequest extends SamparkRequest<GetContactResponse> {

    /**
     * POST request to BaseUrl/getcontact.json.
     *
     * @param listener    Listener for successful response.
     * @param errListener Error listener for error response.
     */
    public GetContactRequest(Response.Listener<GetContactResponse> listener, Response.ErrorListener errListener, GetContactPayload getAllContact) {
        super(Request.Method.POST, Config.getBaseUrl() + "getcontact.json", GetContactResponse.class, listener, errListener, getParam(getAllContact), GetContactResponse.class.getName());
    }

    /**
     * Serializes with a default Gson, so keys match field names and the body is shaped like
     * {"Data":{...}}; it is static because it runs before super() completes.
     */
    private static String getParam(GetContactPayload getAllContactPayload) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(getAllContactPayload);
    }

}
