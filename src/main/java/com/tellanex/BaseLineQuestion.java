/*
 * Builds a test answer form for a baseline or end line test out of questions stored on the device,
 * then saves the answers offline and returns to BaseLineEntry. onCreate reads the intent extras
 * and looks up the questions by state, class, subject and test type. For each question it adds a
 * label and an answer widget whose view id is the question id. When the menu action fires,
 * getAnswerFromQuestion walks the container's children and turns each widget into an {id, value}
 * entry in jsonArray. That array is stored as a string on baseLineDto, which is then written
 * through OfflineData. callBaseLineRequest and its listeners share progressDialog and handle
 * posting the same dto to the server and routing on the response.
 */
package com.tellanex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tellanex.BaseLineDto.BaseLineDto;
import com.tellanex.BaseLineDto.BaseLineResponse;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.login.dtoMaster.Options;
import com.tellanex.login.dtoMaster.TestQuestion;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseLineQuestion extends AppCompatActivity {
    /**
     * Parsed from the "myjson" extra; its type info supplies the query keys and later carries the
     * answers string.
     */
    private BaseLineDto baseLineDto;
    private TextView className, subjectName;
    private LinearLayout container;
    /**
     * Collects one JSON object per answered widget; it is serialized into the dto at the end of
     * getAnswerFromQuestion.
     */
    JSONArray jsonArray = new JSONArray();
    private int row_id;
    /**
     * When true, a blank subjective answer or an unselected option stops collection with a toast;
     * with it false, as initialised, such answers are simply left out of the array.
     */
    private boolean mandatory = false;
    private String schoolName;
    private String diseCode;
    private String clusterId;
    /**
     * Defaults to 0 when the intent has no "stateid" extra.
     */
    private int stateid;
    private String testType;
    SamparkApi samparkApi;
    /**
     * Shared by callBaseLineRequest and both listeners; each dismissal is followed by nulling it,
     * so the repeated null checks make a second dismiss a no-op.
     */
    ProgressDialog progressDialog;
    //boolean variable for checking weather questions are available or not
    private boolean questionsAvailable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_line_questions);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar17);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra would make the equalsIgnoreCase calls below throw; any value other than
        // "base_line" is treated as end line.
        testType = getIntent().getStringExtra("test_type");

        if (testType.equalsIgnoreCase("base_line")) {
            getSupportActionBar().setTitle("Base Line Test Answers");
        } else {
            getSupportActionBar().setTitle("End Line Test Answers");
        }
        Gson gson = new Gson();
        // getData().getType_info() must be present, because the query just below and every later
        // step read class, subject and school from it.
        baseLineDto = gson.fromJson(getIntent().getStringExtra("myjson"), BaseLineDto.class);
        stateid = getIntent().getIntExtra("stateid",0);
        schoolName = getIntent().getStringExtra("school_name");
        clusterId = getIntent().getStringExtra("cluster_id");
        diseCode = getIntent().getStringExtra("dise_code");

        className = (TextView) findViewById(R.id.tvClass);
        subjectName = (TextView) findViewById(R.id.tvSubject);
        className.setText(getIntent().getStringExtra("class_name"));
        subjectName.setText(getIntent().getStringExtra("subject_name"));

        container = (LinearLayout) findViewById(R.id.view_containter);

        //get test questions from database
        List<TestQuestion> testQuestions = OfflineData.getInstance(this).getTestQuestion(stateid,baseLineDto.getData().getType_info().getClass_id(), baseLineDto.getData().getType_info().getSubject_id(), testType);
        // An empty result shows an explanatory message and sets questionsAvailable false, which
        // hides the menu action and makes it show a toast instead.
        if (testQuestions.size() > 0) {
            //display note message to user
            TextView textView3 = addTextview("Please select correct option for each question", 78);
            textView3.setTextColor(ContextCompat.getColor(this, R.color.half_black));
            container.addView(textView3);

            questionsAvailable = true;

            // Each question adds, in order, a separator, its text (id = loop index), an answer
            // widget chosen by question type, and a spacer; a type other than the three below gets
            // no widget and so never produces an answer.
            for (int i = 0; i < testQuestions.size(); i++) {
                View view = addSeperator();
                container.addView(view);
                TextView textView = addTextview(testQuestions.get(i).getQuestion(), i);
                container.addView(textView);

                //for yes or no question type
                if(testQuestions.get(i).getQuestion_type().equalsIgnoreCase("yes-no")){
                    // The view id carries the question id, and getAnswerFromQuestion reports that
                    // id with the answer.
                    ToggleButton tb = addToggleButton(Integer.valueOf(testQuestions.get(i).getId()));
                    container.addView(tb);
                }

                /*for subjective type question*/
                if(testQuestions.get(i).getQuestion_type().equalsIgnoreCase("subjective")){
                    EditText editText = addEditText(Integer.valueOf(testQuestions.get(i).getId()));
                    container.addView(editText);
                }

                /*for objective type question */
                if(testQuestions.get(i).getQuestion_type().equalsIgnoreCase("objective")){
                    // Options with a null or empty name are left out of the displayed list, and a
                    // question whose options are all blank gets no spinner.
                    List<Options> testOptions = OfflineData.getInstance(this).getTestQuestionOptions(testQuestions.get(i).getId());
                    if(testOptions != null && testOptions.size()>0){
                        List<String> optionList = new ArrayList<>();
                        for (int j=0; j<testOptions.size();j++){
                            if(testOptions.get(j).getName() != null && testOptions.get(j).getName().length() >0){
                                optionList.add(testOptions.get(j).getName());
                            }
                        }

                        if(optionList.size()>0){
                            //add default option
                            optionList.add(0,"-Select-");
                            //add spinner to container
                            Spinner spinner = addSpinner(optionList, Integer.valueOf(testQuestions.get(i).getId()),testOptions);
                            container.addView(spinner);
                        }
                    }

                }

                View spaceview = addSpace();
                container.addView(spaceview);
            }
        }else {
            //display error message to the user
            questionsAvailable = false;

            if(testType.equalsIgnoreCase("base_line")){
                TextView textView = addTextview("Base Line Questions not available. Either Re-Sync the Test Questions From Re-Sync App Data Menu or Contact Admin", 78);
                container.addView(textView);
            }else {
                TextView textView = addTextview("End Line Questions not available. Either Re-Sync the Test Questions From Re-Sync App Data Menu or Contact Admin", 78);
                container.addView(textView);
            }
        }
    }

    /**
     * method to get the answers from questions
     */
    private void getAnswerFromQuestion(LinearLayout container) {

        for (int i = 0; i < container.getChildCount(); i++) {
            View data = container.getChildAt(i);

            // ToggleButton is tested first; every toggle yields an entry, so yes-no questions
            // always get an answer, 0 when unchecked.
            if (data instanceof ToggleButton) {
                //check for YES or NO type question
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();

                    //add id to object
                    jsonObject.put("id", ((ToggleButton) data).getId());

                    if (((ToggleButton) data).isChecked()) {
                        Log.e("VALUE", "--ToggleButton--" + ((ToggleButton) data).getId() + ((ToggleButton) data).isChecked());
                        //add value to object
                        jsonObject.put("value", 1);
                    } else {
                        //add value to object
                        jsonObject.put("value", 0);
                        Log.e("VALUE", "--ToggleButton--" + ((ToggleButton) data).getId() + ((ToggleButton) data).isChecked());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);

            } else if (data instanceof EditText) {
                //check if answer for subjective question provided or not
                EditText editText = (EditText) data;
                // Only non-empty text is recorded; a blank field produces no entry.
                if (editText.getText().toString().length() > 0) {
                    //check for subjective type question
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("id", ((EditText) data).getId());
                        jsonObject.put("value", ((EditText) data).getText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                    Log.e("VALUE", "--EditText--" + editText.getId() + editText.getText());
                } else {
                    // Returning here skips the save and navigation below, leaving the user on the
                    // form.
                    if (mandatory) {
                        Toast.makeText(this, "Please Provide Your Answers", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }else if(data instanceof Spinner){
                Spinner spinner = (Spinner) data;
                // The displayed text is compared with the placeholder added in onCreate, so only a
                // real choice is recorded.
                if(!spinner.getSelectedItem().toString().equalsIgnoreCase("-Select-")){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("id", ((Spinner) data).getId());
                        // The tag is kept up to date by the listener in addSpinner and holds the
                        // selected option's id.
                        jsonObject.put("value", data.getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("VALUE","--Spinner--"+"id"+spinner.getId()+ spinner.getSelectedItem());
                    jsonArray.put(jsonObject);
                }else{
                    if(mandatory){
                        Toast.makeText(this,"Please Select Your Answer From Given Options",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        Log.e("VALUE", "--#####--" + jsonArray.toString());

        //set answers to the dto
        baseLineDto.getData().getType_info().setJsonAssesmentArray(jsonArray.toString());
        // The answers are persisted locally before navigating.
        OfflineData.getInstance(this).insertBaseLine(0,0,"","",baseLineDto,0);
        //this is calling the base line screen again after all data captured from user
        Intent intent = new Intent(this, BaseLineEntry.class);
        // The extras rebuild the BaseLineEntry screen for the same school, class, subject, test
        // date and test type.
        intent.putExtra("school_id", baseLineDto.getData().getType_info().getSchool_id());
        intent.putExtra("subject_id", Integer.toString(baseLineDto.getData().getType_info().getSubject_id()));
        intent.putExtra("class_id", Integer.toString(baseLineDto.getData().getType_info().getClass_id()));
        intent.putExtra("base_line_date", baseLineDto.getData().getType_info().getDate_of_test().toString());
        intent.putExtra("name", schoolName);
        intent.putExtra("dise_code", diseCode);
        intent.putExtra("cluster_id",clusterId);
        intent.putExtra("test_type",testType);
        // Marks to BaseLineEntry that the local insert ran.
        intent.putExtra("insertstatus","success");
        startActivity(intent);
        // Finishing removes this form from the back stack, so Back does not return to answered
        // questions.
        finish();
    }

    /**
     * Shows a modal progress dialog before the request so that either listener can dismiss it when
     * the request completes.
     */
    public void callBaseLineRequest(BaseLineDto baseLineDto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(BaseLineQuestion.this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.baseLineRequest(getBaseLineSuccess(), getBaseLineFailure(), baseLineDto);
    }

    private Response.Listener<BaseLineResponse> getBaseLineSuccess() {
        return new Response.Listener<BaseLineResponse>() {
            @Override
            public void onResponse(BaseLineResponse response) {
                // Only an HTTP code of 200 counts as success; it always leads to the dashboard,
                // with CLEAR_TOP dropping the screens above it.
                if (response != null && response.getHttp_code() == 200) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                    Log.d("Response", response.getHttp_code() + response.getMessage());
                    // The success toast appears only without a sync error, but navigation happens
                    // either way.
                    if (response.getSync_error() == false) {
                        Toast.makeText(getApplicationContext(), "successfully synced", Toast.LENGTH_SHORT).show();
                    }
                    SimpleDateFormat dateformatTime = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String lastSyncTime = dateformatTime.format(Calendar.getInstance().getTime());
                    Intent intent = new Intent(BaseLineQuestion.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (response != null && response.getMessage().contains("Activity day already marked for leave")) {
                    DialogAlert.getInstance().showAlertWithOneButton(BaseLineQuestion.this, response.getMessage().toString(), "Alert!", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            //close dialog
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            progressDialog = null;
                            //clear preference on click of ok button
                            Preferences.getInstance().clearSamparkTestDetails(getApplicationContext());
                        }
                    });
                } else if (response != null && response.getMessage().contains("Activity is already marked for")) {
                    DialogAlert.getInstance().showAlertWithOneButton(BaseLineQuestion.this, response.getMessage().toString(), "Alert!", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            //close dialog
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            progressDialog = null;
                        }
                    });
                } else if (response != null && response.getMessage().contains("invalidauthtoken")) {
                    // The "invalidauthtoken" marker is removed and the remaining text is shown,
                    // after which OK logs the user out.
                    String message = response.getMessage().replace("invalidauthtoken", "").trim();
                    DialogAlert.getInstance().showAlertWithOneButton(BaseLineQuestion.this, message, "Alert!", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            //close dialog
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            logout();
                        }
                    });
                }else if (CommonMethods.getPattern().matcher(response.getMessage().toString()).find()) {
                    CommonMethods.callLogoutDialog(getApplicationContext(), BaseLineQuestion.this, response.getMessage().toString());
                }else{
                    //display error message to User
                    CommonMethods.serverResponseError(BaseLineQuestion.this,response.getMessage().toString());
                }

                // This runs after every branch, so the progress dialog is already gone while an
                // alert waits for OK; the callbacks' own checks then find it null.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        };
    }

    /**
     * Shows an alert for status 500 (text from AppUtils.ErrorMessage) or 503, then always shows a
     * toast, clears stored test details and closes the screen. If the error has no network
     * response, reading its status throws, the empty catch absorbs it and no alert is shown.
     */
    private Response.ErrorListener getBaseLineFailure() {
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
                    if (error.networkResponse.statusCode == 500) {
                        DialogAlert.getInstance().showAlertWithOneButton(BaseLineQuestion.this,
                                AppUtils.ErrorMessage(error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    } else if (error.networkResponse.statusCode == 503 || error == null) {
                        DialogAlert.getInstance().showAlertWithOneButton(BaseLineQuestion.this,
                                getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    }
                } catch (Exception e) {
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                SimpleDateFormat dateformatTime = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String lastSyncTime = dateformatTime.format(Calendar.getInstance().getTime());
                //clear preference
                Preferences.getInstance().clearSamparkTestDetails(getApplicationContext());
                if (!dialogShown) {
                    finish();
                }
            }
        };
    }

    public View addSeperator() {
        View view = new View(BaseLineQuestion.this);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.half_black));

        return view;
    }

    public View addSpace() {
        View view = new View(BaseLineQuestion.this);
        // A 40-pixel vertical gap placed after each question block.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40);
        view.setLayoutParams(lp);
        return view;
    }

    public TextView addTextview(String msg, int id) {
        TextView edit_text = new TextView(this);
        // The float overload takes scaled pixels; padding is 5 px left, 40 px top, 1 px right and
        // 40 px bottom.
        edit_text.setTextSize(18.0F);
        edit_text.setPadding(5, 40, 1, 40);
        edit_text.setTextColor(ContextCompat.getColor(this,R.color.hint_color));
        edit_text.setText(msg);
        edit_text.setId(id);
        return edit_text;
    }

    public ToggleButton addToggleButton(Integer id) {
        final ToggleButton button = new ToggleButton(this);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
        // With all texts set to empty, only the drawable shows the on/off state.
        button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.toggletoswitch1, null));
        button.setId(id);
        button.setTextOn("");
        button.setTextOff("");
        button.setText("");
        // A fixed 180 by 90 pixel size, so the drawable renders at the same size for every
        // question.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(180, 90);
        button.setLayoutParams(textParams);
        // Shows an ON/OFF toast on each change; the checked state itself is only read when answers
        // are collected.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String msg = "Toggle Button is "
                        + (isChecked ? "ON" : "OFF");
                Toast.makeText(BaseLineQuestion.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        return button;
    }

    /**
     * function to add custom edit text
     */
    public EditText addEditText(Integer id) {
        final EditText edittext = new EditText(this);
        edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        edittext.setLayoutParams(lp);
        edittext.setId(id);
        edittext.setHint("please enter your answer");
        return edittext;
    }

    /**
     * function to add spinner dynamically
     */
    public Spinner addSpinner(final List<String> optionList, Integer id, final List<Options> optionDataList) {
        final Spinner spinner_item = new Spinner(this);


        spinner_item.setId(id);
        spinner_item.setTag(id);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, optionList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_item.setAdapter(dataAdapter);

        spinner_item.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item text is the option name, or the placeholder at position 0.
                String selectedItemText = (String) parent.getAdapter().getItem(position);

                // the tag holds the id of the selected option, 0 for the default entry
                for (int i = 0; i < optionDataList.size(); i++) {
                    if (selectedItemText.equalsIgnoreCase("-Select-")) {
                        spinner_item.setTag(Integer.valueOf(0));
                    } else {
                        if (selectedItemText.equalsIgnoreCase(optionDataList.get(i).getName())) {
                            spinner_item.setTag(optionDataList.get(i).getId());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return spinner_item;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int item_id = item.getItemId();
        switch (item_id){
            case R.id.baseline_action:
                // Without questions the action only shows a toast and nothing is saved.
                if (questionsAvailable == false) {
                    if (testType.equalsIgnoreCase("base_line")) {
                        Toast.makeText(this, "Base Line Test Questions Not Available.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "End Line Test Questions Not Available.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //get answers from questions
                    getAnswerFromQuestion(container);
                }
                return true;
            case android.R.id.home:
                // Up navigation closes the form without collecting or saving answers.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are hidden by position, so this depends on the order of items in done_menu and
        // expects at least eleven of them. Only item 9 can stay visible, and only when questions
        // were found. onCreate has already set questionsAvailable by the time this runs.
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
        if(questionsAvailable == false){
            menu.getItem(9).setVisible(false);
        }
        menu.getItem(10).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Clears all stored preferences and the local user record, then opens the login screen and
     * closes this one.
     */
    private void logout(){
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());

        OfflineData.getInstance(this).deleteUserInfo();

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hides the soft keyboard for whatever currently holds input in the activity's window; a null
     * activity, window or decor view does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
