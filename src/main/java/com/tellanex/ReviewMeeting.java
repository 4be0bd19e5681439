/*
 * Collects the details of one review meeting and packs them into a ReviewMeetingDto, then hands
 * them to ReviewMeetingQuestion. The details are the district (or a state and district when
 * "Others" is picked), an optional block and cluster, attendees, duration, travel mode and cost,
 * and a designation and meeting type. onCreate loads master lists from OfflineData and the stored
 * login JSON, binds every spinner through setSpinners, and prefills the duration from the in and
 * out timestamps passed in the Intent. The cascading district, state and block listeners set
 * blocksList, clustersList, districtsList1 and stateOn, which the submit handler reads later.
 * callMeetingRequest posts the DTO through SamparkApi, and its listeners share the progressDialog
 * field, clear the form and finish on success or a network error.
 */
package com.tellanex;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tellanex.ReviewMeetingDto.MeetingInfo;
import com.tellanex.ReviewMeetingDto.ReviewMeetingDto;
import com.tellanex.ReviewMeetingDto.ReviewMeetingPayloadData;
import com.tellanex.ReviewMeetingDto.ReviewMeetingResponse;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.MeetWith;
import com.tellanex.login.dtoMaster.States;
import com.tellanex.login.dtoMaster.TravelMode;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;
import com.tellanex.util.UserProfileData;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * All form state lives in fields, because the anonymous spinner, checkbox and button listeners
 * created in onCreate and setSpinners read and overwrite the same lists, ids and flags.
 */
public class ReviewMeeting extends AppCompatActivity {


    /**
     * district is the main district spinner, bound to districtArrayList, whose first entry is
     * "-Select-" and whose last entry is "Others".
     */
    Spinner district, location;
    Spinner meetingBlock;
    Spinner meetingWith;
    EditText durationHours, durationMin, dateOfMeeting;
    EditText noOfAttendees;
    Spinner cluster;
    private Button assesmentButton;
    ImageView imNoVisitDayCalender;
    CheckBox blockCB, clusterCb, internalCb;
    DateFormat serverDateFormat;
    TextView blockTv, districtTv, clusterTv, travelCostTitle;
    Date date;
    String locations;


    String[] items;
    /**
     * Districts of the state picked in spinState, reloaded on every state selection; spinDistrict1
     * position p maps to districtsList1.get(p - 1) because position 0 is the placeholder.
     */
    private List<Districts> districtsList1;
    private Spinner spinnerTravelMode;
    private EditText travelCost;
    /**
     * Master travel modes from OfflineData; spinner position p maps to travelModes.get(p - 1), and
     * an is_autocalculated value of 0 means the user must type a cost.
     */
    private List<TravelMode> travelModes;

    private Spinner spinState;

    private Spinner spinMeetType;

    private Spinner spinDistrict1;

    private Spinner spinDesignation;

    private ArrayList<String> desiganation;


    private ArrayList<String> meetTypeList;
    private EditText etaddress;
    RelativeLayout rlRmBlock,rlRmCluster;
    private RelativeLayout rl;



    private String lat;
    private String lon;
    private long accuracy;
    private String Address;
    /**
     * districtOn and blockOn become true once a real district or block is chosen and gate showing
     * the next checkbox; stateOn is true only while "Others" is chosen, and it switches the submit
     * handler to read state and district from spinState and spinDistrict1.
     */
    Boolean districtOn = false;
    Boolean blockOn = false;
    Boolean clusterOn = false;
    Boolean stateOn = false;

    private TextView designationLabel,meetTypeLabel;

    /**
     * Each object list is paired with a label list for its spinner; the label list has "-Select-"
     * at index 0, so label position i corresponds to object index i - 1.
     */
    List<Districts> districtsList = new ArrayList<>();
    List<String> districtArrayList = new ArrayList<String>();
    List<Blocks> blocksList = new ArrayList<>();
    List<String> blockArrayList = new ArrayList<String>();
    List<Clusters> clustersList = new ArrayList<>();
    List<String> clusterArrayList = new ArrayList<String>();
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    /**
     * blockId and clusterId are reset to 0 at each submit and assigned only when a block or
     * cluster is selected at submit time.
     */
    int districtId, blockId, clusterId, noofattendees;
    String districts, blocks, clusters, meetingwith;
    String user, authToken, type;
    UserInfo userInfo;
    /**
     * One DTO tree is reused across submits: reviewMeetingDto holds meetingData, which holds
     * meetingInfo as type_info, so setters on meetingInfo after attachment still reach the
     * serialized JSON.
     */
    ReviewMeetingDto reviewMeetingDto = new ReviewMeetingDto();
    ReviewMeetingPayloadData meetingData = new ReviewMeetingPayloadData();
    MeetingInfo meetingInfo = new MeetingInfo();

