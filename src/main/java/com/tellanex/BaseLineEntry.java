/*
 * Collects the details of one student's base-line or end-line test for a school passed in through
 * intent extras, then opens the question screen with the finished request. onCreate first restores
 * the logged-in user's cached profile into UserProfileData, because the district list and state id
 * read later in the same method come from that profile. Subject and class spinners are filled from
 * offline master data and preselected from the incoming ids. The button handler validates the
 * form, copies the choices into reused payload objects, serializes them with Gson and hands the
 * JSON to BaseLineQuestion.
 */
package com.tellanex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tellanex.BaseLineDto.BaseLineDto;
import com.tellanex.BaseLineDto.BaseLineInfo;
import com.tellanex.BaseLineDto.BaseLinePayloadData;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Classes;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.Subjects;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.Preferences;
import com.tellanex.util.UserProfileData;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BaseLineEntry extends AppCompatActivity {
    TextView blockTv;
    TextView districtTv;
    TextView clusterTv;
    Spinner location;
    Spinner baseLineWith;
    Spinner baseLineBlock;
    CheckBox blockCB;
    CheckBox clusterCb;
    EditText dateOfBaseLine;
    EditText durationHours;
    EditText durationMin;
    EditText noOfAttendees;
    CheckBox internalCb;
    ImageView imBaseLineCalendar;
    Spinner district;
    Spinner cluster;

    Boolean isInternalBaseLine;
    RelativeLayout rlRmBlock;
    String user;
    UserInfo userInfo;

    Boolean districtOn = false;
    SamparkApi samparkApi;
    Boolean blockOn = false;
    Boolean clusterOn = false;
    Boolean stateOn = false;
    DateFormat serverDateFormat;
    /**
     * Each label list below holds names for a spinner, with "-Select-" at index 0, so label
     * position p maps to model index p - 1.
     */
    List<Districts> districtsList = new ArrayList<>();
    List<String> districtArrayList = new ArrayList<>();
    List<Blocks> blocksList = new ArrayList<>();
    List<String> blockArrayList = new ArrayList<>();
    List<Clusters> clustersList = new ArrayList<>();
    List<String> clusterArrayList = new ArrayList<>();
    String[] items;
    private long hours;
    private long mins;
    RelativeLayout rlRmCluster;
    /**
     * The pattern "dd MMM ''yy" writes a literal apostrophe before the two-digit year; the same
     * pattern is used for every date shown on this screen.
     */
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    /**
     * The DTO, payload and info objects are created once per activity and overwritten on every
     * button press, so fields set by an earlier press persist unless a later press sets them
     * again.
     */
    BaseLineDto baseLineDto = new BaseLineDto();
    BaseLinePayloadData baseLineData = new BaseLinePayloadData();
    private String baseLineDate;
    BaseLineInfo baseLineInfo = new BaseLineInfo();
    private String classId;
    private String clusterId;
    private String insertstatus;
    Date date;
    private String schoolId;
    ProgressDialog progressDialog;
    private int stateId;
    private String testType;
    private String schoolDiseCode;
    private String subjectId;
    private RelativeLayout tvSuccess;
    private String schoolName;
    private String studentName;
    private String studentRollNo;
    private TextView tvSchoolName;
    private TextView tvSchoolDiseCode;
    private EditText etStudentName;
    private EditText etStudentRollNo;
    private Spinner spinGender;
    private Spinner spinSubject;
    private Spinner spinClass;
    private String review_baseLine_date;
    private String review_baseLine_out_date;
    private Button assesmentButton;
    List<String> genderArrayList = new ArrayList<>();
    List<String> subjectsArrayList = new ArrayList<>();
    List<Subjects> subjectsList = new ArrayList<>();
    List<String> classesArrayList = new ArrayList<>();
    List<Classes> classesList = new ArrayList<>();

    @SuppressLint({"ClickableViewAccessibility", "SimpleDateFormat"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_line);
        // serverDateFormat, built from a string resource, is the format used both to read the
        // incoming date extra and to write the date sent onward.
        serverDateFormat = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);

        // Later code calls isEmpty or equalsIgnoreCase on test_type, base_line_date, subject_id,
        // class_id and insertstatus, so the caller must supply each of these extras; an empty
        // string is the value that means "none".
        final Intent intent = getIntent();
        schoolName = intent.getStringExtra("name");
        schoolDiseCode = intent.getStringExtra("dise_code");
        schoolId = intent.getStringExtra("school_id");
        subjectId = intent.getStringExtra("subject_id");
        classId = intent.getStringExtra("class_id");

        clusterId = intent.getStringExtra("cluster_id");
        insertstatus = intent.getStringExtra("insertstatus");
        baseLineDate = intent.getStringExtra("base_line_date");
        testType = intent.getStringExtra("test_type");

        android.support.v7.widget.Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Any test type other than "base_line", compared ignoring case, gets the End Line title.
        if (testType.equalsIgnoreCase("base_line"))
            getSupportActionBar().setTitle("Base Line Test");
        else
            getSupportActionBar().setTitle("End Line Test");
        spinSubject = (Spinner) findViewById(R.id.spinSubject);
        spinClass = (Spinner) findViewById(R.id.spinClass);
        spinGender = (Spinner) findViewById(R.id.spinGender);
        rlRmBlock = (RelativeLayout) findViewById(R.id.rlRmBlock);
        rlRmCluster = (RelativeLayout) findViewById(R.id.rlRMCluster);
        blockTv = (TextView) findViewById(R.id.tvBlockName);
        districtTv = (TextView) findViewById(R.id.tvDistrictName);
        clusterTv = (TextView) findViewById(R.id.tvClusterName);
        durationHours = (EditText) findViewById(R.id.etHrs);
        durationMin = (EditText) findViewById(R.id.etMins);
        noOfAttendees = (EditText) findViewById(R.id.etNumberOfAttendees);
        blockCB = (CheckBox) findViewById(R.id.cbBlock);
        clusterCb = (CheckBox) findViewById(R.id.cbCluster);
        internalCb = (CheckBox) findViewById(R.id.cbInternal);
        // Stored user rows are looked up by the login name kept in Preferences; only the first
        // row's saved response JSON is used.
        ArrayList<UserInfo> userInfoArrayList = OfflineData.getInstance(getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
        // With no stored row or a parse failure the profile is not set here, yet the district list
        // and state id below still read UserProfileData.
        if (userInfoArrayList.size() > 0) try {
            JsonReader reader = new JsonReader(new StringReader(userInfoArrayList.get(0).getResponseJson()));
            // Lenient mode lets Gson accept slightly malformed JSON in the cached response.
            reader.setLenient(true);
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(reader, UserInfo.class);
            UserProfileData.getInstance().setUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dateOfBaseLine = (EditText) findViewById(R.id.etDateOfBaseLine);
        // An incoming server-format date is converted to the display format; if parsing fails the
        // field is left blank and the user must pick a date.
        if (!baseLineDate.isEmpty()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM ''yy", Locale.US);
            try {
                dateOfBaseLine.setText(dateFormat.format(serverDateFormat.parse(baseLineDate.toString())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Gender has no placeholder, so its spinner position indexes genderArrayList directly.
        genderArrayList.add("Male");
        genderArrayList.add("Female");
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, genderArrayList);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinGender.setAdapter(genderAdapter);
        subjectsList = OfflineData.getInstance(getApplicationContext()).getSubjects();
        subjectsArrayList.add(0, "-Select-");
        int selectedSubject = -1;
        // selectedSubject holds the list index of the last id that matches. With no match it stays
        // -1, so the placeholder stays selected.
        for (int i = 0, j = 1; i < subjectsList.size(); i++, j++) {
            // j always equals i + 1, which shifts every subject name past the placeholder.
            subjectsArrayList.add(j, subjectsList.get(i).getName());
            if (!subjectId.isEmpty())
                if ((subjectsList.get(i).getId().equalsIgnoreCase(subjectId))) {
                    selectedSubject = i;
                }
        }
        ArrayAdapter<String> subjectsAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, subjectsArrayList);
        subjectsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinSubject.setAdapter(subjectsAdapter);
        // Adding one turns the model index into a spinner position; for example a match at index 2
        // selects position 3, and no match gives -1 + 1 = 0, the placeholder.
        if (!subjectId.isEmpty())
            spinSubject.setSelection(selectedSubject + 1);
        classesList = OfflineData.getInstance(getApplicationContext()).getClasses();
        classesArrayList.add(0, "-Select-");
        int selectedClass = -1;
        // Same mapping as subjects: names go in at i + 1 and selectedClass holds the last matching
        // index, or -1 when nothing matches.
        for (int i = 0, j = 1; i < classesList.size(); i++, j++) {
            classesArrayList.add(j, classesList.get(i).getName());
            if (!classId.isEmpty())
                if ((classesList.get(i).getId().equalsIgnoreCase(classId))) {
                    selectedClass = i;
                }
        }
        ArrayAdapter<String> classesAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, classesArrayList);
        classesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinClass.setAdapter(classesAdapter);
        if (!classId.isEmpty())
            spinClass.setSelection(selectedClass + 1);

        // The field is disabled so the date cannot be typed; the calendar icon opens the picker,
        // which writes the chosen date back into this field.
        dateOfBaseLine.setEnabled(false);
        dateOfBaseLine.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);

        dateOfBaseLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonMethods.showDateDialog(dateOfBaseLine, BaseLineEntry.this, false, false, "", "", false);
            }
        });
        imBaseLineCalendar = (ImageView) findViewById(R.id.imCalender);
        imBaseLineCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonMethods.showDateDialog(dateOfBaseLine, BaseLineEntry.this, false, false, "", "", false);
            }
        });
        // District names follow the placeholder; a null list leaves only "-Select-" and "Others",
        // and "Others" always ends up last, at index size + 1.
        districtsList = UserProfileData.getInstance().getUserInfo().getDistrictList();
        districtArrayList.add(0, "-Select-");
        if (districtsList != null) {
            for (int i = 0, j = 1; i < districtsList.size(); i++, j++) {
                districtArrayList.add(j, districtsList.get(i).getName());
            }
        }
        districtArrayList.add("Others");


        tvSuccess = (RelativeLayout) findViewById(R.id.rlInsertStatus);
        // The inserted-status banner shows only when insertstatus equals "success", ignoring case.
        if (insertstatus.equalsIgnoreCase("success"))
            tvSuccess.setVisibility(View.VISIBLE);
        else
            tvSuccess.setVisibility(View.GONE);
        // The profile's state id must be a numeric string; Integer.valueOf throws otherwise.
        stateId = Integer.valueOf(UserProfileData.getInstance().getUserInfo().getState_id());

        tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
        tvSchoolName.setText(schoolName);

        tvSchoolDiseCode = (TextView) findViewById(R.id.tvSchoolDise);
        tvSchoolDiseCode.setText(schoolDiseCode);

        etStudentName = (EditText) findViewById(R.id.etStudentName);
        etStudentRollNo = (EditText) findViewById(R.id.etStudentRollNo);


        assesmentButton = (Button) findViewById(R.id.a11);
        assesmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation requires a subject, a class, a roll number and a date; student name
                // and gender are not checked.
                if (!ifAnyFieldEmpty()) {
                    String subject_name = "";
                    String class_name = "";
                    if (spinGender != null) {
                        // Gender always has a selection because its list has no placeholder.
                        baseLineInfo.setGender(genderArrayList.get(spinGender.getSelectedItemPosition()));

                    } else {
                        baseLineInfo.setGender("");
                    }
                    if (spinSubject != null) {
                        // Validation guarantees a subject position of at least 1, so position - 1
                        // is a valid index into subjectsList and the id string is parsed to an
                        // int.
                        baseLineInfo.setSubject_id(Integer.valueOf(subjectsList.get(spinSubject.getSelectedItemPosition() - 1).getId()));
                        subject_name = subjectsList.get(spinSubject.getSelectedItemPosition() - 1).getName();
                    } else {
                        baseLineInfo.setSubject_id(0);
                    }
                    if (spinClass != null) {
                        // Same position-to-index mapping as the subject, using classesList.
                        baseLineInfo.setClass_id(Integer.valueOf(classesList.get(spinClass.getSelectedItemPosition() - 1).getId()));
                        class_name = classesList.get(spinClass.getSelectedItemPosition() - 1).getName();
                    } else {
                        baseLineInfo.setClass_id(0);
                    }
                    studentName = etStudentName.getText().toString();
                    studentRollNo = etStudentRollNo.getText().toString();
                    SimpleDateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
                    try {
                        // Converts the displayed date back to server format; on a parse failure
                        // baseLineDate keeps its previous value, either the incoming extra or the
                        // one from an earlier press.
                        baseLineDate = serverDateFormat.format(format.parse(dateOfBaseLine.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    baseLineInfo.setStudent_name(studentName);
                    baseLineInfo.setStudent_roll_no(studentRollNo);

                    baseLineInfo.setSchool_id(schoolId);
                    baseLineInfo.setDate_of_test(baseLineDate);
                    baseLineInfo.setTest_type(testType);
                    // The auth token and user name are both looked up with the same login name
                    // from Preferences.
                    baseLineData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                    baseLineData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                    baseLineData.setType_info(baseLineInfo);
                    baseLineDto.setData(baseLineData);
                    // The whole request travels to the next screen as one JSON string; the other
                    // extras carry state, cluster and display names that BaseLineQuestion receives
                    // separately.
                    String myjson = new Gson().toJson(baseLineDto);
                    Intent startBaseLine = new Intent(BaseLineEntry.this, BaseLineQuestion.class);
                    startBaseLine.putExtra("myjson", myjson);
                    startBaseLine.putExtra("stateid", stateId);
                    startBaseLine.putExtra("cluster_id", clusterId);
                    startBaseLine.putExtra("school_name", schoolName);
                    startBaseLine.putExtra("test_type", testType);
                    startBaseLine.putExtra("dise_code", schoolDiseCode);
                    startBaseLine.putExtra("class_name", class_name);
                    startBaseLine.putExtra("subject_name", subject_name);

                    startActivity(startBaseLine);
                } else {
                    Toast.makeText(BaseLineEntry.this, "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Expects a string made of a yyyyMMdd part and an HHmmss part joined by an underscore, and
     * returns only the time part reformatted as HH:mm, so a second part of "134500" yields
     * "13:45".
     */
    private String dateFormatter(String stringDate) {
        if (stringDate != null) {

            // Input without an underscore gives a one-element array, and reading index 1 then
            // throws ArrayIndexOutOfBoundsException, which the ParseException handler does not
            // catch.
            String[] splitedDate = stringDate.split("_");
            SimpleDateFormat beforFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat afterFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                String sdate = afterFormat.format(beforFormat.parse(splitedDate[0]));
                SimpleDateFormat bTimeFormat = new SimpleDateFormat("HHmmss");
                SimpleDateFormat aTimeFormat = new SimpleDateFormat("HH:mm");
                String stime = aTimeFormat.format(bTimeFormat.parse(splitedDate[1]));
                String review_baseLine_date = sdate + " " + stime;
                return stime;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Null is returned both for null input and when either part fails to parse.
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The review action is consumed here without doing anything.
            case R.id.review_action:
                return true;
            case android.R.id.home:
                // Up navigation starts the school list with the cluster and test type it needs to
                // rebuild, then finishes this screen so it is not left on the back stack.
                Intent schoolList = new Intent(BaseLineEntry.this, BaseLineSchool.class);
                schoolList.putExtra("cluster_id", clusterId);
                schoolList.putExtra("test_type", testType);
                startActivity(schoolList);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("NewApi")
    private boolean ifAnyFieldEmpty() {
        // Position 0 of the subject and class spinners is the "-Select-" placeholder, so it counts
        // as empty.
        if (spinSubject.getSelectedItemPosition() == 0
                || spinClass.getSelectedItemPosition() == 0
                || TextUtils.isEmpty(etStudentRollNo.getText().toString()) ||
                TextUtils.isEmpty(dateOfBaseLine.getText().toString())) {

            return true;
        } else
            return false;
    }

    // Hides the keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Only lift and move events are checked, and only when an EditText that is not a webkit
        // view holds focus.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // rawX minus the view's screen x gives the offset inside the view, and adding getLeft
            // moves it into the parent's coordinates; for example left 20, screen x 100 and raw x
            // 150 give 70, inside the view's bounds.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            // A touch that lands outside the focused field's bounds in parent coordinates hides
            // the keyboard.
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never stops normal touch handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Static, so any activity can use it; the decor view's window token lets the keyboard be
     * hidden whichever view has focus.
     */
    @SuppressLint("ServiceCast")
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
