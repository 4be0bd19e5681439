/*
 * Collects how the user travelled for an attendance entry and stores it offline. onCreate reads
 * the entry's row id and address from the launching intent. It fills a travel-mode spinner from
 * OfflineData, with a "-Select-" placeholder at position 0, and wires the submit button. The cost
 * field is shown only while the chosen mode is not auto-calculated, and the submit handler demands
 * a cost in exactly that case. On submit the mode and cost go to OfflineData.insertAttendance
 * against the incoming row id, and the user returns to DashboardActivity.
 */
package com.tellanex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tellanex.Dashboard.AttendanceDTO;
import com.tellanex.Dashboard.AttendanceInfo;
import com.tellanex.Dashboard.AttendancePayLoadData;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dtoMaster.TravelMode;
import com.tellanex.util.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Attendance extends AppCompatActivity {
    private EditText etAddress;
    private Button buSubmitAttendance;
    private EditText travelCost;
    private Spinner spinnerTravelMode;
    /**
     * Row id of the attendance record the travel info belongs to, read from the "id" extra; it is
     * 0 when the extra is absent.
     */
    private int row_id;
    private String date_in, out_datetime, Address;
    /**
     * Filled on each submit from attendancePayLoadData, which carries the travel info, the auth
     * token and the user name.
     */
    AttendanceDTO attendanceDTO = new AttendanceDTO();
    AttendancePayLoadData attendancePayLoadData = new AttendancePayLoadData();
    AttendanceInfo attendanceInfo = new AttendanceInfo();
    /**
     * Modes as loaded from OfflineData; index i here matches spinner position i + 1, because
     * travelModesArray puts the placeholder first.
     */
    private List<TravelMode> travelModes;
    List<String> travelModesArray = new ArrayList<>();
    TextView travelCostTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance);
        etAddress = findViewById(R.id.etAddress);
        buSubmitAttendance = findViewById(R.id.submitAttendance);
        spinnerTravelMode = findViewById(R.id.spinTravelMode);
        travelCostTitle = findViewById(R.id.tvCost);
        travelCost = findViewById(R.id.ttCost);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Distance Travel");
        Intent intent = getIntent();
        row_id = intent.getIntExtra("id", 0);
        date_in = intent.getStringExtra("date");
        Address = intent.getStringExtra("address");
        out_datetime=intent.getStringExtra("out_date");
        etAddress.setText(Address);
        // The cost inputs start hidden, and the spinner listener reveals them once a manual-cost
        // mode is chosen.
        travelCostTitle.setVisibility(View.GONE);
        travelCost.setVisibility(View.GONE);
        travelModes = OfflineData.getInstance(this).getTravelModeData();
        // Index 0 is the placeholder, so a list of three modes yields four spinner entries, and
        // the mode names follow in the same order as travelModes.
        travelModesArray.clear();
        travelModesArray.add(0, "-Select-");
        for (int i = 0; i < travelModes.size(); i++) {
            travelModesArray.add(i + 1, travelModes.get(i).getName());
        }
        setSpinners(spinnerTravelMode);
        buSubmitAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cost stays 0 for auto-calculated modes, since the cost branch below only
                // runs when is_autocalculated is 0.
                Float travelCostValue = Float.parseFloat("0");
                // Position 0 is the "-Select-" placeholder, which means no mode has been picked.
                if (spinnerTravelMode.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                    return;

                }
                // Example: spinner position 2 maps to travelModes.get(1). When that mode has
                // is_autocalculated 0 the user must enter a cost, and empty text or non-numeric
                // text such as "12a" aborts the submit with a toast.
                if((spinnerTravelMode.getSelectedItemPosition() >0)&&(travelModes.get(spinnerTravelMode.getSelectedItemPosition()-1).getIs_autocalculated()==0)){
                    try{
                        if(travelCost.getText().toString().isEmpty()){
                            Toast.makeText(getApplicationContext(), "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                            travelCostValue=Float.parseFloat("0");
                            return;
                        }
                        travelCostValue = Float.parseFloat(travelCost.getText().toString());
                    }catch (NumberFormatException e){
                        Toast.makeText(getApplicationContext(), "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                        travelCostValue=Float.parseFloat("0");
                        return;
                    }
                }
                // Stores the selected mode's display name, not its position or id.
                String spinnerValue = null;

                if (spinnerTravelMode != null && spinnerTravelMode.getSelectedItem() != null) {
                    spinnerValue = (String) spinnerTravelMode.getSelectedItem();

                }

                attendanceInfo.setTravelMode(spinnerValue);
                attendanceInfo.setTravelCost(travelCostValue);
                attendancePayLoadData.setType_info(attendanceInfo);

                // The auth token and the user both come from the same logged-in user key stored in
                // Preferences.
                attendancePayLoadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                attendancePayLoadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                attendanceDTO.setData(attendancePayLoadData);
                // Writes locally through OfflineData and makes no server call here; row_id ties
                // the travel info to the record named by the intent.
                OfflineData.getInstance(Attendance.this).insertAttendance(2, null, 0, "", "", attendanceInfo, row_id);
                Intent intent = new Intent(Attendance.this, DashboardActivity.class);
                // CLEAR_TOP together with finish() returns to an existing dashboard instance
                // instead of stacking another one above this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        });

    }







    /**
     * Only acts on the travel-mode spinner; any other spinner passed in is left untouched.
     */
    private void setSpinners(Spinner spinner) {
        if (spinner.getId() == R.id.spinTravelMode) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Attendance.this, android.R.layout.simple_spinner_item, travelModesArray);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0, the placeholder, changes nothing, so the cost fields keep
                    // whatever visibility they already had.
                    if (position > 0) {
                        if (travelModes.get(position - 1).getIs_autocalculated() == 0) {
                            travelCostTitle.setVisibility(View.VISIBLE);
                            travelCost.setVisibility(View.VISIBLE);
                        } else {
                            travelCostTitle.setVisibility(View.GONE);
                            travelCost.setVisibility(View.GONE);
                            // Clearing the text when hiding means a cost typed for a manual mode
                            // is not kept after switching to an auto-calculated one.
                            travelCost.setText("");
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinner.setAdapter(dataAdapter);
        }

    }

    /**
     * Turns a string of the form yyyyMMdd_HHmmss into just its time as HH:mm, so a time part of
     * 093000 gives "09:30". It returns null for null input or when either part fails to parse.
     */
    private String dateFormatter(String input){
        if (input != null) {
            String[] arr = input.split("_");
            SimpleDateFormat orginalFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                String date = targetFormat.format(orginalFormat.parse(arr[0]));
                SimpleDateFormat secondOriginalFormat = new SimpleDateFormat("HHmmss");
                SimpleDateFormat secondTargetFormat = new SimpleDateFormat("HH:mm");
                String time = secondTargetFormat.format(secondOriginalFormat.parse(arr[1]));
                String dateTime = date + " " + time;
                return time;
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                return true;
            // Consumes the training action without doing anything on this screen.
            case R.id.training_action:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.done_menu, menu);
        // Hides every done_menu item except the one at index 7, which stays in the toolbar.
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

    // Hides the keyboard when a touch lands outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Acts only on finger-up or move events while an EditText has focus, and skips classes
        // from the android.webkit package.
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen touch into the focused view's parent coordinates so it can
            // be compared with its left, right, top and bottom. Example: a view whose left edge is
            // at 20 in its parent and at 100 on screen, touched at raw x 90, gives x = 90 + 20 -
            // 100 = 10. That is left of 20, so the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the decor view's window token, so it closes the keyboard for the whole window whichever
     * field opened it.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


}
