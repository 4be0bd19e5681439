/*
 * Shows how much of the server's reference data is stored on the device for the logged-in user,
 * and lets the user download again the states, master, assessment, test, leave and survey
 * categories. onCreate loads the user's stored row and puts its parsed JSON into UserProfileData.
 * setUpSyncing then compares the server totals saved on that row, and per-category status flags,
 * with local row counts from OfflineData, and marks each section as synced or needing a re-sync.
 * Each re-sync button calls a call...Request method. That method opens the shared progress dialog
 * and passes a success listener and an error listener, built by the matching get... methods, to
 * SamparkApi. A success listener rewrites that category's tables in an AsyncTask, closes the
 * dialog through dismissDialog and restarts this activity, so setUpSyncing runs again on the new
 * data.
 */
package com.tellanex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.LeaveCredit;
import com.tellanex.login.dtoMaster.ResponseLeaveData;
import com.tellanex.login.dtoMaster.ResponseMasterData;
import com.tellanex.login.dtoMaster.ResponseSurveyData;
import com.tellanex.login.dtoMaster.ResponseTestData;
import com.tellanex.login.dtoMaster.StatesWrapper;
import com.tellanex.services.SamparkApiCallService;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;
import com.tellanex.util.UserProfileData;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for the sync status screen. Every view field is bound in onCreate before setUpSyncing
 * reads or changes it, and the request methods rely on localUserInfo already being loaded.
 */
public class DataFetching extends AppCompatActivity{
    /**
     * Per-section status lines, which show a re-sync prompt or are hidden. The network message is
     * shown only when there is no connection.
     */
    private TextView txtStateStatus, txtMasterStatus, txtAssessmentStatus, txtTestStatus, txtLeaveStatus, txtSurveyStatus, txtNetworkMessage;
    private Toolbar toolbar;
    private Button btnRefresh, btnDashboard;
    /**
     * The ...Data images are the clickable re-sync buttons. The ...Synced images only show state:
     * setUpSyncing gives them the ticker drawable for a section with missing data and the checked
     * drawable for a complete one.
     */
    private ImageView btnStateData, btnMasterData, btnAssessmentData, btnTestData, btnLeaveData, btnSurveyData, btnStateSynced, btnMasterSynced, btnAssessmentSynced, btnTestSynced, btnLeaveSynced, btnSurveySynced;

    /**
     * Fetched again from SamparkApi.getInstance at the start of every request method before it is
     * used.
     */
    SamparkApi samparkApi;
    private SamparkApiCallService samparkApiCallService;
    /**
     * A single dialog shared by all six requests. Each request replaces it, and dismissDialog
     * closes it and sets it back to null.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the most recent server message shown in an alert. It is overwritten on each failed
     * response.
     */
    private String api_error_message = null;
    /**
     * Whole section rows. They are hidden when offline, and some are hidden while a category they
     * depend on is still pending.
     */
    private RelativeLayout txtStateSection, txtMasterSection, txtAssessmentSection, txtTestSection, txtLeaveSection, txtSurveySection;

