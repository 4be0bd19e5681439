/*
 * Records a school visit: the user picks a district, block, cluster and school through chained
 * spinners, ticks subjects and the classes offered for them, picks a travel mode and enters a
 * duration, and the code then starts TakeAssessment with all of it as intent extras. The lists
 * come from OfflineData and from the user's stored login response, which onCreate parses into
 * UserProfileData before anything reads the user's state id. Each spinner's selection listener
 * fills the next spinner's list and adapter, so the levels have to be chosen from the top down.
 * Choosing the "Other" district sets stateOn, and state and district then come from a second pair
 * of spinners instead. Subject checkboxes rebuild the class checkboxes, and the button handler
 * runs ifAnyFieldEmpty and checkSchollExists before it builds the intent.
 */
package com.tellanex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Classes;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.Schools;
import com.tellanex.login.dtoMaster.States;
import com.tellanex.login.dtoMaster.Subjects;
import com.tellanex.login.dtoMaster.TravelMode;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;
import com.tellanex.util.UserProfileData;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SchoolVisit extends AppCompatActivity {


    Toolbar toolbar;
    /**
     * The four cascading spinners. The listener of the spinner above each one replaces or clears
     * its adapter whenever the higher selection changes.
     */
    Spinner district, block, cluster, school;



    TextView otherschoolTitle;
    String userDistrictId;

    ArrayList<String> checkedSubjects;
    CheckBox className, subjectName;
    SubjectListAdapter subjectListAdapter;
    ClassListAdapter classListAdapter;

    LinearLayout listViewClass, listViewSubjects;

    LayoutInflater layoutInflater, layoutInflaterS;

    EditText otherSchool;
    RelativeLayout rlOtherSchool;

    /**
     * Ids of the chosen block, cluster and school, filled by checkSchollExists just before the
     * intent is built. Cluster and school are 0 when "Other" is the selected entry.
     */
    long schoolId;
    int blockId;
    int clusterId;

    /**
     * Read from the "id" extra of the launching intent and handed on unchanged as "row_id".
     */
    private int row_id;

    /**
     * Visit start stamp from the intent, in the form yyyyMMdd_HHmmss that dateFormatter splits on
     * the underscore. It is also sent on as the visit date.
     */
    private String in_datetime;


    /**
     * Visit end stamp, used only to work out the pre-filled duration.
     */
    private String out_datetime;

    /**
     * Duration worked out in onCreate from the in and out times of day and written into the hours
     * and minutes fields.
     */
    private long hours, mins;


    Button takeAssessment;

    Classes classdto;
    EditText durationHours, durationMin;
    TextView tvClassError, tvSubjectError;

    /**
     * Entity lists and their display-string lists run in parallel. Each string list holds
     * "-Select-" at index 0, so spinner position p maps to entity index p - 1.
     */
    List<Schools> schoolList = new ArrayList<Schools>();
    List<Blocks> blocksList = new ArrayList<Blocks>();
    List<Districts> districtList = new ArrayList<Districts>();
    List<Clusters> clusterList = new ArrayList<Clusters>();
    List<String> schoolArrayList = new ArrayList<String>();
    List<String> districtArrayList = new ArrayList<String>();
    List<String> blockArrayList = new ArrayList<String>();
    List<String> clusterArrayList = new ArrayList<String>();
    /**
     * Ids, as strings, of the ticked subject and class checkboxes. They are joined with commas
     * into the intent extras, and an empty list fails ifAnyFieldEmpty.
     */
    List<String> subjectSelectedList = new ArrayList<String>();
    List<String> classSelectedList = new ArrayList<String>();
    /**
     * State id sent to TakeAssessment and used to look up subjects and classes. It comes from the
     * user profile, or from spinState while stateOn is true.
     */
    private Integer stateid;
    /**
     * True while the "Other" district is selected. State and district then come from spinState and
     * spinDistrict1 rather than from the user's own district list.
     */
    private Boolean stateOn = false;
    List<String> statesArrayList = new ArrayList<String>();
    List<States> statesList = new ArrayList<States>();
    /**
     * Districts of the state chosen in spinState, parallel to districtArrayList1 with its
     * "-Select-" offset.
     */
    private List<Districts> districtsList1;
    List<Classes> classList = new ArrayList<Classes>();
    List<Subjects> subjectList = new ArrayList<Subjects>();
    private Spinner spinState;
    private RelativeLayout rl;
    private Spinner spinDistrict1;
    List<String> districtArrayList1 = new ArrayList<String>();
    /**
     * District id sent to TakeAssessment, filled by checkSchollExists from whichever district
     * spinner is active.
     */
    private Integer distictid;
    private Spinner spinnerTravelMode;
    List<String> travelModesArray = new ArrayList<String>();
    /**
     * Travel modes from OfflineData. A mode whose is_autocalculated is 0 needs a cost typed into
     * travelCost.
     */
    private List<TravelMode> travelModes;
    private EditText travelCost;
    private EditText etaddress;
    TextView travelCostTitle;
    /**
     * Address and location values taken from the launching intent and passed on to TakeAssessment
     * unchanged, except that accuracy becomes a string.
     */
    private String Address, lat, lon, accuracy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_visit);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("School Visit");

        district = (Spinner) findViewById(R.id.spinDistrict);
        block = (Spinner) findViewById(R.id.spinBlock);
        cluster = (Spinner) findViewById(R.id.spinCluster);
        school = (Spinner) findViewById(R.id.spinSchool);
        tvClassError = findViewById(R.id.tvClassError);
        tvSubjectError = findViewById(R.id.tvSubjectError);
        otherschoolTitle = findViewById(R.id.tvOtherSchool);
        otherSchool = findViewById(R.id.etOtherSchool);
        rlOtherSchool = findViewById(R.id.rlOtherSchool);
        durationHours = (EditText) findViewById(R.id.etHrs);
        durationMin = (EditText) findViewById(R.id.etMins);

        spinnerTravelMode = (Spinner) findViewById(R.id.spinTravelMode);
        spinState = (Spinner) findViewById(R.id.spinState);
        spinDistrict1 = (Spinner) findViewById(R.id.spinDistrict1);
        rl = (RelativeLayout) findViewById(R.id.layout2);
        etaddress = (EditText) findViewById(R.id.etAddress);
        // The address is filled from the intent further down; the field is only displayed and
        // cannot be edited.
        etaddress.setEnabled(false);
        travelCostTitle = (TextView) findViewById(R.id.tvCost);
        travelCost=(EditText)findViewById(R.id.ttCost);

        listViewClass = (LinearLayout) findViewById(R.id.llClass);
        listViewSubjects = (LinearLayout) findViewById(R.id.llSubject);
        // Both inflaters come from the same system service. One builds the class rows and the
        // other builds the subject rows.
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (layoutInflaterS == null) {
            layoutInflaterS = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // The cost fields stay hidden until a travel mode that is not auto-calculated is picked.
        travelCostTitle.setVisibility(View.GONE);
        travelCost.setVisibility(View.GONE);

        travelModes = OfflineData.getInstance(SchoolVisit.this).getTravelModeData();
        travelModesArray.clear();
        // Putting "-Select-" at index 0 lines spinner position p up with travelModes index p - 1.
        // ifAnyFieldEmpty treats position 0 as no mode chosen.
        travelModesArray.add(0, "-Select-");

        for (int i = 0; i < travelModes.size(); i++) {
            travelModesArray.add(i + 1, travelModes.get(i).getName());
        }
        setSpinners(spinnerTravelMode);

        // This default message stays until ticked subjects produce a class list.
        tvClassError.setVisibility(View.VISIBLE);
        tvClassError.setText("Select Subject to get available classes");

        statesList = OfflineData.getInstance(getApplicationContext()).getStates();//load the states list from offline data
        Log.d("State List size: ", "" + statesList.size());

        // The state names are built here, but the state spinner only gets its adapter when the
        // "Other" district is chosen.
        statesArrayList.add(0, "-Select-");


        for (int i = 0; i < statesList.size(); i++) {
            statesArrayList.add(i + 1, statesList.get(i).getName());
        }

        takeAssessment = (Button) findViewById(R.id.btTakeAssessment);


        takeAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If both fields hold "0" or "00" (for example "0" and "00"), both are cleared.
                // The empty check below then reports missing details as well, so two toasts
                // appear.
                if ((durationHours.getText().toString().equals("0") || durationHours.getText().toString().equals("00"))
                        && (durationMin.getText().toString().equals("0") || durationMin.getText().toString().equals("00"))) {
                    Toast.makeText(getApplicationContext(), "Both hours and minutes cannot be zero", Toast.LENGTH_SHORT).show();
                    durationHours.setText("");
                    durationMin.setText("");
                }

                // Covers one field empty and the other exactly "0". For example, hours "" and
                // minutes "0" clears both, and ifAnyFieldEmpty then stops the submit.
                if ((durationHours.getText().toString().trim().length() == 0) && (durationMin.getText().toString().equals("0"))
                        || (durationMin.getText().toString().trim().length() == 0) && (durationHours.getText().toString().equals("0"))) {
                    Toast.makeText(getApplicationContext(), "Both hours and minutes cannot be zero", Toast.LENGTH_SHORT).show();
                    durationHours.setText("");
                    durationMin.setText("");
                }

                // ifAnyFieldEmpty runs first because checkSchollExists reads blocksList at
                // position - 1 and needs a real block, cluster and school selected.
                if (ifAnyFieldEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                } else if (checkSchollExists()) {
                    Toast.makeText(getApplicationContext(), "You can not visit same school in same date", Toast.LENGTH_SHORT).show();
                } else if (schoolArrayList.get(school.getSelectedItemPosition()).equalsIgnoreCase("other") && otherSchool.getText().toString().trim().length() != 11) {
                    Toast.makeText(getApplicationContext(), "Please provide valid DISE Code", Toast.LENGTH_SHORT).show();
                } else {
                    Intent preposIntent = new Intent(getApplicationContext(), TakeAssessment.class);


                    // The visit date extra carries the full in stamp, not just the time of day.
                    preposIntent.putExtra(getString(R.string.schoolVisitDate), in_datetime);

                    // Empty duration fields are written as "00" before joining. For example, hours
                    // "2" with minutes empty gives "2:00", and minutes "30" with hours empty gives
                    // "00:30".
                    if (!TextUtils.isEmpty(durationHours.getText()) && !TextUtils.isEmpty(durationMin.getText())) {
                        preposIntent.putExtra(getString(R.string.schoolVisitDuration), durationHours.getText().toString() + ":" + durationMin.getText().toString());

                    } else if (TextUtils.isEmpty(durationMin.getText())) {
                        durationMin.setText("00");
                        Log.d("School ", "School " + durationHours.getText().toString() + ":" + durationMin.getText().toString());
                        preposIntent.putExtra(getString(R.string.schoolVisitDuration), durationHours.getText().toString() + ":" + durationMin.getText().toString());

                    } else if (TextUtils.isEmpty(durationHours.getText())) {
                        durationHours.setText("00");
                        preposIntent.putExtra(getString(R.string.schoolVisitDuration), durationHours.getText().toString() + ":" + durationMin.getText().toString());

                    }


                    // Sends the text of the selected mode, such as its display name, or null when
                    // the spinner has no selection.
                    preposIntent.putExtra("travelmode", spinnerTravelMode != null && spinnerTravelMode.getSelectedItem() != null ? (String) spinnerTravelMode.getSelectedItem() : null);
                    preposIntent.putExtra(getString(R.string.schoolVisitClasses), TextUtils.join(",", classSelectedList));
                    preposIntent.putExtra(getString(R.string.schoolVisitSubjects), TextUtils.join(",", subjectSelectedList));
                    // This put uses the same key as the branches above and replaces their value.
                    // Since the empty fields now hold "00", the result is the same joined
                    // hours:minutes string.
                    preposIntent.putExtra(getString(R.string.schoolVisitDuration), durationHours.getText().toString() + ":" + durationMin.getText().toString());
                    preposIntent.putExtra(getString(R.string.schoolDistrict), district.getSelectedItem().toString());
                    preposIntent.putExtra(getString(R.string.schoolBlock), block.getSelectedItem().toString());
                    // These ids were set by checkSchollExists in the else-if chain, which runs
                    // before this branch is reached.
                    preposIntent.putExtra(getString(R.string.schoolBlockId), blockId);
                    preposIntent.putExtra(getString(R.string.schoolClusterId), clusterId);
                    preposIntent.putExtra(getString(R.string.schoolId), schoolId);

                    preposIntent.putExtra(getString(R.string.schoolCluster), cluster.getSelectedItem().toString());
                    preposIntent.putExtra(getString(R.string.schoolName), school.getSelectedItem().toString());
                    preposIntent.putExtra("date", in_datetime);
                    preposIntent.putExtra("row_id", row_id);
                    preposIntent.putExtra(getString(R.string.state_id), stateid);
                    // The DISE code typed for an "Other" school. It is empty otherwise, because
                    // every district, state, block and cluster change clears the field.
                    preposIntent.putExtra("school_dise_code", otherSchool.getText().toString());
                    preposIntent.putExtra(getString(R.string.school_address), etaddress.getText().toString());
                    preposIntent.putExtra("travelcost", travelCost.getText().toString());
                    // Both the state and district ids depend on stateOn, as resolved in
                    // checkSchollExists.
                    preposIntent.putExtra(getString(R.string.school_distict_id), distictid);
                    preposIntent.putExtra(getString(R.string.lat), lat);
                    preposIntent.putExtra(getString(R.string.lon), lon);
                    preposIntent.putExtra(getString(R.string.accuracy), accuracy);

                    startActivity(preposIntent);
                }


            }
        });
        // Looks up the offline record of the logged-in user, keyed by the stored login name.
        ArrayList<UserInfo> userInfo = OfflineData.getInstance(getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));

        if (userInfo.size() > 0) {
            try {
                // The stored login response is parsed leniently, so Gson accepts JSON that is not
                // strictly well formed.
                JsonReader reader = new JsonReader(new StringReader(userInfo.get(0).getResponseJson()));//stored login response of the user
                reader.setLenient(true);
                Gson gson = new Gson();
                UserInfo user = gson.fromJson(reader,
                        UserInfo.class);
                // This has to happen before setSubjectList and the district list below, because
                // both read the profile held by UserProfileData.
                UserProfileData.getInstance().setUserInfo(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // stateOn is still false here, so subjects are loaded for the state id in the user's
        // profile.
        setSubjectList();

        userDistrictId = Preferences.getInstance().getUserDistrictId(getApplicationContext());

        try {
            // Districts come from the login response rather than from OfflineData. "Other" goes
            // last, and the district listener recognises it by that last position.
            districtList = UserProfileData.getInstance().getUserInfo().getDistrictList();
            districtArrayList.add(0, "-Select-");//list for the districts that will be enlisted in the spinner
            if (districtList != null)
                for (int i = 0; i < districtList.size(); i++) {
                    districtArrayList.add(i + 1, districtList.get(i).getName());
                }
            districtArrayList.add("Other");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These watchers limit the hours field to 12 and the minutes field to 60, and each field
        // to two characters.
        editTextListener(durationHours);
        editTextListener(durationMin);


        // The district spinner is wired after districtArrayList is filled, because its adapter
        // wraps that list.
        setSpinners(district);
        Intent intent = getIntent();

        // A missing "id" extra gives row 0. A missing "accuracy" becomes "0" below.
        row_id = intent.getIntExtra("id", 0);
        in_datetime = intent.getStringExtra("date");
        Address = intent.getStringExtra("address");
        out_datetime = intent.getStringExtra("out_date");
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");
        accuracy = String.valueOf(intent.getLongExtra("accuracy", 0));

        try {

            // Only the time of day is compared. For example, in "…_093000" and out "…_111500" give
            // 09:30 and 11:15, which is 105 minutes, so 1 hour 45 minutes. If out is earlier in the
            // day than in, out is taken to fall on the next day; other day differences are ignored.
            String in = dateFormatter(in_datetime);
            String out = dateFormatter(out_datetime);

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date d1 = sdf.parse(in);
            Date d2 = sdf.parse(out);

            long elapsed = d2.getTime() - d1.getTime();
            if (elapsed < 0) {
                elapsed += TimeUnit.DAYS.toMillis(1);
            }

            // After the day wrap, elapsed is never negative, so diff lies between 0 and 1439
            // minutes.
            long diff = TimeUnit.MINUTES.convert(elapsed, TimeUnit.MILLISECONDS);
            if (diff > 59) {
                hours = diff / 60;
                mins = diff % 60;
            } else {
                hours = 0;
                mins = diff;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With no address given, the coordinates are shown instead. The field is then non-empty
        // and passes the address check in ifAnyFieldEmpty.
        if (Address.isEmpty()) {
            etaddress.setText("Latitude : " + lat + " ; " + "Longitude : " + lon);

        } else
            etaddress.setText(Address);


        // Zero hours and zero minutes would trip the zero-duration check on submit, so minutes are
        // pre-filled with 1. A 0-minute visit thus shows as 0 h 1 min.
        if (hours == 0 && mins == 0) {
            durationHours.setText("" + hours);
            durationMin.setText("1");
        } else {
            durationHours.setText("" + hours);
            durationMin.setText("" + mins);
        }

    }


    /**
     * Splits a "yyyyMMdd_HHmmss" stamp on "_", parses the date part, then parses the time part and
     * returns only "HH:mm"; for example "…_093000" gives "09:30". A null stamp, or either part
     * failing to parse, returns null.
     */
    private String dateFormatter(String date) {

        if (date != null) {
            String[] dateTime = date.split("_");


            SimpleDateFormat input = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = "";


            try {
                formattedDate = output.format(input.parse(dateTime[0]));


                SimpleDateFormat input1 = new SimpleDateFormat("HHmmss");
                SimpleDateFormat time = new SimpleDateFormat("HH:mm");

                String formattedTime = time.format(input1.parse(dateTime[1]));

                String dateTime1 = formattedDate + " " + formattedTime;


                return formattedTime;
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

        return null;
    }


    /**
     * The home arrow and the schoolvisit_action item both close the screen without saving
     * anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.schoolvisit_action:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Resolves the ids of the selected block, cluster, school, state and district into fields for
     * the intent. Its only return is false, so the click handler always moves on to the DISE-code
     * check.
     */
    private boolean checkSchollExists() {

        // The block position is at least 1 here, because ifAnyFieldEmpty rejected positions 0 and
        // -1. Index position - 1 skips the "-Select-" entry.
        blockId = Integer.parseInt(blocksList.get(block.getSelectedItemPosition() - 1).getId());
        // "Other" entries are added only on the spinDistrict1 path, when a block has no clusters
        // or a cluster has no schools. They map to id 0 because no entity lies behind them.
        if (!cluster.getSelectedItem().toString().equalsIgnoreCase("Other"))
            clusterId = Integer.parseInt(clusterList.get(cluster.getSelectedItemPosition() - 1).getId());
        else
            clusterId = 0;
        if (!school.getSelectedItem().toString().equalsIgnoreCase("Other"))
            schoolId = Long.parseLong(schoolList.get(school.getSelectedItemPosition() - 1).getId());
        else
            schoolId = 0;

        // With the "Other" district, state and district come from the second spinners, which need
        // a selection past "-Select-".
        if(stateOn){
            stateid = Integer.valueOf(statesList.get(spinState.getSelectedItemPosition()-1).getId());
            distictid = Integer.valueOf(districtsList1.get(spinDistrict1.getSelectedItemPosition()-1).getId());
        }else{
            stateid = Integer.valueOf(UserProfileData.getInstance().getUserInfo().getState_id());
            // Otherwise the state comes from the profile, and the district is found by its display
            // name in OfflineData, taking the first match.
            distictid = Integer.valueOf(OfflineData.getInstance(this).getDistrictsByName(district.getSelectedItem().toString(),false).get(0).getId());
        }
        return false;

    }

    /**
     * Inflates done_menu and hides items 0 to 10, so the bar shows none of them. The menu resource
     * must hold at least 11 items or getItem throws.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        menu.getItem(5).setVisible(false);
        menu.getItem(6).setVisible(false);
        menu.getItem(7).setVisible(false);
        menu.getItem(8).setVisible(false);
        menu.getItem(9).setVisible(false);
        menu.getItem(10).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Sets the adapter and selection listener for the spinner passed in, choosing the branch by
     * view id. The district and spinDistrict1 branches nest block, cluster and school listeners,
     * so each choice builds the next level down.
     */
    private void setSpinners(Spinner spinner) {
        if (spinner.getId() == R.id.spinDistrict) {
            ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtArrayList);
            districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    // Any district change hides and clears the other-school input, as each lower
                    // level also does.
                    rlOtherSchool.setVisibility(View.GONE);
                    otherschoolTitle.setVisibility(View.GONE);
                    otherSchool.setText("");
                    // Position 0 is "-Select-" and the last position is the appended "Other". Only
                    // "Other" acts; "-Select-" leaves the lower spinners as they were.
                    if (position == 0 || position == districtArrayList.size() - 1) {
                        if (districtArrayList.get(position).equalsIgnoreCase("Other")) {
                            rl.setVisibility(View.VISIBLE);
                            stateOn = true;
                            // Clearing the lists and adapters removes the blocks, clusters and
                            // schools of the previous district, so their positions read as -1
                            // until new ones load.
                            districtArrayList1.clear();
                            blockArrayList.clear();
                            clusterArrayList.clear();
                            schoolArrayList.clear();
                            spinDistrict1.setAdapter(null);
                            block.setAdapter(null);
                            cluster.setAdapter(null);
                            school.setAdapter(null);
                            // The state spinner is set up each time "Other" is chosen. Its
                            // listener then refreshes subjects and classes for the state picked.
                            setSpinners(spinState);

                        }




                    } else {
                        rl.setVisibility(View.GONE);
                        // Subjects and classes are rebuilt only when leaving "Other", since the
                        // state id returns to the profile's. Moving between the user's own
                        // districts keeps the ticks.
                        boolean wasStateOn = stateOn;
                        stateOn = false;
                        if (wasStateOn) {
                            setSubjectList();
                            setClassList();
                        }
                        // Lower adapters are cleared before new blocks load, so no cluster or
                        // school from another block remains selectable.
                        cluster.setAdapter(null);
                        school.setAdapter(null);
                        blocksList = new ArrayList<Blocks>();
                        // Blocks are embedded in the user's district entry, whereas the
                        // spinDistrict1 path queries OfflineData by district id.
                        blocksList = districtList.get(position - 1).getBlockList();

                        blockArrayList = new ArrayList<String>();
                        blockArrayList.add(0, "-Select-");
                        for (int i = 0; i < blocksList.size(); i++) {
                            blockArrayList.add(i + 1, blocksList.get(i).getName());

                        }
                        ArrayAdapter<String> blockAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);
                        blockAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // A new block listener is attached on every district change and captures
                        // the freshly built blocksList.
                        block.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                       int position, long id) {
                                rlOtherSchool.setVisibility(View.GONE);
                                otherschoolTitle.setVisibility(View.GONE);
                                otherSchool.setText("");
                                if (position == 0) {
                                    // Default selected Spinner item

                                } else {
                                    school.setAdapter(null);
                                    clusterList = new ArrayList<Clusters>();
                                    // Clusters are fetched from OfflineData by the id of block
                                    // position - 1.
                                    clusterList = OfflineData.getInstance(getApplicationContext()).getClusters(blocksList.get(position - 1).getId());
                                    clusterArrayList = new ArrayList<String>();
                                    clusterArrayList.add(0, "-Select-");
                                    for (int i = 0; i < clusterList.size(); i++) {
                                        clusterArrayList.add(i + 1, clusterList.get(i).getName());
                                        Log.d("CLustersss", clusterList.get(i).getName());
                                    }
                                    ArrayAdapter<String> clusterAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, clusterArrayList);
                                    clusterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                    cluster.setOnItemSelectedListener(new OnItemSelectedListener() {

                                        @Override
                                        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                                   int position, long id) {
                                            rlOtherSchool.setVisibility(View.GONE);
                                            otherschoolTitle.setVisibility(View.GONE);
                                            otherSchool.setText("");
                                            if (position == 0) {
                                                // Default selected Spinner item

                                            } else {
                                                schoolList = new ArrayList<Schools>();
                                                // Schools are fetched by the id of the chosen
                                                // cluster, again offset by the "-Select-" entry.
                                                schoolList = OfflineData.getInstance(getApplicationContext()).getSchools(clusterList.get(position - 1).getId());
                                                schoolArrayList = new ArrayList<String>();
                                                schoolArrayList.add(0, "-Select-");
                                                for (int i = 0; i < schoolList.size(); i++) {
                                                    // An is_high_enrolled of 1 gives "(HE)", and any
                                                    // other value gives "(LE)". A label reads "(code)
                                                    // Name (LE)", and the school listener checks that
                                                    // suffix.
                                                    int is_high_enrolled = schoolList.get(i).getIs_high_enrolled();
                                                    String high_or_low = is_high_enrolled == 1 ? "(HE)" : "(LE)";
                                                    schoolArrayList.add(i + 1, "(" + schoolList.get(i).getDise_code() + ") " + schoolList.get(i).getName() + " " + high_or_low);
                                                    Log.d("SchoolIdsss", schoolList.get(i).getDise_code());

                                                }
                                                ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, schoolArrayList);
                                                schoolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                                                school.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                    @Override
                                                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                                               int position, long id) {

                                                        // The spinner's shown view is the selected label. It
                                                        // is coloured black, then red when the label carries
                                                        // "(LE)".
                                                        if (arg0.getChildCount() > 0) {
                                                            ((TextView) arg0.getChildAt(0))
                                                                    .setTextColor(Color.parseColor("#000000"));
                                                        }
                                                        // The enrollment tag is read from the text shown in
                                                        // the spinner, not from schoolArrayList.
                                                        String schoolWithEnroll = ((TextView) arg0.getChildAt(0)).getText().toString();
                                                        if (schoolWithEnroll.contains("(LE)")) {
                                                            if (arg0.getChildCount() > 0) {
                                                                ((TextView) arg0.getChildAt(0))
                                                                        .setTextColor(Color.parseColor("#ED4633"));
                                                            }
                                                            // The low-enrollment alert only informs. Its
                                                            // callback does nothing and the selection stays.
                                                            DialogAlert.getInstance().showAlertWithOneButton(SchoolVisit.this, "You have selected low enrollment school", "Alert!", "OK", new ICallback() {
                                                                @Override
                                                                public void callback() {

                                                                }
                                                            });
                                                        }
                                                    }


                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> arg0) {

                                                    }
                                                });
                                                school.setAdapter(schoolAdapter);
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> arg0) {
                                        }

                                    });
                                    cluster.setAdapter(clusterAdapter);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                        block.setAdapter(blockAdapter);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            spinner.setAdapter(districtAdapter);

        } else if (spinner.getId() == R.id.spinState) {
            // Builds the state spinner over statesArrayList, which onCreate filled.
            ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, statesArrayList);
            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    rlOtherSchool.setVisibility(View.GONE);
                    otherschoolTitle.setVisibility(View.GONE);
                    otherSchool.setText("");
                    // Only a real state loads districts. Block, cluster and school adapters are
                    // cleared first because they belonged to the previous state.
                    if (position > 0 && position < statesArrayList.size()) {
                        block.setAdapter(null);
                        cluster.setAdapter(null);
                        school.setAdapter(null);
                        districtArrayList1.clear();
                        // Districts of the chosen state come from OfflineData, using the state at
                        // position - 1.
                        districtsList1 = OfflineData.getInstance(getApplicationContext()).getDistrictsByState(statesList.get(position - 1).getId());
                        districtArrayList1.add(0, "-Select-");
                        for (int i = 0; i < districtsList1.size(); i++) {
                            districtArrayList1.add(i + 1, districtsList1.get(i).getName());
                        }

                        setSpinners(spinDistrict1);

                    }
                    // Runs even for position 0. stateid is then 0, and both lists show their
                    // "Select State" messages instead of checkboxes.
                    setSubjectList();
                    setClassList();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            spinner.setAdapter(stateAdapter);
        } else if (spinner.getId() == R.id.spinTravelMode) {
            ArrayAdapter<String> travelModeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, travelModesArray);
            travelModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    // Position 0 leaves the cost fields as they were.
                    if (position > 0) {
                        int is_autocalculate = travelModes.get(position - 1).getIs_autocalculated();
                        // A mode with is_autocalculated 0 shows the cost input. Other modes hide
                        // it and clear it, so no stale cost is sent.
                        if (is_autocalculate == 0) {
                            travelCostTitle.setVisibility(View.VISIBLE);
                            travelCost.setVisibility(View.VISIBLE);
                        } else {
                            travelCostTitle.setVisibility(View.GONE);
                            travelCost.setVisibility(View.GONE);
                            travelCost.setText("");
                        }

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            spinner.setAdapter(travelModeAdapter);

        } else if (spinner.getId() == R.id.spinDistrict1) {
            // Builds the district spinner for the chosen state over districtArrayList1.
            ArrayAdapter<String> districtAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtArrayList1);
            districtAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    rlOtherSchool.setVisibility(View.GONE);
                    otherschoolTitle.setVisibility(View.GONE);
                    otherSchool.setText("");
                    // On this path the list has no "Others" entry: position 0 is "-Select-" and
                    // every other position loads blocks for that district.
                    if (position == 0) {
                        if (districtArrayList1.get(position).equalsIgnoreCase("Others")) {
                            rl.setVisibility(View.VISIBLE);
                            stateOn = true;
                            setSpinners(spinState);
                        }
                    } else {
                        cluster.setAdapter(null);
                        school.setAdapter(null);
                        blocksList = new ArrayList<Blocks>();
                        // On this path blocks come from OfflineData by the selected district's id.
                        blocksList = OfflineData.getInstance(getApplicationContext()).getBlocks(districtsList1.get(position - 1).getId());
                        blockArrayList = new ArrayList<String>();
                        blockArrayList.add(0, "-Select-");
                        for (int i = 0; i < blocksList.size(); i++) {
                            blockArrayList.add(i + 1, blocksList.get(i).getName());

                        }
                        ArrayAdapter<String> blockAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);
                        blockAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        block.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                       int position, long id) {
                                rlOtherSchool.setVisibility(View.GONE);
                                otherschoolTitle.setVisibility(View.GONE);
                                otherSchool.setText("");
                                if (position == 0) {
                                    // Default selected Spinner item

                                } else {
                                    school.setAdapter(null);
                                    clusterList = new ArrayList<Clusters>();
                                    clusterList = OfflineData.getInstance(getApplicationContext()).getClusters(blocksList.get(position - 1).getId());
                                    clusterArrayList = new ArrayList<String>();
                                    clusterArrayList.add(0, "-Select-");
                                    for (int i = 0; i < clusterList.size(); i++) {
                                        clusterArrayList.add(i + 1, clusterList.get(i).getName());
                                        Log.d("CLustersss", clusterList.get(i).getName());
                                    }
                                    // A block with no clusters leaves only "-Select-" in the list,
                                    // so "Other" is added at position 1 to let the user go on.
                                    // checkSchollExists turns it into cluster id 0.
                                    if (clusterArrayList.size() < 2) {
                                        clusterArrayList.add("Other");
                                    }
                                    ArrayAdapter<String> clusterAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, clusterArrayList);
                                    clusterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                    cluster.setOnItemSelectedListener(new OnItemSelectedListener() {

                                        @Override
                                        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                                   int position, long id) {
                                            rlOtherSchool.setVisibility(View.GONE);
                                            otherschoolTitle.setVisibility(View.GONE);
                                            otherSchool.setText("");
                                            if (position == 0) {
                                                // Default selected Spinner item

                                            } else {
                                                schoolList = new ArrayList<Schools>();
                                                schoolArrayList = new ArrayList<String>();
                                                schoolArrayList.add(0, "-Select-");
                                                // When the cluster is "Other", clusterList is empty
                                                // and no school lookup is made. The school list then
                                                // gets its own "Other" entry.
                                                if (clusterList.size() > 0) {
                                                    schoolList = OfflineData.getInstance(getApplicationContext()).getSchools(clusterList.get(position - 1).getId());
                                                    for (int i = 0; i < schoolList.size(); i++) {
                                                        // On this path labels carry no HE/LE tag, and the
                                                        // school listener shows no low-enrollment alert.
                                                        schoolArrayList.add(i + 1, "(" + schoolList.get(i).getDise_code() + ") " + schoolList.get(i).getName());

                                                    }

                                                }
                                                if (schoolArrayList.size() < 2) {
                                                    schoolArrayList.add("Other");
                                                }
                                                ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, schoolArrayList);
                                                schoolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                                                school.setOnItemSelectedListener(new OnItemSelectedListener() {

                                                    @Override
                                                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                                               int position, long id) {


                                                        // Choosing "Other" reveals the DISE code input. Any
                                                        // real school hides it again.
                                                        if (schoolArrayList.get(position).equalsIgnoreCase("Other")) {
                                                            rlOtherSchool.setVisibility(View.VISIBLE);
                                                            otherschoolTitle.setVisibility(View.VISIBLE);
                                                        } else {
                                                            rlOtherSchool.setVisibility(View.GONE);
                                                            otherschoolTitle.setVisibility(View.GONE);
                                                        }
                                                    }


                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> arg0) {

                                                    }
                                                });
                                                school.setAdapter(schoolAdapter);
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> arg0) {
                                        }

                                    });
                                    cluster.setAdapter(clusterAdapter);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                        block.setAdapter(blockAdapter);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            spinner.setAdapter(districtAdapter1);
        }
    }

    /**
     * Returns true when the form is incomplete: a spinner is unset, no subject or class is ticked,
     * the duration or address is empty, an "Other" school has no code, or a required travel cost
     * is missing or not numeric.
     */
    private boolean ifAnyFieldEmpty() {
        if (district.getSelectedItemPosition() == 0
                || block.getSelectedItemPosition() == 0
                || cluster.getSelectedItemPosition() == 0
                || school.getSelectedItemPosition() == 0
                || block.getSelectedItemPosition() == -1
                || cluster.getSelectedItemPosition() == -1
                || school.getSelectedItemPosition() == -1
                || subjectSelectedList.size() == 0
                || classSelectedList.size() == 0
                || spinnerTravelMode.getSelectedItemPosition() == 0
                || (TextUtils.isEmpty(durationHours.getText().toString()) && TextUtils.isEmpty(durationMin.getText().toString()))
                || TextUtils.isEmpty(etaddress.getText().toString())
                || (schoolArrayList.get(school.getSelectedItemPosition()).equalsIgnoreCase("other") && TextUtils.isEmpty(otherSchool.getText().toString()))) {
            return true;
        }
        // travel cost must be a number when the mode is not auto-calculated
        if (spinnerTravelMode.getSelectedItemPosition() > 0) {
            if (travelModes.get(spinnerTravelMode.getSelectedItemPosition() - 1).getIs_autocalculated() == 0) {
                try{
                    if(travelCost.getText().toString().isEmpty())
                        return true;
                    else{
                      Float travelCostFloat=  Float.valueOf(Float.parseFloat(travelCost.getText().toString()));
                        return false;
                    }
                }
                catch(NumberFormatException e)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the soft keyboard when a finger lifts or moves outside the focused EditText, then
     * passes the event on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Maps the screen touch into the view's parent coordinates. For example, a view at
            // screen x 100 with left 20, touched at raw x 90, gives x = 10, which is below left,
            // so the touch is outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the keyboard using the decor view's window token, so it works whichever view holds
     * focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the class checkboxes for the current state and the ticked subjects. It first clears
     * the ticked classes and the rows, so earlier class choices are lost.
     */
    public void setClassList() {
        // The state id comes from spinState while "Other" is active, or 0 if no state is picked;
        // otherwise it comes from the profile.
        if (stateOn) {
            if (spinState.getSelectedItemPosition() > 0) {
                stateid = Integer.valueOf(statesList.get(spinState.getSelectedItemPosition() - 1).getId());
            } else {
                stateid = 0;
            }

        } else {
            stateid = Integer.valueOf(UserProfileData.getInstance().getUserInfo().getState_id());
        }
        classSelectedList.clear();
        listViewClass.removeAllViews();

        if (stateid == 0) {
            tvClassError.setVisibility(View.VISIBLE);
            tvClassError.setText("Select State & Subject to get available classes");
        } else {

            if (subjectSelectedList.size() == 0) {
                tvClassError.setVisibility(View.VISIBLE);
                tvClassError.setText("Select Subject to get available classes");
            } else {

                // Classes are queried for the state together with every ticked subject id.
                classList = OfflineData.getInstance(getApplicationContext()).getStateSubjectClasses(stateid, subjectSelectedList);
                // The error text view is made visible here, since an earlier class list may have
                // hidden it.
                if (classList.size() == 0) {
                    tvClassError.setVisibility(View.VISIBLE);
                    tvClassError.setText("No Class Exists");

                } else {
                    tvClassError.setVisibility(View.GONE);
                    // The row views are built by hand below, one inflated layout per class.
                    classListAdapter = new ClassListAdapter(this, classList);

                    for (int i = 0; i < classList.size(); i++) {
                        classdto = classList.get(i);
                        View view = layoutInflater.inflate(R.layout.class_list, null);
                        className = (CheckBox) view.findViewById(R.id.className);
                        className.setText(classdto.getName());
                        // Each checkbox is tagged with its class id, and the selected list stores
                        // that id as a string.
                        className.setTag(classdto.getId());
                        view.setTag(classdto.getId());

                        className.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    classSelectedList.add(buttonView.getTag().toString());
                                    // you need to add checkbox data to your Array
                                } else {
                                    // remove(Object) drops the first equal string, which is the
                                    // one added when the box was ticked.
                                    classSelectedList.remove(buttonView.getTag().toString());
                                    // you need to remove checkbox data from your Array
                                }
                            }
                        });

                        listViewClass.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the subject checkboxes for the current state. It clears the ticked subjects, and
     * with them any basis for the class list.
     */
    public void setSubjectList() {

        if (stateOn) {
            if (spinState.getSelectedItemPosition() > 0) {
                stateid = Integer.valueOf(statesList.get(spinState.getSelectedItemPosition() - 1).getId());
            } else {
                stateid = 0;
            }

        } else {
            stateid = Integer.valueOf(UserProfileData.getInstance().getUserInfo().getState_id());
        }
        subjectSelectedList.clear();
        listViewSubjects.removeAllViews();

        if (stateid == 0) {
            tvSubjectError.setVisibility(View.VISIBLE);
            tvSubjectError.setText("Select State to get available subjects");
        } else {

            // Subjects are loaded from OfflineData for the resolved state id.
            subjectList = OfflineData.getInstance(getApplicationContext()).getStateSubjects(stateid);
            if (subjectList.size() == 0) {
                tvSubjectError.setVisibility(View.VISIBLE);
                tvSubjectError.setText("No Subject Exists");
            } else {
                tvSubjectError.setVisibility(View.GONE);
                subjectListAdapter = new SubjectListAdapter(this, subjectList);

                for (int i = 0; i < subjectList.size(); i++) {
                    Subjects dto = subjectList.get(i);
                    View view = layoutInflaterS.inflate(R.layout.subject_list, null);
                    subjectName = (CheckBox) view.findViewById(R.id.subjectName);
                    subjectName.setText(dto.getName());
                    // Each checkbox is tagged with its subject id, and that id's string form goes
                    // into subjectSelectedList.
                    subjectName.setTag(dto.getId());

                    subjectName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                subjectSelectedList.add(buttonView.getTag().toString());
                                // you need to add checkbox data to your Array
                            } else {
                                subjectSelectedList.remove(buttonView.getTag().toString());
                                // you need to remove checkbox data from your Array
                            }
                            // Every subject tick or untick rebuilds the class list, which clears
                            // any classes already ticked.
                            setClassList();

                        }
                    });

                    listViewSubjects.addView(view);
                }
            }

        }
    }

    /**
     * Attaches a validating watcher to the hours field or the minutes field, matched by view id.
     * Other fields get nothing.
     */
    private void editTextListener(final EditText editText) {
        if (editText.getId() == R.id.etHrs) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Hours over 12, or longer than two characters, are rejected; for example "13"
                    // or "007" is cleared with an error. setText(null) fires this again with empty
                    // text, which the isEmpty check lets through.
                    if ((!TextUtils.isEmpty(durationHours.getText().toString()) &&
                            Integer.parseInt(durationHours.getText().toString()) > 12) || (durationHours.getText().toString().length()>2)) {

                        durationHours.setError("Hour cannot be greater than 12 or triple digit");
                        durationHours.setText(null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if (editText.getId() == R.id.etMins) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Minutes up to 60 are accepted and "61" is cleared. Three characters are
                    // rejected even when the value is small, such as "005".
                    if ((!TextUtils.isEmpty(durationMin.getText().toString()) &&
                            Integer.parseInt(durationMin.getText().toString()) > 60) || (durationMin.getText().toString().length()>2)) {

                        durationMin.setError("Min cannot be greater than 60 or triple digit");
                        durationMin.setText(null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

}
