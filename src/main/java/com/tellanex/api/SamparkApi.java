/*
 * Wraps one Volley RequestQueue behind a lazily created singleton and exposes one method per
 * server call. Each method builds a request object from its listener, its error listener and any
 * payload, then adds it to the shared queue and returns at once. Results arrive later through the
 * listeners, never as return values. getInstance must be called with a non-null Context before any
 * request method, and every caller then works with the same queue.
 */
package com.tellanex.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.tellanex.AttendanceRegularizationDto.RegularizationDto;
import com.tellanex.AttendanceRegularizationDto.RegularizationRequest;
import com.tellanex.AttendanceRegularizationDto.RegularizationResponse;
import com.tellanex.BaseLineDto.BaseLineDto;
import com.tellanex.BaseLineDto.BaseLineRequest;
import com.tellanex.BaseLineDto.BaseLineResponse;
import com.tellanex.CallDto.CallDTO;
import com.tellanex.CallDto.CallRequest;
import com.tellanex.CallDto.CallResponse;
import com.tellanex.Dashboard.AttendanceDTO;
import com.tellanex.Dashboard.AttendanceOutRequest;
import com.tellanex.Dashboard.AttendanceOutResponse;
import com.tellanex.Dashboard.DashboardAttendanceDto;
import com.tellanex.Dashboard.DashboardResponceDto;
import com.tellanex.DistanceTravelDto.DistanceTravelDTO;
import com.tellanex.DistanceTravelDto.DistanceTravelRequest;
import com.tellanex.DistanceTravelDto.DistanceTravelResponse;
import com.tellanex.LeaveDto.LeaveDTo;
import com.tellanex.LeaveDto.LeaveRequest;
import com.tellanex.LeaveDto.LeaveResponse;
import com.tellanex.NoVisitDto.NoVisitDayDto;
import com.tellanex.NoVisitDto.NoVisitDayRequest;
import com.tellanex.NoVisitDto.NoVisitDayResponse;
import com.tellanex.ReviewMeetingDto.ReviewMeetingDto;
import com.tellanex.ReviewMeetingDto.ReviewMeetingRequest;
import com.tellanex.ReviewMeetingDto.ReviewMeetingResponse;
import com.tellanex.SchoolVisitDto.SchoolVisitDTO;
import com.tellanex.SchoolVisitDto.SchoolVisitRequest;
import com.tellanex.SchoolVisitDto.SchoolVisitResponse;
import com.tellanex.StayClaimDto.StayClaimDTO;
import com.tellanex.StayClaimDto.StayClaimRequest;
import com.tellanex.StayClaimDto.StayClaimResponse;
import com.tellanex.SurveyDto.SurveyDto;
import com.tellanex.SurveyDto.SurveyRequest;
import com.tellanex.SurveyDto.SurveyResponse;
import com.tellanex.TrainingDto.TrainingDTo;
import com.tellanex.TrainingDto.TrainingRequest;
import com.tellanex.TrainingDto.TrainingResponse;
import com.tellanex.addContactDto.ContactDto;
import com.tellanex.addContactDto.ContactRequest;
import com.tellanex.addContactDto.ContactResponse;
import com.tellanex.apkVersionUpdate.ApkVersionUpdateRequest;
import com.tellanex.apkVersionUpdate.VersionUpdateResponse;
import com.tellanex.editContactDto.EditContactDto;
import com.tellanex.editContactDto.EditContactRequest;
import com.tellanex.editContactDto.EditContactResponse;
import com.tellanex.getAllContactDto.GetAllContactPayload;
import com.tellanex.getAllContactDto.GetAllContactRequest;
import com.tellanex.getAllContactDto.GetAllContactResponse;
import com.tellanex.getAllStatesDistrictDto.GetAllStateDistricRequest;
import com.tellanex.getContactDto.GetContactPayload;
import com.tellanex.getContactDto.GetContactRequest;
import com.tellanex.getContactDto.GetContactResponse;
import com.tellanex.login.dto.ResponseData;
import com.tellanex.login.dtoMaster.ResponseLeaveData;
import com.tellanex.login.dtoMaster.ResponseMasterData;
import com.tellanex.login.dtoMaster.ResponseSurveyData;
import com.tellanex.login.dtoMaster.ResponseTestData;
import com.tellanex.login.dtoMaster.StatesWrapper;
import com.tellanex.reportDto.ReportDto;
import com.tellanex.reportDto.ReportRequest;
import com.tellanex.reportDto.ReportResponse;

/**
 * Entry point that screens and services use to reach the backend; it holds no per-call state, so
 * overlapping calls only share the queue.
 */
public class SamparkApi {

