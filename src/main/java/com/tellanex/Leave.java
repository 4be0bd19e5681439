/*
 * Lets the user request leave: it fetches the user's leave credits from the server, fills a
 * leave-type spinner and a credit list, works out the day count from two picked dates, and posts
 * the request. onCreate starts the credit fetch and wires the date fields and half-day buttons;
 * onOptionsItemSelected checks the form and builds the payload that callLeaveRequest sends. The
 * fields leaveduration, totaldays and actualleavedays are shared by the radio buttons, the
 * availability check, the submit step and the success handler. A draft of the form is saved in
 * onPause and restored by setLeaveDetails, and it is cleared whenever a submit finishes.
 */
package com.tellanex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.LeaveDto.LeaveDTo;
import com.tellanex.LeaveDto.LeaveInfo;
import com.tellanex.LeaveDto.LeavePayloadData;
import com.tellanex.LeaveDto.LeaveResponse;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.login.dtoMaster.LeaveCredit;
import com.tellanex.login.dtoMaster.ResponseLeaveData;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Leave extends AppCompatActivity {
    String reasonInfo;

    private CustomActivityListLeaveType customActivityListLeaveType;
    private ListView listLeaveTypes;
    /**
     * These two lists run side by side and are filled only by setSpinners: index 0 holds the
     * "-Select-" placeholder with a credit of "0". After that, each leave type sits at the same
     * index as its remaining credit, so a spinner position indexes both lists directly.
     */
    ArrayList<String> leave_types = new ArrayList<>();
    ArrayList<String> leave_credits = new ArrayList<>();
    /**
     * One payload, wrapper and info object is reused for every submit, so each submit overwrites
     * the values the last one set.
     */
    LeavePayloadData leavePayloadData = new LeavePayloadData();
    LeaveDTo leaveDTo = new LeaveDTo();
    LeaveInfo leaveInfo = new LeaveInfo();
    RadioButton firstHalfLeave;
    RadioButton secondHalfLeave;
    RadioButton fullDayLeave;
    EditText reason;
    EditText totalDays;
    EditText leaveFromDate ;
    EditText leaveEndDate ;
    ProgressDialog progressDialog;
    SamparkApi samparkApi;
    Spinner leaveType;
    TextInputLayout til;
    ImageView imNoVisitDayCalender,imNoVisitDayCalender1;
    /**
     * totaldays is the number shown in the form, and actualleavedays is what is charged. They
     * differ only when a single day is taken as a half day.
     */
    float totaldays;
    double actualleavedays;
    RadioGroup leaveDayType;
    String type;
    /**
     * leaveduration stays null until a day-type radio button is clicked, and the submit step then
     * falls back to "Full Day".
     */
    String leavefromdate, leavetodate,leaveduration,leavetypeInfo;
    Date fromDate, toDate;
    /**
     * This is the display format the date fields are parsed with, such as a two-digit day, a
     * three-letter month and a two-digit year with a quote mark, ten characters in all.
     */
    DateFormat format=new SimpleDateFormat("dd MMM ''yy", Locale.US);
    /**
     * This is the format the server is sent, built in onCreate from a string resource.
     */
    DateFormat serverDateFormat;
    /**
     * This list starts empty and is replaced by the locally stored credits once the fetch
     * succeeds.
     */
    List<LeaveCredit> leave_credit_data=new ArrayList<>();
    String[] items;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_request_new);
        toolbar = (Toolbar)findViewById(R.id.toolbar12);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Leave");
        // The fetch starts before the views below are looked up. This works because Volley
        // delivers its callbacks on the main thread after onCreate returns, so listLeaveTypes and
        // leaveType are set by the time getLeaveDataSuccess uses them.
        callLeaveDataRequest();
        serverDateFormat=new SimpleDateFormat(getString(R.string.dateFormat),Locale.US);
        totalDays = (EditText) findViewById(R.id.etTotalDays);
        // Total days and the date fields are disabled for typing. Their text comes only from the
        // date dialogs, the text watchers, the radio buttons and the restored draft.
        totalDays.setEnabled(false);
        leaveFromDate = (EditText)findViewById(R.id.tvfromDateValue);
        leaveFromDate.setEnabled(false);
        leaveType = (Spinner)findViewById(R.id.dropDwonLeaveRequest);
        leaveDayType = (RadioGroup)findViewById(R.id.daytypes);
        fullDayLeave = (RadioButton)findViewById(R.id.fullDay);
        firstHalfLeave = (RadioButton)findViewById(R.id.firstHalf);
        secondHalfLeave = (RadioButton)findViewById(R.id.secondHalf);
        reason = (EditText)findViewById(R.id.etLeaveReason);

        leaveFromDate.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        leaveFromDate.setText(null);
        // This sets the bounds of the date pickers, from 1 January to 31 December of the current
        // year, keeping the current time of day. Each bound is passed as a string of epoch
        // milliseconds.
        final Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, 0);

        final String minDate = Long.toString(calendar.getTimeInMillis());

        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.set(Calendar.MONTH, 11);

        final String maxDate = Long.toString(calendar.getTimeInMillis());

        leaveFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(leaveFromDate, Leave.this,false,true, minDate,maxDate,true);
            }
        });
        imNoVisitDayCalender=(ImageView)findViewById(R.id.imCalender);
        imNoVisitDayCalender.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(leaveFromDate, Leave.this,false,true, minDate,maxDate,true);
            }
        });

        leaveEndDate = (EditText)findViewById(R.id.tvfromDateValue1);
        leaveEndDate.setEnabled(false);

        leaveEndDate.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        leaveEndDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(leaveEndDate, Leave.this,false,true, minDate,maxDate,true);
            }
        });
        leaveEndDate.setText(null);
        // The watchers are added before setLeaveDetails, so dates restored from a draft also
        // recompute the total and the visibility of the half-day group.
        dateSelectedListener(leaveFromDate);
        dateSelectedListener(leaveEndDate);
        secondHalfLeave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each day-type button sets both the shown total and the duration string that the
                // availability check and the payload read.
                totalDays.setText("0.5");
                leaveduration = "Second Half";
            }
        });
        firstHalfLeave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                totalDays.setText("0.5");
                leaveduration = "First Half";
            }
        });
        fullDayLeave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                totalDays.setText("1");
                leaveduration = "Full Day";
            }
        });
        imNoVisitDayCalender1=(ImageView)findViewById(R.id.imCalender1);
        imNoVisitDayCalender1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(leaveEndDate, Leave.this,false,true,minDate,maxDate,true);
            }
        });
        // This restores the saved draft. The saved total days is written after the dates, so it
        // overwrites the value the watchers have just worked out.
        setLeaveDetails();

        listLeaveTypes = (ListView)findViewById(R.id.listLeaveTypes);
        // This first adapter shows the empty list. getLeaveDataSuccess builds a new one once the
        // credits arrive.
        customActivityListLeaveType = new CustomActivityListLeaveType(this, leave_credit_data);
        listLeaveTypes.setAdapter(customActivityListLeaveType);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.leave_action:
                if(ifAnyFieldEmpty()){
                    Toast.makeText(this, "Please Fill All The Details Correctly",
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    // ifLeaveAvailabilityCheck also sets totaldays and actualleavedays, which the
                    // steps below recompute the same way.
                    if(ifLeaveAvailabilityCheck()){
                        Toast.makeText(this, "You don't have this much of leaves available",
                                Toast.LENGTH_SHORT).show();
                    }
                    else{
                        leavetypeInfo = leaveType.getSelectedItem().toString();
                        leavefromdate = leaveFromDate.getText().toString();
                        reasonInfo = reason.getText().toString();
                        try {
                            // The first ten characters hold the display date, so substring(0,10)
                            // cuts the text to that length before parsing. If parsing fails, the
                            // exception is only printed and fromDate keeps its old value.
                            fromDate = format.parse(leavefromdate.substring(0,10));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Log.d("fromDate",fromDate+"");
                        leavetodate = leaveEndDate.getText().toString();
                        try {
                            toDate = format.parse(leavetodate.substring(0,10));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // If no radio button was clicked, the leave counts as a full day. This
                        // keeps a one-day leave charged as 1 rather than 0.5.
                        if(leaveduration==null){
                            leaveduration = "Full Day";
                        }
                        // This gives the same result as ifLeaveAvailabilityCheck: a total of 1
                        // with any duration other than "Full Day" becomes 0.5, and any other total
                        // is used as it is.
                        totaldays = Float.parseFloat(totalDays.getText().toString());
                        if(totaldays==1 && leaveduration != "Full Day") {
                            actualleavedays = 0.5;
                        }
                        else {
                            actualleavedays = totaldays;
                        }
                        type = getApplicationContext().getString(R.string.leave);
                        leaveInfo.setLeave_type(leavetypeInfo);
                        String finalfromdate;
                        String finaltodate;
                        // The parsed display dates are formatted again with serverDateFormat, so
                        // the server gets its own date format and not the one shown on screen.
                        finalfromdate = serverDateFormat.format(fromDate);
                        Log.d("finalfromdate",finalfromdate+"");
                        finaltodate = serverDateFormat.format(toDate);
                        leaveInfo.setLeave_from_date(finalfromdate);
                        leaveInfo.setLeave_end_date(finaltodate);

                        leaveInfo.setLeave_duration(leaveduration);
                        leaveInfo.setTotal_days(actualleavedays);
                        // The cluster id, block id and local id are fixed values written into
                        // every request.
                        leaveInfo.setCluster_id(399);
                        leaveInfo.setBlock_id(28);
                        leaveInfo.setReason(reasonInfo);
                        leavePayloadData.setType(type);
                        leavePayloadData.setLocal_id(7896);
                        leavePayloadData.setApp_version(String.valueOf(AppUtils.getAppVersion(this.getApplicationContext())));
                        // The auth token is looked up in local storage, keyed by the user name
                        // saved at login. The same user name is also placed in the payload.
                        leavePayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                        leavePayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                        leavePayloadData.setType_info(leaveInfo);
                        leavePayloadData.setDuration(leaveduration);
                        leaveDTo.setData(leavePayloadData);
                        // When offline, nothing is sent and the form is kept as it is. The draft
                        // survives through onPause.
                        if (CommonMethods.isOnline(getApplicationContext())) {
                            callLeaveRequest(leaveDTo);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        // Every item in done_menu from index 0 to 10 is hidden except the one at index 2.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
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
     * This fills a spinner with adapters. The leave-request spinner gets "-Select-" followed by
     * each fetched leave type. Its credit is earned minus taken, so 12 earned and 4.5 taken is
     * stored as "7.5". Any other spinner gets the fixed attendance-type array.
     */
    private void setSpinners(Spinner spinner){
        if(spinner.getId()==R.id.dropDwonLeaveRequest){
            items=getResources().getStringArray(R.array.leaveTypeSpinner);
            // The placeholder and its "0" credit are added before the loop, which keeps the two
            // lists aligned with the spinner positions.
            leave_types.add("-Select-");
            leave_credits.add("0");
            for(int i=0;i<leave_credit_data.size();i++) {
                leave_types.add(leave_credit_data.get(i).getLeave_type());
                leave_credits.add(Float.toString(leave_credit_data.get(i).getLeave_earned() -leave_credit_data.get(i).getLeave_taken()));
            }
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                    android.R.layout.simple_spinner_item, leave_types);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The selected item's view is recoloured black whenever the selection changes.
                    // The child-count check skips the step when no item view exists yet.
                    if(parent.getChildCount()>0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if(parent.getChildCount()>0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
            });
            spinner.setAdapter(adapter);
            int savedLeaveType = Preferences.getInstance().getLeaveType(this);
            if(savedLeaveType > 0 && savedLeaveType < leave_types.size()) {
                spinner.setSelection(savedLeaveType);
            }

        }

        else{
            // This branch is never reached from this class, since setSpinners is only called with
            // leaveType.
            items=getResources().getStringArray(R.array.attendanceTypeSpinner);

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                    android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(parent.getChildCount()>0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if(parent.getChildCount()>0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
            });
            spinner.setAdapter(adapter);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        Preferences.getInstance().setLeaveRequestPreference(Leave.this,
                leaveType.getSelectedItemPosition(),leaveFromDate.getText().toString(),leaveEndDate.getText().toString(),totalDays.getText().toString());
        if(TextUtils.isEmpty(leaveFromDate.getText().toString()) && TextUtils.isEmpty(leaveEndDate.getText().toString())
                && leaveType.getSelectedItemPosition()<=0 && TextUtils.isEmpty(totalDays.getText().toString())){
            DashboardActivity.showHideIncompleteActivityIcon("leave",false);
        }
        else{
            DashboardActivity.showHideIncompleteActivityIcon("leave",true);
        }
    }
    /**
     * This restores the draft into the form. The spinner selection is set before the adapter
     * exists, because the adapter only arrives with the fetched credits; setSpinners sets it again
     * then.
     */
    private void setLeaveDetails(){
        leaveType.setSelection(Preferences.getInstance().getLeaveType(this));
        leaveFromDate.setText(Preferences.getInstance().getLeaveDetails(this,
                getString(R.string.leaveFromDate)));
        leaveEndDate.setText(Preferences.getInstance().getLeaveDetails(this,
                getString(R.string.leaveEndDate)));
        totalDays.setText(Preferences.getInstance().getLeaveDetails(this,
                getString(R.string.leaveTotalDays)));
    }
    /**
     * Setting null text fires the date watchers, but they do nothing because both dates are then
     * empty.
     */
    private void clearLeaveDetails(){
        leaveType.setSelection(0);
        leaveFromDate.setText(null);
        leaveEndDate.setText(null);
        totalDays.setText(null);
    }
    /**
     * This recalculates the total whenever either date field changes. It runs only when both dates
     * are filled, and the same watcher body is added to both fields.
     */
    private void dateSelectedListener(EditText text){

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!TextUtils.isEmpty(leaveFromDate.getText().toString()) && !TextUtils.isEmpty(leaveEndDate.getText().toString())){
                    Calendar date1=Calendar.getInstance();
                    Calendar date2=Calendar.getInstance();
                    // A new parser with the display pattern is built on each change. If parsing
                    // fails, the exception is only printed, and that calendar keeps the current
                    // time.
                    SimpleDateFormat dateFormat=new SimpleDateFormat("dd MMM ''yy", Locale.US);
                    try {
                        date1.setTime(dateFormat.parse(leaveFromDate.getText().toString()));
                        date2.setTime(dateFormat.parse(leaveEndDate.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The half-day group is hidden first, so it reappears only when the new range
                    // is exactly one day.
                    leaveDayType.setVisibility(View.GONE);
                    if(date2.compareTo(date1)>=0){
                        // One is added so both ends count: a difference of 2 gives a total of 3
                        // days, and the same date on both sides gives 1.
                        int days=CommonMethods.daysBetween(date1,date2)+1;

                        totalDays.setText(""+days);
                        totalDays.setEnabled(false);
                        totalDays.setTextColor(Color.parseColor("#000000"));
                        // Half-day choices only apply to a single-day leave
                        if(days==1)
                            leaveDayType.setVisibility(View.VISIBLE);
                    }
                    else{
                        // An end date before the start date clears the total. This makes
                        // ifAnyFieldEmpty block the submit until the range is fixed.
                        totalDays.setText(null);
                        totalDays.setEnabled(false);
                        totalDays.setTextColor(Color.parseColor("#000000"));
                        Toast.makeText(getApplicationContext(),"End date should not be less than From date",Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * This shows a blocking progress dialog and posts the request. The dialog is dismissed by
     * whichever callback runs.
     */
    private void callLeaveRequest(LeaveDTo leaveDTo){
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.leaveRequest(getLeaveSuccess(), getLeaveFailure(), leaveDTo);
    }
    private Response.Listener<LeaveResponse> getLeaveSuccess(){
        return new Response.Listener<LeaveResponse>() {
            @Override
            public void onResponse(LeaveResponse response) {
                // Only a non-null response with code 200 counts as success. Anything else goes to
                // the error branch below.
                if(response != null && response.getHttp_code() == 200) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                    Log.d("Response", response.getHttp_code()+response.getMessage());
                    if(!response.getSync_error()) {
                        // The local credit for the chosen type is reduced only when the server
                        // reports no sync error, by actualleavedays (half a day for a half-day leave).
                        OfflineData.getInstance(getApplicationContext()).updateLeaveCredit(leavetypeInfo,(float) actualleavedays);
                        Toast.makeText(getApplicationContext(), "successfully posted", Toast.LENGTH_SHORT).show();
                    }
                    // With code 200 the draft is always cleared and the screen closed, even when
                    // the local credit was not updated.
                    clearLeaveDetails();
                    Preferences.getInstance().clearLeavePreferences(getApplicationContext());
                    finish();
                }
                else {
                    // The message is matched against the shared pattern from CommonMethods. A
                    // match drops the form and shows the logout dialog, and no match drops the
                    // form and shows the server's message.
                    Pattern regex = CommonMethods.getPattern();
                    Matcher matchAuth = regex.matcher(response.getMessage().toString());
                    if(matchAuth.find()){
                        dumpDataWhenOnline();
                        CommonMethods.callLogoutDialog(getApplicationContext(), Leave.this, response.getMessage().toString());
                        return;
                    }
                    dumpDataWhenOnline();
                    CommonMethods.serverResponseError(Leave.this, response.getMessage().toString());
                }
            }
        };
    }
    /**
     * This is shared by both error paths: it dismisses the progress dialog, tells the user nothing
     * was posted, and wipes both the form and the saved draft.
     */
    private void dumpDataWhenOnline(){
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        Toast.makeText(getApplicationContext(),"Data was not synced or posted",Toast.LENGTH_SHORT).show();
        clearLeaveDetails();
        Preferences.getInstance().clearLeavePreferences(getApplicationContext());
    }
    /**
     * On a network failure the draft is always cleared and the screen closed. The status code only
     * decides which alert is shown.
     */
    private Response.ErrorListener getLeaveFailure(){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                Toast.makeText(getApplicationContext(),"Data was not synced or posted",Toast.LENGTH_SHORT).show();
                boolean dialogShown = false;
                final ICallback finishOnOk = new ICallback() {
                    @Override
                    public void callback() {
                        finish();
                    }
                };
                // Any exception while reading the status code, such as when no network response is
                // attached, is swallowed here. This lets the clear-and-finish steps below still
                // run.
                try {
                    if (error.networkResponse.statusCode == 500) {
                        DialogAlert.getInstance().showAlertWithOneButton(
                                Leave.this, AppUtils.ErrorMessage(error),
                                getString(R.string.dialog_Title),
                                getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    }
                    else if (error.networkResponse.statusCode == 503 || error==null) {
                        DialogAlert.getInstance().showAlertWithOneButton(
                                Leave.this, getString(R.string.server_error),
                                getString(R.string.dialog_Title),
                                getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    }
                }
                catch (Exception e){

                }
                clearLeaveDetails();
                Preferences.getInstance().clearLeavePreferences(getApplicationContext());
                if (!dialogShown) {
                    finish();
                }
            }
        };
    }
    /**
     * Position 0 is the "-Select-" placeholder, and -1 a spinner that never got its credits, so
     * both count as an empty field, like any of the three blank text fields.
     */
    private boolean ifAnyFieldEmpty(){
        return leaveType.getSelectedItemPosition()<=0
||TextUtils.isEmpty(leaveFromDate.getText()
                .toString())||TextUtils.isEmpty(leaveEndDate.getText()
                .toString())||TextUtils.isEmpty(totalDays.getText()
                .toString());
    }
    /**
     * This returns true when the chosen type's credit is smaller than the days that would be
     * charged. For example, a credit of 0.5 allows a single half day (0.5 >= 0.5) but blocks a
     * full day.
     */
    private boolean ifLeaveAvailabilityCheck(){
        // The spinner position indexes leave_credits directly, because both were built together in
        // setSpinners.
        float leave_available=Float.parseFloat(leave_credits.get(leaveType.getSelectedItemPosition()));
        totaldays = Float.parseFloat(totalDays.getText().toString());
        // A single day that is not a full day counts as half a day
        if(totaldays==1 && leaveduration != null && leaveduration != "Full Day") {
            actualleavedays = 0.5;
        }
        else {
            actualleavedays = totaldays;
        }
        return !(leave_available >= actualleavedays);
    }

    /**
     * This holds the text of the last error message built from a credit-fetch response before it
     * is shown in an alert.
     */
    private String api_error_message = null;
    /**
     * This fetches the user's leave credits for the current app version, showing a blocking dialog
     * until a callback dismisses it.
     */
    private void callLeaveDataRequest(){

        samparkApi = null;
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(this, "Fetching Leave Data...", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);

        samparkApi.leaveCreditDataRequest(getLeaveDataSuccess(), getLeaveDataFailure(), String.valueOf(AppUtils.getAppVersion(this)));
    }

    private Response.Listener<ResponseLeaveData> getLeaveDataSuccess(){

        return new Response.Listener<ResponseLeaveData>() {

            @Override
            public void onResponse(ResponseLeaveData response) {
                // The credit data is processed only when the response code equals 402. Any other
                // code, or a null response, is handled as an error.
                if( response != null && response.getHttp_code() == 402 ) {

                    // The stored leave data is deleted before the insert, so the local table holds
                    // only this response's credits. It stays empty if the response has none.
                    OfflineData.getInstance(getApplicationContext()).deleteLeaveData();

                    if (response.getLeave_credits() != null && response.getLeave_credits().length > 0) {
                        Log.d(" Leave Questions", "Error " + response.getLeave_credits().length);
                        OfflineData.getInstance(getApplicationContext()).insertLeaveCredit(response.getLeave_credits());
                    }
                    // The list is read back from local storage with an empty filter, not from the
                    // response. Both the list adapter and the spinner then show what was stored.
                    leave_credit_data = OfflineData.getInstance(getApplicationContext()).getLeaveCredit("");
                    customActivityListLeaveType = new CustomActivityListLeaveType(Leave.this, leave_credit_data);
                    listLeaveTypes.setAdapter(customActivityListLeaveType);
                    // This is the only call to setSpinners. It appends to leave_types and
                    // leave_credits, which are empty at this point.
                    setSpinners(leaveType);
                    dismissDialog();
                }
                else{
                    // A message containing "invalidauthtoken" shows that text stripped of the
                    // marker, and pressing OK logs the user out. The early return skips the
                    // dismissDialog at the end of this branch.
                    if( response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken") ) {

                        api_error_message = response.getMessage().replace("invalidauthtoken", "");
                        api_error_message = api_error_message.trim();

                        DialogAlert.getInstance().showAlertWithOneButton(Leave.this, api_error_message, "Invalid User", "OK", new ICallback() {
                            @Override
                            public void callback() {
                                logout();
                            }
                        });
                        return;
                    }

                    // Other failures show the server's trimmed message, or a common error string
                    // when there is no message.
                    if( response != null && response.getMessage() != null && !response.getMessage().isEmpty() ) {
                        api_error_message = response.getMessage().trim();
                    }
                    else {
                        api_error_message = getString(R.string.common_error);
                    }


                    DialogAlert.getInstance().showAlertWithOneButton(Leave.this, api_error_message, "Alert", getString(R.string.dialog_button), null);
                    dismissDialog();
                }
            }
        };
    }

    /**
     * On a network failure the dialog is dismissed and Volley's message is shown if it has one, or
     * a generic server error if not. The screen stays open with no credits loaded.
     */
    private Response.ErrorListener getLeaveDataFailure(){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog();

                if(error.getMessage() != null)
                    DialogAlert.getInstance().showAlertWithOneButton(Leave.this, error.getMessage(), "Error", getString(R.string.dialog_button), null);
                else
                    DialogAlert.getInstance().showAlertWithOneButton(Leave.this, getString(R.string.server_error), "Error", getString(R.string.dialog_button), null);

                Log.d(" ResponseMasterFail", "Error " + error.getMessage() + " Cause " + error.getCause());

            }
        };
    }

    /**
     * This dismisses and clears the fetch's progress dialog. The null check allows repeated calls.
     */
    private void dismissDialog(){
        Log.d("LoginActivity: ", " dismissDialog called");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * This clears all stored preferences and the local user record, then opens LoginActivity and
     * closes this screen.
     */
    private void logout(){
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(this).deleteUserInfo();
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }
}
