/*
 * Requests observation master data by POSTing the stored user's auth token, login id and the app
 * version to master_observations.json. These go in a MasterDataPayload wrapped in a MasterData
 * envelope, and the reply is parsed into ResponseMasterData.
 */
package com.tellanex.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.login.dto.MasterData;
import com.tellanex.login.dto.MasterDataPayload;
import com.tellanex.login.dtoMaster.ResponseMasterData;
import com.tellanex.util.Config;
import com.tellanex.util.UserProfileData;

public class AssessmentDataRequest extends SamparkRequest<ResponseMasterData> {

	public AssessmentDataRequest(
			Response.Listener<ResponseMasterData> listener,
			Response.ErrorListener errorListener,String  appVersion) {
		super(Method.POST, Config.getBaseUrl() + "master_observations.json", ResponseMasterData.class, listener,
				errorListener, getParam( appVersion), MasterDataRequest.class.getName());

	}

	/**
	 * Static because it runs inside the super(...) call, before the instance exists. It reads
	 * UserProfileData at construction, so user info must already be stored there, and later token
	 * changes do not reach this request.
	 */
	private static String getParam(String  appVersion) {
		Gson gson = new GsonBuilder().create();
		MasterDataPayload observationData = new MasterDataPayload();
		observationData.setAuth_token(UserProfileData.getInstance().getUserInfo().getAuth_token());
		observationData.setUser(UserProfileData.getInstance().getUserInfo().getLogin_id());
		observationData.setApp_version(appVersion);
		MasterData masterPayLoadData=new MasterData();
		masterPayLoadData.setData(observationData);
		return gson.toJson(masterPayLoadData);
	}
	
	
}
