/*
 * Collects the details of one training session, checks them and passes them as JSON to
 * TrainingQuestion. onCreate fills the spinners from offline master data and the cached user
 * profile, prefills the duration from the in and out time stamps in the launching intent, and
 * wires the submit button. Picking a district from the user's own list loads that district's
 * blocks; picking "Others" switches to a state, then district, then block cascade read from
 * OfflineData, and the isUserSameDistrict flag records which path is active. On submit,
 * ifAnyFieldEmpty must pass before checkTrainingExists turns spinner positions into the IDs placed
 * in the payload. The Volley listeners record each outcome through OfflineData.insertTraining and
 * clear the saved training preferences.
 */
package com.tellanex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tellanex.TrainingDto.TrainingDTo;
import com.tellanex.TrainingDto.TrainingInfo;
import com.tellanex.TrainingDto.TrainingPayloadData;
import com.tellanex.TrainingDto.TrainingResponse;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.States;
import com.tellanex.login.dtoMaster.Subjects;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Every display list below starts with "-Select-" at index 0, so spinner position p maps to
 * element p - 1 of the matching model list. Validation therefore treats position 0 as "nothing
 * chosen", and any code that indexes a model list must first make sure the position is above 0.
 */
public class Training extends AppCompatActivity {
    /**
     * Filled from spinner positions by checkTrainingExists during the submit tap and then copied
     * into trainingInfo. blockID is set to 0 when no block is chosen, because that method only
     * resolves it for a block position above 0.
     */
    int blockID, subjectID, districtId;
    int stateId;
    String dateoftraning, blockname, districtname;
    String trainigtype, traningsubjects, traningmode, type, blockId, clusterId;
    String totalDuration;
    Date date;
    Spinner trainingMode;
    Spinner trainingLocation;
    EditText trainingDate, noOfAttendees, noOfInvitees;
    Spinner trainingType, trainingSubjects, trainingBlock, trainingDistrict, trainingDistrict1;
    private Spinner spinnerTravelMode;
    TextView duration;
    TextView travelCostTitle;
    ImageView imNoVisitDayCalender;
    /**
     * noofinvitees and noofattendees are parsed from the text fields on submit, after the zero
     * checks have passed.
     */
    int invites, attends, noofinvitees, noofattendees;
    private EditText etaddress, travelCost;
    private Spinner mStateSpinner;
    private LinearLayout mStateVisibilityLayout;
    RelativeLayout hours, mins, durationRl;
    EditText durationHour, durationMin;
    String trainingDuration;
    SamparkApi samparkApi;
    private Button assesmentTranningBtn;
    String locations;
    String[] items;

    private String traning_date_in;
    private String Address;
    private String out_datetime;
    /**
     * Prefilled duration parts, computed once in onCreate from the in and out times. Both stay 0
     * when parsing fails, and the prefill step then turns that into 0 hours and 1 minute.
     */
    private long hours1;
    private long mins1;

    /**
     * Read from the intent extra "id" with a default of 0. It is forwarded to TrainingQuestion and
     * is the last argument of every insertTraining call, which ties each stored result to the
     * record that opened this screen.
     */
    private int row_id;
    ProgressDialog progressDialog;
    private String accuracy;

    /**
     * Replaced whenever a district is picked in either district spinner. checkTrainingExists reads
     * it at block position - 1, so it has to match the entries currently shown in trainingBlock.
     */
    List<Blocks> blocksList =          new ArrayList<>();
    List<String> blockArrayList =      new ArrayList<>();
    List<Districts> districtsList =    new ArrayList<>();
    /**
     * Filled by the state spinner on the "Others" path from OfflineData.getDistrictsByState, and
     * indexed by trainingDistrict1 position - 1.
     */
    List<Districts> districtsList1 =   new ArrayList<>();
    List<States> statesList =          new ArrayList<>();
    List<String> districtArrayList =   new ArrayList<>();
    List<String> districtArrayList1 =  new ArrayList<>();
    List<Subjects> subjectsList =      new ArrayList<>();
    List<String> subjectsArrayList =   new ArrayList<>();
    List<String> statesArrayList =     new ArrayList<>();
    /**
     * The same three objects are reused on every submit: trainingInfo is nested in traningData,
     * which is nested in trainingDTo. Each tap overwrites their fields before serialising.
     */
    TrainingDTo trainingDTo = new TrainingDTo();
    TrainingPayloadData traningData = new TrainingPayloadData();
    TrainingInfo trainingInfo = new TrainingInfo();
    HashMap<String, Integer> blockMap = new HashMap<>();
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    private String lat;
    private String lon;
    String userDistrictId = "";
    /**
     * Starts true and turns false only when "Others" is chosen in the district spinner. It picks
     * the training type array, the validation branch in ifAnyFieldEmpty, and whether stateId and
     * districtId come from the user profile or from the other-state spinners.
     */
    boolean isUserSameDistrict = true;

    /**
     * travelModes element i is shown at travelModesArray index i + 1, after the "-Select-" entry.
     */
    private List<TravelMode> travelModes;
    List<String> travelModesArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Training");
        assesmentTranningBtn = (Button) findViewById(R.id.assesment_tranning_btn);
        trainingDate = (EditText) findViewById(R.id.etTrainingDate);
        trainingType = (Spinner) findViewById(R.id.spinTrainingType);
        trainingSubjects = (Spinner) findViewById(R.id.spinTrainingSubjects);
        trainingBlock = (Spinner) findViewById(R.id.spinBlock);
        trainingDistrict = (Spinner) findViewById(R.id.spinDistrict);
        trainingDistrict1 = (Spinner) findViewById(R.id.spinDistrict1);
        spinnerTravelMode = (Spinner) findViewById(R.id.spinTravelMode);
        noOfAttendees = (EditText) findViewById(R.id.etNumberOfAttendees); //no of attendees
        noOfInvitees = (EditText) findViewById(R.id.etNumberOfInvitees);
        duration = (TextView) findViewById(R.id.tvTrainingDuration);
        hours = (RelativeLayout) findViewById(R.id.rlHrs);
        mins = (RelativeLayout) findViewById(R.id.rlMins);
        durationRl = (RelativeLayout)findViewById(R.id.rlDuration);
        durationHour = (EditText) findViewById(R.id.etHrs);
        durationMin = (EditText) findViewById(R.id.etMins);

