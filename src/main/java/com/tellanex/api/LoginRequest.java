/*
 * Authenticates by POSTing the user name, password, Android id and app version to login.json
 * inside a LoginPayloadData envelope; the reply parses into ResponseData.
 */
package com.tellanex.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.login.dto.LoginPayloadData;
import com.tellanex.login.dto.LoginPayloadRequest;
import com.tellanex.login.dto.ResponseData;
import com.tellanex.util.Config;

public class LoginRequest extends SamparkRequest<ResponseData> {

	public LoginRequest(Response.Listener<ResponseData> listener,
			Response.ErrorListener errorListener, String user, String password, String id, String appVersion) {
		super(Method.POST, Config.getBaseUrl() + "login.json", ResponseData.class, listener,
				errorListener, getParam(user,password,id,appVersion), LoginRequest.class.getName());

	}

	/**
	 * Unlike the master-data requests, this uses only its arguments and not UserProfileData, so it
	 * can run before any user is stored. The password travels in the JSON body.
	 */
	private static String getParam(String user, String password, String id, String  appVersion) {
		Gson gson = new GsonBuilder().create();
		LoginPayloadRequest loginDetails = new LoginPayloadRequest();
		loginDetails.setUser(user);
		loginDetails.setPassword(password);
		loginDetails.setAndroid_id(id);
		loginDetails.setApp_version(appVersion);
		LoginPayloadData loginDetailPayLoadData=new LoginPayloadData();
		loginDetailPayLoadData.setData(loginDetails);
		return gson.toJson(loginDetailPayLoadData);
		
	}
	
	
}
