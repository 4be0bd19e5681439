/*
 * Downloads the master list: the stored user's auth token, login id and the app version go into a
 * MasterDataPayload inside a MasterData envelope. That envelope is POSTed to master_list.json, and
 * the reply parses into ResponseMasterData for the listener.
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

public class MasterDataRequest extends SamparkRequest<ResponseMasterData> {

	public MasterDataRequest(
			Response.Listener<ResponseMasterData> listener,
			Response.ErrorListener errorListener,String  appVersion) {
		super(Method.POST, Config.getBaseUrl() + "master_list.json", ResponseMasterData.class, listener,
				errorListener, getParam( appVersion), MasterDataRequest.class.getName());

	}

	/**
	 * Static since it is evaluated as a super(...) argument. It reads the user profile at
	 * construction, so user info must be present by then, and the body stays fixed as a string
	 * afterwards.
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
