/*
 * Builds a question form for a distance-travel entry and saves the answers, together with the
 * travel details handed in through the intent, to the offline store. onCreate reads the travel
 * fields from the intent extras. For each class in the offline store it adds a section built by
 * addLinearLayout, which places a ToggleButton, EditText or Spinner under each question according
 * to its type. When the done action runs, getAnswerFromQuestion walks the sections and turns the
 * answers into a JSON array string. That string is packed into DistanceTravelInfo, then
 * DistanceTravelPayLoadData, then DistanceTravelDTO, and stored with insertDistanceTravel.
 * Sections, header buttons and the answer walker are linked by view ids and tags: a section's id
 * is its class id plus 100.
 */
package com.tellanex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.tellanex.DistanceTravelDto.DistanceTravelDTO;
import com.tellanex.DistanceTravelDto.DistanceTravelInfo;
import com.tellanex.DistanceTravelDto.DistanceTravelPayLoadData;
import com.tellanex.SchoolVisitDto.StateWiseSubjectToggleButton;
import com.tellanex.TrainingDto.TrainingClassesDto;
import com.tellanex.TrainingDto.TrainingDTo;
import com.tellanex.TrainingDto.TrainingResponse;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class DistanceTravelQuestion extends AppCompatActivity {
    private TrainingDTo trainingDTo;
    ProgressDialog progressDialog;
    SamparkApi samparkApi;
    Toolbar toolbar;
    long schoolId;
    private LinearLayout container;
    /**
     * Row id from the "id" extra, 0 when the extra is absent. It is passed to every offline insert
     * so the saved record is tied to that row.
     */
    private int row_id;
    private String travelmode;
    private String travelcost;
    private  String pickupaddress;
    private  String dropaddress;
    private  String resaon;
    private  String duration;
    private  String travelTo;
    private  String staysRequire;
    String date, school_address;
    DateFormat serverDateFormat;
    /**
     * Boxed floats read with Bundle.getFloat, which returns 0.0f for a missing key, so these hold
     * 0 rather than null when the sender leaves a cost out.
     */
    Float from_local_cost;
    Float destination_travel_cost;
    Float public_transport_cost;
    private  String paid_for_sparks;
    /**
     * Answer list shared across the activity. getAnswerFromQuestion appends one JSON object per
     * answered input and returns this array's text.
     */
    JSONArray jsonArray = new JSONArray();
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    /**
     * The three payload objects nest Info inside PayLoadData inside DTO. They are filled only when
     * the done action is chosen.
     */
    DistanceTravelDTO distanceTravelDTo = new DistanceTravelDTO(); ;
    DistanceTravelPayLoadData distanceTravelPayLoadData = new DistanceTravelPayLoadData();;
    DistanceTravelInfo distanceTravelInfo = new DistanceTravelInfo();

    private String lat;
    private String lon;
    private String accuracy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distance_travel_assessment_question);

        toolbar = findViewById(R.id.toolbar15);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Assessment");
        serverDateFormat = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);

        // Most extra keys come from string resources, but "travelcost", the three cost keys and
        // "paidForSparks" are literals, so a sender must use exactly these keys. getExtras()
        // returns null for an intent without extras, so this screen must be started with them.
        row_id = getIntent().getIntExtra("id",0);
        pickupaddress = getIntent().getExtras().getString(getString(R.string.pickupaddress));
        dropaddress = getIntent().getExtras().getString(getString(R.string.dropaddress));

        travelmode = getIntent().getExtras().getString(getString(R.string.travelmode));
        travelcost = getIntent().getExtras().getString("travelcost");

        from_local_cost = getIntent().getExtras().getFloat("from_local_cost");
        destination_travel_cost = getIntent().getExtras().getFloat("destination_travel_cost");
        public_transport_cost = getIntent().getExtras().getFloat("public_transport_cost");
        paid_for_sparks = getIntent().getExtras().getString("paidForSparks");
        resaon = getIntent().getExtras().getString(getString(R.string.resaon));
        duration = getIntent().getExtras().getString(getString(R.string.duration));
        travelTo = getIntent().getExtras().getString(getString(R.string.travelto));
        staysRequire = getIntent().getExtras().getString(getString(R.string.staysrequire));

        container = (LinearLayout) findViewById(R.id.view_containter);
        // Classes are fetched with argument 0, the same value used for the question and subject
        // lookups in addLinearLayout.
        List<TrainingClassesDto> list = OfflineData.getInstance(getApplicationContext()).getDistaceTravelClasses(0);

        if (list != null && list.size() > 0) {
            for(int i=0; i<list.size(); i++){
                TrainingClassesDto c = list.get(i);
                // A collapse button is added only when there is more than one class and the class
                // id is positive. With a single class its section shows without a header.
                // Integer.valueOf throws NumberFormatException on a non-numeric class id.
                if (list.size()>1 && Integer.valueOf(c.getClass_id()) > 0){
                    Button btn = addButton(list.get(i));
                    container.addView(btn);
                }
                // Every class gets a section, whether or not it has a button, and starts visible.
                LinearLayout ll = addLinearLayout(list.get(i));
                container.addView(ll);
            }
        }else {
            // With no classes, only this label is added. getAnswerFromQuestion finds no
            // LinearLayout child, so on a fresh screen it returns "[]" and the entry still saves
            // with an empty answer list.
            TextView tv = addTextview("You have almost done. Please save the activity",12, 0);
            container.addView(tv);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow leaves without saving anything.
                finish();
                return true;

            case R.id.assessment_action:
                // A null result means an empty text answer or an unselected option was found. That
                // method has already shown a toast, so the screen stays open and nothing is
                // stored.
                String assessmentqns= getAnswerFromQuestion(container);
                if (assessmentqns == null){

                }else{
                distanceTravelInfo.setPickupAddres(pickupaddress);
                distanceTravelInfo.setDropAddres(dropaddress);
                distanceTravelInfo.setReason(resaon);
                distanceTravelInfo.setTravelMode(travelmode);
                // A blank cost becomes "0" so parseFloat gets a number: "" gives 0.0f, and "125.5"
                // gives 125.5f.
                if (travelcost.isEmpty()) travelcost = "0";
                distanceTravelInfo.setTravelCost(Float.parseFloat(travelcost));
                distanceTravelInfo.setFrom_local_cost(from_local_cost);
                distanceTravelInfo.setDestination_travel_cost(destination_travel_cost);
                distanceTravelInfo.setPublic_transport_cost(public_transport_cost);
                distanceTravelInfo.setPaid_for_sparks(paid_for_sparks);
                distanceTravelInfo.setDuration(duration);
                distanceTravelInfo.setTravel_to(travelTo);
                distanceTravelInfo.setStays_require(staysRequire);
                distanceTravelInfo.setAssesmentQuestion(assessmentqns);
                distanceTravelPayLoadData.setType_info(distanceTravelInfo);

                // The auth token is looked up with the same stored login value that is set as the
                // payload user on the next line.
                distanceTravelPayLoadData.setAuth_token(OfflineData.getInstance(getApplicationContext())
                        .getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                distanceTravelPayLoadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                distanceTravelDTo.setData(distanceTravelPayLoadData);
                // This path saves only to the offline store and makes no network request. The
                // literal arguments are passed as they stand, along with row_id.
                OfflineData.getInstance(DistanceTravelQuestion.this).insertDistanceTravel(2, null, 0, "",
                        "", getString(R.string.distance_travel), distanceTravelDTo, row_id);

                Intent intent = new Intent(DistanceTravelQuestion.this, DashboardActivity.class);
                // Return to the existing dashboard, closing the activities above it
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing after the start removes this form from the back stack, so Back from
                // the dashboard does not reopen it.
                finish();

            }
                // Returns true for the done action whether or not the answers passed the checks.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        // Hides the items at indexes 0–5 and 7–10 of done_menu, leaving index 6 visible.
        // Menu.getItem throws IndexOutOfBoundsException if the menu has fewer than eleven items.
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
     * Shows a progress dialog that a touch outside cannot close, then sends the training request.
     * Each branch of the success and failure listeners is responsible for dismissing that dialog.
     */
    private void callTraningRequest(TrainingDTo trainingDTo) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.traningRequest(getTraningSuccess(),getTraningFailure(),trainingDTo);

    }

    /**
     * Handles a training reply by checking its conditions in order, and the first one that matches
     * wins. These are: an HTTP 200 code, three "already marked" message texts, the CommonMethods
     * pattern, an "invalidauthtoken" marker, and finally a general server error.
     */
    private Response.Listener<TrainingResponse> getTraningSuccess() {
        return new Response.Listener<TrainingResponse>() {
            @Override
            public void onResponse(TrainingResponse response) {
                // On code 200 the dialog closes at once. The training is recorded with a timestamp
                // and the user returns to the dashboard even if getSync_error is true; only the
                // success toast depends on it.
                if (response!=null && response.getHttp_code()== 200){
                    if (progressDialog != null){
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                    if (!response.getSync_error()){
                        Toast.makeText(getApplicationContext(), "Training Successfully Synced", Toast.LENGTH_SHORT).show();

                    }

                    // Timestamp pattern yyyyMMdd_HHmmss: a four-digit year through to seconds,
                    // with an underscore between date and time.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                    OfflineData.getInstance(DistanceTravelQuestion.this).insertTraining("", 2,
                            null, 1, "", timeStamp, getString(R.string.training),
                            trainingDTo, row_id);

                    Intent intent = new Intent(DistanceTravelQuestion.this, DashboardActivity.class);
                    // Return to the existing dashboard, closing the activities above it
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else if (response!=null && response.getMessage().contains("Training already marked")){
                        DialogAlert.getInstance().showAlertWithOneButton(DistanceTravelQuestion.this, response.getMessage().toString(), "Alert!", "OK",
                                new ICallback() {
                                    @Override
                                    public void callback() {
                                        if (progressDialog != null){
                                            progressDialog.dismiss();
                                        }
                                        progressDialog = null;

                                    }
                                });


                } else if (response!=null && response.getMessage().contains("Activity day already marked for leave")){
                    DialogAlert.getInstance().showAlertWithOneButton(DistanceTravelQuestion.this, response.getMessage().toString(), "Alert!", "OK",
                            new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null){
                                        progressDialog.dismiss();
                                    }
                                    progressDialog = null;

                                }
                            });


                } else if (response!=null && response.getMessage().contains("Activity is already marked for")){
                    DialogAlert.getInstance().showAlertWithOneButton(DistanceTravelQuestion.this, response.getMessage().toString(), "Alert!", "OK",
                            new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null){
                                        progressDialog.dismiss();
                                    }
                                    progressDialog = null;

                                }
                            });

                } else if (response !=null && CommonMethods.getPattern().matcher(response.getMessage().toString()).find()){
                    if (progressDialog != null){
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                    CommonMethods.callLogoutDialog(getApplicationContext(), DistanceTravelQuestion.this,response.getMessage().toString());

                } else if (response!= null && response.getMessage().contains("invalidauthtoken")){
                    // The marker is stripped and the rest is shown. For example, "invalidauthtoken
                    // Session expired" shows "Session expired". Pressing OK then logs the user
                    // out.
                    String message = response.getMessage().replace("invalidauthtoken","").trim();
                    DialogAlert.getInstance().showAlertWithOneButton(DistanceTravelQuestion.this,message,
                            "Alert!", "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null){
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                    logout();
                                }
                            });

                }else{
                    // Any reply that matches no earlier branch is reported through
                    // CommonMethods.serverResponseError.
                    if (progressDialog != null){
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                    CommonMethods.serverResponseError(DistanceTravelQuestion.this,response.getMessage().toString());

                }
            }

        };
    }

    /**
     * Handles a failed training request. It closes the dialog, shows an alert chosen by HTTP
     * status (500 uses the server's error text, 503 a fixed message), then always records a "Sync
     * Failed" entry with no body and closes the screen.
     */
    private Response.ErrorListener getTraningFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null){
                    progressDialog.dismiss();
                }
                progressDialog = null;
                boolean dialogShown = false;
                final ICallback finishOnOk = new ICallback() {
                    @Override
                    public void callback() {
                        finish();
                    }
                };
                // Exceptions raised while reading the network response are swallowed so the toast,
                // the fallback record and finish below still run.
                try {
                    if (error.networkResponse.statusCode == 500) {
                        DialogAlert.getInstance().showAlertWithOneButton(DistanceTravelQuestion.this, AppUtils.ErrorMessage(error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    } else if (error.networkResponse.statusCode == 503) {
                        DialogAlert.getInstance().showAlertWithOneButton(DistanceTravelQuestion.this, getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    } else if (error == null) {
                        DialogAlert.getInstance().showAlertWithOneButton(DistanceTravelQuestion.this, getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    }
                } catch (Exception e) {
                }

                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                OfflineData.getInstance(DistanceTravelQuestion.this).insertTraining("", 1,
                        null, 0, "Sync Failed", timeStamp, getString(R.string.training),
                        null, row_id);

                if (!dialogShown) {
                    finish();
                }

            }
        };
    }


    /**
     * Hides the soft keyboard when a finger lifts or moves outside the focused EditText. WebView
     * inputs are left alone.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_MOVE)
                && (v instanceof EditText) && !v.getClass().getName().startsWith("android.webkit.")) {

            int[] scrcoords = new int[2];// x,y of top left corner of the view
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen position into the focused view's parent coordinates. For
            // example, a view whose screen x is 100 and left is 20, touched at raw x 90, gives x =
            // 90 + 20 − 100 = 10. That is less than left 20, so the touch is outside and the
            // keyboard is hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
                    || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the soft keyboard for the given activity.
     *
     * @param context activity whose window holds the keyboard
     */
    public static void hideKeyboard(Activity context) {
        if (context != null && context.getWindow() != null && context.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the decor view's window token, so the keyboard closes whichever view inside the
            // window holds focus.
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Creates a class header button whose id and tag are the class id. A click toggles the section
     * whose id is that tag plus 100; for example, class 3 toggles view 103.
     */
    public Button addButton(TrainingClassesDto trainingClasses){
        final Button btn = new Button(this);
        btn.setText(trainingClasses.getName());
        btn.setId(Integer.valueOf(trainingClasses.getClass_id()));
        btn.setTag(Integer.valueOf(trainingClasses.getClass_id()));
        btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on onCreate adding the class section directly after this button in the
                // container. The section must be in the layout before this button is clicked.
                final LinearLayout ll = (LinearLayout)container.getChildAt(container.indexOfChild(btn)+1);
                if (ll.getVisibility() == View.VISIBLE ) {
                    ll.setVisibility(View.GONE);
                }  else {
                    ll.setVisibility(View.VISIBLE);
                }
            }
        });
        return btn;
    }



    /**
     * Builds one class section with id and tag equal to class id + 100, which
     * getAnswerFromQuestion undoes by subtracting 100. It adds a label for each question followed
     * by the input that suits the question's type.
     */
    public LinearLayout addLinearLayout(TrainingClassesDto trainingClass){
        LinearLayout ll = new LinearLayout(this);
        ll.setVisibility(View.VISIBLE);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setId(Integer.valueOf(trainingClass.getClass_id())+100);
        ll.setTag(Integer.valueOf(trainingClass.getClass_id())+100);
        List<School_visit> list = OfflineData.getInstance(getApplicationContext()).getDistanceTravelQuestion("0", trainingClass.getClass_id()+"");
        for (int i=0; i<list.size(); i++){
            // Question labels are plain TextViews with the heading style. getAnswerFromQuestion
            // skips them because they match none of its input types.
            TextView qtn = addTextview(list.get(i).getQuestion(), i,0);
            ll.addView(qtn);

            if (list.get(i).getQuestion_type().equalsIgnoreCase("yes-no")) {
                // A subject-wise yes-no question gets one labelled toggle per subject. Each
                // toggle's id is the subject id and its tag is "questionId_subjectId"; for
                // example, question 7 and subject 4 give "7_4", and that tag becomes the answer's
                // id.
                if (list.get(i).getSubject_wise().equalsIgnoreCase("1")){
                    List<StateWiseSubjectToggleButton> list2 = OfflineData.getInstance(this).getStateWiseSubjectToggleBtn("0", trainingClass.getClass_id());
                    if (list2!=null && list2.size()>0){
                        for (int j = 0; j<list2.size(); j++) {
                            TextView qtn1 = addTextview(list2.get(j).getSubject_name(), Integer.valueOf(list2.get(j).getSubject_id()),1);
                            ll.addView(qtn1);
                            ToggleButton toggle = addToggleButton(Integer.valueOf(list2.get(j).getSubject_id()),list.get(i).getId()+"_"+list2.get(j).getSubject_id());
                            ll.addView(toggle);
                        }
                    }
                }else {
                    // A plain yes-no toggle has the question id as its id and a null tag, so the
                    // answer walker falls back to the view id.
                    ToggleButton toggle = addToggleButton(Integer.valueOf(list.get(i).getId()),null);
                    ll.addView(toggle);
                }

            }else if (list.get(i).getQuestion_type().equalsIgnoreCase("subjective")) {
                // A subjective question gets a text box whose id is the question id. It must not
                // be empty when the answers are collected.
                EditText editText = addEditText(Integer.valueOf(list.get(i).getId()));
                ll.addView(editText);
            } else if(list.get(i).getQuestion_type().equalsIgnoreCase("objective")){
                List<Options> options = OfflineData.getInstance(this).getQuestionOptions(list.get(i).getId());
                if (options != null && options.size()>0) {
                    final List<String> objective_option= new ArrayList<String>();
                    // Options with null or empty names are dropped before the placeholder is
                    // added. For example, names ["A", "", "B"] become ["-Select-", "A", "B"]. No
                    // spinner is added if no named option remains.
                    for (int j = 0; j<options.size(); j++) {
                        if (options.get(j).getName() !=null && options.get(j).getName().length() >0) {
                            objective_option.add(options.get(j).getName());
                        }
                    }
                    if (objective_option.size()>0) {
                        objective_option.add(0,"-Select-");
                        Spinner spin = addSpinner(objective_option, Integer.valueOf(list.get(i).getId()), options);
                        ll.addView(spin);
                    }
                }
            }
        }
        return ll;
    }

    /**
     * A size of 0 selects the larger question-heading style; any other value selects the smaller
     * subject-label style. The id is set as given.
     */
    public TextView addTextview(String question, int id, int size){
        TextView tv = new TextView(this);
        if (size == 0) {
            tv.setTextSize(18);
            tv.setPadding(5, 40, 1, 40);
            tv.setTextColor(ContextCompat.getColor(this, R.color.hint_color));
        }else {
            tv.setTextSize(16);
            tv.setPadding(5, 0, 1, 30 );
            tv.setTextColor(ContextCompat.getColor(this, R.color.half_black));
        }
        tv.setText(question);
        tv.setId(id);

        return tv;
    }

    public EditText addEditText(Integer id){
        EditText et = new EditText(this);
        // IME_ACTION_DONE shows a Done key instead of Next on the soft keyboard for this answer
        // box.
        et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        et.setId(id);
        et.setHint("please enter your answer");
        return et;
    }



    /**
     * The spinner's tag starts as the question id. Each selection replaces it with the chosen
     * option's id, or with 0 for "-Select-". The answer walker reports this tag as the value.
     */
    public Spinner addSpinner(final List<String> option, final Integer id, final List<Options> optionList){
        final Spinner spin = new Spinner(this);
        spin.setId(id);
        spin.setTag(id);
        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, option);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(spinnerArrayAdapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String item = (String) adapterView.getAdapter().getItem(i);
                // Options are matched by name, ignoring case, and the first option with that name
                // wins. The "-Select-" check sits inside the loop, which runs because the spinner
                // is built only when options exist.
                for (int ii = 0; ii<optionList.size(); ii++){
                    if (item.equalsIgnoreCase("-Select-")){
                        spin.setTag(0);
                    }else if (item.equalsIgnoreCase(optionList.get(ii).getName())){
                        spin.setTag(optionList.get(ii).getId());
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        return spin;
    }

    /**
     * Creates a yes-no switch 180 by 90 pixels. Its on and off texts are blanked so only the
     * drawable shows the state. The tag, when given, overrides the id as the answer id.
     */
    public ToggleButton addToggleButton(Integer id, String tag){

        ToggleButton toggleButton = new ToggleButton(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toggleButton.getLayoutParams();
        toggleButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.toggletoswitch1,null));
        toggleButton.setId(id);
        toggleButton.setTag(tag);
        toggleButton.setTextOn("");
        toggleButton.setTextOff("");
        toggleButton.setText("");
        toggleButton.setLayoutParams(new LinearLayout.LayoutParams(180,90));

        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                // The change listener only shows a toast. The checked state itself is read later
                // by getAnswerFromQuestion.
                String state = ischecked ? "ON" : "OFF";
                Toast.makeText(
                        DistanceTravelQuestion.this , "Toggle Button is " + state, Toast.LENGTH_SHORT).show();
            }
        });
        return toggleButton;
    }


    /**
     * Walks each section in layout order and appends one object per input to a fresh jsonArray,
     * as {class_id, id, value}. It returns null at the first empty text box or unselected spinner.
     * Header buttons are skipped because only LinearLayout children are read.
     */
    private String getAnswerFromQuestion(LinearLayout containerView) {
        jsonArray = new JSONArray();
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View v = containerView.getChildAt(i);

            if ( v instanceof LinearLayout) {
                LinearLayout ll1 = (LinearLayout) v;
                // The section tag is class id + 100, so a tag of 103 gives class_id 3.
                int class_id = ((Integer) ll1.getTag())-100;
                for (int j = 0; j < ll1.getChildCount(); j++) {
                    View v1 = ll1.getChildAt(j);
                    // ToggleButton and EditText both extend TextView, so they are tested before
                    // anything else. Plain question labels then match no branch and are ignored.
                    if (v1 instanceof ToggleButton) {

                        JSONObject jsonObject = null;
                        try {
                            jsonObject= new JSONObject();
                            jsonObject.put("class_id", class_id);
                            if (((ToggleButton) v1).getTag() == null){
                                jsonObject.put("id",((ToggleButton) v1).getId());
                            }else{
                                jsonObject.put("id",((ToggleButton) v1).getTag());
                            }

                            // A toggle's value is 1 when on and 0 when off, so every toggle always
                            // contributes an entry.
                            if (((ToggleButton) v1).isChecked()) {
                                jsonObject.put("value", 1);
                            } else {
                                jsonObject.put("value", 0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject);


                    } else if (v1 instanceof EditText) {
                        // Text answers are required. Checking stops at the first empty box, so the
                        // toast points to one problem at a time.
                        if (((EditText) v1).getText().toString().length() > 0) {

                            JSONObject jsonObject = null;
                            try {
                                jsonObject= new JSONObject();
                                jsonObject.put("class_id", class_id);
                                jsonObject.put("id",((EditText) v1).getId());
                                jsonObject.put("value",((EditText) v1).getText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        } else {
                            Toast.makeText(DistanceTravelQuestion.this, "Please Provide Your Answers", Toast.LENGTH_SHORT).show();
                            return null;
                        }
                    } else if (v1 instanceof Spinner) {
                        Spinner spinner = (Spinner) v1;
                        // A spinner still on the placeholder stops collection. Otherwise the value
                        // is the option id kept in its tag.
                        if (spinner.getSelectedItem().toString().equalsIgnoreCase("-Select-")) {
                            Toast.makeText(DistanceTravelQuestion.this, "Please Select Your Answer From Given Options", Toast.LENGTH_SHORT).show();
                            return null;
                        } else {

                            JSONObject jsonObject = null;
                            try {
                                jsonObject= new JSONObject();
                                jsonObject.put("class_id", class_id);
                                jsonObject.put("id",((Spinner) v1).getId());
                                jsonObject.put("value",v1.getTag());


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.e("VALUE", "--Spinner--id" + spinner.getId() + spinner.getSelectedItem());

                            jsonArray.put(jsonObject);


                            Log.e("VALUE", "--#####--" + jsonArray.toString());
                        }
                    }
                }
            }
        }

        // For example, one subject toggle and one text answer in class 3 give
        // [{"class_id":3,"id":"7_4","value":1},{"class_id":3,"id":12,"value":"text"}].
        return jsonArray.toString();
    }

    /**
     * Clears stored preferences and the offline user record before opening the login screen, so
     * the login screen starts with no stored session. It then closes this screen.
     */
    private void logout(){
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(DistanceTravelQuestion.this).deleteUserInfo();
        startActivity(new Intent(DistanceTravelQuestion.this, LoginActivity.class));
        finish();
    }

}
