package com.tellanex.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.login.dto.MasterData;
import com.tellanex.login.dto.MasterDataPayload;
import com.tellanex.login.dtoMaster.ResponseTestData;
import com.tellanex.util.Config;
import com.tellanex.util.UserProfileData;

/**
 * Same body as the survey request, posted to master_testline.json; the reply is parsed as
 * ResponseTestData.
 */
public class TestDataRequest extends SamparkRequest<ResponseTestData> {

    /**
     * Make a POST request and return a parsed object from JSON.
     *  @param listener {@link Response.Listener} for HTTP 200 Responses
     * @param errorListener  {@link Response.ErrorListener} for non-200 HTTP Responses
     * @param appVersion app version sent with the request
     */
    public TestDataRequest(Response.Listener<ResponseTestData> listener, Response.ErrorListener errorListener,String appVersion) {
        // Tagged with its own class name, so test data requests can be found by tag apart from the
        // others.
        super(Method.POST, Config.getBaseUrl()+"master_testline.json", ResponseTestData.class, listener, errorListener, getParam(appVersion),TestDataRequest.class.getName());
    }

    /**
     * Reads the stored user info when the request is built; if the user is not signed in,
     * construction fails before queuing.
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
