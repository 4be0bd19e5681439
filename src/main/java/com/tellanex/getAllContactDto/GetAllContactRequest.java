/*
 * Builds a POST to getallcontact.json under Config's base URL. getParam turns the
 * GetAllContactPayload into a JSON body before the superclass constructor runs, and replies are
 * typed as GetAllContactResponse.
 */
package com.tellanex.getAllContactDto;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

   public class GetAllContactRequest extends SamparkRequest<GetAllContactResponse> {

    /**
     * POST request to BaseUrl/getallcontact.json.
     *  @param listener    Listener for successful response.
     * @param errListener Error listener for error response.
     */
    public GetAllContactRequest(Response.Listener<GetAllContactResponse> listener, Response.ErrorListener errListener,GetAllContactPayload getAllContact) {
        super(Request.Method.POST, Config.getBaseUrl() + "getallcontact.json", GetAllContactResponse.class, listener, errListener, getParam(getAllContact), GetAllContactResponse.class.getName());
    }

    /**
     * Makes a fresh default Gson on each call, and must stay static since it is called inside the
     * super(...) arguments.
     */
    private static String getParam(GetAllContactPayload getAllContactPayload) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(getAllContactPayload);
    }



}
