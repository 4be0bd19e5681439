package com.tellanex.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.login.dto.MasterData;
import com.tellanex.login.dto.MasterDataPayload;
import com.tellanex.login.dtoMaster.ResponseSurveyData;
import com.tellanex.util.Config;
import com.tellanex.util.UserProfileData;

/**
 * POSTs the signed-in user's auth token, login id and app version to survey_observations.json and
 * parses the reply as ResponseSurveyData.
 */
public class SurveyDataRequest extends SamparkRequest<ResponseSurveyData> {

    /**
     * Make a POST request and return a parsed object from JSON.
     *  @param listener {@link Response.Listener} for HTTP 200 Responses
     * @param errorListener  {@link Response.ErrorListener} for non-200 HTTP Responses
     * @param appVersion app version sent with the request
     */
    public SurveyDataRequest(Response.Listener<ResponseSurveyData> listener, Response.ErrorListener errorListener,String appVersion) {
        // The class name is passed as the tag, so all survey data requests share one tag.
        super(Method.POST, Config.getBaseUrl()+"survey_observations.json", ResponseSurveyData.class, listener, errorListener, getParam(appVersion),SurveyDataRequest.class.getName());
    }

    /**
     * Builds {"data": {auth_token, user, app_version}}. It runs before the super constructor, so a
     * user profile with no user info fails here, before anything is queued.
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