        // The watchers are attached before the prefill further down sets the hour and minute text,
        // so that prefill also passes through the minutes check.
        editTextListener(durationHour);
        editTextListener(durationMin);

        travelCostTitle = (TextView) findViewById(R.id.tvCost);
        travelCost = (EditText) findViewById(R.id.ttCost);

        // The cost inputs stay hidden until a travel mode whose is_autocalculated value is 0 is
        // picked in the travel mode spinner.
        travelCostTitle.setVisibility(View.GONE);
        travelCost.setVisibility(View.GONE);


        // Travel modes come only from the local database, so the spinner is filled without a
        // network call.
        travelModes = OfflineData.getInstance(this).getTravelModeData();

        travelModesArray.clear();
        travelModesArray.add(0, "-Select-");

        for (int i = 0; i < travelModes.size(); i++) {
            travelModesArray.add(i + 1, travelModes.get(i).getName());
        }
        setSpinners(spinnerTravelMode);
        mStateVisibilityLayout = (LinearLayout) findViewById(R.id.layout1);
        mStateSpinner = (Spinner) findViewById(R.id.spinState);
        trainingDate.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        imNoVisitDayCalender = (ImageView) findViewById(R.id.imCalender);
        // Only the first stored record for the logged-in user is used. Its raw response JSON is
        // parsed leniently and stored in the UserProfileData singleton, which the district list
        // below and checkTrainingExists both read. If parsing fails, the stack trace is printed
        // and whatever the singleton already held is used.
        ArrayList<UserInfo> userInfoList = OfflineData.getInstance(getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
        if (userInfoList.size() > 0) {
            try {
                JsonReader jsonReader = new JsonReader(new StringReader(userInfoList.get(0).getResponseJson()));
                jsonReader.setLenient(true);
                Gson gson = new Gson();
                UserInfo info = gson.fromJson(jsonReader, UserInfo.class);
                UserProfileData.getInstance().setUserInfo(info);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        userDistrictId = Preferences.getInstance().getUserDistrictId(
                getApplicationContext());
        // districtsList can be null. In that case the spinner shows only "-Select-" and "Others",
        // and position 1 is both the last entry and "Others".
        districtsList = UserProfileData.getInstance().getUserInfo().getDistrictList();
        districtArrayList.add(0, "-Select-");
        if (districtsList != null) {
            for (int i = 0; i < districtsList.size(); i++) {
                districtArrayList.add(i + 1, districtsList.get(i).getName());
            }
        }
        // "Others" is always appended last. The district listener finds it through the test
        // position >= size - 1 together with a name comparison.
        districtArrayList.add("Others");

        blockArrayList.add(0, "-Select-");
        subjectsList = OfflineData.getInstance(getApplicationContext()).getSubjects();
        subjectsArrayList.add(0, "-Select-");
        for (int i = 0; i < subjectsList.size(); i++) {
            subjectsArrayList.add(i + 1, subjectsList.get(i).getName());
        }
        statesList = OfflineData.getInstance(getApplicationContext()).getStates();
        Log.d("State List size: ", "" + statesList.size());
        statesArrayList.add(0, "-Select-");
        for (int i = 0; i < statesList.size(); i++) {
            statesArrayList.add(i + 1, statesList.get(i).getName());
        }
        // The other-state district list holds only the placeholder until a state is picked.
        districtArrayList1.add(0, "-Select-");
        // setSpinners branches on the view ID, so each call builds the adapter and listener for
        // just that spinner. The block and other-district spinners start empty apart from their
        // placeholder.
        setSpinners(trainingType);
        setSpinners(trainingSubjects);
        setSpinners(trainingDistrict);
        setSpinners(trainingBlock);
        setSpinners(mStateSpinner);
        setSpinners(trainingDistrict1);

        Intent intent = getIntent();
        // The "date" and "out_date" extras are time stamps in the yyyyMMdd_HHmmss form that
        // dateFormatter splits at the underscore.
        row_id = intent.getIntExtra("id", 0);
        traning_date_in = intent.getStringExtra("date");
        Address = intent.getStringExtra("address");
        out_datetime = intent.getStringExtra("out_date");
        lat = getIntent().getExtras().getString(getString(R.string.lat));
        lon = getIntent().getExtras().getString(getString(R.string.lon));

        // Accuracy arrives as a long extra with a default of 0 and is sent on as a string.
        accuracy = String.valueOf(intent.getLongExtra("accuracy", 0));


        etaddress = (EditText) findViewById(R.id.etAddress_t);
        // When no address text came in, the coordinates are shown instead. The field is disabled,
        // so this text is exactly what becomes the training location.
        if (Address.isEmpty()) {
            etaddress.setText("Latitude : " + lat + " ; " + "Longitude : " + lon);
        } else {
            etaddress.setText(Address);
        }
        etaddress.setEnabled(false);
        // The date field cannot be edited. Its text is set only by setTrainingDetails from saved
        // preferences.
        trainingDate.setEnabled(false);


        try {
            // dateFormatter reduces each stamp to "HH:mm", so only the clock times are compared.
            // For example, 09:30 in and 11:45 out give 8100000 ms, which is 135 minutes, so hours1
            // = 2 and mins1 = 15; a 45-minute gap takes the else branch and gives 0 and 45.
            String inTime = dateFormatter(traning_date_in);
            String outTime = dateFormatter(out_datetime);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Date date1 = format.parse(inTime);
            Date date2 = format.parse(outTime);
            long difference = date2.getTime() - date1.getTime();
            if (difference < 0) {
                difference += TimeUnit.DAYS.toMillis(1);
            }
            long differenceSeconds = difference / 1000;

            long differenceMinutes = differenceSeconds / 60;
            //for calculating hours and minutes
            if (differenceMinutes > 59) {
                hours1 = differenceMinutes / 60;
                mins1 = differenceMinutes % 60;
            } else {
                hours1 = 0;
                mins1 = differenceMinutes;

            }
        } catch (ParseException e) {
            // On a parse failure hours1 and mins1 keep their zero defaults, so the prefill below
            // shows 0 hours and 1 minute.
            e.printStackTrace();
        }

        // A zero prefill is raised to one minute so that submitting the untouched form does not
        // hit the "both zero" rejection in the click handler.
        if (hours1 == 0 && mins1 == 0) {
            durationHour.setText("" + hours1);
            durationMin.setText("1");
        } else {
            durationHour.setText("" + hours1);
            durationMin.setText("" + mins1);
        }


        // Submit flow: duration sanity checks, then required-field validation, then ID resolution,
        // then the invitee and attendee checks, and only then payload assembly and navigation to
        // TrainingQuestion. Any failed step shows a message and returns without building anything.
        assesmentTranningBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

                // The zero-duration checks run only while the duration row is visible.
                if (durationRl.getVisibility() == View.VISIBLE) {
                    // Only the literal texts "0" and "00" count as zero here, and the form is
                    // rejected only when both fields hold one of them.
                    if ((durationHour.getText().toString().equals("0") || durationHour.getText().toString().equals("00")) && (durationMin.getText().toString().equals("0") || durationMin.getText().toString().equals("00"))) {
                        Toast.makeText(getApplicationContext(), "Both hours and minutes cannot be zero", Toast.LENGTH_SHORT).show();
                        return;
                    } else if ((durationHour.getText().toString().trim().length() == 0 && durationMin.getText().toString().equals("0")) ||
                            (durationMin.getText().toString().trim().length() == 0 && durationHour.getText().toString().equals("0"))) {
                        // Reached when one field is blank and the other is "0". Both fields are
                        // emptied so the user has to enter the duration again.
                        Toast.makeText(getApplicationContext(), "Both hours and minutes cannot be zero", Toast.LENGTH_SHORT).show();
                        durationHour.setText("");
                        durationMin.setText("");
                        return;
                    }
                }

                // The order matters: ifAnyFieldEmpty makes sure the type, subject and district
                // positions are above 0 before checkTrainingExists indexes the model lists at
                // position - 1, which would otherwise read index -1 and throw.
                if (ifAnyFieldEmpty()) {
                    Toast.makeText(Training.this, "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                } else if (checkTrainingExists()) {
                    Toast.makeText(getApplicationContext(), "You can not give same training in same day", Toast.LENGTH_SHORT).show();
                } else {
                    // The field is known to be non-empty here. parseInt still throws if the text
                    // is not a plain integer.
                    int invitee = Integer.parseInt(String.valueOf(noOfInvitees.getText()));
                    String travelMode = null;
                    // Counts of zero or less are rejected one field at a time. The bad field is
                    // cleared, marked with an error and given focus, and no payload is built.
                    if (invitee <= 0) {
                        noOfInvitees.setError("Invitees cannot be zero.");
                        noOfInvitees.setText(null);
                        noOfInvitees.requestFocus();
                    } else if (Integer.parseInt(String.valueOf(noOfAttendees.getText())) <= 0) {
                        noOfAttendees.setError("Attendees cannot be zero.");
                        noOfAttendees.setText(null);
                        noOfAttendees.requestFocus();
                    } else {

                        dateoftraning = trainingDate.getText().toString();
                        trainigtype = trainingType.getSelectedItem().toString();


                        // Builds the "H:MM" duration string. For example, "2" and "15" give
                        // "2:15"; a blank hour with "45" gives "00:45"; "3" with a blank minute
                        // gives "3:00"; and both blank, as after "Full Day" clears them, gives
                        // "24:00".
                        if (!TextUtils.isEmpty(durationHour.getText()) && !TextUtils.isEmpty(durationMin.getText())) {

                            trainingDuration = "" + durationHour.getText().toString() + ":" + durationMin.getText().toString();
                        } else if (TextUtils.isEmpty(durationHour.getText().toString()) && !TextUtils.isEmpty(durationMin.getText().toString())) {

                            trainingDuration = "00" + ":" + durationMin.getText().toString();
                        } else if (!TextUtils.isEmpty(durationHour.getText().toString()) && TextUtils.isEmpty(durationMin.getText())) {

                            trainingDuration = "" + durationHour.getText().toString() + ":" + "00";

                        } else if (TextUtils.isEmpty(durationHour.getText().toString()) && TextUtils.isEmpty(durationMin.getText().toString())) {

                            trainingDuration = "24:00";
                        } else {
                            trainingDuration = "24:00";
                        }
                        Log.d("finalduration", trainingDuration);

                        noofattendees = Integer.parseInt(noOfAttendees.getText().toString());
                        noofinvitees = Integer.parseInt(noOfInvitees.getText().toString());
                        // travelMode stays null when the spinner has no selection. Validation has
                        // already required a position above 0, so it normally holds a real mode
                        // name.
                        if (spinnerTravelMode != null && spinnerTravelMode.getSelectedItem() != null)
                            travelMode = (String) spinnerTravelMode.getSelectedItem();

                        blockname = trainingBlock.getSelectedItem().toString();


                        // The payload type comes from the same string resource that serves as the
                        // training type key in preferences.
                        type = getApplicationContext().getString(R.string.trainingtype);
                        trainingInfo.setTravelMode(travelMode);

                        // An empty cost, which includes the hidden field on auto-calculated modes,
                        // is sent as 0.0. Text that cannot be parsed also falls back to 0 through
                        // the catch.
                        if (travelCost.getText().toString().isEmpty()) {
                            trainingInfo.setTravelCost(0.0F);
                        } else {
                            Float cost = Float.valueOf(Float.parseFloat("0"));
                            try {
                                cost = travelCost.getText().toString().isEmpty() ? Float.valueOf(Float.parseFloat("0")) : Float.valueOf(Float.parseFloat(travelCost.getText().toString()));
                            } catch (NumberFormatException exception) {
                                cost = Float.parseFloat("0");
                            }
                            trainingInfo.setTravelCost(cost);
                        }
                        trainingInfo.setNo_of_invitees(noofinvitees);
                        trainingInfo.setNo_of_attendees(noofattendees);
                        // These IDs were set by checkTrainingExists a few steps earlier in this
                        // same tap.
                        trainingInfo.setTraining_subject(subjectID);
                        trainingInfo.setBlock_id(blockID);
                        trainingInfo.setState_id(stateId);
                        trainingInfo.setDistrict_id(districtId);
                        trainingInfo.setTraining_duration(trainingDuration);
                        // The raw in-time stamp from the intent is sent, not the formatted text
                        // shown in the date field.
                        trainingInfo.setDate(traning_date_in);
                        trainingInfo.setType(type);
                        trainingInfo.setLocal_id(1235);
                        trainingInfo.setTraning_type(trainigtype);
                        // The location is whatever the disabled address field shows, either the
                        // passed address or the "Latitude ; Longitude" text built in onCreate.
                        if (etaddress.getText() != null) {
                            trainingInfo.setLocation(etaddress.getText().toString());
                        } else {
                            trainingInfo.setLocation("NA");
                        }
                        // The payload is assembled from the inside out. The auth token is looked
                        // up in OfflineData using the logged-in user name stored in Preferences.
                        traningData.setType_info(trainingInfo);
                        traningData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                        traningData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                        trainingDTo.setData(traningData);
                        // Nothing is sent to the server here. The serialised payload goes to
                        // TrainingQuestion under "myjson", together with the row id, state id,
                        // accuracy and coordinates.
                        String json = new Gson().toJson(trainingDTo);
                        Intent i = new Intent(Training.this, TrainingQuestion.class);
                        i.putExtra("myjson", json);
                        i.putExtra("id", row_id);
                        i.putExtra("stateid", stateId);
                        i.putExtra(getString(R.string.accuracy), accuracy);
                        i.putExtra(getString(R.string.lat), lat);
                        i.putExtra(getString(R.string.lon), lon);
                        startActivity(i);
                    }

                }
            }
        });
    }

