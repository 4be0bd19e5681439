/*
 * Fetches leave credit details: getParam wraps the stored user's auth token, login id and the app
 * version in a MasterData envelope. That JSON is POSTed to leave_credit_details.json, and the
 * reply parses into ResponseLeaveData.
 */
package com.tellanex.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.login.dto.MasterData;
import com.tellanex.login.dto.MasterDataPayload;
import com.tellanex.login.dtoMaster.ResponseLeaveData;
import com.tellanex.util.Config;
import com.tellanex.util.UserProfileData;

public class LeaveDataRequest extends SamparkRequest<ResponseLeaveData> {

	public LeaveDataRequest(
			Response.Listener<ResponseLeaveData> listener,
			Response.ErrorListener errorListener,String  appVersion) {
		super(Method.POST, Config.getBaseUrl() + "leave_credit_details.json", ResponseLeaveData.class, listener,
				errorListener, getParam( appVersion), LeaveDataRequest.class.getName());

	}

	/**
	 * Must be static to run within the super(...) arguments. It reads UserProfileData when the
	 * request is constructed, so a user must already be stored, and the token is fixed from then
	 * on.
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
