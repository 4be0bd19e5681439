package com.tellanex.apkVersionUpdate;

import com.android.volley.Request;
import com.android.volley.Response;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

/**
 * This class is used for getting latest version. check for update is need or not.
 */
public class ApkVersionUpdateRequest extends SamparkRequest<VersionUpdateResponse> {

    /**
     * GET request to BaseUrl/app_version.json.
     *
     * @param listener    Listener for successful response.
     * @param errListener Error listener for error response.
     */
    public ApkVersionUpdateRequest(Response.Listener<VersionUpdateResponse> listener, Response.ErrorListener errListener) {
        // The base URL comes from Config on each construction, so a changed base URL applies to
        // requests built after the change. No body is sent, and the parsed VersionUpdateResponse
        // goes to the listener.
        super(Request.Method.GET, Config.getBaseUrl() + "app_version.json", VersionUpdateResponse.class, listener, errListener, ApkVersionUpdateRequest.class.getName());
    }

}