    /**
     * Expects a "yyyyMMdd_HHmmss" stamp. It checks the date part and returns only the time as
     * "HH:mm" with the seconds dropped, so a time part of "143005" gives "14:30". It returns null
     * for null input or when either part fails to parse.
     */
    private String dateFormatter(String dateTime) {
        if (dateTime != null) {
            String[] parts = dateTime.split("_");

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");

            try {
                Date date = format.parse(parts[0]);
                String formattedDateFirst = targetFormat.format(date);
                SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
                Date date1 = timeFormat.parse(parts[1]);
                SimpleDateFormat timeSecond = new SimpleDateFormat("HH:mm");
                String formattedTime = timeSecond.format(date1);

                formattedDateFirst = formattedDateFirst + " " + formattedTime;
                return formattedTime;
            } catch (ParseException e) {
                e.printStackTrace();

            }

        }
        return null;
    }

    /**
     * Home closes the screen. training_action is consumed with no further action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.training_action:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Resolves the chosen subject, block, state and district positions into numeric IDs by reading
     * the model lists at position - 1. On the own-district path, the state comes from the cached
     * user profile. On the "Others" path, both state and district come from the other-state
     * spinners. It returns false after filling the fields, so the click handler goes on to the
     * invitee checks.
     */
    private boolean checkTrainingExists() {
        subjectID = Integer.parseInt(subjectsList.get(trainingSubjects.getSelectedItemPosition() - 1).getId());
        if (trainingBlock.getSelectedItemPosition() > 0) {
            // Block is only resolved for a position above 0. On the "Others" path without Half
            // Day, validation does not require a block.
            blockID = Integer.parseInt(blocksList.get(trainingBlock.getSelectedItemPosition() - 1).getId());
        } else {
            blockID = 0;
        }
        if (isUserSameDistrict) {
            stateId = Integer.valueOf(UserProfileData.getInstance().getUserInfo().getState_id());

            districtId = Integer.parseInt(districtsList.get(trainingDistrict.getSelectedItemPosition() - 1).getId());
        } else {
            stateId = Integer.parseInt(statesList.get(mStateSpinner.getSelectedItemPosition() - 1).getId());
            districtId = Integer.parseInt(districtsList1.get(trainingDistrict1.getSelectedItemPosition() - 1).getId());
        }
        return false;
    }

