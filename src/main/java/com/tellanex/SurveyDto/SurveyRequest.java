/*
 * Builds a Volley POST that sends a survey as JSON to survey_test.json under Config.getBaseUrl(),
 * with SurveyResponse.class passed to SamparkRequest for parsing the reply.
 */
package com.tellanex.SurveyDto;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.tellanex.api.SamparkRequest;
import com.tellanex.util.Config;

public class SurveyRequest extends SamparkRequest<SurveyResponse> {
    public SurveyRequest(Response.Listener<SurveyResponse> listener, Response.ErrorListener errorListener, SurveyDto surveyDto) {
        super(Request.Method.POST, Config.getBaseUrl() + "survey_test.json",
                SurveyResponse.class, listener, errorListener, getParam(surveyDto),
                SurveyRequest.class.getName());
    }

    /**
     * Static so it can run inside the super(...) arguments; unlike StayClaimRequest and
     * TrainingRequest, it logs nothing.
     */
    private static String getParam(SurveyDto surveyDto) {
        return new GsonBuilder().create().toJson(surveyDto);

    }

}
