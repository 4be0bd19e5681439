/*
 * Background service that, on each start, asks SamparkApi for all states and districts and stores
 * the reply offline. The incoming intent's contents are ignored. On success, the offline records
 * are cleared and then refilled with the returned states, but only when the reply body's http_code
 * is 200. Errors reach an empty listener, so a failed request leaves the existing offline data as
 * it was.
 */
package com.tellanex.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dtoMaster.StatesWrapper;

public class StatesIntentService extends IntentService {

    public StatesIntentService() {
        super("StatesIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getAllStatesDistricts();

    }

    private void getAllStatesDistricts() {
        SamparkApi.getInstance(getApplicationContext()).getAllStatesDistrictRequest(getAllStatesSuccess(), getAllStatesFaliure());
    }

    private Response.Listener<StatesWrapper> getAllStatesSuccess() {

        return new Response.Listener<StatesWrapper>() {
            @Override
            public void onResponse(StatesWrapper response) {
                if (response != null) {
                    Log.d("Response states", "" + response.toString());
                    // The status comes from the parsed body's http_code field, not the transport
                    // status; any other value leaves offline data unchanged.
                    int statusCode = response.getHttp_code();

                    if (statusCode == 200) {
                        // deleteRecords runs before the insert so the new states replace the
                        // earlier records instead of being added beside them.
                        OfflineData.getInstance(getApplicationContext()).deleteRecords();
                        OfflineData.getInstance(getApplicationContext()).insertMasterStates(response.getStates());

                    }
                }
            }
        };
    }


    /**
     * Returns a listener that ignores every error, so nothing is logged or retried.
     */
    private Response.ErrorListener getAllStatesFaliure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
    }

}