    /**
     * Hides every menu item at indices 0 to 6 and 8 to 10, leaving index 7 and any items after
     * index 10 visible. done_menu must hold at least eleven items or getItem throws.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.done_menu, menu);
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        menu.getItem(5).setVisible(false);
        menu.getItem(6).setVisible(false);
        menu.getItem(8).setVisible(false);
        menu.getItem(9).setVisible(false);
        menu.getItem(10).setVisible(false);
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Restores saved selections and texts from Preferences. The district is restored before the
     * block because picking a district rebuilds the block adapter, which would reset a block
     * selection made earlier.
     */
    private void setTrainingDetails() {
        if (Preferences.getInstance().getTrainingSDate(getApplicationContext(), getApplicationContext().getString(R.string.trainingDate)) != null) {
            trainingDate.setText(Preferences.getInstance().getTrainingSDate(getApplicationContext(), getApplicationContext().getString(R.string.trainingDate)));
        }
        trainingDistrict.setSelection(Preferences.getInstance().getTrainingDetails(getApplicationContext(), getString(R.string.trainingDistrict)));

        trainingBlock.setSelection(Preferences.getInstance().getTrainingDetails(getApplicationContext(), getString(R.string.trainingBlock)));
        trainingType.setSelection(Preferences.getInstance().getTrainingDetails(getApplicationContext(), getString(R.string.trainingtype)));
        trainingSubjects.setSelection(Preferences.getInstance().getTrainingDetails(getApplicationContext(), getString(R.string.trainingSubjects)));
        noOfAttendees.setText(Preferences.getInstance().getTrainingSDate(getApplicationContext(), getString(R.string.trainingAttendees)));
        noOfInvitees.setText(Preferences.getInstance().getTrainingSDate(getApplicationContext(), getString(R.string.trainingInvitees)));
    }


