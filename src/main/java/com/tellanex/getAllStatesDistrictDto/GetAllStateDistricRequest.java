package com.tellanex.getAllStatesDistrictDto;

import com.android.volley.Request;
import com.android.volley.Response;
import com.tellanex.api.SamparkRequest;
import com.tellanex.login.dtoMaster.StatesWrapper;
import com.tellanex.util.Config;

/**
 * GET to distict_state_name_list.json, with no body. The response is parsed as StatesWrapper.
 */
public class GetAllStateDistricRequest extends SamparkRequest<StatesWrapper> {


    /**
     * GET request to BaseUrl/distict_state_name_list.json.
     * @param listener    Listener for successful response.
     * @param errListener Error listener for error response.
     */
    public GetAllStateDistricRequest(Response.Listener<StatesWrapper> listener, Response.ErrorListener errListener) {
        // The path spelling must match the server exactly.
        super(Request.Method.GET, Config.getBaseUrl() + "distict_state_name_list.json", StatesWrapper.class, listener, errListener, StatesWrapper.class.getName());
    }



}
