/*
 * Builds a POST to editcontact.json under the configured base URL, with an EditContactDto
 * serialized to JSON as the body and EditContactResponse as the response class.
 */
package com.tellanex.editContactDto;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class EditContactRequest extends SamparkRequest<EditContactResponse> {

    /**
     * POST request to BaseUrl/editcontact.json.
     *  @param listener    Listener for successful response.
     * @param errListener Error listener for error response.
     */
    public EditContactRequest(Response.Listener<EditContactResponse> listener, Response.ErrorListener errListener, EditContactDto editCon) {
        super(Request.Method.POST, Config.getBaseUrl() + "editcontact.json", EditContactResponse.class, listener, errListener, getParam(editCon), EditContactResponse.class.getName());
    }

    /**
     * Static because it runs inside the super(...) argument list, where Java allows no instance
     * calls; a null editCon yields the text null.
     */
    private static String getParam(EditContactDto editCon) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(editCon);
    }

}
