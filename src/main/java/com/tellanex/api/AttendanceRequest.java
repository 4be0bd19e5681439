/*
 * Sends attendance tracking data: the caller's DashboardAttendanceDto is put in a
 * DashboardAttendancePayloadData wrapper, serialized with Gson and POSTed to tracking.json, with
 * the reply parsed into DashboardResponceDto.
 */
package com.tellanex.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.Dashboard.DashboardAttendanceDto;
import com.tellanex.Dashboard.DashboardAttendancePayloadData;
import com.tellanex.Dashboard.DashboardResponceDto;
import com.tellanex.util.Config;

public class AttendanceRequest extends SamparkRequest<DashboardResponceDto> {

	public AttendanceRequest(
			Response.Listener<DashboardResponceDto> listener,
			Response.ErrorListener errorListener, DashboardAttendanceDto attendanceDtoRequest) {
		super(Method.POST, Config.getBaseUrl() + "tracking.json", DashboardResponceDto.class, listener,
				errorListener, getParam(attendanceDtoRequest), DashboardActivity.class.getName());
	}

	/**
	 * The DTO is sent as the data member of the envelope rather than bare, and it is read only
	 * once here, so changing it after construction does not alter the body.
	 */
	private static String getParam(DashboardAttendanceDto attendanceDtoRequest) {
		Gson gson = new GsonBuilder().create();
		DashboardAttendancePayloadData requestContent = new DashboardAttendancePayloadData();
		requestContent.setData(attendanceDtoRequest);
		return gson.toJson(requestContent);
	}
	
	
}
