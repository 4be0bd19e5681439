/*
 * Builds an assessment form at runtime from the locally stored review-meeting questions for one
 * state, then saves the answers into the review-meeting record it was handed. onCreate reads the
 * record (JSON), row id and state id from the launching Intent and adds a label plus one input
 * view per question to the container; each input's view id is the question id. When the menu's
 * review action is pressed, getAnswerFromQuestion walks the container, checks that every text and
 * choice answer is filled, writes the answers into the record, stores it offline and returns to
 * the dashboard. callMeetingRequest, with its two Volley listeners, posts a record to the server
 * and records the result or shows the matching alert.
 */
package com.tellanex;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.ReviewMeetingDto.ReviewMeetingDto;
import com.tellanex.ReviewMeetingDto.ReviewMeetingResponse;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.login.dtoMaster.Meeting;
import com.tellanex.login.dtoMaster.Options;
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

/**
 * The activity keeps its state in the fields below; the answer views themselves hold the answers
 * until the save action reads them back.
 */
public class ReviewMeetingQuestion extends AppCompatActivity {
    ProgressDialog progressDialog;
    /**
     * Answer objects of the form {"id": questionId, "value": answer} are appended here during a
     * save; its string form is what goes into the record's assessment field.
     */
    JSONArray jsonArray = new JSONArray();
    SamparkApi samparkApi;
    private LinearLayout container;
    private ArrayList<String> myList;
    /**
     * The record being completed, parsed from the "myjson" extra; it is both the target of the
     * saved answers and the payload that callMeetingRequest's listeners store.
     */
    private ReviewMeetingDto reviewMeetingDto;
    /**
     * row_id identifies the stored record that insertReviewMeeting writes back to; stateid selects
     * which question set is loaded. Both default to 0 when the extra is absent.
     */
    private int row_id, stateid;

