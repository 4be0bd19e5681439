/*
 * Lets the user pick where a survey applies and, optionally, record their current location, then
 * packs the choice into JSON and opens SurveyObservation with it. The survey level from the
 * launching intent decides how many cascading selectors are shown, and the district list comes
 * from either the offline database or the logged-in user's profile, depending on role. Picking a
 * district fills the block selector, a block fills the cluster selector, and a cluster fills the
 * school selector. The location button starts a timer that polls the latest fix delivered through
 * LocationProvider1, and the fill button checks the required fields, resolves the chosen ids and
 * moves on.
 */
package com.tellanex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tellanex.Dashboard.LocationProvider1;
import com.tellanex.SurveyDto.SurveyDto;
import com.tellanex.SurveyDto.SurveyInfo;
import com.tellanex.SurveyDto.SurveyPayloadData;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.Schools;
import com.tellanex.util.AppUtils;
import com.tellanex.util.Preferences;
import com.tellanex.util.UserProfileData;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Receives fixes from LocationProvider1 through the LocationCallback1 interface, which is how
 * mLastLocation is kept current while the polling timer runs.
 */
public class SurveyLocation extends AppCompatActivity implements LocationProvider1.LocationCallback1 {
    private ListView listSurveySchool;
    private CustomActivityListAdapter2 customActivityListAdapter2;
    public Location lastLocation;
    private LinearLayout hecFilter;
    private RelativeLayout rlLocation;
    private Button FillSurvey, GetLocation;
    private TextView tvTotalSynced, tvTotalEntered;
    private Toolbar toolbar;

    /**
     * Kept as a field so the timer's own onTick can cancel it once a good enough fix is found,
     * which also stops onFinish from running.
     */
    CountDownTimer waitTimer = null;
    private LocationProvider1 locationProvider;
    /**
     * Written only by handleNewLocation and by the request made when a tick finds no fix; read by
     * the polling timer.
     */
    private Location mLastLocation;
    private static final int REQUEST_LOCATION = 12;
    private TextView ErrorMessage;
    /**
     * Compared with Location.getAccuracy(), which is a radius in metres, so a fix of 50 m or less
     * stops polling early and 51 m or more does not.
     */
    private int minAccuracy = 51;
    /**
     * All read from the launching intent in onCreate; survey_level picks the visible selectors and
     * take_location shows the location row only when it equals "1".
     */
    private String survey_id, survey_title, survey_level, state_id, take_location;
    private String userDistrictId;
    /**
     * Each selector's string list starts with a "-Select-" entry, so spinner position p maps to
     * index p - 1 of the matching object list.
     */
    private List<Districts> districtList;
    Spinner district, block, cluster, school;
    TextView districtH, blockH, clusterH, schoolH;
    /**
     * Stay 0 for any level below the chosen survey level, so a "block" survey sends cluster and
     * school ids of 0.
     */
    private int districtId, blockId, clusterId, schoolId;
    List<String> districtArrayList = new ArrayList<String>();
    List<String> blockArrayList = new ArrayList<String>();
    List<Blocks> blocksList = new ArrayList<>();
    List<Clusters> clusterList = new ArrayList<>();
    List<String> clusterArrayList = new ArrayList<String>();
    List<String> schoolArrayList = new ArrayList<String>();
    private List<Schools> schoolList;
    EditText curLocation;
    String curLatitude;
    String curLongitude;
    ProgressDialog progressDialog;

    /**
     * Nested at submit time as SurveyInfo inside SurveyPayloadData inside SurveyDto, and only the
     * outer object is turned into JSON.
     */
    SurveyDto surveyDto = new SurveyDto();
    SurveyPayloadData surveyData = new SurveyPayloadData();
    SurveyInfo surveyInfo = new SurveyInfo();