    /**
     * Stored user rows matching the login name. Only element 0 is read, by setUpSyncing and by
     * every success listener, which take the login id from it to tag totals and status updates.
     */
    ArrayList<UserInfo> localUserInfo = new ArrayList<UserInfo>();
    /**
     * Binds every view, loads the stored user record, fills UserProfileData from its saved JSON,
     * sets the toolbar title and then builds the status display.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syncing);

        btnStateData = (ImageView) findViewById(R.id.stateResync);
        btnMasterData = (ImageView) findViewById(R.id.masterResync);
        btnAssessmentData = (ImageView) findViewById(R.id.assessmentResync);
        btnLeaveData = (ImageView) findViewById(R.id.leaveResync);
        btnTestData = (ImageView) findViewById(R.id.testResync);
        btnSurveyData = (ImageView) findViewById(R.id.surveyResync);

        btnStateSynced = (ImageView) findViewById(R.id.stateSynced);
        btnMasterSynced = (ImageView) findViewById(R.id.masterSynced);
        btnAssessmentSynced = (ImageView) findViewById(R.id.assessmentSynced);
        btnTestSynced = (ImageView) findViewById(R.id.testSynced);
        btnLeaveSynced = (ImageView) findViewById(R.id.leaveSynced);
        btnSurveySynced = (ImageView) findViewById(R.id.surveySynced);

        btnRefresh=(Button)findViewById(R.id.refresh_btn_change);
        btnDashboard=(Button)findViewById(R.id.dashboard_btn_change);

        txtStateStatus = (TextView) findViewById(R.id.stateError);
        txtNetworkMessage = (TextView) findViewById(R.id.txtNetworkMessage);
        txtMasterStatus = (TextView) findViewById(R.id.masterError);
        txtAssessmentStatus = (TextView) findViewById(R.id.assessmentError);
        txtTestStatus = (TextView) findViewById(R.id.testError);
        txtLeaveStatus = (TextView) findViewById(R.id.leaveError);
        txtSurveyStatus = (TextView) findViewById(R.id.surveyError);

        txtStateSection = (RelativeLayout) findViewById(R.id.stateSection);
        txtMasterSection = (RelativeLayout) findViewById(R.id.masterSection);
        txtAssessmentSection = (RelativeLayout) findViewById(R.id.assessmentSection);
        txtTestSection = (RelativeLayout) findViewById(R.id.testSection);
        txtLeaveSection = (RelativeLayout) findViewById(R.id.leaveSection);
        txtSurveySection = (RelativeLayout) findViewById(R.id.surveySection);

        toolbar = (Toolbar) findViewById(R.id.toolbar5);
        setSupportActionBar(toolbar);

        // The lookup key depends on connectivity. Online, it is the login detail saved in
        // Preferences under the R.string.user key. Offline, it is the "username" entry of the
        // "login" SharedPreferences file, which may be null if nothing was saved.
        if (CommonMethods.isOnline(getApplicationContext())) {
            localUserInfo = OfflineData.getInstance(getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
            localUserInfo = OfflineData.getInstance(getApplicationContext()).getUser(sharedPreferences.getString("username", null));
        }
        if (localUserInfo.size() > 0) {

            try {
                // The lenient reader accepts loosely formed JSON. Any parse failure is caught and
                // printed, so the screen still loads and UserProfileData keeps whatever it held
                // before.
                JsonReader reader = new JsonReader(new StringReader(localUserInfo.get(0).getResponseJson()));
                reader.setLenient(true);
                UserInfo userInfo = new Gson().fromJson(reader, UserInfo.class);
                UserProfileData.getInstance().setUserInfo(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The action bar exists here because the toolbar was installed as the support action bar
        // above.
        getSupportActionBar().setTitle("Sampark App Data");


        // Must come after localUserInfo is filled, because setUpSyncing reads the totals and
        // statuses from element 0.
        setUpSyncing();
    }

    /**
     * Decides the icon, message and visibility of each section and then wires up every button.
     * Online, a section is flagged when local counts differ from the server totals, or when its
     * stored status is pending (2) or failed (0). Offline, every section is hidden except as the
     * final group check allows, and only the refresh button and the network message are shown.
     */
    private void setUpSyncing() {
        boolean stateError = false, masterError = false, assessmentError = false, leaveError = false;
        boolean testError = false;
        if (CommonMethods.isOnline(getApplicationContext())) {

            /* Number of Data fetched Should be equal to total data as per server*/
            btnRefresh.setVisibility(View.GONE);
            // Server totals saved on the user row by the update...Totals calls in the success
            // listeners below. Each comparison checks them against the actual row counts.
            int total_states = localUserInfo.get(0).getTotal_states();
            int total_districts = localUserInfo.get(0).getTotal_districts();
            int total_blocks = localUserInfo.get(0).getTotal_blocks();

            int total_clusters = localUserInfo.get(0).getTotal_clusters();
            int total_schools = localUserInfo.get(0).getTotal_schools();
            int total_classes = localUserInfo.get(0).getTotal_classes();
            int total_subjects = localUserInfo.get(0).getTotal_subjects();
            int total_state_subjects = localUserInfo.get(0).getTotal_state_subjects();
            int total_questions = localUserInfo.get(0).getTotal_questions();
            int total_travel_modes = localUserInfo.get(0).getTotal_travel_modes();

            // Current row counts in the local tables. They are read fresh each time this method
            // runs, which is why every successful fetch restarts the activity.
            int states_inserted = OfflineData.getInstance(getApplicationContext()).stateRecordCount();
            int districts_inserted = OfflineData.getInstance(getApplicationContext()).districtRecordCount();
            int blocks_inserted = OfflineData.getInstance(getApplicationContext()).blockRecordCount();

            int clusters_inserted = OfflineData.getInstance(getApplicationContext()).clusterRecordCount();
            int schools_inserted = OfflineData.getInstance(getApplicationContext()).schoolRecordCount();
            int classes_inserted = OfflineData.getInstance(getApplicationContext()).classRecordCount();
            int subjects_inserted = OfflineData.getInstance(getApplicationContext()).subjectRecordCount();
            int state_subjects_inserted = OfflineData.getInstance(getApplicationContext()).stateSubjectRecordCount();
            int questions_inserted = OfflineData.getInstance(getApplicationContext()).questionRecordCount();
            int travel_modes_inserted = OfflineData.getInstance(getApplicationContext()).travelModeRecordCount();

            List<LeaveCredit> leaveCredits=OfflineData.getInstance(getApplicationContext()).getLeaveCredit("");

            // State data is complete only if all three levels match. Example: totals of 30 states,
            // 700 districts and 6000 blocks with 30, 699 and 6000 stored gives stateError true,
            // because one district is missing.
            if (total_states == states_inserted && total_districts == districts_inserted && total_blocks == blocks_inserted) {
                stateError = false;
            } else {
                stateError = true;
            }

            // Master data covers clusters, schools and travel modes. Any single mismatch flags the
            // whole section.
            if (total_clusters == clusters_inserted && total_schools == schools_inserted && total_travel_modes == travel_modes_inserted) {
                masterError = false;
            } else {
                masterError = true;
            }

            // Assessment data is checked on four counts: questions, classes, subjects and state
            // subjects.
            if (total_questions == questions_inserted && total_classes == classes_inserted && total_subjects == subjects_inserted && total_state_subjects == state_subjects_inserted) {
                assessmentError = false;
            } else {
                assessmentError = true;
            }
            // Leave has no server total to compare against. It counts as complete as soon as at
            // least one leave credit row is stored, whatever the number.
            if(leaveCredits.size()==0){
                leaveError=true;
            }else{
                leaveError=false;
            }
            // Test data is done at status 0 (see getTestDataSuccess) with every counted question stored.
            testError = localUserInfo.get(0).getTest_data_status() == 2 || localUserInfo.get(0).getTotal_test_questions() != OfflineData.getInstance(getApplicationContext()).testQuestionRecordCount();

            // The stored status can only make the result worse. Status 2 or 0 forces the error
            // flag, and any other value leaves the count comparison above in charge.
            if (localUserInfo.get(0).getState_data_status() == 2) {
                //State Data in Pending
                btnAssessmentData.setVisibility(View.GONE);
                // While state data is pending, the master and assessment controls are hidden. The
                // user therefore has to fetch state data before the later categories can be
                // re-synced.
                btnMasterData.setVisibility(View.GONE);
                txtAssessmentSection.setVisibility(View.GONE);
                txtMasterSection.setVisibility(View.GONE);
                txtAssessmentStatus.setVisibility(View.GONE);
                txtMasterStatus.setVisibility(View.GONE);

                txtStateStatus.setText("Fetch State Data to Proceed");
                stateError=true;
            } else if (localUserInfo.get(0).getState_data_status() == 0) {
                txtStateStatus.setText("Unable to fetch state data. Retry");
                stateError=true;
            }

            // Pending master data hides the assessment controls, so assessment can only be fetched
            // once master data has moved off status 2.
            if (localUserInfo.get(0).getMaster_data_status() == 2) {
                //Master Data in Pending
                btnAssessmentData.setVisibility(View.GONE);
                txtAssessmentSection.setVisibility(View.GONE);
                txtAssessmentStatus.setVisibility(View.GONE);

                txtMasterStatus.setText("Fetch Master Data to Proceed");
                masterError=true;
            } else if (localUserInfo.get(0).getMaster_data_status() == 0) {
                txtMasterStatus.setText("Unable to fetch master data. Retry");
                masterError=true;
            }

            // Assessment has no dependent section, so only its message and flag are set here.
            if (localUserInfo.get(0).getAssessment_data_status() == 2) {
                //Assessment Data in Pending
                txtAssessmentStatus.setText("Fetch Assessment Data to Proceed");
                assessmentError=true;
            } else if (localUserInfo.get(0).getAssessment_data_status() == 0) {
                txtAssessmentStatus.setText("Unable to fetch assessment data. Retry");
                assessmentError=true;
            }

            // The final flags drive the display. An error replaces any status-specific text set
            // above with the generic re-sync prompt and shows the ticker icon. A complete section
            // shows the checked icon and hides its message.
            if(stateError==true){
                btnStateSynced.setBackgroundResource(R.drawable.ticker);
                txtStateStatus.setText("Some data is missing. Kindly Re-Sync");
                txtStateStatus.setVisibility(View.VISIBLE);

            }else{
                btnStateSynced.setBackgroundResource(R.drawable.checked);
                txtStateStatus.setVisibility(View.GONE);

            }

            // Same display rule applied to the master section.
            if(masterError==true){
                btnMasterSynced.setBackgroundResource(R.drawable.ticker);
                txtMasterStatus.setText("Some data is missing. Kindly Re-Sync");
                txtMasterStatus.setVisibility(View.VISIBLE);

            }else{
                btnMasterSynced.setBackgroundResource(R.drawable.checked);
                txtMasterStatus.setVisibility(View.GONE);

            }
            // Same display rule applied to the assessment section.
            if(assessmentError==true){
                btnAssessmentSynced.setBackgroundResource(R.drawable.ticker);
                txtAssessmentStatus.setText("Some data is missing. Kindly Re-Sync");
                txtAssessmentStatus.setVisibility(View.VISIBLE);

            }else{
                btnAssessmentSynced.setBackgroundResource(R.drawable.checked);
                txtAssessmentStatus.setVisibility(View.GONE);
            }

            // Leave uses the same display rule, driven only by whether any credit rows exist.
            if(leaveError == true){
                btnLeaveSynced.setBackgroundResource(R.drawable.ticker);
                txtLeaveStatus.setText("Some data is missing. Kindly Re-Sync");
                txtLeaveStatus.setVisibility(View.VISIBLE);

            }else{
                btnLeaveSynced.setBackgroundResource(R.drawable.checked);
                txtLeaveStatus.setVisibility(View.GONE);

            }
            // Test uses the same display rule, driven by the status and count check computed
            // above.
            if(testError == true){
                btnTestSynced.setBackgroundResource(R.drawable.ticker);
                txtTestStatus.setText("Some data is missing. Kindly Re-Sync");
                txtTestStatus.setVisibility(View.VISIBLE);
            }else{
                btnTestSynced.setBackgroundResource(R.drawable.checked);
                txtTestStatus.setVisibility(View.GONE);
            }
            if (masterError == false && assessmentError == false && stateError == false) {
                txtSurveySection.setVisibility(View.VISIBLE);
            } else {
                txtSurveySection.setVisibility(View.VISIBLE);
            }
            if(masterError==false && assessmentError==false && stateError==false){
                txtSurveySection.setVisibility(View.VISIBLE);
            }else{
                txtSurveySection.setVisibility(View.VISIBLE);
            }

        } else {
            /* Network Connectivity not available*/
            btnStateData.setVisibility(View.GONE);
            // Offline, every re-sync button and section row is hidden, because none of the
            // requests can run without a connection.
            btnMasterData.setVisibility(View.GONE);
            btnAssessmentData.setVisibility(View.GONE);
            btnSurveyData.setVisibility(View.GONE);
            btnLeaveData.setVisibility(View.GONE);
            btnTestData.setVisibility(View.GONE);

            txtStateSection.setVisibility(View.GONE);
            txtMasterSection.setVisibility(View.GONE);
            txtAssessmentSection.setVisibility(View.GONE);
            txtSurveySection.setVisibility(View.GONE);
            txtLeaveSection.setVisibility(View.GONE);
            txtTestSection.setVisibility(View.GONE);


            txtAssessmentStatus.setVisibility(View.GONE);
            txtMasterStatus.setVisibility(View.GONE);
            txtSurveyStatus.setVisibility(View.GONE);
            txtLeaveStatus.setVisibility(View.GONE);
            txtTestStatus.setVisibility(View.GONE);
            // The refresh button is the only way forward offline. It reopens this screen so
            // connectivity and counts are checked again.
            btnRefresh.setVisibility(View.VISIBLE);
            txtNetworkMessage.setVisibility(View.VISIBLE);

        }

        // The user group is compared case-insensitively against three spellings of head office.
        // Because this runs after both branches, its result decides the survey section's final
        // visibility, online and offline alike.
        if( localUserInfo.get(0).getUser_group().equalsIgnoreCase("HO") || localUserInfo.get(0).getUser_group().equalsIgnoreCase("head_office") || localUserInfo.get(0).getUser_group().equalsIgnoreCase("Head Office")){
            txtSurveySection.setVisibility(View.GONE);
        }else{
            txtSurveySection.setVisibility(View.VISIBLE);
        }

        // Restarts the activity instead of calling setUpSyncing directly, so onCreate reloads the
        // user row and the counts. finish removes the old instance from the back stack.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DataFetching.class));
                finish();
            }
        });

        // Leaves for the dashboard whatever the sync state; no section has to be complete first.
        btnDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
                finish();
            }
        });

        // The re-sync buttons only start requests. The result arrives later through the listener
        // pair each request method builds.
        btnStateData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAllStatesDistricts();
            }
        });

        btnMasterData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMasterDataRequest();
            }
        });

        btnAssessmentData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAssessmentDataRequest();
            }
        });

        btnSurveyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSurveyDataRequest();
            }
        });

        btnLeaveData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callLeaveDataRequest();
            }
        });

        btnTestData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTestDataRequest();
            }
        });

        btnSurveyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSurveyDataRequest();
            }
        });
    }

    /**
     * Clears the saved preferences and the stored user row before opening the login screen. finish
     * keeps this screen out of the back stack after logout.
     */
    private void logout() {
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(DataFetching.this).deleteUserInfo();
        startActivity(new Intent(DataFetching.this, LoginActivity.class));
        finish();
    }

    /**
     * The home arrow simply closes this screen. Other menu items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Requests the full state, district and block list. The success and failure listeners created
     * here are the only code that closes the dialog opened here.
     */
    private void getAllStatesDistricts() {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        // The dialog is stored in the field so the listeners can close it later. It cannot be
        // dismissed by touching outside it.
        progressDialog = ProgressDialog.show(DataFetching.this, "Fetching States Data...", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.getAllStatesDistrictRequest(getAllStatesSuccess(), getAllStatesFaliure());
    }

    /**
     * Handles the states response. An HTTP code of 200 stores the data, an "invalidauthtoken"
     * message leads to logout, and anything else shows an alert with the server message or a
     * common error text.
     */
    private Response.Listener<StatesWrapper> getAllStatesSuccess() {

        return new Response.Listener<StatesWrapper>() {
            @Override
            public void onResponse(final StatesWrapper response) {

                if (response != null) {
                    Log.d("Response states", "" + response.toString());
                    if (response.getHttp_code() == 200) {
                        // Database work runs in doInBackground. The order matters: totals first,
                        // then status 0, then delete, insert and status 1. If the work stops
                        // partway, the status stays 0 and setUpSyncing reports the fetch as
                        // failed.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                Log.d("Inside Asynctask", "Inside Asynctask");
                                int total_states = response.getTotal_states();
                                int total_districts = response.getTotal_districts();
                                int total_blocks = response.getTotal_blocks();
                                // Saves the new server totals on the user row. setUpSyncing
                                // compares the stored rows against these totals on the next
                                // screen.
                                OfflineData.getInstance(getApplicationContext()).updateStatesTotals(total_states,total_districts,total_blocks, localUserInfo.get(0).getLogin_id());
                                OfflineData.getInstance(getApplicationContext()).updateStateDataStatus("0", localUserInfo.get(0).getLogin_id());
                                OfflineData.getInstance(getApplicationContext()).deleteStateData();
                                OfflineData.getInstance(getApplicationContext()).insertMasterStates(response.getStates());
                                OfflineData.getInstance(getApplicationContext()).updateStateDataStatus("1", localUserInfo.get(0).getLogin_id());
                                dismissDialog();
                                // Restarting the activity makes setUpSyncing recount the freshly
                                // inserted rows.
                                startActivity(new Intent(getApplicationContext(), DataFetching.class));
                                finish();
                                return null;
                            }
                        }.execute();
                    }else if(response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")){
                        // Example: a message of "invalidauthtoken Session expired" becomes
                        // "Session expired" once the marker is removed and the text trimmed.
                        api_error_message = response.getMessage().replace("invalidauthtoken", "").trim();
                        // An invalid token message is shown with the token marker removed.
                        // Pressing OK logs the user out. The progress dialog is dismissed first on
                        // this path.
                        dismissDialog();
                        DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Invalid User", "OK", new ICallback() {
                            @Override
                            public void callback() {
                                logout();
                            }
                        });
                    }else{
                        // Uses the server's trimmed message when there is one, and otherwise the
                        // common error string. Only the OK button is shown, and no action runs
                        // after it.
                        if (response != null && response.getMessage() != null && !response.getMessage().isEmpty())
                            api_error_message = response.getMessage().trim();
                        else
                            api_error_message = getString(R.string.common_error);
                        DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Alert", getString(R.string.dialog_button), null);
                        dismissDialog();
                    }
                } else {
                    // Reached when no response object arrived. The message checks then fail, so
                    // the common error string is shown.
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty())
                        api_error_message = response.getMessage().trim();
                    else
                        api_error_message = getString(R.string.common_error);
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Alert", getString(R.string.dialog_button), null);
                    dismissDialog();
                }
            }
        };
    }

    /**
     * Network or parse failure for the states request. The dialog is closed first, then Volley's
     * message is shown, or the server error string if that message is null.
     */
    private Response.ErrorListener getAllStatesFaliure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                if (error.getMessage() != null) {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, error.getMessage(), "Error", getString(R.string.dialog_button), null);
                } else {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, getString(R.string.server_error), "Error", getString(R.string.dialog_button), null);
                }
                if (error != null) {
                    Log.d("Response", "getAllStatesFaliure faliure");
                }
            }
        };
    }

    /**
     * Master data is requested with the app version as a string. The response is handled by the
     * master listener pair below.
     */
    private void callMasterDataRequest() {

        samparkApi = null;
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(DataFetching.this, "Fetching Master Data...", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.masterDataRequest(getMasterDataSuccess(), getMasterDataFailure(), String.valueOf(AppUtils.getAppVersion(DataFetching.this)));
    }

    /**
     * Treats HTTP code 402 as the branch that stores master data. The invalid-token and fallback
     * branches match those of the states listener.
     */
    private Response.Listener<ResponseMasterData> getMasterDataSuccess() {
        return new Response.Listener<ResponseMasterData>() {
            @Override
            public void onResponse(final ResponseMasterData response) {
                if (response.getHttp_code() == 402) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {


                            int total_clusters = response.getTotal_clusters();
                            int total_schools = response.getTotal_schools();
                            int total_travel_modes = response.getTotal_travel_modes();

                            // The response also carries updated user info, which replaces the
                            // stored user row through updateUser in the same background step.
                            UserInfo UserInfo = response.getUser_info();

                            // Same order as the states fetch: totals, then status 0 before
                            // deleting, then status 1 only after all inserts have finished.
                            OfflineData.getInstance(getApplicationContext()).updateMasterTotals(total_clusters, total_schools, total_travel_modes, localUserInfo.get(0).getLogin_id());
                            OfflineData.getInstance(getApplicationContext()).updateMasterDataStatus("0", localUserInfo.get(0).getLogin_id());
                            OfflineData.getInstance(getApplicationContext()).updateUser(UserInfo);
                            OfflineData.getInstance(getApplicationContext()).deleteMasterData();
                            // master_list[0] holds a tree of districts, blocks, clusters and
                            // schools. Each cluster is stored with its block id and each school
                            // with its cluster id. Example: 2 districts, each with 3 blocks of 4
                            // clusters, give 24 cluster inserts.
                            for (int d = 0; d < response.getMaster_list()[0].getDistricts().length; d++) {
                                response.getMaster_list()[0].getDistricts()[d].getId();
                                for (int b = 0; b < response.getMaster_list()[0].getDistricts()[d].getBlocks().length; b++) {
                                    for (int c = 0; c < response.getMaster_list()[0].getDistricts()[d].getBlocks()[b].getClusters().length; c++) {
                                        OfflineData.getInstance(getApplicationContext()).insertMasterClusters(response.getMaster_list()[0].getDistricts()[d].getBlocks()[b].getClusters()[c],response.getMaster_list()[0].getDistricts()[d].getBlocks()[b].getId());
                                        for (int s = 0; s < response.getMaster_list()[0].getDistricts()[d].getBlocks()[b].getClusters()[c].getSchools().length; s++) {
                                            OfflineData.getInstance(getApplicationContext()).insertMasterSchool(response.getMaster_list()[0].getDistricts()[d].getBlocks()[b].getClusters()[c].getSchools()[s],response.getMaster_list()[0].getDistricts()[d].getBlocks()[b].getClusters()[c].getId());
                                        }
                                    }
                                }
                            }

                            // Further fixed positions in master_list: index 1 holds travel modes,
                            // 2 holds meet-with entries and 4 holds the sparks list. Each is
                            // stored only when it is present and non-empty.
                            if (response.getMaster_list()[1].getTravel_modes() != null && response.getMaster_list()[1].getTravel_modes().length > 0) {
                                OfflineData.getInstance(getApplicationContext()).insertTravelMode(response.getMaster_list()[1].getTravel_modes());
                            }
                            if (response.getMaster_list()[2].getMeet_with() != null && response.getMaster_list()[2].getMeet_with().length > 0) {
                                OfflineData.getInstance(getApplicationContext()).insertMeetWith(response.getMaster_list()[2].getMeet_with());
                            }

                            // The sparks table is cleared only when the new list has entries, so
                            // an empty or missing list keeps the previously stored sparks.
                            if (response.getMaster_list()[4].getSparks_list() != null && response.getMaster_list()[4].getSparks_list().length > 0) {
                                OfflineData.getInstance(getApplicationContext()).deleteSparks();
                                OfflineData.getInstance(getApplicationContext()).insertSpark(response.getMaster_list()[4].getSparks_list());
                            }

                            // Marking the data complete is the last database step, so status 1
                            // means every insert above has run.
                            OfflineData.getInstance(getApplicationContext()).updateMasterDataStatus("1", localUserInfo.get(0).getLogin_id());
                            dismissDialog();
                            startActivity(new Intent(getApplicationContext(), DataFetching.class));
                            finish();
                            return null;
                        }
                    }.execute();
                } else if(response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")){
                    api_error_message = response.getMessage().replace("invalidauthtoken", "").trim();
                    dismissDialog();
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Invalid User", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            logout();
                        }
                    });
                }else{
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty())
                        api_error_message = response.getMessage().trim();
                    else
                        api_error_message = getString(R.string.common_error);
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Alert", getString(R.string.dialog_button), null);
                    dismissDialog();
                }
            }
        };
    }

    /**
     * Error listener for the master request. It closes the dialog, shows Volley's message or the
     * server error text, and logs the message and cause.
     */
    private Response.ErrorListener getMasterDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                if (error.getMessage() != null) {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, error.getMessage(), "Error", getString(R.string.dialog_button), null);
                } else {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, getString(R.string.server_error), "Error", getString(R.string.dialog_button), null);
                }
                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());

            }
        };
    }

    /**
     * Assessment data is requested with the app version. Its response is parsed into the same
     * ResponseMasterData type used for master data.
     */
    private void callAssessmentDataRequest() {

        samparkApi = null;
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(DataFetching.this, "Fetching Assessment Data...", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.assessmentDataRequest(getAssessmentDataSuccess(), getAssessmentDataFailure(), String.valueOf(AppUtils.getAppVersion(DataFetching.this)));
    }

    /**
     * Stores assessment data when the HTTP code is 402. The other branches match the master
     * listener.
     */
    private Response.Listener<ResponseMasterData> getAssessmentDataSuccess() {
        return new Response.Listener<ResponseMasterData>() {
            @Override
            public void onResponse(final ResponseMasterData response) {
                if (response.getHttp_code() == 402) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {

                            int total_classes = response.getTotal_classes();
                            int total_questions = response.getTotal_questions();
                            int total_subjects = response.getTotal_subjects();
                            int total_state_subjects = response.getTotal_state_subjects();
                            // Four totals are saved here. They are the same four that setUpSyncing
                            // checks for the assessment section.
                            OfflineData.getInstance(getApplicationContext()).updateAssessmentTotals(total_questions, total_classes, total_subjects,total_state_subjects, localUserInfo.get(0).getLogin_id());
                            OfflineData.getInstance(getApplicationContext()).updateAssessmentDataStatus("0", localUserInfo.get(0).getLogin_id());
                            OfflineData.getInstance(getApplicationContext()).deleteAssessmentData();


                            // master_list[0] holds subjects, each inserted by id and name. Index 1
                            // holds classes, 2 holds state subjects and 3 holds the observation
                            // question groups.
                            for (int s = 0; s < response.getMaster_list()[0].getSubjects().length; s++) {
                                OfflineData.getInstance(getApplicationContext()).insertSubjects(response.getMaster_list()[0].getSubjects()[s].getId(), response.getMaster_list()[0].getSubjects()[s].getName());
                            }
                            if (response.getMaster_list()[1].getClasses() != null && response.getMaster_list()[1].getClasses().length > 0)
                                OfflineData.getInstance(getApplicationContext()).insertClasses(response.getMaster_list()[1].getClasses());
                            if (response.getMaster_list()[2].getState_subjects() != null && response.getMaster_list()[2].getState_subjects().length > 0) {
                                OfflineData.getInstance(getApplicationContext()).insertStateSubjects(response.getMaster_list()[2].getState_subjects());
                            }
                            // Each observation list is checked for null and length before insert.
                            if (response.getMaster_list()[3].getObservations() != null && response.getMaster_list()[3].getObservations().getMeeting() != null && response.getMaster_list()[3].getObservations().getMeeting().length > 0) {
                                OfflineData.getInstance(getApplicationContext()).insertMeetingQuestion(response.getMaster_list()[3].getObservations().getMeeting());
                            }
                            if (response.getMaster_list()[3].getObservations() != null && response.getMaster_list()[3].getObservations().getSchool_visit() != null && response.getMaster_list()[3].getObservations().getSchool_visit().length > 0) {
                                OfflineData.getInstance(getApplicationContext()).insertSchoolVisitQuestion(response.getMaster_list()[3].getObservations().getSchool_visit());
                            }
                            if (response.getMaster_list()[3].getObservations() != null && response.getMaster_list()[3].getObservations().getTraining() != null && response.getMaster_list()[3].getObservations().getTraining().length > 0) {
                                OfflineData.getInstance(getApplicationContext()).insertTrainingQuestion(response.getMaster_list()[3].getObservations().getTraining());
                            }
                            if (response.getMaster_list()[3].getObservations() != null && response.getMaster_list()[3].getObservations().getLong_distance_travel() != null && response.getMaster_list()[3].getObservations().getLong_distance_travel().length > 0) {
                                OfflineData.getInstance(getApplicationContext()).insertDistanceTravel(response.getMaster_list()[3].getObservations().getLong_distance_travel());
                            }
                            // Status 1 is written only after all subject, class and question
                            // inserts are done, in the same pattern as the state and master
                            // fetches.
                            OfflineData.getInstance(getApplicationContext()).updateAssessmentDataStatus("1", localUserInfo.get(0).getLogin_id());
                            dismissDialog();
                            startActivity(new Intent(getApplicationContext(), DataFetching.class));
                            finish();
                            return null;
                        }
                    }.execute();
                } else if(response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")){
                    api_error_message = response.getMessage().replace("invalidauthtoken", "").trim();
                    dismissDialog();
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Invalid User", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            logout();
                        }
                    });
                }else{
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty())
                        api_error_message = response.getMessage().trim();
                    else
                        api_error_message = getString(R.string.common_error);
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Alert", getString(R.string.dialog_button), null);
                    dismissDialog();
                }
            }
        };
    }

    /**
     * Error listener for the assessment request, built the same way as the master one.
     */
    private Response.ErrorListener getAssessmentDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog();
                if (error.getMessage() != null) {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, error.getMessage(), "Error", getString(R.string.dialog_button), null);
                } else {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, getString(R.string.server_error), "Error", getString(R.string.dialog_button), null);
                }
                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());

            }
        };
    }


    /**
     * Test data uses the status values the other way round: 2 while the rewrite runs and 0 when it
     * ends. An interrupted rewrite therefore leaves status 2, which setUpSyncing treats as an
     * error.
     */
    private Response.Listener<ResponseTestData> getTestDataSuccess() {
        return new Response.Listener<ResponseTestData>() {
            @Override
            public void onResponse(final ResponseTestData response) {
                if (response.getHttp_code() == 402) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The saved total is what setUpSyncing later compares with
                            // testQuestionRecordCount.
                            int total_test_questions = response.getTotal_test_questions();
                            OfflineData.getInstance(getApplicationContext()).updateTestQuestionsTotals(total_test_questions, localUserInfo.get(0).getLogin_id());
                            OfflineData.getInstance(getApplicationContext()).updateTestDataStatus("2", localUserInfo.get(0).getLogin_id());
                            OfflineData.getInstance(getApplicationContext()).deleteTestData();

                            // An empty or missing question list inserts nothing. The section then
                            // shows as complete only if the saved total is also 0.
                            if(response.getTest_questions()!=null && response.getTest_questions().length>0){
                                Log.d(" Test Questions", "Error " + response.getTest_questions().length);
                                OfflineData.getInstance(getApplicationContext()).insertTestQuestion(response.getTest_questions());
                            }
                            OfflineData.getInstance(getApplicationContext()).updateTestDataStatus("0", localUserInfo.get(0).getLogin_id());
                            dismissDialog();
                            startActivity(new Intent(getApplicationContext(), DataFetching.class));
                            finish();
                            return null;
                        }
                    }.execute();
                } else if(response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")){
                    api_error_message = response.getMessage().replace("invalidauthtoken", "").trim();
                    dismissDialog();
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Invalid User", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            logout();
                        }
                    });
                }else{
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty())
                        api_error_message = response.getMessage().trim();
                    else
                        api_error_message = getString(R.string.common_error);
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Alert", getString(R.string.dialog_button), null);
                    dismissDialog();
                }
            }
        };
    }

    /**
     * Error listener for the test request, built the same way as the others.
     */
    private Response.ErrorListener getTestDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog();
                if (error.getMessage() != null) {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, error.getMessage(), "Error", getString(R.string.dialog_button), null);
                } else {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, getString(R.string.server_error), "Error", getString(R.string.dialog_button), null);
                }
                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());

            }
        };
    }

    /**
     * Sends the test request with the app version and the test listener pair.
     */
    private void callTestDataRequest(){
        samparkApi = null;
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(DataFetching.this, "Fetching Test Data...", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.testDataRequest(getTestDataSuccess(), getTestDataFailure(), String.valueOf(AppUtils.getAppVersion(DataFetching.this)));
    }

    /**
     * Sends the leave credit request with the app version and the leave listener pair.
     */
    private void callLeaveDataRequest(){
        samparkApi = null;
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(DataFetching.this, "Fetching Leave Data...", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.leaveCreditDataRequest(getLeaveDataSuccess(), getLeaveDataFailure(), String.valueOf(AppUtils.getAppVersion(DataFetching.this)));

    }

    /**
     * Leave data saves no totals or status. The old credits are deleted and the new ones inserted,
     * so an empty list from the server leaves no rows and the section stays flagged.
     */
    private Response.Listener<ResponseLeaveData> getLeaveDataSuccess() {
        return new Response.Listener<ResponseLeaveData>() {
            @Override
            public void onResponse(final ResponseLeaveData response) {
                if (response.getHttp_code() == 402) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            OfflineData.getInstance(getApplicationContext()).deleteLeaveData();

                            if(response.getLeave_credits()!=null && response.getLeave_credits().length>0){
                                Log.d(" Leave Questions", "Error " + response.getLeave_credits().length);
                                OfflineData.getInstance(getApplicationContext()).insertLeaveCredit(response.getLeave_credits());
                            }
                            dismissDialog();
                            startActivity(new Intent(getApplicationContext(), DataFetching.class));
                            finish();
                            return null;
                        }
                    }.execute();
                } else if(response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")){
                    api_error_message = response.getMessage().replace("invalidauthtoken", "").trim();
                    dismissDialog();
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Invalid User", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            logout();
                        }
                    });
                }else{
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty())
                        api_error_message = response.getMessage().trim();
                    else
                        api_error_message = getString(R.string.common_error);
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Alert", getString(R.string.dialog_button), null);
                    dismissDialog();
                }
            }
        };
    }

    /**
     * Error listener for the leave request, built the same way as the others.
     */
    private Response.ErrorListener getLeaveDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog();
                if (error.getMessage() != null) {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, error.getMessage(), "Error", getString(R.string.dialog_button), null);
                } else {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, getString(R.string.server_error), "Error", getString(R.string.dialog_button), null);
                }
                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());

            }
        };
    }

    /**
     * Sends the survey request with the app version and the survey listener pair.
     */
    private void callSurveyDataRequest(){
        samparkApi = null;
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(DataFetching.this, "Fetching Surveys...", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.surveyDataRequest(getSurveyDataSuccess(), getSurveyDataFailure(), String.valueOf(AppUtils.getAppVersion(DataFetching.this)));
    }

    /**
     * Surveys are replaced only when the response has at least one. An empty or missing list keeps
     * the stored surveys, and the activity still restarts.
     */
    private Response.Listener<ResponseSurveyData> getSurveyDataSuccess() {
        return new Response.Listener<ResponseSurveyData>() {
            @Override
            public void onResponse(final ResponseSurveyData response) {
                if (response.getHttp_code() == 402) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            if(response.getSurveys()!=null && response.getSurveys().length>0){
                                OfflineData.getInstance(getApplicationContext()).deleteSurveyData();
                                OfflineData.getInstance(getApplicationContext()).insertSurvey(response.getSurveys());
                            }
                            dismissDialog();
                            startActivity(new Intent(getApplicationContext(), DataFetching.class));
                            finish();
                            return null;
                        }
                    }.execute();
                } else if(response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")){
                    api_error_message = response.getMessage().replace("invalidauthtoken", "").trim();
                    dismissDialog();
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Invalid User", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            logout();
                        }
                    });
                }else{
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty())
                        api_error_message = response.getMessage().trim();
                    else
                        api_error_message = getString(R.string.common_error);
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, api_error_message, "Alert", getString(R.string.dialog_button), null);
                    dismissDialog();
                }
            }
        };
    }

    /**
     * Error listener for the survey request, built the same way as the others.
     */
    private Response.ErrorListener getSurveyDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog();
                if (error.getMessage() != null) {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, error.getMessage(), "Error", getString(R.string.dialog_button), null);
                } else {
                    DialogAlert.getInstance().showAlertWithOneButton(DataFetching.this, getString(R.string.server_error), "Error", getString(R.string.dialog_button), null);
                }
                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());

            }
        };
    }


    /**
     * Safe to call more than once: the null check skips a dialog that has already been closed, and
     * clearing the field makes later calls do nothing until a request opens a new dialog.
     */
    private void dismissDialog() {
        Log.d("LoginActivity: ", " dismissDialog called");
        if (progressDialog != null) {

            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