    /**
     * Creates the form: questions come from the offline store keyed by the state id as a string,
     * and each question's type decides which input is added below its label.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_meeting_question);
        Toolbar toolbar = findViewById(R.id.toolbar17);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Assesment");
        Gson gson = new Gson();
        String myjson = getIntent().getStringExtra("myjson");
        reviewMeetingDto = gson.fromJson(myjson, ReviewMeetingDto.class);
        myList = (ArrayList<String>) getIntent().getSerializableExtra("mylist");
        row_id = getIntent().getIntExtra("id", 0);
        stateid = getIntent().getIntExtra("stateid", 0);
        container = findViewById(R.id.view_containter);
        // The order of this list is the order of the views in the container, and so the order in
        // which answers are later read and added to the JSON array.
        List<Meeting> qList = OfflineData.getInstance(this).getReviewMeetingQuestion(stateid + "");
        if (qList.size() > 0) {
            for (int i = 0; i < qList.size(); i++) {
                // The label's view id is the loop index i, not the question id; the save step
                // ignores plain TextViews, so these ids are never read as answers.
                TextView textview = addTextview(qList.get(i).getQuestion(), i);
                container.addView(textview);
                // Types are compared ignoring case, so "Yes-No" also gets a toggle. A question
                // whose type is none of the three gets only its label and contributes no answer.
                if (qList.get(i).getQuestion_type().equalsIgnoreCase("yes-no")) {
                    // Integer.valueOf throws NumberFormatException if the stored id is not a whole
                    // number, which would stop onCreate.
                    ToggleButton toggleButton = addToggleButton(Integer.valueOf(qList.get(i).getId()));
                    container.addView(toggleButton);
                } else if (qList.get(i).getQuestion_type().equalsIgnoreCase("subjective")) {
                    EditText editText = addEditText(Integer.valueOf(qList.get(i).getId()));
                    container.addView(editText);
                } else if (qList.get(i).getQuestion_type().equalsIgnoreCase("objective")) {
                    List<Options> optionList = OfflineData.getInstance(this).getQuestionOptions(qList.get(i).getId());
                    if (optionList != null && optionList.size() > 0) {
                        List<String> optionNameList = new ArrayList<>();
                        for (int j = 0; j < optionList.size(); j++) {
                            // Options with a null or empty name are left out of the spinner, but
                            // the full option list is still passed on for mapping names back to
                            // ids.
                            if (optionList.get(j).getName() != null && optionList.get(j).getName().length() > 0) {
                                optionNameList.add(optionList.get(j).getName());
                            }
                        }
                        // If every option was blank, no spinner is added, so that objective
                        // question can be saved without an answer.
                        if (optionNameList.size() > 0) {
                            // The placeholder takes position 0, so spinner positions are one ahead
                            // of the filtered names; addSpinner therefore maps the selection back
                            // by name, not by position.
                            optionNameList.add(0, "-Select-");
                            Spinner spinnerD = addSpinner(optionNameList, Integer.valueOf(qList.get(i).getId()), optionList);
                            container.addView(spinnerD);

                        }
                    }
                }
            }
        } else {
            // With no questions for this state, only this prompt is shown and a save writes an
            // empty answer array.
            TextView textview = addTextview("You have almost done. Please save the activity", 78);
            container.addView(textview);
        }

    }

    /**
     * Validates and saves in a single pass over the container's children. A toggle always yields 1
     * or 0. An empty text field or a spinner still on "-Select-" shows a toast and returns at
     * once, so nothing is stored and the screen stays open. Any other child, such as a question
     * label, matches none of the branches and is skipped.
     */
    private void getAnswerFromQuestion(LinearLayout linearLayout) {
        jsonArray = new JSONArray();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            JSONObject jsonObject = null;
            if (view instanceof ToggleButton) {
                try {
                    jsonObject = new JSONObject();
                    // The view id set in onCreate is the question id, so each answer is keyed by
                    // its question.
                    jsonObject.put("id", ((ToggleButton) view).getId());
                    if (((ToggleButton) view).isChecked()) {
                        Log.e("VALUE", "--ToggleButton--" + ((ToggleButton) view).getId() + ((ToggleButton) view).isChecked());
                        jsonObject.put("value", 1);
                    } else {
                        jsonObject.put("value", 0);
                        Log.e("VALUE", "--ToggleButton--" + ((ToggleButton) view).getId() + ((ToggleButton) view).isChecked());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                if (editText.getText().toString().length() > 0) {
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("id", ((EditText) view).getId());
                        jsonObject.put("value", ((EditText) view).getText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                    Log.e("VALUE", "--EditText--" + editText.getId() + editText.getText());
                } else {
                    Toast.makeText(this, "Please Provide Your Answers", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else if (view instanceof Spinner) {
                Spinner spinner = (Spinner) view;
                // The placeholder check uses the displayed text; the value stored below comes from
                // the tag that addSpinner's listener keeps in step with the selection.
                if (!spinner.getSelectedItem().toString().equalsIgnoreCase("-Select-")) {
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("id", ((Spinner) view).getId());
                        // The tag holds the chosen option's id, e.g. choosing an option named
                        // "Often" whose id is 12 stores value 12 rather than the text.
                        jsonObject.put("value", view.getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("VALUE", "--Spinner--id" + spinner.getId() + spinner.getSelectedItem());
                    jsonArray.put(jsonObject);
                } else {
                    Toast.makeText(this, "Please Select Your Answer From Given Options", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        Log.e("VALUE", "--#####--" + jsonArray.toString());
        // Reached only when every answer passed the checks above. The answers are stored in the
        // record as a JSON string, not as nested JSON.
        reviewMeetingDto.getData().getType_info().setJsonAssesmentArray(jsonArray.toString());
        // Writes the updated record back to the offline store under row_id; the save happens
        // locally, with no server call here.
        OfflineData.getInstance(this).insertReviewMeeting(2, null, 0, "", "", getString(R.string.reviewMeeting), reviewMeetingDto, row_id);
        Intent intent = new Intent(ReviewMeetingQuestion.this, DashboardActivity.class);
        // With CLEAR_TOP, if a DashboardActivity is already in the task, the activities above it
        // are closed instead of stacking a new copy on top; finish() also closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Posts the given record through SamparkApi. The progress dialog stays up until one of the two
     * listeners below dismisses it, and tapping outside it does not close it.
     */
    public void callMeetingRequest(ReviewMeetingDto reviewMeetingDto) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.meetingRequest(getMeetingSuccess(), getMeetingFailure(), reviewMeetingDto);
    }


    /**
     * Handles a parsed server reply. A 200 means the record is stored as synced and the user
     * returns to the dashboard; any other reply is sorted by its message text into leave,
     * already-marked, bad-token, logout-pattern or general-error handling.
     */
    private Response.Listener<ReviewMeetingResponse> getMeetingSuccess() {

        return new Response.Listener<ReviewMeetingResponse>() {
            @Override
            public void onResponse(ReviewMeetingResponse response) {

                // A null response falls to the else branch.
                if (response != null && response.getHttp_code() == 200) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    progressDialog = null;
                    Log.d("Response", response.getHttp_code() + response.getMessage());
                    // The success toast is skipped when the server flags a sync error, but the
                    // record is still stored as synced below.
                    if (!(response.getSync_error()))
                        Toast.makeText(getApplicationContext(), "successfully synced",
                                Toast.LENGTH_SHORT).show();

                    // The sync time is formatted as year, month and day, an underscore, then hour,
                    // minute and second, using the device's clock and time zone.
                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String timeStamp = timeStampFormat.format(Calendar.getInstance().getTime());
                    OfflineData.getInstance(ReviewMeetingQuestion.this).insertReviewMeeting(2, null, 1, "", timeStamp, getString(R.string.reviewMeeting), reviewMeetingDto, row_id);
                    Intent intent = new Intent(ReviewMeetingQuestion.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else {

                    // The checks use contains and run in this order, so a message holding more
                    // than one of these phrases is handled by the first that matches.
                    if (response != null && response.getMessage().contains("Activity day already marked for leave")) {
                        DialogAlert.getInstance().showAlertWithOneButton(ReviewMeetingQuestion.this, response.getMessage().toString(), "Alert!", "OK",
                                new ICallback() {
                                    @Override
                                    public void callback() {
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        progressDialog = null;
                                        // The review-meeting details kept in Preferences are
                                        // cleared only after the user presses OK on the leave
                                        // alert.
                                        Preferences.getInstance().clearReviewMeetingDetails(getApplicationContext());
                                    }
                                });
                    } else if (response != null && response.getMessage().contains("Activity is already marked for")) {
                        DialogAlert.getInstance().showAlertWithOneButton(ReviewMeetingQuestion.this, response.getMessage().toString(), "Alert!", "OK",
                                new ICallback() {
                                    @Override
                                    public void callback() {
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                });
                    } else if (response != null && response.getMessage().contains("invalidauthtoken")) {
                        String message = response.getMessage();
                        // The marker word is removed and the rest is shown; for example
                        // "invalidauthtoken Session expired" becomes "Session expired". Pressing
                        // OK logs the user out.
                        String newMessage = message.replace("invalidauthtoken", "");
                        DialogAlert.getInstance().showAlertWithOneButton(ReviewMeetingQuestion.this, newMessage.trim(), "Alert!", "OK",
                                new ICallback() {
                                    @Override
                                    public void callback() {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                        logout();
                                    }
                                });
                    } else if (response != null && CommonMethods.getPattern().matcher(response.getMessage().toString()).find()) {
                        CommonMethods.callLogoutDialog(getApplicationContext(),
                                ReviewMeetingQuestion.this,
                                response.getMessage().toString());
                    } else {
                        // For any other message, the server's error is shown and the record is
                        // still written locally as not synced, with an empty timestamp.
                        CommonMethods.serverResponseError(ReviewMeetingQuestion.this, response != null ? response.getMessage().toString() : getString(R.string.server_error));
                        OfflineData.getInstance(ReviewMeetingQuestion.this).insertReviewMeeting(2, null, 0, "", "", getString(R.string.reviewMeeting), reviewMeetingDto, row_id);
                    }

                    // The dialog is dismissed here as soon as an alert is shown, so the dismiss
                    // inside each alert callback usually finds it already null.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    progressDialog = null;
                }

            }
        };
    }

    /**
     * Handles transport and HTTP errors. A 500 shows the server's error text, a 503 shows a
     * general server-error message, and then in every case the user sees a toast, the
     * review-meeting Preferences are cleared and the screen closes without storing the record.
     */
    private Response.ErrorListener getMeetingFailure() {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = null;
                Log.d("ResponseError", "ERROR");
                boolean dialogShown = false;
                final ICallback finishOnOk = new ICallback() {
                    @Override
                    public void callback() {
                        finish();
                    }
                };
                // When Volley got no HTTP response, networkResponse is null; the
                // NullPointerException is caught and ignored, so no dialog is shown and the steps
                // below still run.
                try {
                    if (error.networkResponse.statusCode == 500) {
                        DialogAlert.getInstance().showAlertWithOneButton(ReviewMeetingQuestion.this,
                                AppUtils.ErrorMessage(error), getString(R.string.dialog_Title),
                                getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    } else if (error.networkResponse.statusCode == 503 || error == null) {
                        DialogAlert.getInstance().showAlertWithOneButton(ReviewMeetingQuestion.this,
                                getString(R.string.server_error), getString(R.string.dialog_Title),
                                getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    }
                } catch (Exception e) {
                }
                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = null;
                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timeStamp = timeStampFormat.format(Calendar.getInstance().getTime());
                Preferences.getInstance().clearReviewMeetingDetails(getApplicationContext());
                if (!dialogShown) {
                    finish();
                }
            }
        };
    }

    /**
     * Makes a question label. The id is whatever tag the caller passes, an index or a fixed value;
     * padding is in pixels.
     */
    public TextView addTextview(String text, int tag) {
        TextView textView = new TextView(this);
        textView.setTextSize(18);
        textView.setPadding(5, 40, 1, 40);
        textView.setTextColor(ContextCompat.getColor(this, R.color.hint_color));
        textView.setText(text);
        textView.setId(tag);
        return textView;
    }

    /**
     * Makes the input for a yes-no question. The id is the question id, which
     * getAnswerFromQuestion uses as the answer id; checked means yes (1).
     */
    public ToggleButton addToggleButton(Integer tag) {
        final ToggleButton toggleButton = new ToggleButton(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toggleButton.getLayoutParams();
        // All on/off text is cleared so only the drawable shows the state.
        toggleButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.toggletoswitch1, null));
        toggleButton.setId(tag);
        toggleButton.setTextOn("");
        toggleButton.setTextOff("");
        toggleButton.setText("");
        // The size is fixed at 180 by 90 pixels, so it does not scale with screen density.
        toggleButton.setLayoutParams(new LinearLayout.LayoutParams(180, 90));
        // The listener only shows a toast on each flip; the answer is read from isChecked() at
        // save time.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String msg = "Toggle Button is " + (isChecked ? "ON" : "OFF");
                Toast.makeText(ReviewMeetingQuestion.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        return toggleButton;
    }

    /**
     * Makes the input for a subjective question, with its id set to the question id; the save step
     * rejects it while it is empty.
     */
    public EditText addEditText(Integer tag) {
        final EditText editText = new EditText(this);
        // The Done action closes the keyboard instead of moving focus on.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        editText.setId(tag);
        editText.setHint("please enter your answer");
        return editText;
    }

    /**
     * Makes the input for an objective question. stringList is the placeholder followed by the
     * non-blank option names; optionList is the full option list used to turn a chosen name back
     * into an option id.
     */
    public Spinner addSpinner(List<String> stringList, Integer tag, List<Options> optionList) {
        final Spinner spinner = new Spinner(this);
        spinner.setId(tag);
        // The tag starts as the question id and is overwritten by the listener with the option id,
        // or 0 for the placeholder, whenever onItemSelected fires.
        spinner.setTag(tag);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String getSelectedItem = (String) parent.getAdapter().getItem(position);
                for (int i = 0; i < optionList.size(); i++) {

                    // The placeholder check sits inside the loop but breaks on the first pass, so
                    // choosing "-Select-" sets the tag to 0.
                    if (getSelectedItem.equalsIgnoreCase("-Select-")) {
                        spinner.setTag(0);
                        break;
                    } else if (getSelectedItem.equalsIgnoreCase(optionList.get(i).getName())) {
                        // Names are matched ignoring case and the first match wins, so two options
                        // with the same name always yield the first one's id.
                        spinner.setTag(optionList.get(i).getId());
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return spinner;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Going back closes the screen without saving, so unsaved answers are lost.
            case android.R.id.home:
                finish();
                return true;

            // The review action runs the validate-and-save pass; it stays on this screen if an
            // answer is missing.
            case R.id.review_action:
                getAnswerFromQuestion(container);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    // Hide every menu item except the fifth one
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource must contain at least eleven items, because getItem throws
        // IndexOutOfBoundsException for a missing index.
        getMenuInflater().inflate(R.menu.done_menu, menu);
        MenuItem item = menu.getItem(0);
        item.setVisible(false);
        item = menu.getItem(1);
        item.setVisible(false);
        item = menu.getItem(2);
        item.setVisible(false);
        item = menu.getItem(3);
        item.setVisible(false);
        item = menu.getItem(5);
        item.setVisible(false);
        item = menu.getItem(6);
        item.setVisible(false);
        item = menu.getItem(7);
        item.setVisible(false);
        item = menu.getItem(8);
        item.setVisible(false);
        item = menu.getItem(9);
        item.setVisible(false);
        item = menu.getItem(10);
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears all stored preferences and the saved user info, then opens login and closes this
     * screen.
     */
    private void logout() {
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(this).deleteUserInfo();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Works only while an EditText has focus, and skips WebView-internal editors. The keyboard
        // is hidden when a lift or drag falls outside the focused field.
        View view = getCurrentFocus();
        if (view != null
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText
                && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Turns the raw screen touch point into the field's parent coordinates so it can be
            // compared with getLeft/getRight/getTop/getBottom. Example: with the field at screen x
            // 100 and left 20, a touch at raw x 90 gives x = 10, which is less than 20, so the
            // keyboard is hidden.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop()
                    || y > view.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard does not stop the touch from
        // reaching its target.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hides the soft keyboard using the decor view's window token, which works whichever view has
     * focus; it does nothing if the activity, window or decor view is null.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            if (activity.getWindow() != null) {
                if (activity.getWindow().getDecorView() != null) {
                    InputMethodManager inputMethodManager=(InputMethodManager)activity.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),0);

                }

            }
        }
    }
}