    List<States> statesList = new ArrayList<>();
    List<String> statesArrayList = new ArrayList<String>();
    List<String> districtArrayList1 = new ArrayList<>();
    List<String> travelModesArray = new ArrayList<>();
    SamparkApi samparkApi;
    Boolean isInternalMeeting;
    ProgressDialog progressDialog;
    /**
     * Intent extras read by dateFormatter as "yyyyMMdd_HHmmss"; review_meeting_date is also sent
     * unchanged as the meeting date.
     */
    private String review_meeting_date;
    private String review_meeting_out_date;
    /**
     * Local row id from the Intent (0 when absent), sent as local_id and forwarded to the next
     * screen.
     */
    private int row_id;
    /**
     * Prefilled duration derived in onCreate from the in and out timestamps.
     */
    private long hours;
    private long mins;
    /**
     * Final state id sent in meetingInfo and forwarded as the "stateid" extra.
     */
    private int stateid;
    private boolean isUserSameDistrict;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_meeting);
        // Kept alongside format; the pattern comes from the dateFormat string resource.
        serverDateFormat = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Review Meeting");
        spinState = (Spinner) findViewById(R.id.spinState);
        spinDistrict1 = (Spinner) findViewById(R.id.spinDistrict1);
        spinMeetType = (Spinner) findViewById(R.id.spinMeetType);
        spinDesignation = (Spinner) findViewById(R.id.spinDesignation);
        rlRmBlock = (RelativeLayout) findViewById(R.id.rlRmBlock);
        rlRmCluster = (RelativeLayout) findViewById(R.id.rlRMCluster);
        blockTv = (TextView) findViewById(R.id.tvBlockName);
        districtTv = (TextView) findViewById(R.id.tvDistrictName);
        spinnerTravelMode = (Spinner) findViewById(R.id.spinTravelMode);
        designationLabel = (TextView) findViewById(R.id.tt);
        meetTypeLabel = (TextView) findViewById(R.id.tt1);
        travelCostTitle = (TextView) findViewById(R.id.tvCost);
        travelCost = (EditText) findViewById(R.id.ttCost);
        clusterTv = (TextView) findViewById(R.id.tvClusterName);
        district = (Spinner) findViewById(R.id.spinDistrictName);
        meetingBlock = (Spinner) findViewById(R.id.spinBlockName);
        cluster = (Spinner) findViewById(R.id.spinClusterName);
        durationHours = (EditText) findViewById(R.id.etHrs);
        durationMin = (EditText) findViewById(R.id.etMins);
        noOfAttendees = (EditText) findViewById(R.id.etNumberOfAttendees);
        blockCB = (CheckBox) findViewById(R.id.cbBlock);
        clusterCb = (CheckBox) findViewById(R.id.cbCluster);
        internalCb = (CheckBox) findViewById(R.id.cbInternal);
        rl = (RelativeLayout) findViewById(R.id.layout2);


        // The cost row stays hidden until the travel mode listener sees a mode whose
        // is_autocalculated is 0.
        travelCostTitle.setVisibility(View.GONE);
        travelCost.setVisibility(View.GONE);
        // Placeholder first, then one label per mode, so spinner position p lines up with
        // travelModes.get(p - 1).
        travelModes = OfflineData.getInstance(this).getTravelModeData();
        travelModesArray.clear();
        travelModesArray.add(0, "-Select-");
        for (int i = 0; i < travelModes.size(); i++) {
            travelModesArray.add(i + 1, travelModes.get(i).getName());
        }
        setSpinners(spinnerTravelMode);


        // Looks up the stored user row for the username saved in Preferences, parses its saved
        // login response leniently with Gson, and stores it in UserProfileData. The district list
        // and state_id read later come from there. A parse failure is only printed, leaving
        // UserProfileData with whatever it already held.
        ArrayList<UserInfo> userInfoArrayList = OfflineData.getInstance(getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
        if (userInfoArrayList.size() > 0) {
            try {

                String loginResponseData = userInfoArrayList.get(0).getResponseJson();
                JsonReader reader = new JsonReader(new StringReader(loginResponseData));
                reader.setLenient(true);
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(reader, UserInfo.class);
                UserProfileData.getInstance().setUserInfo(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Checking "internal" hides the designation and meeting type spinners and their labels
        // designationLabel and meetTypeLabel; both branches keep the district, block and cluster
        // rows visible. The submit handler then sends null designation and meeting type for
        // internal meetings.
        internalCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {

                    districtTv.setVisibility(View.VISIBLE);
                    district.setVisibility(View.VISIBLE);


                    rlRmBlock.setVisibility(View.VISIBLE);
                    rlRmCluster.setVisibility(View.VISIBLE);
                    spinDesignation.setVisibility(View.GONE);
                    spinMeetType.setVisibility(View.GONE);
                    designationLabel.setVisibility(View.GONE);
                    meetTypeLabel.setVisibility(View.GONE);


                } else {
                    districtTv.setVisibility(View.VISIBLE);
                    district.setVisibility(View.VISIBLE);

                    rlRmBlock.setVisibility(View.VISIBLE);
                    rlRmCluster.setVisibility(View.VISIBLE);
                    spinDesignation.setVisibility(View.VISIBLE);
                    spinMeetType.setVisibility(View.VISIBLE);
                    designationLabel.setVisibility(View.VISIBLE);
                    meetTypeLabel.setVisibility(View.VISIBLE);
                }
            }
        });


        // Read-only; the code here only clears it in clearMeetingDetails, and getMeetingDetails
        // puts its text first in the summary list.
        dateOfMeeting = (EditText) findViewById(R.id.etDateOfMeeting);
        dateOfMeeting.setEnabled(false);

        Preferences.getInstance().getUserDistrictId(getApplicationContext());
        // Each Districts entry carries its own block list, which the main district listener reads
        // through getBlockList instead of querying OfflineData.
        districtsList = UserProfileData.getInstance().getUserInfo().getDistrictList();


        // The district listener relies on this layout: placeholder at position 0, profile
        // districts in between and "Others" last. With three districts the labels are ["-Select-",
        // A, B, C, "Others"]; positions 1 to 3 map to districtsList 0 to 2, and position 4 opens
        // the state picker.
        districtArrayList.add(0, "-Select-");

        if (districtsList != null) {
            for (int i = 0; i < districtsList.size(); i++) {
                districtArrayList.add(i + 1, districtsList.get(i).getName());
            }

        }


        // The secondary lists start with only their placeholder; the state, district and block
        // listeners fill them later.
        districtArrayList1.add(0, "-Select-");

        blockArrayList.add(0, "-Select-");
        clusterArrayList.add(0, "-Select-");

        districtArrayList.add("Others");


        // States feed spinState, which is shown only when "Others" is chosen; position p maps to
        // statesList.get(p - 1).
        statesList = OfflineData.getInstance(getApplicationContext()).getStates();
        Log.d("State List size: ", "" + statesList.size());

        statesArrayList.add(0, "-Select-");
        for (int i = 0; i < statesList.size(); i++) {
            statesArrayList.add(i + 1, statesList.get(i).getName());
        }


        // Designations have no "-Select-" entry, so the first designation is selected by default
        // and always has a value when sent.
        desiganation = new ArrayList<>();
        List<MeetWith> meetWithList = new ArrayList<>();
        meetWithList = OfflineData.getInstance(getApplicationContext()).getMeetWith();
        for (int i = 0; i < meetWithList.size(); i++) {
            desiganation.add(meetWithList.get(i).getName());
        }
        setSpinners(spinDesignation);


        // Fixed meeting types, also without a placeholder, so "Annual" is the default selection.
        meetTypeList = new ArrayList<String>();
        meetTypeList.add("Annual");
        meetTypeList.add("Monthly");
        meetTypeList.add("Weekly");
        meetTypeList.add("Quarterly");

        setSpinners(spinMeetType);
        // Binding the district spinner sets its adapter and listener, which fires for the initial
        // selection and builds the dependent rows.
        setSpinners(district);
        // Attaches the minutes range check; the hours watcher does no validation that changes
        // input.
        editTextListener(durationHours);
        editTextListener(durationMin);

        // Extras supplied by the caller: in and out timestamps, address, local row id, coordinates
        // and location accuracy.
        Intent intent = getIntent();
        review_meeting_date = intent.getStringExtra("date");
        review_meeting_out_date = intent.getStringExtra("out_date");
        Address = intent.getStringExtra("address");
        row_id = intent.getIntExtra("id", 0);
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");
        accuracy = intent.getLongExtra("accuracy", 0);

        // Both timestamps are reduced to "HH:mm" and parsed on the same base day, so the
        // difference is whole minutes. For example, start "09:30" and stop "11:05" give 95
        // minutes, so hours 1 and mins 35; a 45 minute gap gives hours 0 and mins 45.
        try{

            String start =dateFormatter(review_meeting_date);
            String stop =dateFormatter(review_meeting_out_date);

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date d1 = sdf.parse(start);
            Date d2 = sdf.parse(stop);

            long difference_In_Time = d2.getTime() - d1.getTime();
            if (difference_In_Time < 0) {
                difference_In_Time += TimeUnit.DAYS.toMillis(1);
            }
            long  difference_In_Minutes = (difference_In_Time / (1000 * 60)) ;
            if(difference_In_Minutes> 59){
                hours = difference_In_Minutes / 60;
                mins =  (difference_In_Minutes% 60);
            } else {

                hours = 00;
                mins = difference_In_Minutes;
            }

        } catch (ParseException e){
            e.printStackTrace();
        }

        // A zero-minute gap is prefilled as 0 hours and 1 minute, because the submit handler
        // rejects a duration where both fields are zero.
        if (hours == 0 && mins == 0){
            durationHours.setText(""+hours);
            durationMin.setText(""+01);
        }
        else{
            durationHours.setText(""+hours);
            durationMin.setText(""+mins);
        }




        etaddress = (EditText) findViewById(R.id.etAddress_rm);
        // With no address text, the field shows the raw coordinates; whichever text is shown is
        // later sent as the meeting location.
        if (Address.isEmpty()) {
            etaddress.setText("Latitude : " + lat + " ; Longitude : " + lon);
        } else {
            etaddress.setText(Address);
        }
        etaddress.setEnabled(false);
        assesmentButton = (Button) findViewById(R.id.a11);
        // The validation branches run in order and the first one that matches shows a toast and
        // stops; only the final else builds the DTO and opens ReviewMeetingQuestion.
        assesmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Calendar cal = Calendar.getInstance();
                // datetime is built here but nothing reads it in this handler.
                String datetime = formatter.format(cal.getTime());

                // Matches only the literal texts "0" or "00" in both fields; for example hours
                // "00" and minutes "0" is rejected while the texts stay in place.
                if ((durationHours.getText().toString().equals("0") || durationHours.getText().toString().equals("00"))
                        && (durationMin.getText().toString().equals("0")
                        || durationMin.getText().toString().equals("00"))) {
                    Toast.makeText(getApplicationContext(), "Both hours and minutes cannot be zero", Toast.LENGTH_SHORT).show();
                } else if ((durationHours.getText().toString().trim().length() == 0
                        && durationMin.getText().toString().equals("0")) ||
                        (durationMin.getText().toString().trim().length() == 0
                                && durationHours.getText().toString().equals("0"
                                ))) {
                    // Reached when one field is blank and the other is exactly "0"; both fields
                    // are also cleared so the user retypes the duration.
                    Toast.makeText(getApplicationContext(), "Both hours and minutes cannot be zero", Toast.LENGTH_SHORT).show();
                    durationHours.setText("");
                    durationMin.setText("");
                } else if (ifAnyFieldEmpty() && !internalCb.isChecked()) {
                    Toast.makeText(ReviewMeeting.this, "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                } else if ((internalCb.isChecked()) && (TextUtils.isEmpty(noOfAttendees.getText().toString())
                        || district.getSelectedItemPosition() == 0
                        || (stateOn && (spinState.getSelectedItemPosition() <= 0 || spinDistrict1.getSelectedItemPosition() <= 0))
                        || TextUtils.isEmpty(durationHours.getText().toString())
                        || TextUtils.isEmpty(durationMin.getText().toString()))) {

                    Toast.makeText(ReviewMeeting.this, "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    // From here on the form has passed validation, so the district selection is a
                    // real entry or "Others".
                    districts = district.getSelectedItem().toString();
                    blockId = 0;
                    clusterId = 0;


                // blocksList was set by whichever district listener ran last, and position p maps
                // to blocksList.get(p - 1).
                if (meetingBlock.getSelectedItemPosition() > 0) {
                    blocks = meetingBlock.getSelectedItem().toString();
                    blockId = Integer.parseInt(blocksList.get(meetingBlock.getSelectedItemPosition() - 1).getId());


                }

                // "Other" is the cluster label added when a block has no clusters; it has no
                // Clusters object behind it, so it is sent as cluster id 0.
                if (cluster.getSelectedItemPosition() > 0) {
                    clusters = cluster.getSelectedItem().toString();
                    if (clusters.equalsIgnoreCase("Other")){
                        clusterId = 0;
                    }else {
                    clusterId = Integer.parseInt(clustersList.get(cluster.getSelectedItemPosition() - 1).getId());
                    }
                }

                // Validation guarantees the attendees text is non-empty before it is parsed here.
                noofattendees = Integer.parseInt(noOfAttendees.getText().toString());

                if (internalCb.isChecked()) {
                    isInternalMeeting = true;
                } else {
                    isInternalMeeting = false;
                }




                // Location is the text of the disabled address field: the address from the Intent,
                // or the "Latitude ; Longitude" text built in onCreate.
                meetingInfo.setLocation(etaddress.getText().toString());
                meetingInfo.setIs_internal(isInternalMeeting.toString());
                meetingInfo.setNo_of_attendees(noofattendees);
                meetingInfo.setCluster_id(clusterId);
                meetingInfo.setBlock_id(blockId);

                    // With "Others" chosen, state and district come from spinState and
                    // spinDistrict1, each minus one for its placeholder. Otherwise the state is
                    // set to 0 for now, and the district comes from districtsList at the main
                    // spinner position minus one. The state id is replaced again further down,
                    // before serialization.
                    if (spinState != null && stateOn) {
                        meetingInfo.setStateid(
                                Integer.valueOf(statesList.get(spinState.getSelectedItemPosition() - 1).getId()));
                        meetingInfo.setDistrict_id(Integer.valueOf(districtsList1.get(
                                spinDistrict1.getSelectedItemPosition() - 1).getId()));

                    } else {
                        meetingInfo.setStateid(0);

                        meetingInfo.setDistrict_id(Integer.valueOf(districtsList.get(district.getSelectedItemPosition() - 1).getId()));}

                // The selected label itself is sent; for an internal meeting without a chosen mode
                // that label is the placeholder text.
                String spinnerTravelModeValue = (spinnerTravelMode != null) &&
                                (spinnerTravelMode.getSelectedItem() != null) ?
                                (String) spinnerTravelMode.getSelectedItem() : null;

                meetingInfo.setTravelMode(spinnerTravelModeValue);

                // An empty or unparsable cost becomes 0. For example "abc" throws
                // NumberFormatException and is sent as 0.0, and the cost of an auto-calculated
                // mode is always empty because the travel mode listener clears it.
                if (travelCost.getText().toString().isEmpty()) {
                    meetingInfo.setTravelCost(0.0F);
                } else {
                    Float travelCostValue = Float.parseFloat("0");
                    try {
                        if (travelCost.getText().toString().isEmpty()) {
                            travelCostValue = Float.parseFloat("0");
                        } else {
                            travelCostValue = Float.valueOf(travelCost.getText().toString());
                        }
                    } catch (NumberFormatException nfe) {
                        travelCostValue = Float.parseFloat("0");
                    }
                    meetingInfo.setTravelCost(travelCostValue);
                }
                // Designation and meeting type are set only for external meetings, and are
                // explicitly nulled for internal ones because meetingInfo is reused across
                // submits.
                if (!isInternalMeeting) {

                    if (spinDesignation != null && spinDesignation.getSelectedItem() != null && spinDesignation.getSelectedItem().toString().length() > 0)
                        meetingInfo.setDesignation(spinDesignation.getSelectedItem().toString());
                    if (spinMeetType != null && spinMeetType.getSelectedItem() != null && spinMeetType.getSelectedItem().toString().length() > 0)
                        meetingInfo.setMeetingType(spinMeetType.getSelectedItem().toString());
                }
                else {
                    meetingInfo.setDesignation(null);
                    meetingInfo.setMeetingType(null);
                }
                // Duration is sent as the two texts joined by a colon, exactly as typed; for
                // example "1" and "35" become "1:35".
                meetingInfo.setDuration(durationHours.getText().toString() + ":" + durationMin.getText().toString());
                // The meeting date is the raw "yyyyMMdd_HHmmss" in timestamp from the Intent, not
                // the contents of dateOfMeeting.
                meetingInfo.setDate(review_meeting_date);
                meetingInfo.setLat(String.valueOf(lat));
                meetingInfo.setLon(String.valueOf(lon));
                meetingInfo.setAccuracy(String.valueOf(accuracy));

                type = getApplicationContext().getString(R.string.meeting);
                meetingData.setType(type);
                meetingData.setLocal_id(row_id);
                // The auth token is looked up in OfflineData for the same username stored in
                // Preferences that is sent as the user.
                meetingData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                meetingData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                meetingData.setType_info(meetingInfo);

                reviewMeetingDto.setData(meetingData);


                    // Final state id: the chosen state under "Others", otherwise the state_id from
                    // the parsed login profile. It overwrites the value set above, and it is also
                    // passed as an extra.
                    if (spinState != null && stateOn) {
                        stateid = Integer.valueOf(statesList.get(spinState.getSelectedItemPosition() - 1).getId());
                    } else {
                        stateid = Integer.valueOf(UserProfileData.getInstance().getUserInfo().getState_id());
                    }
                    meetingInfo.setStateid(stateid);

                // Serialization happens after every setter, including the final state id, so the
                // JSON reflects the whole form.
                String jsonInString = new Gson().toJson(reviewMeetingDto);

                // The summary list has a variable length; see getMeetingDetails for its order.
                ArrayList<String> reviewMeetingList = getMeetingDetails();

                // No network call happens here; the JSON, summary list, local id and state id go
                // to ReviewMeetingQuestion, and this activity stays on the back stack.
                Intent i = new Intent(ReviewMeeting.this,ReviewMeetingQuestion.class);
                i.putExtra("myjson", jsonInString)
                        .putExtra("mylist",reviewMeetingList)
                        .putExtra("id", row_id)
                .putExtra("stateid",stateid);
                startActivity(i);}

            }
        });


    }

    /**
     * Splits a "yyyyMMdd_HHmmss" timestamp at the underscore and returns only the time part
     * reformatted as "HH:mm"; for example a time part of "093000" yields "09:30". Null input
     * returns null, and a parse failure in either part is printed and also returns null.
     */
    private String dateFormatter(String date){
        String reviewMeetingStart = null;
        if (date != null){

            String[] parts = date.split("_");

            String outputPattern = "dd-MM-yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date1 = null;
            String str = null;

            try {
                date1 = inputFormat.parse(parts[0]);
                str = outputFormat.format(date1);

                String pattern = "HH:mm";
                String p = "HHmmss";
                SimpleDateFormat sdf1 = new SimpleDateFormat(pattern);
                SimpleDateFormat sdf = new SimpleDateFormat(p);
                Date date2 = sdf.parse(parts[1]);
                String a = sdf1.format(date2);
                reviewMeetingStart = str + " " + a;
                reviewMeetingStart = a;

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return reviewMeetingStart;
    }


    /**
     * Home finishes this screen; review_action is consumed without doing anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.review_action:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Dispatches on the spinner's view id, and each branch binds that spinner's label list and
     * selection listener. The district, state and district-under-state branches rebuild the block
     * and cluster spinners whenever their selection changes.
     */
    private void setSpinners(final Spinner spinner) {

        if (spinner.getId() == R.id.spinDistrictName) {

            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ReviewMeeting.this,
                    android.R.layout.simple_spinner_item, districtArrayList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            // Each district selection first unchecks and hides both checkboxes, so block and
            // cluster choices from an earlier district never carry over visibly.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> arg0, View arg1, final int arg2,
                                           long arg3) {
                    blockCB.setChecked(false);
                    clusterCb.setChecked(false);
                    clusterCb.setVisibility(View.GONE);
                    blockCB.setVisibility(View.GONE);



                    // True only for a real district, meaning neither the placeholder at position 0
                    // nor "Others" at the last position.
                    if (!(arg2 == 0 || arg2 == districtArrayList.size() - 1)) {
                        rl.setVisibility(View.GONE);
                        stateOn = false;
                        blocksList = new ArrayList<Blocks>();

                        // Blocks for a main-list district come from the profile's district object,
                        // not from OfflineData.
                        blocksList = districtsList.get(arg2 - 1).getBlockList();

                        //Adding value to block array list

                        blockArrayList = new ArrayList<>();

                        blockArrayList.add(0, "-Select-");
                        districtOn = true;

                        if (districtOn) {
                            blockCB.setVisibility(View.VISIBLE);
                            // The listener is registered again on every district selection,
                            // replacing the earlier one; checking it shows and enables the block
                            // spinner with a highlighted label, and unchecking hides and disables
                            // it.
                            blockCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                                    if (b) {
                                        blockTv.setTextColor(Color.parseColor("#F04635"));

                                        meetingBlock.setVisibility(View.VISIBLE);
                                        meetingBlock.setEnabled(true);

                                    } else {
                                        blockTv.setTextColor(Color.parseColor("#E5E5E5"));
                                        meetingBlock.setEnabled(false);
                                        meetingBlock.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                        // Block labels follow the placeholder, so block spinner position i maps to
                        // blocksList.get(i - 1).
                        if (blocksList.size() > 0) {
                            for (int i = 0; i < blocksList.size(); i++) {
                                blockArrayList.add(i + 1, blocksList.get(i).getName());

                            }

                        }

                        ArrayAdapter<String> adapter =
                                new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // Picking a real block loads that block's clusters from OfflineData and
                        // rebuilds the cluster spinner; picking the placeholder hides the cluster
                        // row and checkbox.
                        meetingBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (i != 0) {
                                    clustersList = new ArrayList<Clusters>();
                                    clustersList = OfflineData.getInstance(getApplicationContext()).getClusters(
                                            blocksList.get(i - 1).getId());


                                    // Add value to cluster array list
                                    clusterArrayList = new ArrayList<>();

                                    clusterArrayList.add(0, "-Select-");
                                    blockOn = true;
                                    if (blockOn) {
                                        clusterCb.setVisibility(View.VISIBLE);

                                        clusterCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean b) {

                                                if (b) {
                                                    clusterTv.setTextColor(Color.parseColor("#F04635"));

                                                    cluster.setVisibility(View.VISIBLE);
                                                    cluster.setEnabled(true);
                                                } else {
                                                    clusterTv.setTextColor(Color.parseColor("#E5E5E5"));
                                                    cluster.setEnabled(false);
                                                    cluster.setVisibility(View.GONE);
                                                }

                                            }
                                        });
                                    }


                                    if (clustersList.size() > 0) {
                                        for (int j = 0; j < clustersList.size(); j++) {
                                            clusterArrayList.add(j + 1, clustersList.get(j).getName());

                                        }

                                    }


                                    ArrayAdapter<String> adapter1 =
                                            new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_spinner_item, clusterArrayList);
                                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                    cluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                            if (adapterView.getChildCount() > 0)
                                                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));

                                        }
                                    });
                                    // The adapter is replaced on each block selection, so cluster
                                    // positions always refer to the current clustersList.
                                    cluster.setAdapter(adapter1);

                                    // Restores a cluster position saved in Preferences under the
                                    // meetingClusterName key.
                                    cluster.setSelection(Preferences.getInstance().getReviewMeetingDetails(getApplicationContext(), getString(R.string.meetingClusterName)));


                                } else {
                                    blockOn = false;
                                    clusterTv.setTextColor(Color.parseColor("#E5E5E5"));
                                    cluster.setEnabled(false);
                                    cluster.setVisibility(View.GONE);
                                    clusterCb.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                if (adapterView.getChildCount() > 0)
                                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));

                            }
                        });
                        // Setting the block adapter after its listener means the restore below
                        // triggers the cluster rebuild for the restored block.
                        meetingBlock.setAdapter(adapter);



                        // Restores a block position saved in Preferences under the
                        // meetingBlockName key.
                        meetingBlock.setSelection(Preferences.getInstance().getReviewMeetingDetails(getApplicationContext(), getString(R.string.meetingBlockName)));

                    }else if(districtArrayList.get(arg2).equalsIgnoreCase("Others")){
                        rl.setVisibility(View.VISIBLE);
                       stateOn = true;
                        setSpinners(spinState);
                    }
                    else {
                        // The placeholder hides the state layout and both block and cluster rows,
                        // and resets districtOn.
                        rl.setVisibility(View.GONE);
                        stateOn = false;
                        blockCB.setVisibility(View.GONE);
                        clusterCb.setVisibility(View.GONE);
                        districtOn = false;
                        blockTv.setTextColor(Color.parseColor("#E5E5E5"));
                        meetingBlock.setEnabled(false);
                        meetingBlock.setVisibility(View.GONE);

                        clusterTv.setTextColor(Color.parseColor("#E5E5E5"));
                        cluster.setEnabled(false);
                        cluster.setVisibility(View.GONE);

                    }
                    // Recolours the displayed item text of the spinner when a selection is made.
                    if (arg0.getChildCount() > 0)
                        ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#000000"));

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    if (arg0.getChildCount() > 0)
                        ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#000000"));

                }
            });

        } else if (spinner.getId() == R.id.spinState) {

            // Each real state selection reloads that state's districts from OfflineData into
            // districtArrayList1 in place, then rebinds spinDistrict1 with a fresh adapter.
            final ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(ReviewMeeting.this,
                    android.R.layout.simple_spinner_item, statesArrayList);
            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {


                    // Guards both ends, since statesList.get(arg2 - 1) needs a position between 1
                    // and the list's last index.
                    if (arg2 > 0 && arg2 < statesArrayList.size()) {
                        districtArrayList1.clear();
                        districtsList1 = OfflineData.getInstance(getApplicationContext())
                                .getDistrictsByState(statesList.get(arg2 - 1).getId());
                        districtArrayList1.add(0, "-Select-");
                        for (int i = 0; i < districtsList1.size(); i++) {
                            districtArrayList1.add(i + 1, districtsList1.get(i).getName());
                        }
                        setSpinners(spinDistrict1);
                    }


                    if (arg0.getChildCount() > 0)
                        ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    if (arg0.getChildCount() > 0)
                        ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#000000"));

                }
            });
            spinner.setAdapter(stateAdapter);

        } else if (spinner.getId() == R.id.spinDistrict1) {

            final ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(ReviewMeeting.this,
                    android.R.layout.simple_spinner_item, districtArrayList1);
            districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> arg0, View arg1, final int arg2,
                                           long arg3) {

                    // As with the main list, each selection resets the block and cluster
                    // checkboxes before deciding what to show.
                    blockCB.setChecked(false);
                    clusterCb.setChecked(false);
                    clusterCb.setVisibility(View.GONE);
                    blockCB.setVisibility(View.GONE);
                    if (arg2 != 0) {
                        blocksList = new ArrayList<Blocks>();
                        // Unlike the main district list, blocks here come from OfflineData by the
                        // district id.
                        blocksList = OfflineData.getInstance(getApplicationContext())
                                .getBlocks(districtsList1.get(arg2 - 1).getId());

                        //Adding value to block array list

                        blockArrayList = new ArrayList<>();

                        blockArrayList.add(0, "-Select-");
                        districtOn = true;

                        if (districtOn) {
                            blockCB.setVisibility(View.VISIBLE);
                            blockCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                                    if (b) {
                                        blockTv.setTextColor(Color.parseColor("#F04635"));

                                        meetingBlock.setVisibility(View.VISIBLE);
                                        meetingBlock.setEnabled(true);

                                    } else {
                                        blockTv.setTextColor(Color.parseColor("#E5E5E5"));
                                        meetingBlock.setEnabled(false);
                                        meetingBlock.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                        if (blocksList.size() > 0) {
                            for (int i = 0; i < blocksList.size(); i++) {
                                blockArrayList.add(i + 1, blocksList.get(i).getName());

                            }

                        }

                        ArrayAdapter<String> adapter =
                                new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        meetingBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (i != 0) {
                                    clustersList = new ArrayList<Clusters>();
                                    clustersList = OfflineData.getInstance(getApplicationContext()).getClusters(
                                            blocksList.get(i - 1).getId());


                                    // Add value to cluster array list
                                    clusterArrayList = new ArrayList<>();

                                    clusterArrayList.add(0, "-Select-");
                                    blockOn = true;
                                    if (blockOn) {
                                        clusterCb.setVisibility(View.VISIBLE);

                                        clusterCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean b) {

                                                if (b) {
                                                    clusterTv.setTextColor(Color.parseColor("#F04635"));

                                                    cluster.setVisibility(View.VISIBLE);
                                                    cluster.setEnabled(true);
                                                } else {
                                                    clusterTv.setTextColor(Color.parseColor("#E5E5E5"));
                                                    cluster.setEnabled(false);
                                                    cluster.setVisibility(View.GONE);
                                                }

                                            }
                                        });
                                    }


                                    if (clustersList.size() > 0) {
                                        for (int j = 0; j < clustersList.size(); j++) {
                                            clusterArrayList.add(j + 1, clustersList.get(j).getName());

                                        }

                                    }
                                    // A block with no clusters leaves only the placeholder, so an
                                    // "Other" entry is appended; the submit handler maps it to
                                    // cluster id 0.
                                    if (clusterArrayList != null && clusterArrayList.size() == 1) {
                                        clusterArrayList.add("Other");
                                    }

                                    ArrayAdapter<String> adapter1 =
                                            new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_spinner_item, clusterArrayList);
                                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                    cluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                            if (adapterView.getChildCount() > 0)
                                                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));

                                        }
                                    });
                                    cluster.setAdapter(adapter1);

                                    // Same saved cluster position as the main district path, read
                                    // from the same Preferences key.
                                    cluster.setSelection(Preferences.getInstance().getReviewMeetingDetails(getApplicationContext(), getString(R.string.meetingClusterName)));

                                } else {
                                    blockOn = false;
                                    clusterTv.setTextColor(Color.parseColor("#E5E5E5"));
                                    cluster.setEnabled(false);
                                    cluster.setVisibility(View.GONE);
                                    clusterCb.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                if (adapterView.getChildCount() > 0)
                                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));

                            }
                        });
                        meetingBlock.setAdapter(adapter);
                        // Same saved block position as the main district path.
                        meetingBlock.setSelection(Preferences.getInstance().getReviewMeetingDetails(getApplicationContext(), getString(R.string.meetingBlockName)));

                    }

                    if (arg0.getChildCount() > 0)
                        ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    if (arg0.getChildCount() > 0)
                        ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#000000"));

                }
            });
            spinner.setAdapter(districtAdapter);
        }
        //----------------Add TravelMode spinner data-------------------
        if (spinner.getId() == R.id.spinTravelMode) {
            final ArrayAdapter<String> travelModeAdapter = new ArrayAdapter<String>(ReviewMeeting.this,
                    android.R.layout.simple_spinner_item, travelModesArray);
            travelModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (arg2 > 0) {
                        if (travelModes.get(arg2 - 1).getIs_autocalculated() == 0) {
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
        }

        //----------------End of Add TravelMode spinner data-------------------

        //----------------Add Designation spinner data-------------------
        if (spinner.getId() == R.id.spinDesignation) {
            // Designation and meeting type spinners only need their adapters; their listeners do
            // nothing and the values are read at submit time.
            final ArrayAdapter<String> designationAdapter = new ArrayAdapter<String>(ReviewMeeting.this,
                    android.R.layout.simple_spinner_item, desiganation);
            designationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            spinner.setAdapter(designationAdapter);
        }
        //----------------End of Add Designation spinner data-------------------

        //----------------Add MeetType spinner data-------------------
        if (spinner.getId() == R.id.spinMeetType) {
            final ArrayAdapter<String> meetTypeAdapter = new ArrayAdapter<String>(ReviewMeeting.this,
                    android.R.layout.simple_spinner_item, meetTypeList);
            meetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            spinner.setAdapter(meetTypeAdapter);
        }


        //----------------End of Add MeetType spinner data-------------------

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Resets the form after a server response: spinners go back to their placeholders and the
     * date, duration and attendee fields are emptied.
     */
    private void clearMeetingDetails() {
        dateOfMeeting.setText(null);

        district.setSelection(0);
        meetingBlock.setSelection(0);
        cluster.setSelection(0);
        blockCB.setSelected(false);
        clusterCb.setSelected(false);
        internalCb.setSelected(false);
        durationHours.setText(null);
        durationMin.setText(null);
        noOfAttendees.setText(null);
    }

    /**
     * Returns true when an external meeting is missing data. The first test requires a district,
     * attendees, both duration fields and a travel mode; the "Others" district then needs a state
     * and a district. When the chosen mode has
     * is_autocalculated 0, the cost must parse as a float; for example "12.5" passes, while "" or
     * "12,5" makes the method return true.
     */
    private boolean ifAnyFieldEmpty() {
        if (district.getSelectedItemPosition() == 0 ||
                TextUtils.isEmpty(noOfAttendees.getText().toString()) ||
                TextUtils.isEmpty(durationHours.getText().toString()) ||
                spinnerTravelMode.getSelectedItemPosition() == 0 ||
                TextUtils.isEmpty(durationMin.getText().toString())){
            return true;
        }else {
            if(districtArrayList.get(district.getSelectedItemPosition()).equalsIgnoreCase("Others")){
                if ((spinState.getSelectedItemPosition() == 0) || (spinState.getSelectedItemPosition() > 0 && spinDistrict1.getSelectedItemPosition() == 0)){
                    return true;}
            }
            if(spinnerTravelMode.getSelectedItemPosition() > 0){
                if(travelModes.get(spinnerTravelMode.getSelectedItemPosition() -1).getIs_autocalculated() == 0){
                    try
                    {
                        if(travelCost.getText().toString().isEmpty()){
                            return true;
                        }else {
                            Float travelCostValue = Float.valueOf(travelCost.getText().toString());
                            return false;
                        }
                    }
                    catch (NumberFormatException nfe) {
                        return true;
                    }
                }else {
                    return false;
                }
            } else {
                return false;

            }

        }
    }

    /**
     * Builds a summary list in this order: date text, district label, internal flag, then the
     * block label and id only when a block is selected, then the cluster label and id only when a
     * cluster is selected, then attendees and the "hours:minutes" duration. With neither block nor
     * cluster the list has 5 entries, and with both it has 9, so readers must not rely on fixed
     * positions.
     */
    private ArrayList<String> getMeetingDetails() {
        ArrayList<String> meetingList = new ArrayList<>();
        meetingList.add(dateOfMeeting.getText().toString());
        meetingList.add(String.valueOf(district.getSelectedItem().toString()));
        if (internalCb.isChecked()) {
            isInternalMeeting = true;
            meetingList.add(isInternalMeeting.toString());
        } else {
            isInternalMeeting = false;
            meetingList.add(isInternalMeeting.toString());
        }
        if (meetingBlock.getSelectedItemPosition() > 0) {
            meetingList.add(meetingBlock.getSelectedItem().toString());
            meetingList.add(String.valueOf(blockId));
        }
        if (cluster.getSelectedItemPosition() > 0) {
            meetingList.add(cluster.getSelectedItem().toString());
            meetingList.add(String.valueOf(clusterId));
        }
        meetingList.add(noOfAttendees.getText().toString());
        meetingList.add(durationHours.getText().toString() + ":" + durationMin.getText().toString());

        return meetingList;
    }

    /**
     * Attaches a watcher according to which duration field is passed.
     */
    private void editTextListener(final EditText editText) {

        if (editText.getId() == R.id.etHrs) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(durationHours.getText().toString())) {
                        Integer time = Integer.parseInt(durationHours.getText().toString());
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
                    // Rejects minutes above 60, or hours longer than two characters; for example
                    // minutes "75" are cleared with an error. Clearing fires the watcher again
                    // with empty text, which the emptiness check stops before it parses.
                    if (!TextUtils.isEmpty(durationMin.getText().toString())) {
                        if (Integer.parseInt(durationMin.getText().toString()) > 60 || durationHours.getText().toString().length() > 2) {
                            durationMin.setError("Min cannot be greater than 60 or triple digit");
                            durationMin.setText(null);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Shows a progress dialog held in the shared field, then posts through SamparkApi; the success
     * and failure listeners are responsible for dismissing it.
     */
    public void callMeetingRequest(ReviewMeetingDto reviewMeetingDto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = android.app.ProgressDialog.show(this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.meetingRequest(getMeetingSuccess(), getMeetingFailure(), reviewMeetingDto);


    }

    /**
     * Handles a parsed server reply by HTTP code and message text. A 200 dismisses the dialog,
     * toasts only when there was no sync error, clears the form and finishes. The two "already
     * marked" messages show an alert and keep the screen open, dismissing the progress dialog only
     * when OK is pressed. Any other reply clears the form and then shows either a logout dialog,
     * when the message matches CommonMethods.getPattern, or a generic server error.
     */
    private Response.Listener<ReviewMeetingResponse> getMeetingSuccess() {


        return new Response.Listener<ReviewMeetingResponse>() {
            @Override
            public void onResponse(ReviewMeetingResponse meetingResponse) {
                if (meetingResponse != null && meetingResponse.getHttp_code() == 200) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;

                    Log.d("Response", meetingResponse.getHttp_code() + meetingResponse.getMessage());
                    if (!meetingResponse.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "successfully synced", Toast.LENGTH_SHORT).show();
                    }
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    Calendar cal = Calendar.getInstance();
                    String datetime = formatter.format(cal.getTime());
                    clearMeetingDetails();

                    finish();
                } else if (meetingResponse != null && meetingResponse.getMessage().
                        contains("Activity day already marked for leave")) {
                    DialogAlert.getInstance().showAlertWithOneButton(ReviewMeeting.this,
                            meetingResponse.getMessage().toString(),
                            "Alert!", "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    progressDialog = null;
                                    clearMeetingDetails();
                                }
                            });
                }else if(meetingResponse != null && meetingResponse.getMessage().contains("Activity is already marked for")){
                    DialogAlert.getInstance().showAlertWithOneButton(ReviewMeeting.this,
                            meetingResponse.getMessage().toString(),
                            "Alert!", "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    progressDialog = null;
                                    clearMeetingDetails();
                                }
                            });
                }else {
                   if (CommonMethods.getPattern().matcher(meetingResponse.getMessage().toString()).find()){
                       dumpDataWhenOnline(meetingResponse.getMessage().toString());
                       CommonMethods.callLogoutDialog(getApplicationContext(),ReviewMeeting.this,meetingResponse.getMessage().toString());
                    }else {
                       dumpDataWhenOnline(meetingResponse.getMessage().toString());
                       CommonMethods.serverResponseError(ReviewMeeting.this, meetingResponse.getMessage().toString());
                   }

                }

            }
        };
    }

    /**
     * Shared cleanup for rejected replies: dismisses the progress dialog, tells the user nothing
     * was synced and clears the form, but leaves the activity open so the following dialog has a
     * window.
     */
    private void dumpDataWhenOnline(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Calendar cal = Calendar.getInstance();
        String datetime = formatter.format(cal.getTime());
        clearMeetingDetails();
    }

    /**
     * On a transport or HTTP error it shows a dialog only for status 500, with text from
     * AppUtils.ErrorMessage, or 503, with the server_error string; other codes show no dialog. Any
     * exception while building the dialog is swallowed, and then the handler toasts and clears the
     * form; it finishes at once when no dialog is shown, otherwise when OK is pressed.
     */
    private Response.ErrorListener getMeetingFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;

                Log.d("ResponseError", "ERROR");
                boolean dialogShown = false;
                final ICallback finishOnOk = new ICallback() {
                    @Override
                    public void callback() {
                        finish();
                    }
                };
                try {
                    if (error != null && error.networkResponse != null) {
                        if (error.networkResponse.statusCode == 500) {
                            DialogAlert.getInstance().showAlertWithOneButton(ReviewMeeting.this,
                                    AppUtils.ErrorMessage(error),
                                    getString(R.string.dialog_Title),
                                    getString(R.string.dialog_button), finishOnOk);
                            dialogShown = true;

                        } else if (error.networkResponse.statusCode == 503 || error == null) {
                            DialogAlert.getInstance().showAlertWithOneButton(ReviewMeeting.this,
                                    getString(R.string.server_error),
                                    getString(R.string.dialog_Title),
                                    getString(R.string.dialog_button), finishOnOk);
                            dialogShown = true;
                        }
                    }
                } catch (Exception e) {
                }
                // The dialog was already dismissed at the start of this handler, so this second
                // dismissal only sees the field as null.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Calendar cal = Calendar.getInstance();
                String datetime = formatter.format(cal.getTime());
                clearMeetingDetails();
                if (!dialogShown) {
                    finish();
                }
            }
        };
    }


    // Hides the keyboard when a touch ends or moves outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the view's parent coordinates. For example, a
            // view drawn at screen x 100 with left 20 and a touch at raw x 50 gives x = 50 + 20 -
            // 100 = -30, which is less than left, so the touch counts as outside.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view currently holds
     * focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Posts the reviewMeetingDto held by this activity through callMeetingRequest, so it carries
     * whatever the last submit assembled.
     */
    public void sendAssesmentArray(String json) {

        callMeetingRequest(reviewMeetingDto);
    }
}
