/*
 * Signs a user in and, on a fresh sign-in, downloads the app's reference data into local storage
 * before opening the dashboard. onCreate first looks for a stored user row that matches the saved
 * username. If one exists and saved credentials are present, it restores the profile from stored
 * JSON and skips the login screen. A login response with http code 402 starts a fixed chain of
 * requests: states and districts, master data, assessment data, test data, then leave credits.
 * Each step writes to OfflineData on a background thread and starts the next step from
 * onPostExecute. A failure at any step shows a toast, closes the shared progressDialog and opens
 * DataFetching.
 */
package com.tellanex.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.DataFetching;
import com.tellanex.R;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.getAllContactDto.GetAllContactPayload;
import com.tellanex.getAllContactDto.GetAllContactPayloadData;
import com.tellanex.login.dto.ResponseData;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.ResponseLeaveData;
import com.tellanex.login.dtoMaster.ResponseMasterData;
import com.tellanex.login.dtoMaster.ResponseTestData;
import com.tellanex.login.dtoMaster.StatesWrapper;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.Config;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback1;
import com.tellanex.util.Preferences;
import com.tellanex.util.UserProfileData;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;

/**
 * The steps of the download chain share localUserInfo, whose first row supplies the login id for
 * every status and totals update, and progressDialog, which one step opens and a later step or a
 * failure closes.
 */
public class LoginActivity extends Activity {
    EditText etUser, etPassword;
    Button login;
    SamparkApi samparkApi;
    ProgressDialog pd;
    /**
     * Holds the stored user rows for the saved username. It is reloaded right after a successful
     * login, so by the time the chain runs it holds the row just inserted.
     */
    ArrayList<UserInfo> localUserInfo = new ArrayList<>();
    /**
     * Set from the login response's user info and also written to Preferences, so later screens
     * can read it without this activity.
     */
    String districtId;
    GetAllContactPayload getAllContactPayload = new GetAllContactPayload();
    GetAllContactPayloadData getAllContactPayloadData = new GetAllContactPayloadData();
    /**
     * The single progress dialog for this screen. It is replaced when the states step starts and
     * cleared to null by dismissDialog, so a null check is enough to tell whether one is open.
     */
    ProgressDialog progressDialog;
    View myView1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The request is asynchronous and its result is not awaited here, so the layout and the
        // login handler are set up whatever the user answers.
        String[] permissions = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
        if(!hasPermissions(LoginActivity.this, permissions)){
            ActivityCompat.requestPermissions(LoginActivity.this,permissions,1);
        }

        setContentView(R.layout.login_activity);