    /**
     * Reads the intent, sets up the selectors and location row for the survey level, loads the
     * user profile and district list, and attaches both button handlers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_location);
        Intent intent = getIntent();
        intent.getStringExtra("cluster_id");
        survey_title = intent.getStringExtra("survey_title");
        survey_id = intent.getStringExtra("survey_id");
        survey_level = intent.getStringExtra("survey_level");
        state_id = intent.getStringExtra("state_id");
        take_location = intent.getStringExtra("take_location");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(survey_title);

        rlLocation = (RelativeLayout) findViewById(R.id.rlLocation);
        district = (Spinner) findViewById(R.id.spinDistrict);
        block = (Spinner) findViewById(R.id.spinBlock);
        cluster = (Spinner) findViewById(R.id.spinCluster);
        school = (Spinner) findViewById(R.id.spinSchool);
        districtH = (TextView) findViewById(R.id.tvDistrict);
        blockH = (TextView) findViewById(R.id.tvBlock);
        clusterH = (TextView) findViewById(R.id.tvCluster);
        schoolH = (TextView) findViewById(R.id.tvSchool);
        curLocation = (EditText) findViewById(R.id.etLocation);
        curLocation.setEnabled(false);

        // Each level shows every selector down to itself and hides the rest; for example "cluster"
        // shows district, block and cluster but hides school. An unrecognised level leaves the
        // layout's default visibility unchanged.
        if (survey_level.equalsIgnoreCase("state")) {
            district.setVisibility(View.GONE);
            block.setVisibility(View.GONE);
            cluster.setVisibility(View.GONE);
            school.setVisibility(View.GONE);
            districtH.setVisibility(View.GONE);
            blockH.setVisibility(View.GONE);
            clusterH.setVisibility(View.GONE);
            schoolH.setVisibility(View.GONE);
        } else if (survey_level.equalsIgnoreCase("district")) {
            district.setVisibility(View.VISIBLE);
            block.setVisibility(View.GONE);
            cluster.setVisibility(View.GONE);
            school.setVisibility(View.GONE);
            districtH.setVisibility(View.VISIBLE);
            blockH.setVisibility(View.GONE);
            clusterH.setVisibility(View.GONE);
            schoolH.setVisibility(View.GONE);
        } else if (survey_level.equalsIgnoreCase("block")) {
            district.setVisibility(View.VISIBLE);
            block.setVisibility(View.VISIBLE);
            cluster.setVisibility(View.GONE);
            school.setVisibility(View.GONE);
            districtH.setVisibility(View.VISIBLE);
            blockH.setVisibility(View.VISIBLE);
            clusterH.setVisibility(View.GONE);
            schoolH.setVisibility(View.GONE);
        } else if (survey_level.equalsIgnoreCase("cluster")) {
            district.setVisibility(View.VISIBLE);
            block.setVisibility(View.VISIBLE);
            cluster.setVisibility(View.VISIBLE);
            school.setVisibility(View.GONE);
            districtH.setVisibility(View.VISIBLE);
            blockH.setVisibility(View.VISIBLE);
            clusterH.setVisibility(View.VISIBLE);
            schoolH.setVisibility(View.GONE);
        } else if (survey_level.equalsIgnoreCase("school")) {
            district.setVisibility(View.VISIBLE);
            block.setVisibility(View.VISIBLE);
            cluster.setVisibility(View.VISIBLE);
            school.setVisibility(View.VISIBLE);
            districtH.setVisibility(View.VISIBLE);
            blockH.setVisibility(View.VISIBLE);
            clusterH.setVisibility(View.VISIBLE);
            schoolH.setVisibility(View.VISIBLE);
        }

        if (take_location.equalsIgnoreCase("1")) {
            rlLocation.setVisibility(View.VISIBLE);
        } else {
            rlLocation.setVisibility(View.GONE);
        }

        //User INFO
        ArrayList<UserInfo> user = OfflineData.getInstance(getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
        // Parses the first stored user row's JSON into UserInfo and stores it in the
        // UserProfileData singleton that the role and district lookups below depend on. Lenient
        // reading lets Gson accept slightly malformed JSON, and any parse error is only printed.
        if (user.size() > 0) {
            try {

                UserInfo userInfo;
                JsonReader reader = new JsonReader(new StringReader(user.get(0).getResponseJson()));
                reader.setLenient(true);
                userInfo = new Gson().fromJson(reader, UserInfo.class);
                UserProfileData.getInstance().setUserInfo(userInfo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        userDistrictId = Preferences.getInstance().getUserDistrictId(getApplicationContext());
        // A "state_person" gets every district of their state from the offline database; any other
        // role gets only the districts attached to its own profile.
        if (UserProfileData.getInstance().getUserInfo().getRole().equalsIgnoreCase("state_person")) {
            districtList = OfflineData.getInstance(getApplicationContext()).getDistrictsByState(UserProfileData.getInstance().getUserInfo().getState_id());
        } else {
            districtList = UserProfileData.getInstance().getUserInfo().getDistrictList();
        }
        try {
            // The placeholder goes at index 0, so district i lands at position i + 1; with three
            // districts the list holds four entries.
            districtArrayList.add(0, "-Select-");
            for (int i = 0; i < districtList.size(); i++) {
                districtArrayList.add(i + 1, districtList.get(i).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the district spinner is wired here; the block, cluster and school spinners get
        // their adapters and listeners later, as each parent selection is made.
        setSpinners(district);

        hecFilter = (LinearLayout) findViewById(R.id.hecFilter);
        FillSurvey = (Button) findViewById(R.id.btnFillSurvey);
        GetLocation = (Button) findViewById(R.id.btnGetLocation);
        ErrorMessage = (TextView) findViewById(R.id.tvErrorMessage);

        Button btnGetLocation = (Button) findViewById(R.id.btnGetLocation);
        // Clears any earlier location text, then either starts polling for a fix or, when the GPS
        // check fails, hands over to the provider's GPS check without polling.
        btnGetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curLocation.setText("");
                // Collects every fix seen during one polling run; a new list is made on each
                // click, so runs never mix readings.
                final ArrayList<Location> locations = new ArrayList<>();
                if (AppUtils.checkGPSStatus(getApplicationContext())) {

                    // The dialog cannot be dismissed by touching outside it, so it stays up until
                    // setCurrentAddress or onFinish closes it.
                    progressDialog = ProgressDialog.show(SurveyLocation.this, "Fetching Current Location...", getString(R.string.progress_dialog));
                    progressDialog.setCanceledOnTouchOutside(false);

                    locationProvider.requestLocationUpdates();
                    // Poll every 4s for up to 20s: take the first accurate fix, or the most accurate of four
                    waitTimer = new CountDownTimer(20000, 4000) {
                        int i = 0;

                        // Ticks arrive about every 4 seconds, roughly at 0, 4, 8, 12 and 16
                        // seconds, so at most five checks happen before onFinish.
                        @Override
                        public void onTick(long millisUntilFinished) {

                            // If no fix exists yet, the tick only asks for one again and keeps
                            // that result in mLastLocation for the next check.
                            if (mLastLocation != null) {

                                // An accurate fix ends the run at once. If no new fix arrived
                                // between ticks, the same Location object can be added more than
                                // once.
                                if (mLastLocation.getAccuracy() < minAccuracy) {
                                    Log.e("Location", mLastLocation.toString());
                                    locations.add(0, mLastLocation);
                                    waitTimer.cancel();
                                    setCurrentAddress(locations);
                                } else {
                                    locations.add(mLastLocation);
                                    Log.e("Location : ", mLastLocation.toString());
                                    // After four inaccurate fixes the run stops instead of waiting
                                    // for the full 20 seconds, and the list is sorted before use.
                                    if (locations.size() >= 4) {
                                        waitTimer.cancel();
                                        Collections.sort(locations, new Comparator<Location>() {
                                            @Override
                                            public int compare(Location location1, Location location2) {
                                                if (location1.getAccuracy() == location2.getAccuracy()) {
                                                    return 0;
                                                }
                                                // Sorts by ascending accuracy radius, so the
                                                // smallest radius, meaning the most accurate fix,
                                                // ends up at index 0; for example 80 m, 60 m and 120
                                                // m become 60, 80, 120.
                                                return location1.getAccuracy() > location2.getAccuracy() ? 1 : -1;
                                            }
                                        });
                                        setCurrentAddress(locations);
                                    }
                                }

                            } else {

                                Toast.makeText(getApplicationContext(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                mLastLocation = locationProvider.requestLocationUpdates();
                            }

                        }

                        // Runs only if the timer was never cancelled, meaning neither an accurate
                        // fix nor four fixes were collected in 20 seconds; the location field
                        // stays empty.
                        @Override
                        public void onFinish() {

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Cleared so that a later dismiss check in setCurrentAddress or the
                            // next run does not act on a closed dialog.
                            progressDialog = null;
                            Toast.makeText(getApplicationContext(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                        }
                    }.start();

                } else {
                    locationProvider.checkForGPS();
                }
            }
        });

        Button btnFillSurvey = (Button) findViewById(R.id.btnFillSurvey);
        // Nothing proceeds until ifAnyFieldEmpty passes, so every id lookup below can assume its
        // spinner position is at least 1.
        btnFillSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ifAnyFieldEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                } else {

                    if (survey_level.equalsIgnoreCase("district") || survey_level.equalsIgnoreCase("block") || survey_level.equalsIgnoreCase("cluster") || survey_level.equalsIgnoreCase("school")) {
                        // Turns the selected position back into a list index by subtracting the
                        // placeholder; district position 3 reads districtList.get(2). The stored
                        // id string is parsed with Integer.parseInt, which throws if it is not
                        // numeric.
                        districtId = Integer.parseInt(districtList.get(district.getSelectedItemPosition() - 1).getId());
                    } else {
                        districtId = 0;
                    }
                    // Reset on every submit, so only the levels named in the checks below get a
                    // real id.
                    blockId = 0;
                    clusterId = 0;
                    schoolId = 0;
                    if (survey_level.equalsIgnoreCase("block") || survey_level.equalsIgnoreCase("cluster") || survey_level.equalsIgnoreCase("school")) {
                        blockId = Integer.parseInt(blocksList.get(block.getSelectedItemPosition() - 1).getId());
                    }
                    if (survey_level.equalsIgnoreCase("cluster") || survey_level.equalsIgnoreCase("school")) {
                        clusterId = Integer.parseInt(clusterList.get(cluster.getSelectedItemPosition() - 1).getId());
                    }
                    if (survey_level.equalsIgnoreCase("school")) {
                        schoolId = Integer.parseInt(schoolList.get(school.getSelectedItemPosition() - 1).getId());
                    }

                    // Ids go in as strings, so an unused level is sent as "0" rather than left
                    // empty.
                    surveyInfo.setState_id(state_id);
                    surveyInfo.setDistrict_id(Integer.toString(districtId));
                    surveyInfo.setBlock_id(Integer.toString(blockId));
                    surveyInfo.setCluster_id(Integer.toString(clusterId));
                    surveyInfo.setSchool_id(Integer.toString(schoolId));
                    surveyInfo.setSurvey_id(survey_id);
                    surveyInfo.setDisplay_level(survey_level);
                    surveyInfo.setAddress(curLocation.getText().toString());
                    surveyInfo.setLatitude(curLatitude);
                    surveyInfo.setLongitude(curLongitude);

                    // The auth token and user are both looked up with the same stored login value
                    // that onCreate used to load the profile.
                    surveyData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                    surveyData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                    surveyData.setType_info(surveyInfo);

                    // Gson serialises the whole nested object, so every field set above is carried
                    // in the single "myjson" extra.
                    surveyDto.setData(surveyData);
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(surveyDto);

                    // SurveyObservation starts with "0" for both question_id and next_id.
                    Intent intent = new Intent(SurveyLocation.this, SurveyObservation.class);
                    intent.putExtra("myjson", jsonString);
                    intent.putExtra("question_id", "0");
                    intent.putExtra("next_id", "0");
                    startActivity(intent);
                    // Finishing here removes this screen from the back stack, so going back from
                    // the survey does not return to location selection.
                    finish();
                }
            }
        });
    }

    /**
     * The toolbar's up arrow just closes this screen; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the chosen fix as strings for the submit step, shows a readable address in the
     * location field, and closes the progress dialog.
     */
    private void setCurrentAddress(ArrayList<Location> locations) {

        // The coordinates and the address lookup below both use the first entry of the list,
        // which holds the accurate fix or, after sorting, the most accurate one.
        double curLon = locations.get(0).getLongitude();
        double curLat = locations.get(0).getLatitude();

        curLatitude = Double.toString(curLat);
        curLongitude = Double.toString(curLon);

        String addressStr = AppUtils.getCompleteAddressString(locations.get(0).getLatitude(), locations.get(0).getLongitude(), this);

        // If the lookup returns an empty string, the raw coordinates are shown instead, so the
        // location field is never left blank after a fix and ifAnyFieldEmpty can pass.
        if (addressStr.isEmpty()) {
            curLocation.setText("Longitude : " + curLon + "; Latitude : " + curLat);
        } else {
            curLocation.setText(addressStr);
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Only the district spinner is handled directly; each selection handler nested inside builds
     * the next level's adapter and listener, forming the district, block, cluster, school cascade.
     */
    private void setSpinners(Spinner spinner) {

        switch (spinner.getId()) {
            case R.id.spinDistrict:

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtArrayList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                        // Position 0 is the "-Select-" placeholder, so nothing below is rebuilt
                        // while it is shown; this also covers the first callback a spinner makes
                        // when its adapter is attached.
                        if (position == 0) {
                            return;
                        }

                        // Changing the district removes the cluster choices, so a cluster from the
                        // previous district cannot stay selected.
                        cluster.setAdapter(null);
                        blocksList = new ArrayList<>();
                        // Same role rule as the district list: a "state_person" loads blocks from
                        // the offline database by district id, while others use the blocks nested
                        // in the profile's district.
                        if (UserProfileData.getInstance().getUserInfo().getRole().equalsIgnoreCase("state_person")) {
                            blocksList = OfflineData.getInstance(getApplicationContext()).getBlocks(districtList.get(position - 1).getId());
                        } else {
                            blocksList = districtList.get(position - 1).getBlockList();
                        }

                        // Replaced rather than cleared, so the adapter attached below always gets
                        // a fresh list with its placeholder at index 0.
                        blockArrayList = new ArrayList<String>();
                        blockArrayList.add(0, "-Select-");
                        for (int i = 0; i < blocksList.size(); i++) {
                            blockArrayList.add(i + 1, blocksList.get(i).getName());
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // The listener is attached before setAdapter, so the callback from
                        // attaching the adapter reaches it and stops at the placeholder check.
                        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    return;
                                }
                                // Clusters always come from the offline database, keyed by the id
                                // of the block at position - 1, whatever the user's role.
                                clusterList = new ArrayList<>();
                                clusterList = OfflineData.getInstance(getApplicationContext()).getClusters(blocksList.get(position - 1).getId());

                                clusterArrayList = new ArrayList<String>();
                                clusterArrayList.add(0, "-Select-");
                                for (int i = 0; i < clusterList.size(); i++) {
                                    clusterArrayList.add(i + 1, clusterList.get(i).getName());
                                    Log.d("CLustersss", clusterList.get(i).getName());
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, clusterArrayList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Picking a cluster loads its schools from the offline database
                                // and fills the school spinner.
                                cluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        if (position == 0) {
                                            return;
                                        }

                                        schoolList = new ArrayList<>();
                                        schoolList = OfflineData.getInstance(getApplicationContext()).getSchools(clusterList.get(position - 1).getId());

                                        schoolArrayList = new ArrayList<String>();
                                        schoolArrayList.add(0, "-Select-");
                                        for (int i = 0; i < schoolList.size(); i++) {
                                            // Each school label adds its DISE code in brackets,
                                            // which tells apart schools with the same name.
                                            schoolArrayList.add(i + 1, schoolList.get(i).getName() + " (" + schoolList.get(i).getDise_code() + ")");
                                            Log.d("CLustersss", schoolList.get(i).getName());
                                        }
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, schoolArrayList);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        // The school selection needs no follow-up work; submit
                                        // reads the school spinner's position directly.
                                        school.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {
                                            }
                                        });
                                        school.setAdapter(adapter);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                                cluster.setAdapter(adapter);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        block.setAdapter(adapter);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // Attaching the adapter shows "-Select-" first, so the user must pick a district
                // before any block choices appear.
                spinner.setAdapter(adapter);
                break;
        }}

