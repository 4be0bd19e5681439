/*
 * Screen that collects the details for one survey visit. It reads the location and survey ids from
 * the launching intent and loads the survey from local storage to choose the starting question id.
 * It also restores the signed-in user's profile from stored JSON, which supplies the district
 * names. When the button is pressed and a teacher name is present, it builds a payload of ids,
 * auth token and user name, serializes it with Gson, and opens the observation screen with it. A
 * touch outside a focused text field hides the soft keyboard.
 */
package com.tellanex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.tellanex.SurveyDto.SurveyDto;
import com.tellanex.SurveyDto.SurveyInfo;
import com.tellanex.SurveyDto.SurveyPayloadData;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.Survey;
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

public class SurveyEntry extends AppCompatActivity{

    Spinner surveyBlock,surveyWith,district,cluster,location;
    TextView blockTv,districtTv,clusterTv;
    CheckBox blockCB,clusterCb,internalCb;
    RelativeLayout rlRmBlock,rlRmCluster;
    ProgressDialog progressDialog;
    SamparkApi samparkApi;
    Boolean districtOn=false,blockOn=false,clusterOn=false,stateOn=false;
    Boolean isInternalSurvey;
    List<Districts> districtsList=new ArrayList<>();
    List<String> districtArrayList=new ArrayList<>();
    List<Blocks> blocksList=new ArrayList<>();
    List<String> blockArrayList=new ArrayList<>();
    List<Clusters> clustersList=new ArrayList<>();
    List<String> clusterArrayList=new ArrayList<>();
    DateFormat serverDateFormat;
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    EditText durationHours,durationMin,noOfAttendees,dateOfSurvey;
    String[] items;
    String user;
    private Spinner spinGender;
    List<String> genderArrayList;
    private Button assesmentButton;

    /**
     * Created once per activity instance and refilled on every valid button press, so the latest
     * press overwrites the earlier ids before serialization.
     */
    SurveyDto surveyDto = new SurveyDto();
    SurveyInfo surveyInfo = new SurveyInfo();
    ImageView imSurveyCalendar;
    Date date;
    UserInfo userInfo;
    Survey survey_detail;
    private String stateId;
    private String districtId;
    private String blockId;
    private String clusterId;
    private String schoolId;
    private String surveyId;
    private String surveyTitle;
    private String surveyLevel;
    private String questionId;
    private String nextId;

    /**
     * The gender list is created here so onCreate can add the two fixed options before the adapter
     * wraps it.
     */
    public SurveyEntry(){
        genderArrayList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_entry);

        Intent intent = getIntent();
        stateId = intent.getStringExtra("state_id");
        districtId = intent.getStringExtra("district_id");
        blockId = intent.getStringExtra("block_id");
        clusterId = intent.getStringExtra("cluster_id");
        schoolId = intent.getStringExtra("school_id");
        surveyId = intent.getStringExtra("survey_id");

        // survey_id must be a numeric string, because a missing or non-numeric extra makes
        // parseInt throw before any view is set up.
        survey_detail = OfflineData.getInstance(getApplicationContext()).getSurvey(Integer.parseInt(surveyId));

        surveyTitle = survey_detail.getTitle();

        // Surveys without observations start at -1
        if (survey_detail.getObservations().length > 0) {
            // With at least one observation, both ids start at "0". The pair is passed unchanged
            // as extras to the observation screen.
            questionId = "0";
            nextId = "0";
        } else {
            questionId = "-1";
            nextId = "-1";
        }

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(surveyTitle);

        spinGender = (Spinner)findViewById(R.id.spinGender);
        rlRmBlock = (RelativeLayout)findViewById(R.id.rlRmBlock);
        rlRmCluster = (RelativeLayout)findViewById(R.id.rlRMCluster);
        blockTv = (TextView) findViewById(R.id.tvBlockName);
        districtTv = (TextView)findViewById(R.id.tvDistrictName);
        clusterTv = (TextView)findViewById(R.id.tvClusterName);
        durationHours = (EditText) findViewById(R.id.etHrs);
        durationMin = (EditText)findViewById(R.id.etMins);
        noOfAttendees = (EditText)findViewById(R.id.etNumberOfAttendees);
        blockCB = (CheckBox)findViewById(R.id.cbBlock);
        clusterCb = (CheckBox) findViewById(R.id.cbCluster);
        internalCb = (CheckBox) findViewById(R.id.cbInternal);
        etTeacherName = (EditText) findViewById(R.id.etTeacherName);