        etUser = (EditText) findViewById(R.id.etUsername);
        etPassword = (EditText) findViewById(R.id.etPassword);
        login = (Button) findViewById(R.id.btLogin);
        // getUser is keyed by the username saved in Preferences. An empty list means no local row
        // exists, so the login screen is shown as laid out and none of the auto-login branch runs.
        localUserInfo =  OfflineData.getInstance(getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));


        if(localUserInfo.size() > 0){
            // A stored row with no saved username clears both fields instead. When only the
            // password is missing, the fields are left as they are and the screen stays open.
            if(!TextUtils.isEmpty(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)))){
                String user = Preferences.getInstance().getLoginDetails(getApplicationContext(),getString(R.string.user));
                String password = Preferences.getInstance().getLoginDetails(getApplicationContext(),getString(R.string.pwd));
                if(!TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)){
                    etUser.setText(user);
                    // Puts the cursor at the end of the restored username, so typing appends to
                    // it.
                    etUser.setSelection(etUser.getText().length(), etUser.getText().length());
                    etPassword.setText(password);
                    try{
                        // The stored response JSON is read leniently into a UserInfo and placed in
                        // UserProfileData. A parse failure is only logged, so navigation below
                        // still happens and the profile keeps whatever it held before.
                        JsonReader jsonReader = new JsonReader(new StringReader(localUserInfo.get(0).getResponseJson())); //JsonReader is in com.google.gson.stream.JsonReader
                        jsonReader.setLenient(true);  //accept loosely formed JSON
                        UserInfo info =  new Gson().fromJson(jsonReader,UserInfo.class); //UserInfo is a POJO matching the stored JSON
                        UserProfileData.getInstance().setUserInfo(info);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Status 2 on any of the state, master or assessment flags sends the user to
                    // DataFetching to complete the download; otherwise the dashboard opens. For
                    // example, state 1, master 2 and assessment 1 gives DataFetching, while 1, 1,
                    // 1 gives the dashboard.
                    if(localUserInfo.get(0).getState_data_status() == 2 || localUserInfo.get(0).getMaster_data_status() == 2 || localUserInfo.get(0).getAssessment_data_status() == 2){
                        Intent i = new Intent(LoginActivity.this, DataFetching.class);
                        startActivity(i);
                    }else {
                        Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                        startActivity(i);
                    }

                    // Removes the login screen from the back stack, so pressing back from the next
                    // screen does not return here.
                    finish();

                }
            } else {
                etUser.setText("");
                etPassword.setText("");
            }
        }


        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both fields must be non-empty before anything else is checked. The connectivity
                // check comes next, so an offline tap with filled fields only shows the
                // no-internet toast.
                if (etUser.getText().toString().length() != 0 && etPassword.getText().length() != 0) {
                    if (CommonMethods.isOnline(getApplicationContext())) {

                        // Hides the keyboard before the progress dialog appears over the form.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);

                        // A result of 1 means the typed username matches the stored user, so login
                        // proceeds without touching local data. Any other result is treated as a
                        // user switch and needs confirmation.
                        if(OfflineData.getInstance(LoginActivity.this).checkIfUserExists(etUser.getText().toString()) == 1){
                            callLogiRequest(etUser.getText().toString(), etPassword.getText().toString());
                        } else {
                            // Choosing Yes wipes the previous user's local setup, attendance and
                            // dashboard preferences and all records before the login request is
                            // sent. Choosing No does nothing and leaves the form as typed.
                            DialogAlert.getInstance().showAlertWithTwoButton(LoginActivity.this, "This will remove current user's data. Are you sure you want to continue?", "Switch User?",
                                    "Yes", "No", new ICallback1() {
                                        @Override
                                        public void callback() {

                                            OfflineData.getInstance(getApplicationContext()).newUserSetup();
                                            Preferences.getInstance().clearAttendance(LoginActivity.this);
                                            Preferences.getInstance().clearDashboardRecords(LoginActivity.this);
                                            OfflineData.getInstance(getApplicationContext()).deleteAllRecords();
                                            // The fields are read again when Yes is pressed, so
                                            // the request uses whatever the fields hold at that
                                            // moment.
                                            callLogiRequest(etUser.getText().toString(), etPassword.getText().toString());
                                        }

                                        @Override
                                        public void NOcallback() {
                                        }
                                    });
                        }



                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Fill All The Details.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
     * Method to Store the success response into shared preferences
     */

    private void storeResponse(String response) {
        // Mode 0 is private mode. commit writes synchronously and blocks until the response string
        // is stored under "user_details".
        SharedPreferences loginInfo = getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = loginInfo.edit();
        editor.putString("user_Details", response);
        editor.commit();
    }

    /*
     * Method to call login API using post request
     */
    private void callLogiRequest(String username, String password) {
        // The dialog is shown only while the activity is not finishing, so a late call cannot
        // attach a window to a closing screen. The request is sent either way.
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        if(!isFinishing()){
            progressDialog = ProgressDialog.show(LoginActivity.this, "", getString(R.string.progress_dialog));
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // Besides the credentials, the request carries the device's Android id and the app version
        // as a string. The success and failure listeners are built fresh for each call.
        samparkApi.loginRequest(getLoginSuccess(), getLoginFailure(), username, password, AppUtils.getAndroidId(this), String.valueOf(AppUtils.getAppVersion(this)));
    }


    /*
     * Method to create the login response listener
     */
    private Response.Listener<ResponseData> getLoginSuccess() {
        return new Response.Listener<ResponseData>() {
            @Override
            public void onResponse(final ResponseData response) {
                Log.d("responses", "" + response);



                // For this endpoint, 402 is the code treated as a successful login. The
                // credentials go into Preferences first because the lines below look the user and
                // auth token up by the saved username.
                if (response.getHttp_code() == 402) {
                    Preferences.getInstance().setLoginPreferences(getApplicationContext(), etUser.getText().toString(), etPassword.getText().toString());

                    dismissDialog();

                    UserProfileData.getInstance().setUserInfo(response.getUser_info());
                    UserProfileData.getInstance().getUserInfo().toString();

                    // The user is stored together with the app version, and localUserInfo is then
                    // reloaded. This must happen before the chain starts, because each background
                    // step reads localUserInfo.get(0) for its login id.
                    OfflineData.getInstance(getApplicationContext()).insertUser(response.getUser_info(), String.valueOf(AppUtils.getAppVersion(LoginActivity.this)));
                    localUserInfo =  OfflineData.getInstance(getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                    Log.d("userDetailsss", "" + response.getUser_info());
                    // Starts the download chain. The login dialog was dismissed above, and this
                    // call opens a new one that stays up until the chain ends or fails.
                    getAllStatesDistricts();

                    // The contact payload is filled with the stored auth token, the saved
                    // username, a fixed local id of 1234 and the district id from the response,
                    // then kept in the activity's fields.
                    getAllContactPayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(),getString(R.string.user))));
                    getAllContactPayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                    getAllContactPayloadData.setLocal_id(1234);
                    districtId = response.getUser_info().getDistrict_id();
                    getAllContactPayloadData.setDistrict_id(districtId);

                    getAllContactPayload.setData(getAllContactPayloadData);

                    Preferences.getInstance().setUserDistrictId(getApplicationContext(), districtId);

                } else {
                    dismissDialog();
                    // Any other code ends the attempt with the server's message as a toast.
                    // Concatenating with "" means a null message shows as the text "null".
                    Toast.makeText(getApplicationContext(), "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }


    /*
         * Method to handle faliure response
         */
    private Response.ErrorListener getLoginFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // With no error object or no network response, such as a timeout or a lost
                // connection, there is no status code to inspect, so a generic server-error alert
                // is shown.
                if (error == null || error.networkResponse == null) {
                    DialogAlert.getInstance().showAlertWithOneButton(LoginActivity.this, getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), null);
                    return;
                }
                int code = error.networkResponse.statusCode;
                // Only a 500 status has its message pulled out of the error by
                // AppUtils.ErrorMessage. Every other status shows the generic server-error text.
                if (error.networkResponse.statusCode == 500) {
                    String errormessage = AppUtils.ErrorMessage(error);
                    DialogAlert.getInstance().showAlertWithOneButton(LoginActivity.this, errormessage, getString(R.string.dialog_Title), getString(R.string.dialog_button), null);
                } else {
                    DialogAlert.getInstance().showAlertWithOneButton(LoginActivity.this, getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), null);
                }
            }
        };
    }

    private void callMasterDataRequest() {
        samparkApi = null;
        samparkApi =  SamparkApi.getInstance(getApplicationContext());
        // The request sends only the app version; the server session and auth are left to
        // SamparkApi.
        samparkApi.masterDataRequest(getMasterDataSuccess(), getMasterDataFailure(), String.valueOf(AppUtils.getAppVersion(LoginActivity.this)));
    }

    private Response.Listener<ResponseMasterData> getMasterDataSuccess() {
        return new Response.Listener<ResponseMasterData>() {

            @Override
            public void onResponse(final ResponseMasterData response) {
                // 402 is treated as success here, as in the login step. The database writes run in
                // doInBackground, off the main thread.
                if (response.getHttp_code() == 402) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {

                            int clustersTotal = response.getTotal_clusters();
                            int schoolsTotal = response.getTotal_schools();
                            int modesTotal = response.getTotal_travel_modes();
                            // Totals are recorded against the current login id before any rows are
                            // inserted.
                            OfflineData.getInstance(getApplicationContext()).updateMasterTotals(clustersTotal, schoolsTotal, modesTotal, localUserInfo.get(0).getLogin_id());


                            // Master list entry 0 is walked as districts, then blocks, then
                            // clusters, then schools. Each cluster is stored with its block id and
                            // each school with its cluster id, and a cluster is always inserted
                            // before its schools. For example, 2 districts with 3 blocks each and
                            // 4 clusters per block give 24 cluster inserts.
                            for (int i = 0; i < response.getMaster_list()[0].getDistricts().length; i++) {
                                for (int j = 0; j < response.getMaster_list()[0].getDistricts()[i].getBlocks().length; j++) {

                                    for (int k = 0; k < response.getMaster_list()[0].getDistricts()[i].getBlocks()[j].getClusters().length; k++) {


                                        OfflineData.getInstance(getApplicationContext()).insertMasterClusters(response.getMaster_list()[0].getDistricts()[i].getBlocks()[j].getClusters()[k], response.getMaster_list()[0].getDistricts()[i].getBlocks()[j].getId());


                                        for (int l = 0; l < response.getMaster_list()[0].getDistricts()[i].getBlocks()[j].getClusters()[k].getSchools().length; l++) {

                                            OfflineData.getInstance(getApplicationContext()).insertMasterSchool(response.getMaster_list()[0].getDistricts()[i].getBlocks()[j].getClusters()[k].getSchools()[l], response.getMaster_list()[0].getDistricts()[i].getBlocks()[j].getClusters()[k].getId());

                                        }

                                    }

                                }

                            }

                            // The other lists are read by fixed position: 1 holds travel modes, 2
                            // holds meet-with entries and 4 holds sparks. Entry 3 is not read by
                            // this step. Each list is inserted only when it is non-null and
                            // non-empty.
                            if (response.getMaster_list()[1].getTravel_modes() != null && response.getMaster_list()[1].getTravel_modes().length > 0) {

                                OfflineData.getInstance(getApplicationContext()).insertTravelMode(response.getMaster_list()[1].getTravel_modes());
                            }

                            if (response.getMaster_list()[2].getMeet_with() != null && response.getMaster_list()[2].getMeet_with().length > 0) {

                                OfflineData.getInstance(getApplicationContext()).insertMeetWith(response.getMaster_list()[2].getMeet_with());

                            }

                            if (response.getMaster_list()[4].getSparks_list() != null && response.getMaster_list()[4].getSparks_list().length > 0) {

                                OfflineData.getInstance(getApplicationContext()).insertSpark(response.getMaster_list()[4].getSparks_list());

                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            // onPostExecute runs on the main thread after every insert has
                            // finished. The master status is set to 1 only then, and the
                            // assessment step is started.
                            OfflineData.getInstance(getApplicationContext()).updateMasterDataStatus("1", localUserInfo.get(0).getLogin_id());
                            callAssessmentDataRequest();

                        }

                    }.execute();

                }  else {
                    // A non-success code sends the user to DataFetching without finishing this
                    // activity, so the login screen stays beneath it.
                    Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                    dismissDialog();
                    Intent i = new Intent(getApplicationContext(), DataFetching.class);
                    startActivity(i);
                }
            }
        };
    }

    private Response.ErrorListener getMasterDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This follows the same failure path as a non-success code. The log line reads
                // error.getMessage(), so it relies on Volley passing a non-null error.
                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());
                Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                dismissDialog();
                Intent i = new Intent(getApplicationContext(), DataFetching.class);
                startActivity(i);

            }
        };
    }

    private void callAssessmentDataRequest() {
        samparkApi = null;
        samparkApi =  SamparkApi.getInstance(getApplicationContext());
        // The assessment step is started only from the master step's onPostExecute, after the
        // master status has been written.
        samparkApi.assessmentDataRequest(getAssessmentDataSuccess(), getAssessmentDataFailure(), String.valueOf(AppUtils.getAppVersion(LoginActivity.this)));
    }

    private Response.Listener<ResponseMasterData> getAssessmentDataSuccess() {
        return new Response.Listener<ResponseMasterData>() {

            @Override
            public void onResponse(final ResponseMasterData response) {
                // On success, the totals are written first, then the entries of master list 0 are
                // stored as subjects by id and name. After that come classes from entry 1, state
                // subjects from entry 2, and four observation question groups from entry 3.
                if (response.getHttp_code() == 402) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {

                            int classesTotal = response.getTotal_classes();
                            int questionsTotal = response.getTotal_questions();
                            int subjectsTotal = response.getTotal_subjects();
                            int stateSubjectsTotal = response.getTotal_state_subjects();

                            // The argument order here is questions, classes, subjects, then state
                            // subjects, which differs from the order in which the totals are read
                            // above.
                            OfflineData.getInstance(getApplicationContext()).updateAssessmentTotals(questionsTotal, classesTotal, subjectsTotal, stateSubjectsTotal, localUserInfo.get(0).getLogin_id());


                            for (int i = 0; i < response.getMaster_list()[0].getSubjects().length; i++) {
                                OfflineData.getInstance(getApplicationContext()).insertSubjects(response.getMaster_list()[0].getSubjects()[i].getId(), response.getMaster_list()[0].getSubjects()[i].getName());

                            }

                            if (response.getMaster_list()[1].getClasses() != null && response.getMaster_list()[1].getClasses().length > 0) {

                                OfflineData.getInstance(getApplicationContext()).insertClasses(response.getMaster_list()[1].getClasses());
                            }

                            if (response.getMaster_list()[2].getState_subjects() != null && response.getMaster_list()[2].getState_subjects().length > 0) {

                                OfflineData.getInstance(getApplicationContext()).insertStateSubjects(response.getMaster_list()[2].getState_subjects());

                            }

                            // Each of the four observation groups (meeting, school visit,
                            // training, long-distance travel) is checked on its own and inserted
                            // only when its array is non-empty.
                            if (response.getMaster_list()[3].getObservations() != null && response.getMaster_list()[3].getObservations().getMeeting().length > 0) {

                                OfflineData.getInstance(getApplicationContext()).insertMeetingQuestion(response.getMaster_list()[3].getObservations().getMeeting());

                            }

                            if (response.getMaster_list()[3].getObservations() != null && response.getMaster_list()[3].getObservations().getSchool_visit().length > 0) {

                                OfflineData.getInstance(getApplicationContext()).insertSchoolVisitQuestion(response.getMaster_list()[3].getObservations().getSchool_visit());

                            }

                            if (response.getMaster_list()[3].getObservations() != null && response.getMaster_list()[3].getObservations().getTraining().length > 0) {

                                OfflineData.getInstance(getApplicationContext()).insertTrainingQuestion(response.getMaster_list()[3].getObservations().getTraining());

                            }

                            if (response.getMaster_list()[3].getObservations() != null && response.getMaster_list()[3].getObservations().getLong_distance_travel().length > 0) {

                                OfflineData.getInstance(getApplicationContext()).insertDistanceTravel(response.getMaster_list()[3].getObservations().getLong_distance_travel());

                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            // The assessment status is set to 1 only after all inserts finish, and
                            // the test step follows.
                            OfflineData.getInstance(getApplicationContext()).updateAssessmentDataStatus("1", localUserInfo.get(0).getLogin_id());
                            callTestDataRequest();

                        }

                    }.execute();

                }  else {
                    Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                    dismissDialog();
                    Intent i = new Intent(getApplicationContext(), DataFetching.class);
                    startActivity(i);
                }
            }
        };
    }

    private Response.ErrorListener getAssessmentDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same failure path as the other steps: log, toast, close the dialog and open
                // DataFetching.
                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());
                Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                dismissDialog();
                Intent i = new Intent(getApplicationContext(), DataFetching.class);
                startActivity(i);
            }
        };
    }

    private void callTestDataRequest() {
        samparkApi = null;
        samparkApi =  SamparkApi.getInstance(getApplicationContext());
        samparkApi.testDataRequest(getTestDataSuccess(), getTestDataFailure(), String.valueOf(AppUtils.getAppVersion(LoginActivity.this)));
    }

    private Response.Listener<ResponseTestData> getTestDataSuccess() {
        return new Response.Listener<ResponseTestData>() {

            @Override
            public void onResponse(final ResponseTestData response) {
                if (response.getHttp_code() == 402) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {

                            // The test status is set to 2 while the old test questions are deleted
                            // and the new ones inserted. It is reset to 0 in onPostExecute, so a
                            // run cut off part-way leaves it at 2.
                            int testQuestionsTotal = response.getTotal_test_questions();
                            OfflineData.getInstance(getApplicationContext()).updateTestQuestionsTotals(testQuestionsTotal, localUserInfo.get(0).getLogin_id());
                            OfflineData.getInstance(getApplicationContext()).updateTestDataStatus("2", localUserInfo.get(0).getLogin_id());
                            // Old test questions are cleared before the insert, so repeated logins
                            // replace the set rather than adding to it. An empty or null list
                            // leaves the table empty.
                            OfflineData.getInstance(getApplicationContext()).deleteTestData();

                            if (response.getTest_questions() != null && response.getTest_questions().length > 0) {

                                Log.d(" Test Questions", "Error " + response.getTest_questions().length);
                                OfflineData.getInstance(getApplicationContext()).insertTestQuestion(response.getTest_questions());
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            OfflineData.getInstance(getApplicationContext()).updateTestDataStatus("0", localUserInfo.get(0).getLogin_id());
                            // Test data is the last step that writes a status flag; leave credits
                            // follow.
                            callLeaveDataRequest();
                        }

                    }.execute();

                }  else {
                    Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                    dismissDialog();
                    Intent i = new Intent(getApplicationContext(), DataFetching.class);
                    startActivity(i);
                }
            }
        };
    }

    /**
     * Same failure path as the other steps.
     */
    private Response.ErrorListener getTestDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());
                Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                dismissDialog();
                Intent i = new Intent(getApplicationContext(), DataFetching.class);
                startActivity(i);
            }
        };
    }

    private void callLeaveDataRequest() {
        samparkApi = null;
        samparkApi =  SamparkApi.getInstance(getApplicationContext());
        // The leave credits request is the last step in the chain and is started only from the
        // test step's onPostExecute.
        samparkApi.leaveCreditDataRequest(getLeaveDataSuccess(), getLeaveDataFailure(), String.valueOf(AppUtils.getAppVersion(LoginActivity.this)));
    }

    private Response.Listener<ResponseLeaveData> getLeaveDataSuccess() {
        return new Response.Listener<ResponseLeaveData>() {

            @Override
            public void onResponse(final ResponseLeaveData response) {
                if (response.getHttp_code() == 402) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {

                            // Existing leave credits are deleted first, so the stored set always
                            // matches the latest response, or is empty when the response has none.
                            OfflineData.getInstance(getApplicationContext()).deleteLeaveData();
                            if (response.getLeave_credits() != null && response.getLeave_credits().length > 0) {

                                Log.d(" Leave Questions", "Error " + response.getLeave_credits().length);
                                OfflineData.getInstance(getApplicationContext()).insertLeaveCredit(response.getLeave_credits());
                            }

                            dismissDialog();
                            Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                            startActivity(i);
                            finish();
                            return null;
                        }


                    }.execute();

                }  else {
                    Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                    dismissDialog();
                    Intent i = new Intent(getApplicationContext(), DataFetching.class);
                    startActivity(i);
                }
            }
        };
    }

    private Response.ErrorListener getLeaveDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());
                Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                dismissDialog();
                Intent i = new Intent(getApplicationContext(), DataFetching.class);
                startActivity(i);
            }
        };
    }

    /**
     * Opens the dialog that stays up for the whole download chain. It replaces the field, so
     * dismissDialog from any later step closes this one.
     */
    private void getAllStatesDistricts() {
        samparkApi =  SamparkApi.getInstance(getApplicationContext());

        progressDialog = ProgressDialog.show(LoginActivity.this, "Fetching App Data..." , getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);

        samparkApi.getAllStatesDistrictRequest(getAllStatesSuccess(), getAllStatesFaliure());
    }

    private Response.Listener<StatesWrapper> getAllStatesSuccess() {
        return new Response.Listener<StatesWrapper>() {
            @Override
            public void onResponse(final StatesWrapper response) {
                if (response != null) {
                    Log.d("Response states", "" + response.toString());
                    // Unlike the other steps, this one treats 200 as success. A null response
                    // takes the same failure path as any other code.
                    if (response.getHttp_code() == 200) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                Log.d("Inside Asynctask", "Inside Asynctask");


                                int statesTotal = response.getTotal_states();
                                int districtTotal = response.getTotal_districts();
                                int blocksTotal = response.getTotal_blocks();

                                // States totals are recorded first, then deleteRecords clears
                                // existing records before the new states are inserted.
                                OfflineData.getInstance(getApplicationContext()).updateStatesTotals(statesTotal, districtTotal, blocksTotal, localUserInfo.get(0).getLogin_id());

                                OfflineData.getInstance(getApplicationContext()).deleteRecords();

                                OfflineData.getInstance(getApplicationContext()).insertMasterStates(response.getStates());

                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                // The state status is set to 1 after the background work finishes,
                                // and the master step is started. This fixes the order of states,
                                // then master, then assessment, then test, then leave.
                                OfflineData.getInstance(getApplicationContext()).updateStateDataStatus("1", localUserInfo.get(0).getLogin_id());
                                callMasterDataRequest();

                            }

                        }.execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                        Intent i = new Intent(getApplicationContext(), DataFetching.class);
                        startActivity(i);
                    }
                } else {
                    // A null response is handled like a failure: toast, close the dialog and open
                    // DataFetching.
                    Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                    dismissDialog();
                    Intent i = new Intent(getApplicationContext(), DataFetching.class);
                    startActivity(i);
                }
            }
        };
    }

    /*
         * Method to handle faliure response
         */
    private Response.ErrorListener getAllStatesFaliure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed before the toast and the navigation, so it never stays over
                // DataFetching.
                dismissDialog();
                Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();
                if (error != null) {
                    Log.d("Response", "getAllStatesFaliure faliure");
                }
                Intent i = new Intent(getApplicationContext(), DataFetching.class);
                startActivity(i);
            }
        };
    }

    /**
     * Method to check user permissions
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without checking. It also returns true for a null context or null array, and returns
        // false at the first permission that is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true unless looking up the server address fails.
     */
    public boolean isServerReachable() {
        try {
            // Resolves the host of the configured base URL. This is a blocking network call, so on
            // Android it must run off the main thread.
            InetAddress ipAddr = InetAddress.getByName(new URL(Config.getBaseUrl()).getHost());
            ipAddr.isReachable(3000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
          // Closing the dialog here keeps it from outliving the activity's window.
          dismissDialog();
    }

    private void dismissDialog() {
        Log.d("LoginActivity: "," dismissDialog called");
        // Nulling the field makes later calls do nothing and lets other code test for an open
        // dialog with a null check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /*
    * Method to show progress dialog
    * */
    private void showProgressDialog() {

        // A new dialog is shown only when the field holds a dialog that is not showing. When the
        // field is null, nothing is shown.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(LoginActivity.this, "Fetching d Data..." , getString(R.string.progress_dialog));
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

}