    /**
     * Returns true when submit must be refused. The location text is required when the location
     * row is shown (take_location "1"), then one selector more is required for each level below
     * "state".
     */
    private boolean ifAnyFieldEmpty() {

        // Checked before the level, so every level, "state" included, needs a filled location
        // field when the survey takes a location.
        if (take_location.equalsIgnoreCase("1") && curLocation.getText().toString().length() == 0) {
            return true;
        }

        if (survey_level.equalsIgnoreCase("state")) {
            return false;
        } else if (survey_level.equalsIgnoreCase("district")) {
            return (district.getSelectedItemPosition() == 0);
        } else if (survey_level.equalsIgnoreCase("block")) {
            return (district.getSelectedItemPosition() == 0 || block.getSelectedItemPosition() == 0);
        } else if (survey_level.equalsIgnoreCase("cluster")) {
            return (district.getSelectedItemPosition() == 0 || block.getSelectedItemPosition() == 0 || cluster.getSelectedItemPosition() == 0);
        } else {
            // Also reached for any level not named above, so an unrecognised level is checked as
            // strictly as "school".
            return (district.getSelectedItemPosition() == 0 || block.getSelectedItemPosition() == 0 || cluster.getSelectedItemPosition() == 0 || school.getSelectedItemPosition() == 0);
        }
    }

    /**
     * Creates the provider only once per activity instance and reconnects it on every start, so
     * location callbacks resume after the screen returns to the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (locationProvider == null) {
            locationProvider = new LocationProvider1(this, this);
        }
        locationProvider.connect();
        locationProvider.gpsListner();
    }

    /**
     * Stops location updates while the screen is not visible; onStart connects again when the user
     * comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (locationProvider != null) {
            locationProvider.stopLocationUpdates();
        }
    }

    /**
     * Disconnects only when the activity is destroyed, because onStop has already stopped the
     * updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (locationProvider != null) {
            locationProvider.disconnect();
        }
    }

    /**
     * The only callback path for fresh fixes; it just stores the fix, and the polling timer reads
     * it on its next tick.
     */
    @Override
    public void handleNewLocation(Location location) {
        mLastLocation = location;
    }

    /**
     * Runs the provider's GPS check as soon as the client connects, before the user presses the
     * location button.
     */
    @Override
    public void onGoogleClientConnected() {
        locationProvider.checkForGPS();
    }
}