    /**
     * Returns the screen to own-district mode: sets the flag, hides the state layout, rebuilds the
     * training type spinner from the own-district array (which resets its selection) and shows the
     * duration inputs again.
     */
    private void enableOtherDistrictFields() {
        isUserSameDistrict = true;
        mStateVisibilityLayout.setVisibility(View.GONE);
        setSpinners(trainingType);
        duration.setVisibility(View.VISIBLE);
        hours.setVisibility(View.VISIBLE);
        mins.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the other-state path: clears the flag, shows the state layout and rebuilds the
     * training type spinner from the traningType1 array. Showing or hiding the duration inputs is
     * left to the type spinner's listener.
     */
    private void disableOtherDistrictFields() {
        isUserSameDistrict = false;
        mStateVisibilityLayout.setVisibility(View.VISIBLE);
        setSpinners(trainingType);
    }

    /**
     * Resets one dependent spinner, chosen by view ID. The block and other-state district spinners
     * get a fresh adapter holding only "-Select-", while the state spinner just moves back to
     * position 0 and keeps its list.
     */
    private void clearBlockSpinner(Spinner spinner) {

        if (spinner.getId() == R.id.spinBlock) {
            blockArrayList.clear();
            blockArrayList.add(0, "-Select-");
            ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);
            districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            trainingBlock.setAdapter(districtAdapter);

        }

        if (spinner.getId() == R.id.spinDistrict1) {

            districtArrayList1.clear();
            districtArrayList1.add(0, "-Select-");
            ArrayAdapter<String> districtAdapter2 = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_spinner_item, districtArrayList1);
            districtAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            trainingDistrict1.setAdapter(districtAdapter2);

        }

