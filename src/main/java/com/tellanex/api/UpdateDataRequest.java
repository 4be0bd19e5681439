package com.tellanex.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.login.dto.MasterData;
import com.tellanex.login.dto.MasterDataPayload;
import com.tellanex.login.dtoMaster.ResponseMasterData;
import com.tellanex.util.Config;
import com.tellanex.util.UserProfileData;

/**
 * Posts the standard auth token, login id and app version body to get_updates.json and parses the
 * reply as ResponseMasterData.
 */
public class UpdateDataRequest extends SamparkRequest<ResponseMasterData> {

    /**
     * Make a POST request and return a parsed object from JSON.
     *  @param listener {@link Response.Listener} for HTTP 200 Responses
     * @param errorListener  {@link Response.ErrorListener} for non-200 HTTP Responses
     * @param appVersion app version sent with the request
     */
    public UpdateDataRequest(Response.Listener<ResponseMasterData> listener, Response.ErrorListener errorListener,String appVersion) {
        // The tag is MasterDataRequest's class name, so these requests share a tag with master
        // data requests, and anything acting on that tag acts on both.
        super(Method.POST, Config.getBaseUrl()+"get_updates.json", ResponseMasterData.class, listener, errorListener, getParam(appVersion),MasterDataRequest.class.getName());
    }

    /**
     * Same wrapped payload as the other data requests: {"data": {auth_token, user, app_version}}.
     */
    private static String getParam(String appVersion) {
        Gson gson = new GsonBuilder().create();
        MasterDataPayload data = new MasterDataPayload();
        data.setAuth_token(UserProfileData.getInstance().getUserInfo().getAuth_token());
        data.setUser(UserProfileData.getInstance().getUserInfo().getLogin_id());
        data.setApp_version(appVersion);
        MasterData dataPayload = new MasterData();
        dataPayload.setData(data);

        return  gson.toJson(dataPayload);
    }

}
