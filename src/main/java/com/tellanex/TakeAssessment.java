/*
 * Builds an assessment form at run time from the classes and questions stored offline for one
 * state, gathers the answers as a JSON array and records them with the school visit. onCreate
 * reads the visit details from the launching intent and adds one collapsible section per class.
 * The menu action runs getAnswerFromQuestion, which checks and serializes the answers, then fills
 * SchoolVisitInfo, stores it through OfflineData and returns to the dashboard. Views carry
 * identity in their ids and tags: a section's id is its class id plus 100, and toggles and
 * spinners hold question, subject and option ids that are read back when serializing.
 * callSchoolVisitRequest sends the DTO, and its two listeners record the sync outcome on the same
 * row, show server messages and log out when the token is rejected.
 */
package com.tellanex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.SchoolVisitDto.SchoolVisitClassesDto;
import com.tellanex.SchoolVisitDto.SchoolVisitDTO;
import com.tellanex.SchoolVisitDto.SchoolVisitInfo;
import com.tellanex.SchoolVisitDto.SchoolVisitPayloadData;
import com.tellanex.SchoolVisitDto.SchoolVisitResponse;
import com.tellanex.SchoolVisitDto.StateWiseSubjectToggleButton;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.login.dtoMaster.Options;
import com.tellanex.login.dtoMaster.School_visit;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeAssessment extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Boxed from getInt, so a missing extra gives 0 rather than null; it keys the class, question
     * and subject lookups and is concatenated into a string for some of them.
     */
    private Integer stateid;
    int blockId;
    int clusterId;
    long schoolId;
    int localId;

    String date;
    String duration;
    String school_dise_code;
    private String lat;
    private String lon;
    private String accuracy;
    DateFormat serverDateFormat;
    private LinearLayout container;
    /**
     * Passed to every insertSchoolVist call and set as the payload's local id, so the initial save
     * and any later status write all use the row id received in the intent.
     */
    private int row_id;
    private int district_id;
    /**
     * Replaced at the start of each getAnswerFromQuestion call, so tapping the action twice does
     * not append the second set of answers to the first.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * Shared by callSchoolVisitRequest and its listeners; each path dismisses it and sets it to
     * null, so a later callback finds null and skips the dismiss.
     */
    ProgressDialog progressDialog;
    String selectedClasses, selectedSubjects;
    String school_address, travelmode, travelcost;
    /**
     * Filled from the comma-separated subjects extra in onCreate before any section is built;
     * addLinearLayout only adds subject-wise inputs whose subject id is in this list, compared as
     * exact strings, so " 3" with a space would not match "3".
     */
    ArrayList<String> selectedSubjectsList = new ArrayList<>();
    /**
     * Nested as schoolVisitInfo inside schoolVisitPayloadData inside schoolVisitDTO; the menu
     * action fills all three layers.
     */
    SchoolVisitDTO schoolVisitDTO = new SchoolVisitDTO();
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    SchoolVisitPayloadData schoolVisitPayloadData = new SchoolVisitPayloadData();
    SchoolVisitInfo schoolVisitInfo = new SchoolVisitInfo();
    SamparkApi samparkApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schoovisit_assessment_question);
        toolbar = (Toolbar) findViewById(R.id.toolbar15);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Assessment");
        serverDateFormat = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

        // getExtras() must be non-null; a missing int or long key reads as 0 and a missing string
        // key as null.
        blockId = getIntent().getExtras().getInt(getString(R.string.schoolBlockId));
        clusterId = getIntent().getExtras().getInt(getString(R.string.schoolClusterId));
        schoolId = getIntent().getExtras().getLong(getString(R.string.schoolId));

        date = getIntent().getExtras().getString(getString(R.string.schoolVisitDate));
        duration = getIntent().getExtras().getString(getString(R.string.schoolVisitDuration));
        school_address = getIntent().getExtras().getString(getString(R.string.school_address));
        selectedClasses = getIntent().getExtras().getString(getString(R.string.schoolVisitClasses));
        selectedSubjects = getIntent().getExtras().getString(getString(R.string.schoolVisitSubjects));
        travelmode = getIntent().getExtras().getString("travelmode");
        travelcost = getIntent().getExtras().getString("travelcost");

        // For "2,5" this gives ["2","5"]; this must run before the sections are built below,
        // because addLinearLayout reads the list.
        String[] subjectList = selectedSubjects.split(",");
        for (int i = 0; i < subjectList.length; i++)
            selectedSubjectsList.add(subjectList[i]);

        school_dise_code = getIntent().getExtras().getString("school_dise_code");
        stateid = getIntent().getExtras().getInt(getString(R.string.state_id));
        row_id = getIntent().getExtras().getInt("row_id");
        district_id = getIntent().getExtras().getInt(getString(R.string.school_distict_id));
        lat = getIntent().getExtras().getString(getString(R.string.lat));
        lon = getIntent().getExtras().getString(getString(R.string.lon));
        accuracy = getIntent().getExtras().getString(getString(R.string.accuracy));
        container = (LinearLayout) findViewById(R.id.view_containter);
        // Each class returned here becomes one header button plus one question section inside
        // container.
        List<SchoolVisitClassesDto> visitClasses = OfflineData.getInstance(getApplicationContext()).getSchoolVisitClasses(stateid);

        if (visitClasses != null && visitClasses.size() > 0) {


            for (int i = 0; i < visitClasses.size(); i++) {
                String id = visitClasses.get(i).getClass_id();
                // With several classes, every class gets a header button that shows or hides its
                // section; when only one class exists it gets a button only if its id is not "0",
                // so that lone class shows its questions without a header.
                if (visitClasses.size() > 1) {
                    Button button = addButton(visitClasses.get(i));
                    container.addView(button);
                } else if (visitClasses.size() == 1) {
                    if (!id.equalsIgnoreCase("0")) {
                        Button button = addButton(visitClasses.get(i));
                        container.addView(button);
                    }
                }

                // The section is added after its button whatever the count, and it starts visible.
                LinearLayout linearLayout = addLinearLayout(visitClasses.get(i));
                container.addView(linearLayout);

            }
        } else {

            // With no classes the form is only this text view (id 78); getAnswerFromQuestion then
            // finds no LinearLayout children and returns "[]", so saving still goes ahead.
            TextView textView = addTextview("You have almost done. Please save the activity", 78, 0);
            container.addView(textView);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation closes the screen without saving anything.
            case android.R.id.home:
                finish();
                break;
            case R.id.assessment_action:
                // Null means a check failed and a toast was already shown; nothing is saved and
                // the user stays on the form.
                String answer = getAnswerFromQuestion(container);

                if (answer != null) {
                    schoolVisitInfo.setLat(lat);
                    schoolVisitInfo.setLon(lon);
                    schoolVisitInfo.setDate(date);
                    schoolVisitInfo.setDuration(duration);
                    schoolVisitInfo.setBlock_id(blockId);
                    schoolVisitInfo.setCluster_id(clusterId);
                    schoolVisitInfo.setSchool_id(schoolId);
                    schoolVisitInfo.setLocation(school_address);
                    schoolVisitInfo.setSchool_dise_code(school_dise_code);
                    schoolVisitInfo.setState_id(stateid);
                    schoolVisitInfo.setDistrict_id(district_id);
                    schoolVisitInfo.setJsonAssesmentArray(answer);
                    schoolVisitInfo.setSelectedClasses(selectedClasses);
                    schoolVisitInfo.setSelectedSubjects(selectedSubjects);
                    schoolVisitInfo.setTravelMode(travelmode);

                    // An empty cost becomes "0" so parseFloat gets a number; text that is not a
                    // number, such as "12 rs", makes parseFloat throw NumberFormatException.
                    if (travelcost.isEmpty())
                        travelcost = "0";
                    schoolVisitInfo.setTravelCost(Float.parseFloat(travelcost));

                    schoolVisitPayloadData.setLocal_id(row_id);
                    schoolVisitPayloadData.setType("school_visit");
                    // The user key is read from Preferences and used to look up that user's auth
                    // token in the offline store.
                    schoolVisitPayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                    schoolVisitPayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                    schoolVisitPayloadData.setType_info(schoolVisitInfo);
                    schoolVisitDTO.setData(schoolVisitPayloadData);

                    // Stores the visit locally with 0 as the third argument and an empty message;
                    // the success listener later writes 1 for the same row, and the failure
                    // listener writes 0 with "Synced Failed".
                    OfflineData.getInstance(this).insertSchoolVist(2, null,0, "", "", getString(R.string.schoolVisit), schoolVisitInfo,row_id);

                    // CLEAR_TOP brings an existing dashboard to the front and removes the
                    // activities above it; finish() also closes this screen.
                    Intent i = new Intent(TakeAssessment.this, DashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the home and save items as handled, so the superclass is not asked.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        // Hides indices 0–5 and 7–10, leaving only index 6 visible; done_menu must have at least
        // 11 items, or getItem throws IndexOutOfBoundsException.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        menu.getItem(5).setVisible(false);
        menu.getItem(7).setVisible(false);
        menu.getItem(8).setVisible(false);
        menu.getItem(9).setVisible(false);
        menu.getItem(10).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows a blocking progress dialog before sending; it stays up until one of the listeners
     * below dismisses it, because touches outside do not cancel it.
     */
    public void callSchoolVisitRequest(SchoolVisitDTO schoolVisitDTO) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.schoolVisitRequest(getSchoolVisitSuccess(), getSchoolVisitFailure(), schoolVisitDTO);
    }

    public Response.Listener<SchoolVisitResponse> getSchoolVisitSuccess() {
        return new Response.Listener<SchoolVisitResponse>() {
            @Override
            public void onResponse(SchoolVisitResponse schoolVisitResponse) {


                // Success is judged by the http code inside the parsed response body, not by the
                // transport status.
                if (schoolVisitResponse != null && schoolVisitResponse.getHttp_code() == 200) {

                    if (progressDialog != null)
                        progressDialog.dismiss();
                    progressDialog = null;
                    // The toast appears only when sync_error is false, but the row is marked with
                    // 1 in either case.
                    if (!schoolVisitResponse.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "successfully synced", Toast.LENGTH_SHORT).show();
                    }

                    OfflineData.getInstance(TakeAssessment.this).insertSchoolVist(2, null, 1, "", null, getString(R.string.schoolVisit), schoolVisitInfo, row_id);


                    Intent i = new Intent(TakeAssessment.this, DashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();

                } else if (schoolVisitResponse != null && schoolVisitResponse.getHttp_code() == 401) {
                    DialogAlert.getInstance().showAlertWithOneButton(TakeAssessment.this, schoolVisitResponse.getMessage().toString(), "Alert!", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    });
                } else if (schoolVisitResponse != null && (schoolVisitResponse.getMessage().contains("Activity day already marked for leave"))) {
                    DialogAlert.getInstance().showAlertWithOneButton(TakeAssessment.this, schoolVisitResponse.getMessage().toString(), "Alert!", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    });
                } else if (schoolVisitResponse != null && (schoolVisitResponse.getMessage().contains("Activity is already marked for"))) {
                    DialogAlert.getInstance().showAlertWithOneButton(TakeAssessment.this, schoolVisitResponse.getMessage().toString(), "Alert!", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    });
                } else if (schoolVisitResponse != null && (schoolVisitResponse.getMessage().contains("invalidauthtoken"))) {

                    String strMsg = schoolVisitResponse.getMessage().replace("invalidauthtoken", "").trim();
                    DialogAlert.getInstance().showAlertWithOneButton(TakeAssessment.this, strMsg, "Alert!", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            logout();
                        }
                    });

                } else {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    progressDialog = null;
                    if (schoolVisitResponse != null && schoolVisitResponse.getMessage() != null) {
                        Pattern pattern = CommonMethods.getPattern();
                        Matcher matcher = pattern.matcher(schoolVisitResponse.getMessage().toString());
                        matcher.find();
                    }
                    Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                    OfflineData.getInstance(TakeAssessment.this).insertSchoolVist(2, null, 0, "Synced Failed", null, getString(R.string.schoolVisit), schoolVisitInfo, row_id);
                }
            }
        };

    }


    private Response.ErrorListener getSchoolVisitFailure() {


        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed before the status checks, so it closes even if those checks throw.
                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = null;
                try {
                    // When the error has no networkResponse, for example on a timeout or with no
                    // connection, this dereference throws; the catch below then skips every dialog
                    // and control falls through to the toast and the local save.
                    if (error.networkResponse.statusCode == 500) {
                        DialogAlert.getInstance().showAlertWithOneButton(TakeAssessment.this, AppUtils.ErrorMessage(error), getString(R.string.dialog_Title), getString(R.string.dialog_button), null);
                    } else if (error.networkResponse.statusCode == 503 || error == null) {
                        DialogAlert.getInstance().showAlertWithOneButton(TakeAssessment.this, getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), null);
                    }

                } catch (Exception e) {
                }
                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                // Records the failed attempt on the same row with 0 and "Synced Failed", then
                // returns to the dashboard.
                OfflineData.getInstance(TakeAssessment.this).insertSchoolVist(2, null,0, "Synced Failed", null, getString(R.string.schoolVisit), schoolVisitInfo, row_id);

                Intent i = new Intent(TakeAssessment.this, DashboardActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        };
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Acts only when an EditText has focus and the finger lifts or moves; edit views inside a
        // WebView are excluded by their class name prefix.
        if (v != null
                && (event.getAction() == MotionEvent.ACTION_UP ||  //To HIDE KEYBOARD WHEN WE TAP OUTSIDE THE TEXTBOX
                event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText
                && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Turns the raw screen point into the parent's coordinates so it can be compared with
            // the view's bounds; for a view at screen x 100 with left 20 and a touch at raw x 50,
            // x is 50 + 20 − 100 = −30, which is less than 20, so the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
                    || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }
        // The event is always passed on, so the tap still reaches the view under the finger after
        // the keyboard closes.
        return super.dispatchTouchEvent(event);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity
                .getWindow().getDecorView() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Uses the decor view's window token, so the keyboard closes whichever view currently
            // holds focus.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }

    public Button addButton(SchoolVisitClassesDto s) {

        final Button btn = new Button(this);
        btn.setText(s.getName());
        // The class id must be numeric; Integer.valueOf throws NumberFormatException otherwise.
        // The same number goes into the tag that the click handler reads.
        btn.setId(Integer.valueOf(s.getClass_id()));
        btn.setTag(Integer.valueOf(s.getClass_id()));
        btn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section is the view that onCreate adds to the container right after this
                // button.
                LinearLayout ll = (LinearLayout) container.getChildAt(container.indexOfChild(btn) + 1);
                if (ll.getVisibility() == View.VISIBLE) {
                    ll.setVisibility(View.GONE);

                } else {
                    ll.setVisibility(View.VISIBLE);

                }
            }
        });
        return btn;
    }

    // Builds the question views of one class for the selected state
    public LinearLayout addLinearLayout(SchoolVisitClassesDto s) {
        LinearLayout line = new LinearLayout(this);
        line.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        line.setLayoutParams(layoutParams);
        line.setOrientation(LinearLayout.VERTICAL);
        line.setBackgroundColor(Color.WHITE);
        // getAnswerFromQuestion subtracts the 100 from this tag to get the class id back for each
        // answer.
        line.setId(Integer.valueOf(s.getClass_id()) + 100);
        line.setTag(Integer.valueOf(s.getClass_id()) + 100);
        // The ids are concatenated into strings because the question lookup takes strings.
        List<School_visit> questions = OfflineData.getInstance(getApplicationContext()).getSchoolVisitQuestion(stateid + "", s.getClass_id() + "");


        for (int i = 0; i < questions.size(); i++) {
            // The label's id is the loop index, so question labels in different sections share the
            // ids 0, 1, 2 and so on.
            line.addView(addTextview(questions.get(i).getQuestion(), i, 0));

            // Types are compared without regard to case; a question of any other type gets only
            // its label and gives no answer.
            if (questions.get(i).getQuestion_type().equalsIgnoreCase("yes-no")) {

                if (questions.get(i).getSubject_wise().equalsIgnoreCase("1")) {

                    List<StateWiseSubjectToggleButton> stateWiseSubjectToggleButtonList = OfflineData.getInstance(this).getStateWiseSubjectToggleBtn("" + stateid, s.getClass_id());

                    if (stateWiseSubjectToggleButtonList != null && stateWiseSubjectToggleButtonList.size() > 0) {

                        for (int subjectSize = 0; subjectSize < stateWiseSubjectToggleButtonList.size(); subjectSize++) {
                            // Only subjects picked for the visit get an input. The toggle's id is
                            // the subject id and its tag is "questionId_subjectId"; for question
                            // 12 and subject 3 the tag is "12_3", which becomes the answer id.
                            if (selectedSubjectsList.contains(stateWiseSubjectToggleButtonList.get(subjectSize).getSubject_id())) {

                                line.addView(addTextview(stateWiseSubjectToggleButtonList.get(subjectSize).getSubject_name(), Integer.valueOf(stateWiseSubjectToggleButtonList.get(subjectSize).getSubject_id()), 1));

                                line.addView(addToggleButton(Integer.valueOf(stateWiseSubjectToggleButtonList.get(subjectSize).getSubject_id()), questions.get(i).getId() + "_" + stateWiseSubjectToggleButtonList.get(subjectSize).getSubject_id()));
                            }
                        }
                    }
                } else
                    line.addView(addToggleButton(Integer.valueOf(questions.get(i).getId()), null));

            } else if (questions.get(i).getQuestion_type().equalsIgnoreCase("subjective")) {
                // The EditText's id is the question id; saving is blocked while it is empty.
                line.addView(addEditText(Integer.valueOf(questions.get(i).getId())));

            } else if (questions.get(i).getQuestion_type().equalsIgnoreCase("objective")) {

                if (questions.get(i).getSubject_wise().equalsIgnoreCase("1")) {

                    List<StateWiseSubjectToggleButton> stateWiseSubjectToggleButtonList = OfflineData.getInstance(this).getStateWiseSubjectToggleBtn("" + stateid, s.getClass_id());
                    if (stateWiseSubjectToggleButtonList != null && stateWiseSubjectToggleButtonList.size() > 0) {

                        for (int subjectSize = 0; subjectSize < stateWiseSubjectToggleButtonList.size(); subjectSize++) {
                            if (selectedSubjectsList.contains(stateWiseSubjectToggleButtonList.get(subjectSize).getSubject_id())) {
                                line.addView(addTextview(stateWiseSubjectToggleButtonList.get(subjectSize).getSubject_name(), Integer.valueOf(stateWiseSubjectToggleButtonList.get(subjectSize).getSubject_id()), 1));
                                // The same option list is fetched again for each selected subject,
                                // one spinner per subject.
                                List<Options> options = OfflineData.getInstance(this).getQuestionOptions(questions.get(i).getId());
                                if (options != null && options.size() > 0) {
                                    List<String> qstion_options = new ArrayList<>();
                                    for (int j = 0; j < options.size(); j++) {
                                        // Null and empty names are dropped; if none remain, no
                                        // spinner is added and the question gives no answer.
                                        if (options.get(j).getName() != null && options.get(j).getName().length() > 0)
                                            qstion_options.add(options.get(j).getName());
                                    }
                                    if (qstion_options.size() > 0) {
                                        // The placeholder sits at position 0; the save check
                                        // rejects any spinner still showing it.
                                        qstion_options.add(0, "-Select-");
                                        // The spinner's id is the question id, and the subject id
                                        // is passed so that a selection sets the tag to
                                        // "subjectId_optionId".
                                        line.addView(addSpinner(qstion_options, Integer.valueOf(questions.get(i).getId()), options, stateWiseSubjectToggleButtonList.get(subjectSize).getSubject_id()));

                                    }
                                }
                            }
                        }
                    }
                } else {
                    List<Options> options = OfflineData.getInstance(this).getQuestionOptions(questions.get(i).getId());
                    if (options != null && options.size() > 0) {
                        List<String> qstion_options = new ArrayList<>();
                        for (int j = 0; j < options.size(); j++) {
                            if (options.get(j).getName() != null && options.get(j).getName().length() > 0)
                                qstion_options.add(options.get(j).getName());
                        }
                        if (qstion_options.size() > 0) {
                            qstion_options.add(0, "-Select-");

                            line.addView(addSpinner(qstion_options, Integer.valueOf(questions.get(i).getId()), options, null));

                        }
                    }
                }
            }

        }

        return line;
    }


    public TextView addTextview(String questiontxt, int textviewid, int subjectWise) {
        TextView textView = new TextView(this);
        // 0 gives the question style with large top and bottom padding; any other value gives the
        // smaller subject-label style. The caller chooses the id.
        if (subjectWise == 0) {

            textView.setTextSize(18);
            textView.setPadding(5, 40, 1, 40);
            textView.setTextColor(ContextCompat.getColor(this, R.color.hint_color));
        } else {

            textView.setTextSize(16);
            textView.setPadding(5, 0, 1, 30);
            textView.setTextColor(ContextCompat.getColor(this, R.color.half_black));
        }
        textView.setText(questiontxt);
        textView.setId(textviewid);
        return textView;
    }

    public EditText addEditText(Integer editTextId) {
        EditText editText = new EditText(this);
        // With IME_ACTION_DONE the keyboard shows a Done key instead of moving to the next field.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(layoutParams);
        editText.setId(editTextId);
        editText.setHint("please enter your answer");
        return editText;
    }

    public Spinner addSpinner(final List<String> questionOptionList, Integer spinnerId, final List<Options> options, final String subject_id) {

        final Spinner spinner = new Spinner(this);
        // The tag starts as the question id and is replaced by the option id when the user makes a
        // selection.
        spinner.setId(spinnerId); //unique id for array or option
        spinner.setTag(spinnerId); //unique id for array or option
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, questionOptionList);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = (String) parent.getAdapter().getItem(position);


                // Matches the displayed name against the option names without regard to case, and
                // break keeps the first match among duplicates. For subject "3" and option id "7"
                // the tag becomes "3_7", and with no subject it is just the option id; the
                // placeholder sets the tag to 0, and a name that matches nothing leaves the tag as
                // it was.
                for (int i = 0; i < options.size(); i++) {
                    if (item.equalsIgnoreCase("-Select-"))
                        spinner.setTag(0);
                    else if (item.equalsIgnoreCase(options.get(i).getName())) {
                        if (subject_id == null)
                            spinner.setTag(options.get(i).getId());
                        else
                            spinner.setTag(subject_id + "_" + options.get(i).getId());

                        break;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        return spinner;
    }


    public ToggleButton addToggleButton(Integer buttonId, String tag) {
        final ToggleButton toggle = new ToggleButton(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toggle.getLayoutParams();
        // The drawable background, together with the empty on and off texts below, makes the
        // toggle look like a switch with no label.
        toggle.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.toggletoswitch1, null));
        toggle.setId(buttonId);//unique id for button or questions
        toggle.setTag(tag);//unique id for button or questions
        toggle.setTextOn("");
        toggle.setTextOff("");
        toggle.setText("");
        // A fixed size of 180 by 90 pixels, replacing any layout params read above.
        toggle.setLayoutParams(new LinearLayout.LayoutParams(180, 90));

        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Each change shows its new state as a toast; the saved value is read from
                // isChecked() at save time.
                String txt = "Toggle Button is " + ((isChecked) ? "ON" : "OFF");

                Toast.makeText(TakeAssessment.this, txt, Toast.LENGTH_SHORT).show();
            }
        });
        return toggle;
    }

    /**
     * Walks every class section and returns a JSON array of {class_id, id, value} objects, or null
     * when a text answer is empty or a spinner still shows the placeholder; in that case a toast
     * is shown and all answers gathered so far are discarded.
     */
    private String getAnswerFromQuestion(LinearLayout ll) {
        jsonArray = new JSONArray();

        for (int i = 0; i < ll.getChildCount(); i++) {
            View v = ll.getChildAt(i);
            // Only the section layouts are scanned; header buttons and the empty-state text view
            // are skipped.
            if (v instanceof LinearLayout) {
                LinearLayout childLayout = (LinearLayout) v;
                // Reverses the +100 offset from addLinearLayout; a section with tag 104 gives
                // class id 4.
                Integer tag = ((Integer) childLayout.getTag() - 100);//get the class id

                for (int j = 0; j < childLayout.getChildCount(); j++) {
                    View view = childLayout.getChildAt(j);

                    if (view instanceof ToggleButton) {
                        JSONObject jsonObject = null;

                        try {
                            jsonObject = new JSONObject();
                            jsonObject.put("class_id", tag);
                            // Subject-wise toggles report their "questionId_subjectId" tag as the
                            // id, and the others report their numeric id, the question id.
                            if (((ToggleButton) view).getTag() == null)
                                jsonObject.put("id", ((ToggleButton) view).getId());
                            else
                                jsonObject.put("id", ((ToggleButton) view).getTag());
                            // Checked is stored as 1 and unchecked as 0, so every toggle always
                            // gives an answer.
                            if (((ToggleButton) view).isChecked())
                                jsonObject.put("value", 1);
                            else
                                jsonObject.put("value", 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject);
                    } else if (view instanceof EditText) {
                        // One empty text field stops the whole collection, even in a section that
                        // is collapsed.
                        if (((EditText) view).getText().toString().length() > 0) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject();
                                jsonObject.put("class_id", tag);
                                jsonObject.put("id", ((EditText) view).getId());
                                jsonObject.put("value", ((EditText) view).getText());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        } else {
                            Toast.makeText(this, "Please fill text in answer", Toast.LENGTH_SHORT).show();
                            return null;
                        }
                    } else if (view instanceof Spinner) {
                        Spinner spinner = (Spinner) view;
                        // The check uses the item shown in the spinner, not the tag, so the
                        // placeholder is caught whatever the tag holds.
                        if (spinner.getSelectedItem().toString().equalsIgnoreCase("-Select-")) {
                            Toast.makeText(this, "-Please select one option from options-", Toast.LENGTH_SHORT).show();
                            return null;
                        } else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject();
                                jsonObject.put("class_id", tag);
                                // For spinner id 12 with tag "3_7" the id becomes "12_3" and the
                                // value "7", matching the question_subject shape that subject-wise
                                // toggles use.
                                if (view.getTag().toString().contains("_")) {
                                    String[] answer = view.getTag().toString().split("_");
                                    jsonObject.put("id", ((Spinner) view).getId() + "_" + answer[0]);
                                    jsonObject.put("value", answer[1]);
                                } else {
                                    jsonObject.put("id", ((Spinner) view).getId());
                                    jsonObject.put("value", view.getTag());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.e("VALUE", "--Spinner--id" + spinner.getId() + spinner.getSelectedItem());
                            jsonArray.put(jsonObject);
                        }
                    }
                }
            }
            Log.e("VALUE", "--#####--" + jsonArray.toString());
        }
        // When there are no sections this returns "[]", which the caller treats as a valid answer
        // set.
        return jsonArray.toString();
    }

    private void logout() {
        // Clears the stored login and the offline user record, then opens the login screen and
        // closes this one.
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(TakeAssessment.this).deleteUserInfo();
        startActivity(new Intent(TakeAssessment.this, LoginActivity.class));
        finish();
    }

}
