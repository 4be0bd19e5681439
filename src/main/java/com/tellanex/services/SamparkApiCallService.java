/*
 * Uploads rows saved offline to the server in the background as an IntentService. Each start reads
 * the pending rows of nine kinds from OfflineData, wraps each row in a request object stamped with
 * app version, auth token and user name, and hands it to the API client with a success and an
 * error listener. The kinds are sent in a fixed order: tracking events, school visits, trainings,
 * meetings, distance travel, attendance-out, baseline, survey and stay claims. Success listeners
 * write the server's verdict back to the offline store by the local id the reply echoes, show a
 * toast and send a local broadcast so screens can refresh, while a message containing
 * invalidauthtoken instead triggers a broadcast flagged Invalid. Except for tracking, each kind
 * reuses one payload and one wrapper object held in fields for all of its rows.
 */
package com.tellanex.services;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellanex.BaseLineDto.BaseLineDto;
import com.tellanex.BaseLineDto.BaseLineInfo;
import com.tellanex.BaseLineDto.BaseLinePayloadData;
import com.tellanex.BaseLineDto.BaseLineResponse;
import com.tellanex.Dashboard.AttendanceDTO;
import com.tellanex.Dashboard.AttendanceInfo;
import com.tellanex.Dashboard.AttendanceOutResponse;
import com.tellanex.Dashboard.AttendancePayLoadData;
import com.tellanex.Dashboard.DashboardAttendanceDto;
import com.tellanex.Dashboard.DashboardResponceDto;
import com.tellanex.DistanceTravelDto.DistanceTravelDTO;
import com.tellanex.DistanceTravelDto.DistanceTravelInfo;
import com.tellanex.DistanceTravelDto.DistanceTravelPayLoadData;
import com.tellanex.DistanceTravelDto.DistanceTravelResponse;
import com.tellanex.R;
import com.tellanex.ReviewMeetingDto.MeetingInfo;
import com.tellanex.ReviewMeetingDto.ReviewMeetingDto;
import com.tellanex.ReviewMeetingDto.ReviewMeetingPayloadData;
import com.tellanex.ReviewMeetingDto.ReviewMeetingResponse;
import com.tellanex.SchoolVisitDto.SchoolVisitDTO;
import com.tellanex.SchoolVisitDto.SchoolVisitInfo;
import com.tellanex.SchoolVisitDto.SchoolVisitPayloadData;
import com.tellanex.SchoolVisitDto.SchoolVisitResponse;
import com.tellanex.StayClaimDto.StayClaimDTO;
import com.tellanex.StayClaimDto.StayClaimInfo;
import com.tellanex.StayClaimDto.StayClaimPayLoadData;
import com.tellanex.StayClaimDto.StayClaimResponse;
import com.tellanex.SurveyDto.SurveyDto;
import com.tellanex.SurveyDto.SurveyInfo;
import com.tellanex.SurveyDto.SurveyPayloadData;
import com.tellanex.SurveyDto.SurveyResponse;
import com.tellanex.TrainingDto.TrainingDTo;
import com.tellanex.TrainingDto.TrainingInfo;
import com.tellanex.TrainingDto.TrainingPayloadData;
import com.tellanex.TrainingDto.TrainingResponse;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.util.AppUtils;
import com.tellanex.util.Preferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SamparkApiCallService extends IntentService {

    private static String TAG = "TAG";
    /**
     * The pattern gives a two-digit day, the short month name and a two-digit year after a literal
     * apostrophe, because two single quotes inside a SimpleDateFormat pattern stand for one quote
     * mark. Locale.US keeps the month names in English whatever the device language.
     */
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    /**
     * The payload and wrapper pairs below are created once per service instance and shared by
     * every row of their kind. Each loop iteration overwrites the payload's fields, sets the
     * payload into the wrapper and sends the wrapper.
     */
    AttendancePayLoadData attendancePayLoadData = new AttendancePayLoadData();

    AttendanceDTO attendanceDTO = new AttendanceDTO();

    SchoolVisitPayloadData schoolVisitPayloadData = new SchoolVisitPayloadData();
    SchoolVisitDTO schoolVisitDTO = new SchoolVisitDTO();

    ReviewMeetingPayloadData reviewMeetingPayloadData = new ReviewMeetingPayloadData();
    ReviewMeetingDto reviewMeetingDto = new ReviewMeetingDto();

    TrainingDTo trainingDTo = new TrainingDTo();
    TrainingPayloadData trainingPayloadData = new TrainingPayloadData();

    DistanceTravelDTO distanceTravelDTO = new DistanceTravelDTO();
    DistanceTravelPayLoadData distanceTravelPayLoadData = new DistanceTravelPayLoadData();

    SurveyPayloadData surveyPayloadData = new SurveyPayloadData();
    SurveyDto surveyDto = new SurveyDto();

    StayClaimPayLoadData stayClaimPayloadData = new StayClaimPayLoadData();
    StayClaimDTO stayClaimDto = new StayClaimDTO();

    BaseLinePayloadData baseLinePayloadData = new BaseLinePayloadData();
    BaseLineDto baseLineDto = new BaseLineDto();

    /**
     * Reassigned from SamparkApi.getInstance at the start of every call method, so it holds
     * whatever instance the last send used.
     */
    SamparkApi samparkApi;
    DateFormat serverDateFormat;
    /**
     * Set to true by the listeners of every kind except tracking, on each error and on some or all
     * of their successful replies.
     */
    boolean isMethodCompleted = false;
    Date date;

    // Define a required constructor taking a name
    public SamparkApiCallService() {
        // IntentService gives this name to the worker thread it starts, which is how the thread
        // shows up when debugging.
        super("SamparkApiCallService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "service started");
        // All nine lists are read before anything is sent, so rows saved while this pass is
        // running wait for a later start.
        List<MeetingInfo> meetingandSync = OfflineData.getInstance(getApplicationContext()).getMeetingForSync();
        List<TrainingInfo> trainingForSync = OfflineData.getInstance(getApplicationContext()).getTrainingForSync();
        List<SchoolVisitInfo> schoolVisitForSync = OfflineData.getInstance(getApplicationContext()).getSchoolVisitForSync();
        List<DistanceTravelInfo> distanceTravelForSync = OfflineData.getInstance(getApplicationContext()).getDistanceTravelForSync();
        List<DashboardAttendanceDto> attendanceForSync = OfflineData.getInstance(getApplicationContext()).getTrackingData();
        List<BaseLineInfo> baseLineForSync = OfflineData.getInstance(getApplicationContext()).getBaseLineForSync();
        List<SurveyInfo> surveyObservationForSync = OfflineData.getInstance(getApplicationContext()).getSurveyForSync();
        List<StayClaimInfo> stayClaimForSync = OfflineData.getInstance(getApplicationContext()).getStayClaimForSync();
        List<AttendanceInfo> attendanceOutForSync = OfflineData.getInstance(getApplicationContext()).getAttendanceForSync();

        // Unlike the other kinds, tracking builds a fresh DashboardAttendanceDto for each row
        // instead of reusing a field.
        if (attendanceForSync.size() > 0) {
            for (int i = 0; i < attendanceForSync.size(); i++) {
                DashboardAttendanceDto dto = new DashboardAttendanceDto();
                dto.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                // The auth token is looked up in the offline store under the user name saved in
                // preferences. The same pair of lookups is repeated for every row of every kind.
                dto.setAuth_token(OfflineData.getInstance(SamparkApiCallService.this).getAuthToken(Preferences.getInstance().getLoginDetails(this, getString(R.string.user))));
                dto.setUser(Preferences.getInstance().getLoginDetails(this, getString(R.string.user)));
                dto.setId(attendanceForSync.get(i).getId());
                dto.setApp_version(String.valueOf(AppUtils.getAppVersion(SamparkApiCallService.this)));
                dto.setLat(attendanceForSync.get(i).getLat());
                dto.setEarly_out_reason(attendanceForSync.get(i).getEarly_out_reason());
                dto.setLog(attendanceForSync.get(i).getLog());
                // Only the longitude is tested. An empty log gives a blank location; any other
                // value has both coordinates parsed with Double.valueOf and turned into an address
                // by AppUtils. Text that is not a number makes Double.valueOf throw
                // NumberFormatException, which this method does not catch.
                if (attendanceForSync.get(i).getLog().isEmpty()) {
                    dto.setLocation("");
                } else {
                    dto.setLocation(AppUtils.getCompleteAddressString(Double.valueOf(attendanceForSync.get(i).getLat()), Double.valueOf(attendanceForSync.get(i).getLog()), this));

                }
                dto.setAccuracy(attendanceForSync.get(i).getAccuracy());
                // The battery level is read at send time, so it describes the device while
                // syncing, not when the event was recorded.
                dto.setBattery_status("" + AppUtils.getBatteryPercentage(SamparkApiCallService.this));
                // Prefixing an empty string turns each value into text whatever its type; a null
                // becomes the text null.
                dto.setTime("" + attendanceForSync.get(i).getTime());
                dto.setEvent("" + attendanceForSync.get(i).getEvent());
                // The row id goes out as local_event_id, and the tracking listener reads it back
                // from the reply to mark this row.
                dto.setLocal_event_id("" + attendanceForSync.get(i).getId());
                dto.setAndroid_version(AppUtils.getAndroidVersion());
                callTrackingApi(dto);
            }
        }
        // School visit, training, meeting and distance travel payloads take their type from string
        // resources, so editing those resources changes what the server receives.
        if (schoolVisitForSync.size() > 0) {
            for (int i = 0; i < schoolVisitForSync.size(); i++) {
                schoolVisitPayloadData.setLocal_id(schoolVisitForSync.get(i).getId());
                // Type, app version, token and user are set again for every row even though they
                // do not change between rows, because the shared payload is refilled each time.
                schoolVisitPayloadData.setType(getResources().getString(R.string.schoolVisit));
                schoolVisitPayloadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                schoolVisitPayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                schoolVisitPayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                // The whole SchoolVisitInfo row becomes type_info, and its id is also sent
                // separately as local_id, which the reply echoes for the write-back.
                schoolVisitPayloadData.setType_info(schoolVisitForSync.get(i));
                schoolVisitDTO.setData(schoolVisitPayloadData);
                // Rows are handed over one after another. This loop does not wait for a reply
                // before sending the next row, and each call builds its own listener pair.
                callSchoolVisitRequest(schoolVisitDTO);
            }
        }
        if (trainingForSync.size() > 0) {
            for (int i = 0; i < trainingForSync.size(); i++) {
                trainingPayloadData.setLocal_id(trainingForSync.get(i).getId());
                trainingPayloadData.setType(getResources().getString(R.string.training));
                trainingPayloadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                trainingPayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                trainingPayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                // The training row travels as type_info. The reply's local_id later picks the row
                // that insertTraining rewrites.
                trainingPayloadData.setType_info(trainingForSync.get(i));
                trainingDTo.setData(trainingPayloadData);
                callTraningRequest(trainingDTo);
            }
        }
        if (meetingandSync.size() > 0) {
            for (int i = 0; i < meetingandSync.size(); i++) {
                // This local_id is what getMeetingSuccess passes to insertReviewMeeting to find
                // the meeting row again.
                reviewMeetingPayloadData.setLocal_id(meetingandSync.get(i).getId());
                reviewMeetingPayloadData.setType(getResources().getString(R.string.meeting));
                reviewMeetingPayloadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                reviewMeetingPayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                reviewMeetingPayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                reviewMeetingPayloadData.setType_info(meetingandSync.get(i));
                reviewMeetingDto.setData(reviewMeetingPayloadData);
                callMeetingRequest(reviewMeetingDto);
            }
        }
        if (distanceTravelForSync.size() > 0) {
            for (int i = 0; i < distanceTravelForSync.size(); i++) {
                distanceTravelPayLoadData.setLocal_id(distanceTravelForSync.get(i).getId());
                distanceTravelPayLoadData.setType(getResources().getString(R.string.distance_travel));
                distanceTravelPayLoadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                distanceTravelPayLoadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                distanceTravelPayLoadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                // The distance travel row is attached whole; its id also goes out as local_id for
                // the write-back in getDistanceTravelSuccess.
                distanceTravelPayLoadData.setType_info(distanceTravelForSync.get(i));
                distanceTravelDTO.setData(distanceTravelPayLoadData);
                callDistanceTravelRequest(distanceTravelDTO);
            }
        }
        //type attendance out
        if (attendanceOutForSync.size() > 0) {
            for (int i = 0; i < attendanceOutForSync.size(); i++) {
                attendancePayLoadData.setLocal_id(attendanceOutForSync.get(i).getId());
                // This kind's type is a fixed literal rather than a string resource.
                attendancePayLoadData.setType("attendance-out");
                attendancePayLoadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                attendancePayLoadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                attendancePayLoadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                attendancePayLoadData.setType_info(attendanceOutForSync.get(i));
                // attendanceDTO is the shared wrapper, so every attendance-out row is sent through
                // the same object.
                attendanceDTO.setData(attendancePayLoadData);
                callAttendanceOutRequest(attendanceDTO);
            }
        }
        // Baseline, survey and stay claim payloads are given no type; each of these kinds goes to
        // its own request method instead.
        if (baseLineForSync.size() > 0) {
            for (int i = 0; i < baseLineForSync.size(); i++) {
                baseLinePayloadData.setLocal_id(baseLineForSync.get(i).getId());
                baseLinePayloadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                baseLinePayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                baseLinePayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                baseLinePayloadData.setType_info(baseLineForSync.get(i));
                baseLineDto.setData(baseLinePayloadData);
                callBaseLineRequest(baseLineDto);
            }
        }
        if (surveyObservationForSync.size() > 0) {
            for (int i = 0; i < surveyObservationForSync.size(); i++) {
                surveyPayloadData.setLocal_id(surveyObservationForSync.get(i).getId());
                surveyPayloadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                surveyPayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                surveyPayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                // Survey rows follow the same steps as baseline, with SurveyInfo as type_info.
                surveyPayloadData.setType_info(surveyObservationForSync.get(i));
                surveyDto.setData(surveyPayloadData);
                callSurveyRequest(surveyDto);
            }
        }
        if (stayClaimForSync.size() > 0) {
            for (int i = 0; i < stayClaimForSync.size(); i++) {
                stayClaimPayloadData.setLocal_id(stayClaimForSync.get(i).getId());
                stayClaimPayloadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                stayClaimPayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                stayClaimPayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                // Stay claim rows are attached the same way, and each is sent through the shared
                // stayClaimDto.
                stayClaimPayloadData.setType_info(stayClaimForSync.get(i));
                stayClaimDto.setData(stayClaimPayloadData);
                callStayClaimRequest(stayClaimDto);
            }
        }
        // Called once every row has been handed to the API client. Nothing here waits for replies,
        // so each row's outcome is recorded only by its listener.
        this.stopSelf();

    }


    /**
     * Passes the service itself as the context, where the other call methods pass the application
     * context. A new listener pair is built for each tracking row.
     */
    private void callTrackingApi(DashboardAttendanceDto dto) {
        samparkApi = SamparkApi.getInstance(this);
        samparkApi.attendanceRequest(getAttendanceSuccess(), getAttendanceFailure(), dto);

    }

    /**
     * Tracking rows are only acted on when the reply carries http_code 200, 400, 401 or 402. Any
     * other code leaves the row untouched, and a null response is ignored.
     */
    private Response.Listener<DashboardResponceDto> getAttendanceSuccess() {
        return new Response.Listener<DashboardResponceDto>() {
            @Override
            public void onResponse(DashboardResponceDto response) {
                if (response!=null&&(response.getHttp_code()==200 || response.getHttp_code()==402 || response.getHttp_code()==401||response.getHttp_code()==400))
                {
                    boolean questions_updated = response.getQuestions_updated() == 1;
                    boolean isNotificationsUpdated = response.getNotification() != null;

                    // The inner branch runs when the message is null or the status is not 0. With
                    // a null message and a status other than 1, nothing further happens.
                    if (response.getMessage() == null || response.getStatus() != 0) {
                        if (response.getStatus() == 1) {

                            // Writes 1 to the tracking row whose id came back as local_event_id. A
                            // status other than 1 writes nothing to the store here.
                            OfflineData.getInstance(getApplicationContext()).updateTracking(response.getLocal_event_id(), 1);

                        } else if (response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                            // The marker is cut out and the rest trimmed, so a message of
                            // invalidauthtoken Session expired becomes Session expired before it
                            // is broadcast with the Invalid flag.
                            String message = response.getMessage().replace("invalidauthtoken", "").trim();
                            broadCastCall(true, message);
                        }
                    }
                }



            }
        };
    }

    private Response.ErrorListener getAttendanceFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley leaves networkResponse null when no HTTP reply arrived, for example on a
                // timeout or with no connection, hence the check.
                if (error.networkResponse != null) {
                    int errorCode = error.networkResponse.statusCode;
                }
                // Shown for every tracking failure. This listener changes nothing in the offline
                // store and does not set isMethodCompleted.
                Toast.makeText(SamparkApiCallService.this, getString(R.string.attendance_error), Toast.LENGTH_SHORT).show();
            }
        };
    }

    //AttendanceOut: :
    public void callAttendanceOutRequest(AttendanceDTO dto) {
        // Sends the shared attendance-out wrapper with a fresh pair of listeners built by the two
        // methods below.
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        samparkApi.attendanceOutRequest(getAttendanceOutSuccess(), getAttendanceOutFailure(), dto);
    }

    /**
     * The outcome is chosen by http_code first and sync_error second. Only a 200 reply is written
     * back; any other reply is checked for the invalidauthtoken marker.
     */
    public Response.Listener<AttendanceOutResponse> getAttendanceOutSuccess() {
        return new Response.Listener<AttendanceOutResponse>() {
            @Override
            public void onResponse(AttendanceOutResponse response) {
                Log.d("SIS ", " school visit success " + response.toString());
                // The listeners for every kind except tracking use this same 200 gate, while
                // tracking also accepts 400, 401 and 402.
                if (response != null && response.getHttp_code() == 200) {
                    Log.d("Response", response.getHttp_code() + response.getMessage());
                    // With sync_error set, the row is rewritten by local id with status 0 and the
                    // server's message. Otherwise it gets status 1 and an empty message, followed
                    // by a toast, a refresh broadcast and the flag.
                    if (response.getSync_error()) {
                        // Appending an empty string turns a null message into the text null before
                        // it is stored; the baseline, survey and stay claim listeners store the
                        // message as it is.
                        OfflineData.getInstance(getApplicationContext()).insertAttendance(2, null, 0, response.getMessage() + "", null, null, response.getLocal_id());
                    } else {
                        Toast.makeText(getApplicationContext(), "Attendance Out Successfully Synced", Toast.LENGTH_SHORT).show();
                        OfflineData.getInstance(getApplicationContext()).insertAttendance(2, null, 1, "", null, null, response.getLocal_id());
                        // Sent with isInvalid false, so the broadcast carries no extras and serves
                        // only as a signal to refresh.
                        broadCastCall(false, null);
                        isMethodCompleted = true;
                    }

                } else if (response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                    String message = response.getMessage().replace("invalidauthtoken", "").trim();
                    broadCastCall(true, message);
                }
            }
        };
    }

    private Response.ErrorListener getAttendanceOutFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SIS ", " attendance out ErrorListener " + error.toString());
                // The try block catches the NullPointerException raised when networkResponse is
                // null, which is how Volley reports failures that had no HTTP reply.
                try {
                    if (error.networkResponse.statusCode == 500) {

                    } else {
                        int errorCode = error.networkResponse.statusCode;
                    }
                } catch (Exception e) {

                }


                // No write-back happens on failure, so the offline row keeps whatever state it had
                // before this send.
                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                isMethodCompleted = true;

            }
        };
    }

    /**
     * Same flow as attendance-out; only the request method and the write-back call differ.
     */
    public void callSchoolVisitRequest(SchoolVisitDTO dto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        samparkApi.schoolVisitRequest(getSchoolVisitSuccess(), getSchoolVisitFailure(), dto);
    }

    /**
     * A 200 reply rewrites the row through insertSchoolVist with the school visit type string:
     * status 0 plus the message when sync_error is set, status 1 otherwise. Only the status 1 path
     * shows a toast, broadcasts and sets isMethodCompleted.
     */
    public Response.Listener<SchoolVisitResponse> getSchoolVisitSuccess() {
        return new Response.Listener<SchoolVisitResponse>() {
            @Override
            public void onResponse(SchoolVisitResponse response) {
                Log.d("SIS ", " school visit success " + response.toString());
                if (response != null && response.getHttp_code() == 200) {
                    Log.d("Response", response.getHttp_code() + response.getMessage());
                    if (response.getSync_error()) {
                        OfflineData.getInstance(getApplicationContext()).insertSchoolVist(2, null, 0, response.getMessage() + "", null, getString(R.string.schoolVisit), null, response.getLocal_id());
                    } else {
                        Toast.makeText(getApplicationContext(), "School Visit Successfully Synced", Toast.LENGTH_SHORT).show();
                        OfflineData.getInstance(getApplicationContext()).insertSchoolVist(2, null, 1, "", null, getString(R.string.schoolVisit), null, response.getLocal_id());
                        broadCastCall(false, null);
                        isMethodCompleted = true;
                    }

                } else if (response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                    // The marker is stripped and the remainder reaches receivers as the Message
                    // extra, next to Invalid set to true.
                    String message = response.getMessage().replace("invalidauthtoken", "").trim();
                    broadCastCall(true, message);
                }
            }
        };
    }

    /**
     * Mirrors the attendance-out error listener: the status code is read only inside the try, and
     * the toast and the flag follow whatever happened there.
     */
    private Response.ErrorListener getSchoolVisitFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SIS ", " school visit ErrorListener " + error.toString());
                try {
                    if (error.networkResponse.statusCode == 500) {

                    } else {
                        int errorCode = error.networkResponse.statusCode;
                    }
                } catch (Exception e) {

                }


                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                isMethodCompleted = true;

            }
        };
    }

    public void callMeetingRequest(ReviewMeetingDto dto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        samparkApi.meetingRequest(getMeetingSuccess(), getMeetingFailure(), dto);
    }

    /**
     * Differs from the school visit listener in two ways: it sets isMethodCompleted for both
     * sync_error outcomes of a 200 reply, and it logs replies that match neither branch.
     */
    private Response.Listener<ReviewMeetingResponse> getMeetingSuccess() {
        return new Response.Listener<ReviewMeetingResponse>() {
            @Override
            public void onResponse(ReviewMeetingResponse response) {
                Log.d("SIS ", " Review Meeting success " + response.toString());

                if (response != null && response.getHttp_code() == 200) {
                    Log.d("Response", response.getHttp_code() + response.getMessage());
                    Log.d(TAG, response + "");
                    // The test is inverted compared with the school visit listener, so the synced
                    // path comes first; the values written are the same, status 1 with an empty
                    // message.
                    if (!response.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "Meeting Successfully Synced", Toast.LENGTH_SHORT).show();
                        OfflineData.getInstance(getApplicationContext()).insertReviewMeeting(2, null, 1, "", null, getString(R.string.meeting), null, response.getLocal_id());
                        //update UI to meeting
                        broadCastCall(false, null);
                    } else {
                        // On a sync error the server's message is stored with status 0, and the
                        // local_id from the reply selects the meeting row.
                        OfflineData.getInstance(getApplicationContext()).insertReviewMeeting(2, null, 0, response.getMessage() + "", null, getString(R.string.meeting), null, response.getLocal_id());
                    }
                    isMethodCompleted = true;

                } else if (response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                    String message = response.getMessage().replace("invalidauthtoken", "").trim();
                    broadCastCall(true, message);
                } else {
                    // Reached for a non-200 reply whose message lacks the token marker. Nothing is
                    // written, and the row stays as it was.
                    Log.d("SIS ", " Review Meeting success else ");
                }
            }
        };
    }

    private Response.ErrorListener getMeetingFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SIS ", " Review Meeting Error " + error.toString());
                try {
                    if (error.networkResponse.statusCode == 500) {

                    } else {
                        int errorCode = error.networkResponse.statusCode;
                    }
                } catch (Exception e) {
                    // Unlike the attendance-out and school visit error listeners, this one prints
                    // the caught exception.
                    e.printStackTrace();
                }


                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                isMethodCompleted = true;


            }
        };
    }

    public void callBaseLineRequest(BaseLineDto dto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        samparkApi.baseLineRequest(getBaseLineSuccess(), getBaseLineFailure(), dto);
    }

    /**
     * A 200 reply rewrites the row through insertBaseLine, either with status 1 and an empty
     * message or with status 0 and the server's message. Both outcomes set isMethodCompleted.
     */
    private Response.Listener<BaseLineResponse> getBaseLineSuccess() {
        return new Response.Listener<BaseLineResponse>() {
            @Override
            public void onResponse(BaseLineResponse response) {

                if (response != null && response.getHttp_code() == 200) {
                    Log.d("Response", response.getHttp_code() + response.getMessage());
                    Log.d(TAG, response + "");
                    if (!response.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "Test Data Successfully Synced", Toast.LENGTH_SHORT).show();
                        OfflineData.getInstance(getApplicationContext()).insertBaseLine(2, 1, "", "", null, response.getLocal_id());
                        broadCastCall(false, null);
                    } else {
                        // The message is passed unchanged, so a null message stays null instead of
                        // becoming the text null.
                        OfflineData.getInstance(getApplicationContext()).insertBaseLine(2, 0, response.getMessage(), "", null, response.getLocal_id());
                    }
                    isMethodCompleted = true;

                } else if (response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                    String message = response.getMessage().replace("invalidauthtoken", "").trim();
                    broadCastCall(true, message);
                } else {
                    // Non-200 replies without the token marker are only logged.
                    Log.d("SIS ", " Base Line success else ");
                }
            }
        };
    }

    private Response.ErrorListener getBaseLineFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SIS ", " Base Line Error " + error.toString());
                try {
                    if (error.networkResponse.statusCode == 500) {

                    } else {
                        int errorCode = error.networkResponse.statusCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                isMethodCompleted = true;


            }
        };
    }

    /**
     * Training rows go out through traningRequest, always in the shared trainingDTo wrapper.
     */
    private void callTraningRequest(TrainingDTo dtoTo) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        samparkApi.traningRequest(getTraningSuccess(), getTraningFailure(), dtoTo);
    }

    /**
     * Only a 200 reply without sync_error sets isMethodCompleted here. A sync error rewrites the
     * row with status 0 and the message but leaves the flag as it was.
     */
    private Response.Listener<TrainingResponse> getTraningSuccess() {
        return new Response.Listener<TrainingResponse>() {
            @Override
            public void onResponse(TrainingResponse response) {

                if (response != null && response.getHttp_code() == 200) {

                    //Training visit Confirmation
                    if (!response.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "Traning Successfully Synced", Toast.LENGTH_SHORT).show();
                        // insertTraining takes an extra leading string, passed empty in both
                        // branches, ahead of the same arguments the school visit write-back uses.
                        OfflineData.getInstance(getApplicationContext()).insertTraining("", 2, null, 1, "", null, getString(R.string.training), null, response.getLocal_id());
                        broadCastCall(false, null);
                        isMethodCompleted = true;
                    } else {
                        OfflineData.getInstance(getApplicationContext()).insertTraining("", 2, null, 0, response.getMessage() + "", null, getString(R.string.training), null, response.getLocal_id());
                    }
                } else if (response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                    String message = response.getMessage().replace("invalidauthtoken", "").trim();
                    broadCastCall(true, message);
                }
            }
        };
    }

    /**
     * There is no Log call here, so a training failure leaves only the toast as a trace; the flag
     * is set before the toast.
     */
    private Response.ErrorListener getTraningFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.networkResponse.statusCode == 500) {

                    } else {
                        int errorCode = error.networkResponse.statusCode;
                    }
                } catch (Exception e) {

                }
                isMethodCompleted = true;
                Toast.makeText(getApplicationContext(), "Training Data was not synced or posted", Toast.LENGTH_SHORT).show();


            }
        };
    }

    private void callDistanceTravelRequest(DistanceTravelDTO dto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        samparkApi.distanceTravelRequest(getDistanceTravelSuccess(), getDistanceTravelFailure(), dto);
    }

    /**
     * Follows the training pattern. The flag is set only when a 200 reply has no sync error, and
     * the write-back goes through insertDistanceTravel with the distance travel type string.
     */
    private Response.Listener<DistanceTravelResponse> getDistanceTravelSuccess() {
        return new Response.Listener<DistanceTravelResponse>() {
            @Override
            public void onResponse(DistanceTravelResponse response) {
                if (response != null && response.getHttp_code() == 200) {
                    if (!response.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "Long Distance Travel Successfully Synced", Toast.LENGTH_SHORT).show();
                        OfflineData.getInstance(getApplicationContext()).insertDistanceTravel(2, null, 1, "", null, getString(R.string.distance_travel), null, response.getLocal_id());
                        broadCastCall(false, null);
                        isMethodCompleted = true;
                    } else {
                        OfflineData.getInstance(getApplicationContext()).insertDistanceTravel(2, null, 0, response.getMessage() + "", null, getString(R.string.distance_travel), null, response.getLocal_id());

                    }
                } else if (response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                    String message = response.getMessage().replace("invalidauthtoken", "").trim();
                    broadCastCall(true, message);
                }
            }
        };
    }

    /**
     * There is no logging here either. The caught exception again covers a null networkResponse,
     * and the toast names long distance data.
     */
    private Response.ErrorListener getDistanceTravelFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.networkResponse.statusCode == 500) {

                    } else {
                        int errorCode = error.networkResponse.statusCode;
                    }
                } catch (Exception e) {

                }

                isMethodCompleted = true;
                Toast.makeText(getApplicationContext(), "Long Distance Data was not synced or posted", Toast.LENGTH_SHORT).show();


            }
        };
    }

    public void callSurveyRequest(SurveyDto dto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        samparkApi.surveyRequest(getSurveySuccess(), getSurveyFailure(), dto);
    }

    /**
     * Same shape as the baseline listener, writing through insertSurveyObservation. Its log lines,
     * and those of the survey error listener, use the Base Line text, so search for that text when
     * tracing survey syncs in logcat.
     */
    private Response.Listener<SurveyResponse> getSurveySuccess() {
        return new Response.Listener<SurveyResponse>() {
            @Override
            public void onResponse(SurveyResponse response) {

                if (response != null && response.getHttp_code() == 200) {
                    Log.d("Response", response.getHttp_code() + response.getMessage());
                    Log.d(TAG, response + "");
                    if (!response.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "Survey Data Successfully Synced", Toast.LENGTH_SHORT).show();
                        // The reply's local_id picks the survey row; status 1 with an empty
                        // message records it as synced.
                        OfflineData.getInstance(getApplicationContext()).insertSurveyObservation(2, 1, "", "", null, response.getLocal_id());
                        broadCastCall(false, null);
                    } else {
                        OfflineData.getInstance(getApplicationContext()).insertSurveyObservation(2, 0, response.getMessage(), "", null, response.getLocal_id());
                    }
                    isMethodCompleted = true;

                } else if (response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                    String message = response.getMessage().replace("invalidauthtoken", "").trim();
                    broadCastCall(true, message);
                } else {
                    Log.d("SIS ", " Base Line success else ");
                }
            }
        };
    }

    /**
     * Prints the caught exception, then shows a survey-specific toast and sets isMethodCompleted.
     */
    private Response.ErrorListener getSurveyFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SIS ", " Base Line Error " + error.toString());
                try {
                    if (error.networkResponse.statusCode == 500) {

                    } else {
                        int errorCode = error.networkResponse.statusCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Toast.makeText(getApplicationContext(), "Survey Data was not synced or posted", Toast.LENGTH_SHORT).show();
                isMethodCompleted = true;


            }
        };
    }

    public void callStayClaimRequest(StayClaimDTO dto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        samparkApi.stayClaimRequest(getStayClaimSuccess(), getStayClaimFailure(), dto);
    }

    /**
     * Same flow as the survey listener, writing through insertStayClaim. Its log lines also carry
     * the Base Line text.
     */
    private Response.Listener<StayClaimResponse> getStayClaimSuccess() {
        return new Response.Listener<StayClaimResponse>() {
            @Override
            public void onResponse(StayClaimResponse response) {

                if (response != null && response.getHttp_code() == 200) {
                    Log.d("Response", response.getHttp_code() + response.getMessage());
                    Log.d(TAG, response + "");
                    if (!response.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "Stay Claim Data Successfully Synced", Toast.LENGTH_SHORT).show();
                        OfflineData.getInstance(getApplicationContext()).insertStayClaim(2, 1, "", "", null, response.getLocal_id());
                        broadCastCall(false, null);
                    } else {
                        // The raw message is stored with status 0, so a null message is kept as
                        // null rather than turned into text.
                        OfflineData.getInstance(getApplicationContext()).insertStayClaim(2, 0, response.getMessage(), "", null, response.getLocal_id());
                    }
                    isMethodCompleted = true;

                } else if (response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                    String message = response.getMessage().replace("invalidauthtoken", "").trim();
                    broadCastCall(true, message);
                } else {
                    Log.d("SIS ", " Base Line success else ");
                }
            }
        };
    }

    /**
     * Like the other non-tracking error listeners, this one sets isMethodCompleted after the
     * toast, whatever the status code was.
     */
    private Response.ErrorListener getStayClaimFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SIS ", " Base Line Error " + error.toString());
                try {
                    if (error.networkResponse.statusCode == 500) {

                    } else {
                        int errorCode = error.networkResponse.statusCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Toast.makeText(getApplicationContext(), "Stay Claim Data was not synced or posted", Toast.LENGTH_SHORT).show();
                isMethodCompleted = true;


            }
        };
    }

    /**
     * The broadcast stays inside the app: receivers must register with LocalBroadcastManager for
     * this exact action string with the default category. The Invalid and Message extras are
     * present only when isInvalid is true, so receivers should read Invalid with a default of
     * false. isInvalid is unboxed, so passing null throws.
     */
    public void broadCastCall(Boolean isInvalid, String message) {
        Intent intent = new Intent();
        intent.setAction("com.as400samplecode.intent.action.PROCESS_RESPONSE");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        if (isInvalid) {
            intent.putExtra("Invalid", true);
            intent.putExtra("Message", message);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Clears the saved preferences first, then deletes the user info from the offline store, then
     * opens LoginActivity from the service context.
     */
    private void logout() {
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(SamparkApiCallService.this).deleteUserInfo();
        startActivity(new Intent(SamparkApiCallService.this, LoginActivity.class));
    }
}