    /**
     * Set by the first getInstance call and kept for the life of the process.
     */
    private static SamparkApi sInstance;
    /**
     * Created once in the constructor; every request method adds to this queue, so all calls share
     * its worker threads and cache.
     */
    private RequestQueue mRequestQueue;
    /**
     * Holds the application context of the Context the first caller passed; later callers'
     * contexts are ignored.
     */
    private Context mContext;

    /**
     * Private so that getInstance is the only way in; the application context is kept so the queue
     * does not hold a reference to a short-lived Activity.
     */
    private SamparkApi(Context context) {
        mContext = context.getApplicationContext();
        // Volley.newRequestQueue creates and starts the queue, so requests added later are
        // dispatched without any further start call.
        mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
    }

    /**
     * Only the first call builds the instance, and that call's context must be non-null or the
     * constructor fails; later calls return the same object whatever context they pass.
     */
    public static SamparkApi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SamparkApi(context);
        }

        return sInstance;
    }

    /**
     * Sends the credentials, device id and app version, and delivers the parsed ResponseData to
     * the listener or the failure to the error listener.
     */
    public void loginRequest(Response.Listener<ResponseData> listener, Response.ErrorListener errorListener,
                             String userName, String password, String uniqueId, String appVersion) {
        // add returns immediately; Volley runs the network call on its own threads and by default
        // posts the callbacks to the main thread.
        mRequestQueue.add(new LoginRequest(listener, errorListener, userName, password, uniqueId, appVersion));
    }

    /**
     * Posts the given attendance entry and hands the DashboardResponceDto back to the listener.
     */
    public void attendanceRequest(Response.Listener<DashboardResponceDto> listener, Response.ErrorListener errorListener,
                             DashboardAttendanceDto attendanceDto) {
        mRequestQueue.add(new AttendanceRequest(listener, errorListener, attendanceDto));
    }

    /**
     * The next six methods take only the app version; their request classes fill in the stored
     * user's auth token and login id while the request object is built, so the login data must
     * already be in place.
     */
    public void assessmentDataRequest(Response.Listener<ResponseMasterData> listener, Response.ErrorListener errorListener,String appVersion) {
        mRequestQueue.add(new AssessmentDataRequest(listener, errorListener,appVersion));
    }

    public void leaveCreditDataRequest(Response.Listener<ResponseLeaveData> listener, Response.ErrorListener errorListener,String appVersion) {
        mRequestQueue.add(new LeaveDataRequest(listener, errorListener,appVersion));
    }

    /**
     * Posts to survey_observations.json and parses the reply as ResponseSurveyData.
     */
    public void surveyDataRequest(Response.Listener<ResponseSurveyData> listener, Response.ErrorListener errorListener,String appVersion) {
        mRequestQueue.add(new SurveyDataRequest(listener, errorListener,appVersion));
    }

    /**
     * Posts to master_testline.json and parses the reply as ResponseTestData.
     */
    public void testDataRequest(Response.Listener<ResponseTestData> listener, Response.ErrorListener errorListener,String appVersion) {
        mRequestQueue.add(new TestDataRequest(listener, errorListener,appVersion));
    }

    /**
     * Posts to get_updates.json but parses the reply into the same ResponseMasterData type as
     * masterDataRequest, so both can share one listener.
     */
    public void updateDataRequest(Response.Listener<ResponseMasterData> listener, Response.ErrorListener errorListener,String appVersion) {
        mRequestQueue.add(new UpdateDataRequest(listener, errorListener,appVersion));
    }

    public void masterDataRequest(Response.Listener<ResponseMasterData> listener, Response.ErrorListener errorListener,String appVersion) {
        mRequestQueue.add(new MasterDataRequest(listener, errorListener,appVersion));
    }

    /**
     * From here on, each method sends the DTO it is given and parses the reply into the matching
     * response type; the DTO is handed to the request's constructor unchanged.
     */
    public void meetingRequest(Response.Listener<ReviewMeetingResponse> listener, Response.ErrorListener errorListener,ReviewMeetingDto reviewMeetingDto) {
        mRequestQueue.add(new ReviewMeetingRequest(listener, errorListener,reviewMeetingDto));
    }


    public void traningRequest(Response.Listener<TrainingResponse> listener, Response.ErrorListener errorListener,TrainingDTo trainingDTo) {
        mRequestQueue.add(new TrainingRequest(listener, errorListener,trainingDTo));
    }


    public void distanceTravelRequest(Response.Listener<DistanceTravelResponse> listener, Response.ErrorListener errorListener,DistanceTravelDTO distanceTravelDTO) {
        mRequestQueue.add(new DistanceTravelRequest(listener, errorListener,distanceTravelDTO));
    }
    /**
     * Submits a leave application.
     */
    public void leaveRequest(Response.Listener<LeaveResponse> listener, Response.ErrorListener errorListener,LeaveDTo leaveDTo) {
        mRequestQueue.add(new LeaveRequest(listener, errorListener,leaveDTo));
    }

    /**
     * Submits an attendance regularization.
     */
    public void regularizationRequest(Response.Listener<RegularizationResponse> listener, Response.ErrorListener errorListener,RegularizationDto regularizationDTO) {
        mRequestQueue.add(new RegularizationRequest(listener, errorListener,regularizationDTO));
    }
    /**
     * Takes a NoVisitDayDto and delivers a NoVisitDayResponse.
     */
    public void noVisitRequest(Response.Listener<NoVisitDayResponse> listener, Response.ErrorListener errorListener,NoVisitDayDto regularizationDTO) {
        mRequestQueue.add(new NoVisitDayRequest(listener, errorListener,regularizationDTO));
    }
    public void schoolVisitRequest(Response.Listener<SchoolVisitResponse> listener, Response.ErrorListener errorListener,SchoolVisitDTO schoolVisitDTO) {
        mRequestQueue.add(new SchoolVisitRequest(listener, errorListener,schoolVisitDTO));
    }
    /**
     * Marks attendance out using an AttendanceDTO, which is a different type from the
     * DashboardAttendanceDto used by attendanceRequest.
     */
    public void attendanceOutRequest(Response.Listener<AttendanceOutResponse> listener, Response.ErrorListener errorListener,AttendanceDTO attendanceOutDTO) {
        mRequestQueue.add(new AttendanceOutRequest(listener, errorListener,attendanceOutDTO));
    }
    /**
     * Adds a new contact; editcontactRequest below changes an existing one.
     */
    public void contactRequest(Response.Listener<ContactResponse> listener, Response.ErrorListener errorListener, ContactDto contactDto) {
        mRequestQueue.add(new ContactRequest(listener, errorListener,contactDto));
    }
    public void editcontactRequest(Response.Listener<EditContactResponse> listener, Response.ErrorListener errorListener, EditContactDto editContactDto) {
        mRequestQueue.add(new EditContactRequest(listener, errorListener,editContactDto));
    }
    /**
     * getContactRequest and getAllContactRequest send a lookup payload rather than a DTO and
     * return one contact or the full list.
     */
    public void getContactRequest(Response.Listener<GetContactResponse> listener, Response.ErrorListener errorListener,GetContactPayload getContactPayload) {
        mRequestQueue.add(new GetContactRequest(listener, errorListener,getContactPayload));
    }

    public void getAllContactRequest(Response.Listener<GetAllContactResponse> listener, Response.ErrorListener errorListener,GetAllContactPayload getContactPayload) {
        mRequestQueue.add(new GetAllContactRequest(listener, errorListener,getContactPayload));
    }
    public void callRequest(Response.Listener<CallResponse> listener, Response.ErrorListener errorListener, CallDTO callDTO)
    {
        mRequestQueue.add(new CallRequest(listener, errorListener, callDTO));
    }

    public void reportRequest(Response.Listener<ReportResponse> listener, Response.ErrorListener errorListener,ReportDto reportDto) {
        mRequestQueue.add(new ReportRequest(listener, errorListener,reportDto));
    }

    /**
     * Takes no payload; the version-check request builds its own body.
     */
    public void versionRequest(Response.Listener<VersionUpdateResponse> listener, Response.ErrorListener errorListener) {
        mRequestQueue.add(new ApkVersionUpdateRequest(listener, errorListener));
    }

    /**
     * Takes no payload and delivers the states and districts wrapped in a StatesWrapper.
     */
    public void getAllStatesDistrictRequest(Response.Listener<StatesWrapper> listener, Response.ErrorListener errorListener) {
        mRequestQueue.add(new GetAllStateDistricRequest(listener, errorListener));
    }
    public void baseLineRequest(Response.Listener<BaseLineResponse> listener, Response.ErrorListener errorListener, BaseLineDto baseLineDto) {
        mRequestQueue.add(new BaseLineRequest(listener, errorListener,baseLineDto));
    }
    public void surveyRequest(Response.Listener<SurveyResponse> listener, Response.ErrorListener errorListener, SurveyDto surveyDto) {
        mRequestQueue.add(new SurveyRequest(listener, errorListener,surveyDto));
    }
    /**
     * Last call in this list.
     */
    public void stayClaimRequest(Response.Listener<StayClaimResponse> listener, Response.ErrorListener errorListener, StayClaimDTO stayClaimDTO) {
        mRequestQueue.add(new StayClaimRequest(listener, errorListener,stayClaimDTO));
    }
}
