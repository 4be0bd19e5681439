/*
 * Lists the surveys available to the signed-in user and sends a tapped survey to the next screen.
 * onCreate shows surveys cached by OfflineData and only calls the survey API when that cache is
 * empty; the success listener refreshes the cache and rebuilds the adapter, while the error
 * listener shows an alert. The state id that onCreate parses from the cached user JSON is later
 * used by openActivity, which either builds a state-level survey payload and opens
 * SurveyObservation directly or passes the survey details on to SurveyLocation. A response flagged
 * invalidauthtoken clears the login data and returns to LoginActivity.
 */
package com.tellanex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.SurveyDto.SurveyDto;
import com.tellanex.SurveyDto.SurveyInfo;
import com.tellanex.SurveyDto.SurveyPayloadData;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.ResponseSurveyData;
import com.tellanex.login.dtoMaster.Survey;
import com.tellanex.util.AppUtils;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DataCollection extends AppCompatActivity {

    private Toolbar toolbar;
    DateFormat serverDateFormat;
    String[] items;
    /**
     * These three objects are reused across taps; openActivity overwrites their fields each time
     * before serialising them.
     */
    SurveyDto surveyDto = new SurveyDto();
    SurveyPayloadData surveyData = new SurveyPayloadData();
    SurveyInfo surveyInfo = new SurveyInfo();
    private CustomActivityListSurvey customActivityListSurvey;
    private ListView listDataCollections;
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    List<Survey> survey_data = new ArrayList<>();
    private TextView ErrorMessage;
    private String api_error_message = null;
    ProgressDialog progressDialog;
    /**
     * Stays null if no cached user row exists or its JSON fails to parse, and is then passed on as
     * null.
     */
    String state_id;
    SamparkApi samparkApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_collection);

        toolbar = (Toolbar) findViewById(R.id.toolbarDC);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Data Collection");

        ErrorMessage = (TextView) findViewById(R.id.tvErrorMessage);
        listDataCollections = (ListView) findViewById(R.id.listDataCollection);

        survey_data = OfflineData.getInstance(getApplicationContext()).getSurveys();

        // With an empty cache, both the list and the error text stay hidden while the request
        // runs; the error text appears only if a successful response still leaves no surveys.
        if (survey_data.size() == 0) {
            listDataCollections.setVisibility(View.GONE);
            ErrorMessage.setVisibility(View.GONE);

            callSurveyDataRequest();
        } else {
            listDataCollections.setVisibility(View.VISIBLE);
            ErrorMessage.setVisibility(View.GONE);
        }

        // The adapter wraps the list read above; the success listener reassigns survey_data and
        // builds a new adapter, which keeps openActivity's index lookups matched to the rows on
        // screen.
        customActivityListSurvey = new CustomActivityListSurvey(this, survey_data);
        listDataCollections.setAdapter(customActivityListSurvey);
        listDataCollections.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                openActivity(position);
            }
        });

        // The user row is found by the login name stored in Preferences under the R.string.user
        // key.
        ArrayList<UserInfo> userData = OfflineData.getInstance(getApplicationContext()).getUser(
                Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))
        );

        if (userData.size() > 0) {
            try {
                JsonReader jsonReader = new JsonReader(new StringReader(userData.get(0).getResponseJson()));
                // Lenient mode lets Gson accept loosely formed JSON; any parse failure is only
                // printed and leaves state_id unset.
                jsonReader.setLenient(true);

                UserInfo userInfo = new Gson().fromJson(jsonReader, UserInfo.class);
                state_id = userInfo.getState_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up starts the dashboard afresh and finishes this screen instead of returning to whatever
        // was below it.
        if (id == android.R.id.home) {
            startActivity(new Intent(DataCollection.this, DashboardActivity.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void callSurveyDataRequest() {
        samparkApi = null;
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        // The dialog cannot be dismissed by touching outside it; the listeners below close it
        // through dismissDialog.
        progressDialog = ProgressDialog.show(this, "Fetching Surveys...", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.surveyDataRequest(getSurveyDataSuccess(), getSurveyDataFailure(), String.valueOf(AppUtils.getAppVersion(this)));
    }
    
    private Response.Listener<ResponseSurveyData> getSurveyDataSuccess() {
        return new Response.Listener<ResponseSurveyData>() {
            @Override
            public void onResponse(ResponseSurveyData response) {
                // Only an http_code of 402 in the parsed body counts as success here; every other
                // code falls through to the message checks.
                if (response.getHttp_code() == 402) {

                    // The cache is replaced only when the server sends at least one survey; a null
                    // or empty array leaves the old rows, which are then re-read below.
                    if (response.getSurveys() != null && response.getSurveys().length > 0) {
                        OfflineData.getInstance(getApplicationContext()).deleteSurveyData();
                        OfflineData.getInstance(getApplicationContext()).insertSurvey(response.getSurveys());
                    }

                    survey_data = OfflineData.getInstance(getApplicationContext()).getSurveys();

                    if (survey_data.size() == 0) {
                        listDataCollections.setVisibility(View.GONE);
                        ErrorMessage.setVisibility(View.VISIBLE);
                    } else {
                        ErrorMessage.setVisibility(View.GONE);
                        listDataCollections.setVisibility(View.VISIBLE);

                        customActivityListSurvey = new CustomActivityListSurvey(DataCollection.this, survey_data);
                        listDataCollections.setAdapter(customActivityListSurvey);
                        listDataCollections.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                openActivity(position);
                            }
                        });
                    }

                    dismissDialog();
                } else if (response != null && response.getMessage() != null
                        && response.getMessage().contains("invalidauthtoken")) {
                    // Removes the marker so only the readable text remains, e.g. "invalidauthtoken
                    // Session expired" becomes "Session expired".
                    api_error_message = response.getMessage().replace("invalidauthtoken", "").trim();
                    DialogAlert.getInstance().showAlertWithOneButton(DataCollection.this, api_error_message, "Invalid User",
                            "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    logout();
                                }
                            });
                } else {
                    // A null or empty message falls back to the common_error string.
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                        api_error_message = response.getMessage().trim();
                    } else {
                        api_error_message = getString(R.string.common_error);
                    }

                    DialogAlert.getInstance().showAlertWithOneButton(DataCollection.this, api_error_message, "Alert",
                            getString(R.string.dialog_button), null);

                    dismissDialog();
                }
            }
        };
    }

    private Response.ErrorListener getSurveyDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is closed before the error alert is shown.
                dismissDialog();

                if (error.getMessage() != null)
                    DialogAlert.getInstance().showAlertWithOneButton(DataCollection.this, error.getMessage(), "Error", getString(R.string.dialog_button), null);
                else
                    DialogAlert.getInstance().showAlertWithOneButton(DataCollection.this, getString(R.string.server_error), "Error", getString(R.string.dialog_button), null);

                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());
            }
        };
    }

    private void openActivity(int position) {
        // The position indexes survey_data directly, so it must be the same list the current
        // adapter displays.
        Survey survey_info = survey_data.get(position);

        // A survey with no questions only shows a toast and opens nothing.
        if (survey_info.getNo_of_questions() == 0)
            Toast.makeText(getApplicationContext(), "Questions not available for this survey.", Toast.LENGTH_SHORT).show();
        else if (survey_info.getDisplay_level().equalsIgnoreCase("state") && survey_info.getTake_location() == 0) {
            // State-level surveys that take no location skip location selection: the state comes
            // from the user record and every lower level is set to "0".
            surveyInfo.setState_id(state_id);
            surveyInfo.setDistrict_id("0");
            surveyInfo.setBlock_id("0");
            surveyInfo.setCluster_id("0");
            surveyInfo.setSchool_id("0");
            surveyInfo.setSurvey_id(Integer.toString(survey_info.getSurvey_id()));
            surveyInfo.setDisplay_level(survey_info.getDisplay_level());

            // The auth token is looked up with the same stored login name that is used as the user
            // field.
            surveyData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(
                    Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))
            ));
            surveyData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
            surveyData.setType_info(surveyInfo);
            surveyDto.setData(surveyData);

            // The whole payload travels as one JSON string in the "myjson" extra, with question_id
            // and next_id both sent as "0".
            String myJson = new Gson().toJson(surveyDto);

            startActivity(new Intent(DataCollection.this, SurveyObservation.class)
                    .putExtra("myjson", myJson)
                    .putExtra("question_id", "0")
                    .putExtra("next_id", "0"));
        } else {
            // All other surveys go to SurveyLocation, with numeric ids converted to strings and
            // the user's state id passed along.
            Intent intent = new Intent(DataCollection.this, SurveyLocation.class);
            intent.putExtra("survey_id", Integer.toString(survey_info.getSurvey_id()));
            intent.putExtra("survey_title", survey_info.getTitle());
            intent.putExtra("survey_level", survey_info.getDisplay_level());
            intent.putExtra("take_location", Integer.toString(survey_info.getTake_location()));
            intent.putExtra("state_id", state_id);
            startActivity(intent);
        }
    }

    /**
     * Hide progress dialog.
     */
    private void dismissDialog() {
        Log.d("LoginActivity: ", " dismissDialog called");
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // Clearing the field makes repeated calls harmless once the dialog is gone.
        this.progressDialog = null;
    }

    private void logout() {
        // Saved preferences and the cached user row are both cleared before the login screen
        // opens, and finish keeps this screen off the back stack.
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(DataCollection.this).deleteUserInfo();

        startActivity(new Intent(DataCollection.this, LoginActivity.class));
        finish();
    }
}