        // Users are looked up by the login name held in preferences, and only the first match is
        // parsed.
        ArrayList<UserInfo> user = OfflineData.getInstance(getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
        if(user.size() > 0){
            UserInfo userInfo = null;
            try {
                JsonReader reader = new JsonReader(new StringReader(user.get(0).getResponseJson()));
                // Lenient mode lets the stored response JSON parse even when it is not strictly
                // well-formed.
                reader.setLenient(true);
                userInfo = (new Gson()).fromJson(reader, UserInfo.class);

                // The parsed profile goes into the shared singleton so the district list below can
                // be read from it. If parsing throws, the error is printed and setUserInfo is
                // skipped.
                UserProfileData.getInstance().setUserInfo(userInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        genderArrayList.add("Male");
        genderArrayList.add("Female");

        //creating a custom arrayadapter and set it
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, genderArrayList);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinGender.setAdapter(genderAdapter);

        districtsList =  UserProfileData.getInstance().getUserInfo().getDistrictList();
        // The placeholder takes index 0, so district d lands at index d+1. For example, districts
        // A and B give ["-Select-", "A", "B"].
        districtArrayList.add(0, "-Select-");
        if (districtsList != null)
            for(int d=0;d < districtsList.size();d++)
                districtArrayList.add(d+1,districtsList.get(d).getName());

        assesmentButton = (Button) findViewById(R.id.a11);
        assesmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation gates the hand-off: nothing is built or sent until ifAnyFieldEmpty
                // returns false.
                if(ifAnyFieldEmpty()){
                    Toast.makeText(SurveyEntry.this,"Please Fill All The Details", Toast.LENGTH_SHORT).show();
                }
                else {
                    // These ids come straight from the intent extras and are null for any extra
                    // that was not supplied.
                    surveyInfo.setState_id(stateId);
                    surveyInfo.setDistrict_id(districtId);
                    surveyInfo.setBlock_id(blockId);
                    surveyInfo.setCluster_id(clusterId);
                    surveyInfo.setSchool_id(schoolId);
                    surveyInfo.setSurvey_id(surveyId);

                    // The auth token and the user name both come from the same login name in
                    // preferences, so the payload is tied to whoever is stored as signed in.
                    surveyData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(),getString(R.string.user))));
                    surveyData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                    surveyData.setType_info(surveyInfo);
                    surveyDto.setData(surveyData);

                    Gson gsonbuilder;
                    gsonbuilder = new Gson();
                    // The whole DTO, with the payload nested under data, becomes one JSON string
                    // that the next screen receives as "myjson".
                    String myJson = gsonbuilder.toJson(surveyDto);

                    Intent intent = new Intent(SurveyEntry.this, SurveyObservation.class).putExtra("myjson", myJson)
                            .putExtra("question_id", questionId).putExtra("next_id", nextId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Initialized at construction like the other field initializers, even though it is declared
     * after onCreate. The click handler fills it and then attaches it to surveyDto.
     */
    SurveyPayloadData surveyData = new SurveyPayloadData();



    private EditText etTeacherName;

    /**
     * Expects a date part and a time part joined by "_", such as "20190305_143015". The first part
     * becomes "05-03-2019" and the second "14:30", and only the "HH:mm" time is returned. A null
     * input or a ParseException gives null. Input without an underscore has no second part, so
     * indexing it throws.
     */
    private String dateFormatter(String dateString){
        String pattern = "yyyyMMdd";
        if(dateString != null){
            String[] subSteing = dateString.split("_");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

            String pattern2 = "dd-MM-yyyy";
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(pattern2);

            try {
                Date date = simpleDateFormat.parse(subSteing[0]);
                subSteing[0] = simpleDateFormat2.format(date);

                String pattern3 = "HHmmss";
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(pattern3);
                Date date2 = simpleDateFormat3.parse(subSteing[1]);

                String pattern4 = "HH:mm";
                SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat(pattern4);
                subSteing[1] = simpleDateFormat4.format(date2);
                String dayTime = subSteing[0] +" " + subSteing[1];
                return subSteing[1];
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Home closes the screen. The review item returns true, so the tap counts as handled with
        // no further work.
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            case R.id.review_action:

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onPause(){
        super.onPause();
    }

    /**
     * Only the teacher name is checked; the duration, attendee and date fields do not affect the
     * result.
     */
    private boolean ifAnyFieldEmpty(){
        if(TextUtils.isEmpty(etTeacherName.getText().toString())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Calls this method whenever the user action on the activity beginning with the touch.
     * It checked that whether user is doing action from the keypad  and creates that keypad hidden.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&

                !v.getClass().getName().startsWith("android.webkit.")) {
            // The view's on-screen position is used to map the raw screen touch into the same
            // coordinates as getLeft/getTop. For example, with left 40, screen x 100 and a raw x
            // of 90, x is 30, which is left of 40, so the touch counts as outside.
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            // The keyboard is hidden only when the touch falls outside the focused field's bounds,
            // so taps inside it keep typing possible.
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent( ev );
    }

    /**
     * Hides the soft keyboard of the given activity.
     *
     * @param activity :                The activity whose keyboard is hidden
     */
    public static void hideKeyboard(Activity activity) {

        // Each level is checked before use, so a missing activity, window or decor view makes the
        // call do nothing.
        if (activity != null) {
            if (activity.getWindow() != null) {
                if (activity.getWindow().getDecorView() != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The decor view's token is used so the keyboard is hidden whichever view
                    // holds focus. Flags of 0 request no special hide behaviour.
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        }
    }
}
