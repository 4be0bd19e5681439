/*
 * Lets the user request regularization of an attendance day by choosing a type and a date and
 * posting them to the server. The date is picked through CommonMethods.showDateDialog, limited to
 * the range from the first day of the current month to now. The toolbar done action validates the
 * form, converts the displayed date to the format in R.string.dateFormat and builds the
 * RegularizationDto. callRegularizationRequest shows a progress dialog and hands the DTO to
 * SamparkApi. The success and error listeners dismiss that dialog, report the outcome and clear
 * both the form and the stored leave preferences, while onPause tells DashboardActivity whether to
 * show the incomplete "leave" icon.
 */
package com.tellanex;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellanex.AttendanceRegularizationDto.RegularizationDto;
import com.tellanex.AttendanceRegularizationDto.RegularizationInfo;
import com.tellanex.AttendanceRegularizationDto.RegularizationPayloadData;
import com.tellanex.AttendanceRegularizationDto.RegularizationResponse;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AttendanceRegularization extends AppCompatActivity {
    private Toolbar toolbar;
    EditText reason;
    Spinner attendanceType;
    EditText attendanceDate;
    ImageView imNoVisitDayCalender;
    String[] items;
    /**
     * Shared between callRegularizationRequest and the response listeners; each listener dismisses
     * it and sets it to null.
     */
    ProgressDialog progressDialog;
    SamparkApi samparkApi;
    DateFormat serverDateFormat;
    int totaldays;
    String type;
    RegularizationPayloadData regularizationPayloadData = new RegularizationPayloadData();
    RegularizationDto regularizationDto = new RegularizationDto();
    RegularizationInfo regularizationInfo = new RegularizationInfo();
    /**
     * Reads the date as displayed in the field: a two-digit day, an abbreviated month and a
     * two-digit year after an apostrophe. Locale.US keeps the month names English whatever the
     * device language is.
     */
    DateFormat format = new SimpleDateFormat("dd MMM ''yy",
            Locale.US);
    Date attDate;
    String attendancedateInfo,attendancetypeInfo,reasonInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_regularization);
        toolbar = findViewById(R.id.toolbarAR);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Attendance Regularization");
        // serverDateFormat writes the date in the server format named by R.string.dateFormat, while
        // format reads the date as it is displayed.
        serverDateFormat = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);
        reason = findViewById(R.id.etAttendanceReason);
        attendanceDate = findViewById(R.id.tvAttendanceDateValue);
        // Disabled so the date cannot be typed; the calendar dialog sets its text instead.
        attendanceDate.setEnabled(false);
        attendanceType = findViewById(R.id.dropDwonAttendanceType);
        attendanceDate.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        final Calendar calendar = Calendar.getInstance();
        // minDate is the first day of this month at the current time of day, and maxDate is now.
        // Both are epoch milliseconds passed as strings, so only dates from the start of the month
        // up to today can be chosen.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final String minDate = Long.toString(calendar.getTimeInMillis());
        final String maxDate = Long.toString(System.currentTimeMillis());
        attendanceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(attendanceDate, AttendanceRegularization.this, false, true, minDate, maxDate, false);
            }
        });
        imNoVisitDayCalender = findViewById(R.id.imCalender);
        imNoVisitDayCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(attendanceDate, AttendanceRegularization.this, false, true, minDate, maxDate, false);
            }
        });
        setSpinners(attendanceType);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                return true;
            case R.id.attendance_regularization_action:
                // The form is only sent once a type other than position 0 is chosen and a date is
                // present.
                if(ifAnyFieldEmpty()){
                    Toast.makeText(this, "Please Fill All The Details Correctly", Toast.LENGTH_SHORT).show();
                }else {
                    attendancetypeInfo=attendanceType.getSelectedItem().toString();
                    attendancedateInfo=attendanceDate.getText().toString();
                    reasonInfo=reason.getText().toString();

                    try {
                        // The displayed pattern is exactly 10 characters (2 for the day, a space,
                        // 3 for the month, a space, the apostrophe, 2 for the year), so
                        // substring(0, 10) drops anything after the date itself.
                        attDate = format.parse(attendancedateInfo.substring(0, 10));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String attendanceDate = serverDateFormat.format(attDate);
                    regularizationInfo.setAttendance_date(attendanceDate);

                    regularizationInfo.setAttendance_type(attendancetypeInfo);
                    regularizationInfo.setReason(reasonInfo);
                    // The type and the date go both into the payload and into the nested
                    // RegularizationInfo.
                    regularizationPayloadData.setType(attendancetypeInfo);
                    regularizationPayloadData.setDate(attendanceDate);
                    regularizationPayloadData.setLocal_id(7896);
                    regularizationPayloadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                    regularizationPayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                    regularizationPayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                    regularizationPayloadData.setRegularizationInfo(regularizationInfo);
                    regularizationDto.setData(regularizationPayloadData);
                   // The activity stays open until one of the response listeners finishes it.
                   callRegularizationRequest(regularizationDto);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.done_menu, menu);
        // Hides done_menu items 0 through 9, leaving any later item visible.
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
        return super.onCreateOptionsMenu(menu);
    }
    private void setSpinners(Spinner spinner) {
        // Items come from R.array.attendanceTypeSpinner, and position 0 counts as no selection in
        // ifAnyFieldEmpty and onPause.
        items = getResources().getStringArray(R.array.attendanceTypeSpinner);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                if (((AdapterView) parent).getChildCount() > 0)
                    ((TextView) ((AdapterView) parent).getChildAt(0)).setTextColor(Color.parseColor("#000000"));
            }

            public void onNothingSelected(AdapterView<?> arg0) {
                if (((AdapterView) arg0).getChildCount() > 0)
                    ((TextView) ((AdapterView) arg0).getChildAt(0)).setTextColor(Color.parseColor("#000000"));
            }
        });
        spinner.setAdapter(dataAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The icon is cleared only when the date is empty and no type is chosen, so any partial
        // entry keeps it shown.
        if (TextUtils.isEmpty(attendanceDate.getText().toString())
                && attendanceType.getSelectedItemPosition() <= 0) {
            DashboardActivity.showHideIncompleteActivityIcon("leave", false);
        } else {
            DashboardActivity.showHideIncompleteActivityIcon("leave", true);
        }
    }
    /**
     * Restores a saved type position and date from Preferences into the form.
     */
    private void setLeaveDetails(){
        attendanceType.setSelection(Preferences.getInstance().getLeaveType(this));
        attendanceDate.setText(Preferences.getInstance().getLeaveDetails(this,
                getString(R.string.attendanceDate)));
    }
    /**
     * Resets the form to the placeholder type and an empty date, which also makes onPause clear
     * the leave icon.
     */
    private void clearLeaveDetails() {
        attendanceType.setSelection(0);
        attendanceDate.setText(null);
    }
    private void callRegularizationRequest(RegularizationDto regularizationDto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        // Stays up for the length of the request, and a touch outside it does not dismiss it.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.regularizationRequest(getRegularizationSuccess(),
                getRegularizationFailure(), regularizationDto);
    }
    private Response.Listener<RegularizationResponse> getRegularizationSuccess() {
        return new Response.Listener<RegularizationResponse>() {
            @Override
            public void onResponse(RegularizationResponse response) {
                // Only an HTTP code of 200 in the response body counts as success. A sync error
                // still finishes the screen, just without the success toast.
                if (response != null && response.getHttp_code() == 200) {
                    if(progressDialog!=null)
                        progressDialog.dismiss();
                    progressDialog = null;
                    Log.d("Response", response.getHttp_code() + response.getMessage());
                    if (response.getSync_error()==false){
                        Toast.makeText(getApplicationContext(), "successfully posted", Toast.LENGTH_SHORT).show();
                    }
                    clearLeaveDetails();
                    Preferences.getInstance().clearLeavePreferences(getApplicationContext());
                    AttendanceRegularization.this.finish();
                } else if (response != null && CommonMethods.getPattern().matcher(response.getMessage().toString()).find()) {
                    dumpDataWhenOnline();
                    CommonMethods.callLogoutDialog(getApplicationContext(), AttendanceRegularization.this, response.getMessage().toString());
                } else {
                    dumpDataWhenOnline();
                    CommonMethods.serverResponseError(AttendanceRegularization.this, response == null ? getString(R.string.server_error) : response.getMessage().toString());

                }

            }
        };
    }
    /**
     * Shared cleanup for rejected responses: it dismisses the progress dialog, reports that
     * nothing was synced and discards the entered data, without finishing the activity.
     */
    private void dumpDataWhenOnline() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
        clearLeaveDetails();
        Preferences.getInstance().clearLeavePreferences(getApplicationContext());
    }
    private Response.ErrorListener getRegularizationFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                boolean dialogShown = false;
                final ICallback finishOnOk = new ICallback() {
                    @Override
                    public void callback() {
                        finish();
                    }
                };
                try {
                    // A 500 shows the server's error text from AppUtils.ErrorMessage, a 503 shows
                    // a generic server error, and other codes show no dialog. If networkResponse
                    // is missing, the resulting exception is swallowed by the empty catch, and
                    // only the toast remains.
                    if (error.networkResponse.statusCode == 500) {
                        DialogAlert.getInstance().showAlertWithOneButton(AttendanceRegularization.this, AppUtils.ErrorMessage(error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    } else if (error.networkResponse.statusCode == 503 || error == null) {
                        DialogAlert.getInstance().showAlertWithOneButton(AttendanceRegularization.this, getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    }
                } catch (Exception e) {
                }
                // A transport failure also closes the screen after clearing the data, unlike the
                // rejected-response path.
                clearLeaveDetails();
                Preferences.getInstance().clearLeavePreferences(getApplicationContext());
                if (!dialogShown) {
                    AttendanceRegularization.this.finish();
                }
            }
        };
    }
    private boolean ifAnyFieldEmpty() {
        // Position 0 of the type spinner counts as no type chosen, and an empty date string counts
        // as missing.
        return (attendanceType.getSelectedItemPosition() == 0) || TextUtils.isEmpty(attendanceDate.getText().toString());
    }
}
