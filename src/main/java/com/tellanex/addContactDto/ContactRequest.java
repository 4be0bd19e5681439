/*
 * Builds a POST to addcontact.json whose body is the given ContactDto serialized by Gson, and
 * expects a ContactResponse back through the listener.
 */
package com.tellanex.addContactDto;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class ContactRequest extends SamparkRequest<ContactResponse> {
	
	public ContactRequest(Response.Listener<ContactResponse> listener,
			Response.ErrorListener errorListener, ContactDto attendanceDtoRequest) {
		super(Method.POST, Config.getBaseUrl() + "addcontact.json", ContactResponse.class, listener,
				errorListener, getParam(attendanceDtoRequest), ContactResponse.class.getName());
	}

	private static String getParam(ContactDto attendanceDtoRequest) {
		Gson gson = new GsonBuilder().create();
		// The DTO is serialized twice, once for the debug log and once as the body, and a null DTO
		// gives the text null.
		Log.d("payload", gson.toJson(attendanceDtoRequest));
		return gson.toJson(attendanceDtoRequest);

	}
}