        if (spinner.getId() == R.id.spinState) {
            mStateSpinner.setSelection(0);
        }


    }


    /**
     * Binds one spinner, chosen by its view ID, to its display list and attaches the listener that
     * drives the cascade: the own district loads its blocks, a state loads its districts, and an
     * other-state district loads its blocks. It is called both at startup and later to rebuild an
     * adapter after its list changes.
     */
    private void setSpinners(Spinner spinner)
    {
        if (spinner.getId() == R.id.spinDistrict) {
            ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtArrayList);
            districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // This test catches the placeholder at position 0 and the last entry,
                    // "Others". The name check then tells them apart. Either way the other-state
                    // spinners and the blocks are reset, so no selection from the previous path
                    // carries over.
                    if (position == 0 || position >= districtArrayList.size() - 1) {
                        if (districtArrayList.get(position).equalsIgnoreCase("Others")) {
                            disableOtherDistrictFields();
                            clearBlockSpinner(trainingBlock);
                            clearBlockSpinner(mStateSpinner);
                            clearBlockSpinner(trainingDistrict1);


                        } else {
                            enableOtherDistrictFields();
                            clearBlockSpinner(trainingBlock);
                            clearBlockSpinner(mStateSpinner);
                            clearBlockSpinner(trainingDistrict1);
                        }


                    } else {
                        // A real own district was picked: own-district mode is restored, the
                        // other-state spinners are cleared, and the block list is rebuilt below.
                        enableOtherDistrictFields();
                        clearBlockSpinner(mStateSpinner);
                        clearBlockSpinner(trainingDistrict1);

                        blockArrayList.clear();
                        blockArrayList.add(0, "-Select-");

                        if (position > 0) {
                            // Blocks for an own district come from the district objects held in
                            // the user profile, not from OfflineData.
                            blocksList = districtsList.get(position - 1).getBlockList();
                            for (int i = 0; i < blocksList.size(); i++) {
                                blockArrayList.add(i + 1, blocksList.get(i).getName());
                            }
                        }
                        ArrayAdapter<String> blockAdapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);
                        blockAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        trainingBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id1) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                if (parent.getChildCount() > 0) {
                                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                                }
                            }
                        });
                        trainingBlock.setAdapter(blockAdapter);
                        // Reapplies the block position saved in preferences, so a restored draft
                        // keeps its block after the adapter is replaced.
                        trainingBlock.setSelection(Preferences.getInstance().getTrainingDetails(getApplicationContext(), getString(R.string.trainingBlock)));
                    }
                    if (parent.getChildCount() > 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (parent.getChildCount() > 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
            });
            spinner.setAdapter(districtAdapter);
        } else if (spinner.getId() == R.id.spinDistrict1) {
            ArrayAdapter<String> districtAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtArrayList1);
            districtAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The placeholder, or any position outside the list, empties the block spinner
                    // instead of loading blocks.
                    if (position <= 0 || position >= districtArrayList1.size()) {
                        clearBlockSpinner(trainingBlock);

                    } else {
                        // Blocks for an other-state district are looked up in OfflineData by that
                        // district's ID.
                        blocksList = OfflineData.getInstance(getApplicationContext()).getBlocks(districtsList1.get(position - 1).getId());

                        blockArrayList.clear();
                        blockArrayList.add(0, "-Select-");

                        for (int i = 0; i < blocksList.size(); i++) {
                            blockArrayList.add(i + 1, blocksList.get(i).getName());
                        }
                        ArrayAdapter<String> blockAdapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);
                        blockAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        trainingBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                if (parent.getChildCount() > 0) {
                                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                                }
                            }
                        });
                        trainingBlock.setAdapter(blockAdapter);
                        trainingBlock.setSelection(Preferences.getInstance().getTrainingDetails(getApplicationContext(), getString(R.string.trainingBlock)));

                    }
                    if (parent.getChildCount() > 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (parent.getChildCount() > 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
            });
            spinner.setAdapter(districtAdapter2);


        } else if (spinner.getId() == R.id.spinTrainingSubjects) {
            ArrayAdapter<String> subAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subjectsArrayList);
            subAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner.setAdapter(subAdapter);

        } else if (spinner.getId() == R.id.spinTrainingType) {


            // The flag decides which string array fills the type spinner, so the training types
            // offered differ between the own-district and "Others" paths.
            if (isUserSameDistrict) {
                items = getResources().getStringArray(R.array.traningType);
            } else {
                items = getResources().getStringArray(R.array.traningType1);
            }
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Setting a new adapter resets the selection to the first item, so each switch between
            // paths clears the chosen training type.
            spinner.setAdapter(typeAdapter);
            spinner.setEnabled(true);
            spinner.setFocusable(true);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    {
                        if (parent.getChildCount() > 0) {
                            ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                        }

                    }
                    // a full day training has no duration to enter
                    if ("Full Day".equalsIgnoreCase(parent.getSelectedItem().toString())) {
                        duration.setVisibility(View.GONE);
                        hours.setVisibility(View.GONE);
                        mins.setVisibility(View.GONE);
                        durationHour.setText(null);
                        durationMin.setText(null);

                    } else {

                        duration.setVisibility(View.VISIBLE);
                        hours.setVisibility(View.VISIBLE);
                        mins.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (parent.getChildCount() > 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }

                }
            });
        } else if (spinner.getId() == R.id.spinState) {
            ArrayAdapter<String> statAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statesArrayList);
            statAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The placeholder leaves the other-state district list as it is.
                    if (position <= 0 || position >= statesArrayList.size()) {
                    } else {
                        // Districts for the chosen state are read from OfflineData and replace
                        // both the model list and its display list, keeping the one-position
                        // offset.
                        districtsList1 = OfflineData.getInstance(getApplicationContext()).getDistrictsByState(statesList.get(position - 1).getId());
                        districtArrayList1.clear();
                        districtArrayList1.add(0, "-Select-");
                        for (int i = 0; i < districtsList1.size(); i++) {
                            districtArrayList1.add(i + 1, districtsList1.get(i).getName());
                        }
                        // Rebuilding the district adapter from the refreshed list also resets its
                        // selection to the placeholder.
                        setSpinners(trainingDistrict1);
                    }
                    if (parent.getChildCount() > 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (parent.getChildCount() > 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
            });

            spinner.setAdapter(statAdapter);
        } else if (spinner.getId() == R.id.spinBlock) {
            ArrayAdapter<String> blockAdapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_item, blockArrayList);
            blockAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The block spinner gets no selection listener here. The district listeners attach one
            // each time they load blocks.
            spinner.setAdapter(blockAdapter);
        }else if (spinner.getId() == R.id.spinTravelMode) {
            ArrayAdapter<String>
                    clusterAdapter = new ArrayAdapter<>(
                    this, android.R.layout.simple_spinner_item, travelModesArray);
            clusterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 leaves the cost inputs as they are. A mode with is_autocalculated
                    // equal to 0 needs a cost typed by hand, while any other value hides the
                    // inputs.
                    if(position > 0) {
                        if (travelModes.get(position - 1).getIs_autocalculated() == 0) {
                            travelCostTitle.setVisibility(View.VISIBLE);
                            travelCost.setVisibility(View.VISIBLE);
                        } else {
                            travelCostTitle.setVisibility(View.GONE);
                            travelCost.setVisibility(View.GONE);
                            // Clearing the hidden cost makes submit send 0.0 for auto-calculated
                            // modes, instead of a value typed under a different mode.
                            travelCost.setText("");
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner.setAdapter(clusterAdapter);
        }
    }

    /**
     * Returns true when the form is incomplete. There are three rule sets. For the own district
     * without Half Day, every spinner, both counts and the travel mode are needed. Half Day (on
     * either path) also needs a block and at least one duration field. For "Others" without Half
     * Day, the block and duration are not checked. In all three, a mode that is not
     * auto-calculated also needs a cost that parses as a float.
     */
    private boolean ifAnyFieldEmpty() {
        if ("Half Day".equalsIgnoreCase(trainingType.getSelectedItem().toString()) || isUserSameDistrict) {
            if (!"Half Day".equalsIgnoreCase(trainingType.getSelectedItem().toString()) && isUserSameDistrict) {
                if (trainingType.getSelectedItemPosition() == 0 || trainingSubjects.getSelectedItemPosition() == 0 ||
                        trainingDistrict.getSelectedItemPosition() == 0 || trainingBlock.getSelectedItemPosition() == 0 ||
                        TextUtils.isEmpty(noOfAttendees.getText().toString()) || spinnerTravelMode.getSelectedItemPosition() == 0
                        || TextUtils.isEmpty(noOfInvitees.getText().toString())) {
                    return true;
                }
                // The parsed cost is only used to test the text: an empty field or text that fails
                // Float.parseFloat counts as missing.
                if (spinnerTravelMode.getSelectedItemPosition() > 0 && travelModes.get(spinnerTravelMode.getSelectedItemPosition() - 1).getIs_autocalculated() == 0) {
                    try {
                        if (travelCost.getText().toString().isEmpty()) {
                            return true;
                        } else {
                            Float cost = Float.valueOf(Float.parseFloat(travelCost.getText().toString()));
                            return false;
                        }
                    } catch (NumberFormatException exception) {
                        return true;
                    }
                } else {
                    return false;
                }
            }

            else {
                // The Half Day branch. It adds the requirement that hours and minutes are not both
                // blank, and it checks trainingDistrict and trainingBlock even on the "Others"
                // path.
                if (trainingType.getSelectedItemPosition() == 0 || trainingSubjects.getSelectedItemPosition() == 0 ||
                        trainingDistrict.getSelectedItemPosition() == 0 || trainingBlock.getSelectedItemPosition() == 0 ||
                        TextUtils.isEmpty(noOfAttendees.getText().toString())
                        ||TextUtils.isEmpty(noOfInvitees.getText().toString()) ||
                        spinnerTravelMode.getSelectedItemPosition() == 0 ||(TextUtils.isEmpty(durationHour.getText().toString()) && TextUtils.isEmpty(durationMin.getText().toString()))) {
                    return true;
                }
                if (spinnerTravelMode.getSelectedItemPosition() > 0 && travelModes.get(spinnerTravelMode.getSelectedItemPosition() - 1).getIs_autocalculated() == 0) {
                    try {
                        if (travelCost.getText().toString().isEmpty()) {
                            return true;
                        } else {
                            Float cost = Float.valueOf(Float.parseFloat(travelCost.getText().toString()));
                            return false;
                        }
                    } catch (NumberFormatException exception) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        } else {
            // The "Others" branch without Half Day. The state and other-state district spinners
            // are checked here, because checkTrainingExists reads them at position - 1.
            if (trainingType.getSelectedItemPosition() == 0 || trainingSubjects.getSelectedItemPosition() == 0 ||
                    trainingDistrict.getSelectedItemPosition() == 0 ||
                    mStateSpinner.getSelectedItemPosition() <= 0 || trainingDistrict1.getSelectedItemPosition() <= 0 ||
                    TextUtils.isEmpty(noOfAttendees.getText().toString()) || spinnerTravelMode.getSelectedItemPosition() == 0 ||
                    TextUtils.isEmpty(noOfInvitees.getText().toString())) {
                return true;
            } else if (spinnerTravelMode.getSelectedItemPosition() > 0 && travelModes.get(spinnerTravelMode.getSelectedItemPosition() - 1).getIs_autocalculated() == 0) {
                try {
                    if (travelCost.getText().toString().isEmpty()) {
                        return true;
                    } else {
                        Float cost = Float.valueOf(Float.parseFloat(travelCost.getText().toString()));
                        return false;
                    }
                } catch (NumberFormatException exception) {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Builds a positional list of display values and IDs in a fixed order: a leading null,
     * district, block, block ID, type, duration, subject, subject ID, invitees, attendees, the
     * date converted by AppUtils.getDate, state ID and district ID. The duration uses the same
     * rules as the submit handler, and the IDs are whatever checkTrainingExists last set.
     */
    private ArrayList<String> getTrainingArray()
    {
        ArrayList<String> trainingList = new ArrayList<>();
        trainingList.add(null);
        trainingList.add(trainingDistrict.getSelectedItem().toString());
        trainingList.add(trainingBlock.getSelectedItem().toString());
        trainingList.add(String.valueOf(blockID));
        trainingList.add(trainingType.getSelectedItem().toString());
        if (!TextUtils.isEmpty(durationHour.getText()) && !TextUtils.isEmpty(durationMin.getText())) {

            trainingDuration = "" +  durationHour.getText().toString() + ":" + durationMin.getText().toString();
        } else if (TextUtils.isEmpty(durationHour.getText().toString()) && !TextUtils.isEmpty(durationMin.getText().toString())) {

            trainingDuration = "00"  + ":" + durationMin.getText().toString();
        } else if (!TextUtils.isEmpty(durationHour.getText().toString()) && TextUtils.isEmpty(durationMin.getText())) {

            trainingDuration = "" + durationHour.getText().toString() + ":" + "00";

        } else if (TextUtils.isEmpty(durationHour.getText().toString()) && TextUtils.isEmpty(durationMin.getText().toString())) {

            trainingDuration = "24:00";
        } else {
            trainingDuration = "24:00";
        }
        trainingList.add(trainingDuration);
        trainingList.add(trainingSubjects.getSelectedItem().toString());
        trainingList.add(String.valueOf(subjectID));
        trainingList.add(noOfInvitees.getText().toString());
        trainingList.add(noOfAttendees.getText().toString());
        trainingList.add(AppUtils.getDate(trainingDate.getText().toString()));
        Log.d("Training ", "stateId " + stateId);
        trainingList.add(String.valueOf(stateId));
        trainingList.add(String.valueOf(districtId));


        return trainingList;
    }


    /**
     * Shows a progress dialog that touches outside cannot cancel, then posts the payload through
     * SamparkApi. The two listeners below are in charge of dismissing that dialog.
     */
    private void callTraningRequest(TrainingDTo traningData) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.traningRequest(getTraningSuccess(), getTraningFailure(), traningData);


    }


    /**
     * Handles a parsed server reply. HTTP code 200 means stored as synced. Three known message
     * texts show an alert and keep the screen open. Any other message is stored locally as not
     * synced and then leads to either a logout dialog or a server error dialog.
     */
    private Response.Listener<TrainingResponse> getTraningSuccess() {
        return new Response.Listener<TrainingResponse>() {
            @Override
            public void onResponse(TrainingResponse traningResponse) {

                if (traningResponse != null && traningResponse.getHttp_code() == 200) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    progressDialog = null;

                    // A 200 reply can still carry a sync error flag. The success toast is skipped
                    // then, but the record is stored with the same values either way.
                    if (!traningResponse.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "successfully synced", Toast.LENGTH_SHORT).show();

                    }

                    String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                    // Uses different flag values and no message compared with the failure paths,
                    // which pass 1 and 0 together with the error text. It then clears the saved
                    // draft and closes the screen.
                    OfflineData.getInstance(Training.this).insertTraining("", 2, null, 1, "", date, getString(R.string.training), null, row_id);
                    Preferences.getInstance().clearTrainingDetails(getApplicationContext());
                    finish();


                }else if(traningResponse!=null && (traningResponse.getMessage().contains("Training already marked"))){
                    // For this message and the two below, the progress dialog is dismissed and the
                    // draft cleared only when the user taps OK. Nothing is stored locally and the
                    // activity stays open.
                    DialogAlert.getInstance().showAlertWithOneButton(Training.this,
                            traningResponse.getMessage().toString(), "Alert!",
                            "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    progressDialog = null;
                                    Preferences.getInstance().clearTrainingDetails(getApplicationContext());
                                }
                            });
                }
                else if(traningResponse!=null && (traningResponse.getMessage().contains("Activity day already marked for leave"))){
                    DialogAlert.getInstance().showAlertWithOneButton(Training.this,
                            traningResponse.getMessage().toString(), "Alert!",
                            "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    progressDialog = null;
                                    Preferences.getInstance().clearTrainingDetails(getApplicationContext());
                                }
                            });
                }
                else if(traningResponse!=null && (traningResponse.getMessage().contains("Activity is already marked for"))){
                    DialogAlert.getInstance().showAlertWithOneButton(Training.this,
                            traningResponse.getMessage().toString(), "Alert!",
                            "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    progressDialog = null;
                                    Preferences.getInstance().clearTrainingDetails(getApplicationContext());
                                }
                            });
                }
              else if(traningResponse!=null &&
                    (CommonMethods.getPattern().matcher(traningResponse.getMessage().toString()).find())) {
                // A message that matches the CommonMethods pattern is stored as not synced first
                // and then leads to the logout dialog.
                dumpDataWhenOnline(traningResponse.getMessage().toString());
                CommonMethods.callLogoutDialog(getApplicationContext(), Training.this, traningResponse.getMessage().toString());}
                else {
                    // Any other message is stored as not synced with its text and shown through
                    // the common server error dialog.
                    dumpDataWhenOnline(traningResponse.getMessage().toString());
                    CommonMethods.serverResponseError(Training.this, traningResponse.getMessage().toString());

                }
            }
        };
    }

    /**
     * Dismisses the progress dialog, stores the training locally with the server message and
     * not-synced flags, and clears the saved draft. It does not close the screen, so the caller's
     * dialog stays on top of it.
     */
    private void dumpDataWhenOnline(String message){
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
        Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
        OfflineData.getInstance(Training.this).insertTraining("", 1, null, 0, message, date, getString(R.string.training), null, row_id);
        Preferences.getInstance().clearTrainingDetails(getApplicationContext());
    }

    /**
     * Network or HTTP failure: after any status-specific dialog, the training is always stored
     * locally as not synced with "Sync Failed", the draft is cleared and the screen closes.
     */
    private Response.ErrorListener getTraningFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = null;

                boolean dialogShown = false;
                final ICallback finishOnOk = new ICallback() {
                    @Override
                    public void callback() {
                        finish();
                    }
                };
                try {
                    // Volley leaves networkResponse null when no HTTP response arrived, for
                    // example on a timeout. The exception this raises is swallowed, so the toast
                    // and the local save below still run.
                    if (error.networkResponse.statusCode == 500) {
                        DialogAlert.getInstance().showAlertWithOneButton(Training.this, AppUtils.ErrorMessage(error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    } else if (error.networkResponse.statusCode == 503 || error == null) {
                        DialogAlert.getInstance().showAlertWithOneButton(Training.this, getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    }
                } catch (Exception e) {
                }

                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                OfflineData.getInstance(Training.this).insertTraining("", 1, null, 0, "Sync Failed", date, getString(R.string.training), null, row_id);
                Preferences.getInstance().clearTrainingDetails(getApplicationContext());
                if (!dialogShown) {
                    finish();
                }


            }
        };
    }

    /**
     * Hides the soft keyboard when a touch ends or moves outside the focused EditText. Web views
     * are excluded, and the event is always passed on to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();

        if (v == null) {
            return super.dispatchTouchEvent(ev);
        }


        if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen coordinate into the parent's coordinates. For example, with
            // a field whose left is 20 and whose screen x is 40, a raw touch at 30 gives x = 10,
            // which is below left, so it counts as outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            // hide the keyboard when the touch falls outside the focused field
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns quietly when there is no window or decor view. Otherwise it asks the input method
     * manager to hide the keyboard for the window's token, whichever view holds focus.
     */
    public static void hideKeyboard(Activity activity) {

        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Attaches a text watcher chosen by the view ID. Any other view ID gets no watcher.
     */
    private void editTextListener(final EditText editText) {
        if (editText.getId() == R.id.etHrs) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (!TextUtils.isEmpty(durationHour.getText().toString())) {
                        Integer.parseInt(durationHour.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            if (editText.getId() == R.id.etMins) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // Clears the minutes and marks an error when the minutes exceed 59 or the
                        // hours text is longer than two characters. For example, typing "75" in
                        // minutes empties the field.
                        if (!TextUtils.isEmpty(durationMin.getText().toString()) && ((Integer.parseInt(durationMin.getText().toString())) > 59 || durationHour.getText().toString().length() > 2)) {
                            durationMin.setError("Minutes cannot be greater than 59");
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



}
