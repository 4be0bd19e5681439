/*
 * Builds a per-state training assessment form at runtime, collects its answers as JSON and stores
 * them with the training record passed in by the caller. onCreate parses the training object and
 * location extras, then adds to the container, for each class from OfflineData, an optional header
 * button and a vertical layout of question views (toggles, text fields, spinners). The done action
 * calls getAnswerFromQuestion, which walks that container, and a complete result is saved through
 * insertTraining before returning to the dashboard. callTraningRequest sends the record through
 * SamparkApi. Its success and failure listeners share progressDialog, record the outcome locally
 * and either close the screen or show an alert. Answers are matched back to questions through view
 * ids and tags set while the form is built.
 */
package com.tellanex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.google.gson.Gson;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.SchoolVisitDto.SchoolVisitDTO;
import com.tellanex.SchoolVisitDto.SchoolVisitInfo;
import com.tellanex.SchoolVisitDto.SchoolVisitPayloadData;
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

/**
 * Activity for one training record. The form views are created in code rather than declared in the
 * layout, so their ids and tags carry the class, question, subject and option ids that are read
 * back when answers are collected.
 */
public class TrainingQuestion extends AppCompatActivity {

    /**
     * Rebuilt from empty on every getAnswerFromQuestion call, so it holds only the answers from
     * the most recent collection.
     */
    JSONArray jsonArray = new JSONArray();
    String date;
    /**
     * Shared by callTraningRequest and both listeners. Each listener branch dismisses it and sets
     * it to null, so later branches see null and skip a second dismiss.
     */
    ProgressDialog progressDialog;
    Toolbar toolbar;
    private String lat;
    private String lon;
    private String accuracy;
    String duration;
    DateFormat serverDateFormat;
    String school_address;
    /**
     * Root of the generated form. Each class layout is added directly after that class's header
     * button, when there is one, and addButton's click handler depends on that order.
     */
    private LinearLayout container;
    /**
     * Passed unchanged to every insertTraining call in this activity, so each save refers to the
     * same local row.
     */
    private int row_id;
    private TrainingDTo trainingDTo;
    private Integer stateid;
    int clusterId,blockId;
    private int district_id;
    long schoolId;
    SamparkApi samparkApi;
    int localId;

    SchoolVisitDTO schoolVisitDTO=new SchoolVisitDTO();
    SchoolVisitPayloadData schoolVisitPayloadData=new SchoolVisitPayloadData();
    SchoolVisitInfo schoolVisitInfo=new SchoolVisitInfo();
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_assessment_question);

        toolbar = (Toolbar) findViewById(R.id.toolbar15);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Assessment");

        // Date pattern comes from a string resource with the US locale, so month names do not
        // follow the device language.
        serverDateFormat = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);

        Gson gson = new Gson();
        // Every later save dereferences getData().getType_info(), so the "myjson" extra must
        // contain both of these objects.
        trainingDTo = gson.fromJson(getIntent().getStringExtra("myjson"), TrainingDTo.class);

        // Both extras fall back to 0 when absent. stateid then selects which classes, questions
        // and subjects are loaded.
        row_id = getIntent().getIntExtra("id", 0);
        stateid = getIntent().getIntExtra("stateid",0);

        // The keys for the location extras are themselves string resources, so the sending screen
        // must use the same resource strings.
        lat = getIntent().getExtras().getString(getString(R.string.lat));
        lon = getIntent().getExtras().getString(getString(R.string.lon));
        accuracy = getIntent().getExtras().getString(getString(R.string.accuracy));

        container = (LinearLayout) findViewById(R.id.view_containter);

        // Classes for this state. Every class gets a question layout below, and the list decides
        // whether header buttons appear.
        List<TrainingClassesDto> trainingClasse = OfflineData.getInstance(getApplicationContext()).getTrainingClasses(stateid);

        if (trainingClasse != null && trainingClasse.size() > 0) {
            for (int i=0;i<trainingClasse.size();i++){
                Button btn = null;
                // A header button is added only when there are two or more classes and the class
                // id is positive. With a single class, its layout is shown with no button above
                // it.
                if (trainingClasse.size()>1 && Integer.valueOf(trainingClasse.get(i).getClass_id()) > 0) {
                    btn = addButton(trainingClasse.get(i));
                    container.addView(btn);
                }
                // The layout is added for every class regardless of the button, always right after
                // that class's button when one was added.
                LinearLayout ll = addLinearLayout(trainingClasse.get(i));
                container.addView(ll);
            }
        } else {
            // With no classes, the container holds only this text view. getAnswerFromQuestion then
            // finds no LinearLayout and returns "[]", so saving still goes ahead.
            String text = "You have almost done. Please save the activity";
            TextView textView = addTextview(text, 12, 0);
            container.addView(textView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.assessment_action:
                // A null result means a text or spinner answer was missing; the toast explaining
                // this has already been shown by getAnswerFromQuestion.
                String jsonAssesment = getAnswerFromQuestion(container);
                if(jsonAssesment!=null){
                    // Location and the answers JSON are stored on the training object before it is
                    // saved, so the saved record carries both.
                    trainingDTo.getData().getType_info().setLat(lat);
                    trainingDTo.getData().getType_info().setLon(lon);
                    trainingDTo.getData().getType_info().setAccuracy(accuracy);
                    trainingDTo.getData().getType_info().setJsonAssesmentArray(jsonAssesment);

                    // Saves locally with 0 as the fourth argument and an empty date string, unlike
                    // the success listener, which passes 1 and a timestamp.
                    OfflineData.getInstance(this).insertTraining("", 2, null, 0, "", "",
                            getString(R.string.training), trainingDTo, row_id);
                    Intent intent = new Intent(this, DashboardActivity.class);
                    // CLEAR_TOP removes any activities above an existing dashboard instance, so
                    // Back from the dashboard does not return to this form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                return true;
            // The Up button closes the screen without collecting or saving any answers.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides indexes 0–5 and 7–10 of done_menu and leaves index 6 untouched. The menu must have
        // at least eleven items, or getItem throws.
        getMenuInflater().inflate(R.menu.done_menu, menu);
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
     * Shows a blocking progress dialog that an outside touch cannot cancel, then hands the record
     * to SamparkApi. Only the listeners below dismiss the dialog.
     */
    private void callTraningRequest(TrainingDTo traningDTo) {
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        progressDialog = ProgressDialog.show(TrainingQuestion.this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        samparkApi.traningRequest(getTraningSuccess(), getTraningFailure(), traningDTo);
    }


    private Response.Listener<TrainingResponse> getTraningSuccess() {
        return new Response.Listener<TrainingResponse>() {
            @Override
            public void onResponse(TrainingResponse response) {
                // HTTP code 200 is the success path. The sync-error flag only controls the toast;
                // the local save and the move to the dashboard happen either way.
                if (response != null && response.getHttp_code() == 200) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    progressDialog=null;

                    if (!response.getSync_error()) {
                        Toast.makeText(getApplicationContext(), "successfully synced", Toast.LENGTH_SHORT).show();
                    }

                    // Timestamp in the device's default locale with pattern yyyyMMdd_HHmmss,
                    // passed to insertTraining as the sync time.
                    String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                    // Records the sync with 1 as the fourth argument plus the timestamp, for the
                    // same row_id used when the form was saved.
                    OfflineData.getInstance(TrainingQuestion.this)
                            .insertTraining("", 2, null, 1, "", date,
                                    getString(R.string.training), trainingDTo, row_id);
                    Intent intent = new Intent(TrainingQuestion.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (response != null && response.getMessage().contains("Training already marked")) {
                    DialogAlert.getInstance().showAlertWithOneButton(TrainingQuestion.this,
                            response.getMessage().toString(), "Alert!", "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }

                                    progressDialog = null;
                                }
                            });

                } else if (response != null && response.getMessage().contains("Activity day already marked for leave")) {
                    DialogAlert.getInstance().showAlertWithOneButton(TrainingQuestion.this,
                            response.getMessage().toString(), "Alert!", "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }

                                    progressDialog = null;
                                }
                            });

                } else if (response != null && response.getMessage().contains("Activity is already marked for")) {
                    DialogAlert.getInstance().showAlertWithOneButton(TrainingQuestion.this,
                            response.getMessage().toString(), "Alert!", "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }

                                    progressDialog = null;
                                }
                            });

                } else if (response != null && CommonMethods.getPattern().matcher(response.getMessage().toString()).find() ) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    progressDialog = null;

                    CommonMethods.callLogoutDialog(getApplicationContext(), TrainingQuestion.this, response.getMessage().toString());
                } else if (response != null && response.getMessage().contains("invalidauthtoken")) {
                    // The marker is removed and the rest is trimmed before display. For example,
                    // "invalidauthtoken Session expired" becomes "Session expired". Pressing OK
                    // then runs logout().
                    String message = response.getMessage().replace("invalidauthtoken", "");
                    message = message.trim();
                    DialogAlert.getInstance()
                            .showAlertWithOneButton(TrainingQuestion.this,
                                    message, "Alert!", "OK", new ICallback() {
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
                    // Any other response is reported through the generic server-error handler, and
                    // the screen stays open.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    progressDialog = null;
                    CommonMethods.serverResponseError(TrainingQuestion.this, response.getMessage().toString());
                }
            }
        };
    }

    /**
     * For 500 and 503 responses, a dialog is shown that finishes the activity on OK. In every
     * other case the activity finishes right after the local write below.
     */
    private Response.ErrorListener getTraningFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null) {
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
                // error.networkResponse is null when Volley got no HTTP response, for example on
                // no connection. The resulting exception is caught, no dialog is shown, and the
                // flow goes on to the toast and an immediate finish.
                try {
                    if (error.networkResponse.statusCode == 500) {
                        DialogAlert.getInstance().showAlertWithOneButton(TrainingQuestion.this,
                                AppUtils.ErrorMessage(error), getString(R.string.dialog_Title),
                                getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    } else if (error.networkResponse.statusCode == 503 || error == null) {
                        DialogAlert.getInstance().showAlertWithOneButton(TrainingQuestion.this,
                                getString(R.string.server_error),
                                getString(R.string.dialog_Title),
                                getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    }
                } catch (Exception e) {
                }

                // Shown for every failure, whether or not a status dialog also appeared.
                Toast.makeText(getApplicationContext(), "Data was not synced or posted", Toast.LENGTH_SHORT).show();


                String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                // Writes the failed sync with 1 as the second argument, "Sync Failed", the
                // timestamp and a null training object, keyed by the same row_id.
                OfflineData.getInstance(TrainingQuestion.this)
                        .insertTraining("", 1, null, 0, "Sync Failed", date,
                                getString(R.string.training), null, row_id);
                // When a dialog was shown, its OK callback finishes the activity instead, so the
                // message stays visible until the user dismisses it.
                if (!dialogShown) {
                    finish();
                }
            }
        };
    }

    /**
     * Hides the soft keyboard when a touch up or move lands outside the focused EditText. Web view
     * inputs are excluded by class-name prefix.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the EditText parent's coordinates. For example,
            // with the view's left at 20 in its parent and 50 on screen, a touch at raw x 30 gives
            // 30 + 20 - 50 = 0, which is below 20, so it counts as outside.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // Always passes the event on, so hiding the keyboard never consumes a touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view in the window
     * holds focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Header button for one class. Its id and tag are both the class id, and clicking it shows or
     * hides the question layout that follows it.
     */
    public Button addButton(TrainingClassesDto trainingClasse) {
        final Button btn = new Button(this);
        btn.setText(trainingClasse.getName());
        btn.setId(Integer.valueOf(trainingClasse.getClass_id()));
        btn.setTag(Integer.valueOf(trainingClasse.getClass_id()));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btn.setLayoutParams(layoutParams);
        // toggle the visibility of this class's question layout
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question layout is the view that onCreate adds to the container right after
                // this button.
                LinearLayout myLayout = (LinearLayout) container.getChildAt(container.indexOfChild(btn) + 1);
                // Any state other than VISIBLE is treated as hidden, so the first click on a
                // freshly built layout hides it.
                if (myLayout.getVisibility() == View.VISIBLE) {
                    myLayout.setVisibility(View.GONE);
                } else
                    myLayout.setVisibility(View.VISIBLE);
            }
        });
        return btn;
    }

    /**
     * Builds one class's question block. Its id and tag are the class id plus 100, so class 3 gets
     * 103, and getAnswerFromQuestion subtracts 100 to recover the class id.
     */
    public LinearLayout addLinearLayout(TrainingClassesDto trainingClasse) {

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setId(Integer.valueOf(trainingClasse.getClass_id()) + 100);
        linearLayout.setTag(Integer.valueOf(trainingClasse.getClass_id()) + 100);

        // Questions are looked up by state id and class id, both passed as strings.
        List<School_visit> trainingQuestions =
                OfflineData.getInstance(getApplicationContext()).getTrainingQuestion(stateid+"",
                        trainingClasse.getClass_id()+"");

        for (int i = 0; i < trainingQuestions.size(); i++) {
            // The question label's id is its position in this list (0, 1, 2 and so on), not the
            // question id. The 0 selects the large heading style.
            TextView textView = addTextview(trainingQuestions.get(i).getQuestion(), i, 0);
            linearLayout.addView(textView);
            // Question type and the subject-wise flag are compared case-insensitively. A
            // subject-wise yes-no question gets a label and a toggle for each subject of the
            // class, instead of one toggle.
            if (trainingQuestions.get(i).getQuestion_type().equalsIgnoreCase("yes-no")) {
                if (trainingQuestions.get(i).getSubject_wise().equalsIgnoreCase("1")) {
                    List<StateWiseSubjectToggleButton> stateWiseSubjectToggleButtons =
                            OfflineData.getInstance(this)
                                    .getStateWiseSubjectToggleBtn(stateid + "",
                                            trainingClasse.getClass_id());
                    if (stateWiseSubjectToggleButtons != null && stateWiseSubjectToggleButtons.size()>0) {
                        for (int j = 0;j < stateWiseSubjectToggleButtons.size(); j++){
                            TextView textViews = addTextview(stateWiseSubjectToggleButtons.get(j).getSubject_name(),
                                    Integer.valueOf(stateWiseSubjectToggleButtons.get(j).getSubject_id()), 1);
                            linearLayout.addView(textViews);
                            // The toggle's id is the subject id and its tag is
                            // "questionId_subjectId", so question 12 and subject 4 give "12_4".
                            // The collector reports this tag as the answer id. With no subjects,
                            // the question gets no input at all.
                            ToggleButton toggleButton = addToggleButton(Integer.valueOf(stateWiseSubjectToggleButtons.get(j).getSubject_id()),
                                    trainingQuestions.get(i).getId() + "_" + stateWiseSubjectToggleButtons.get(j).getSubject_id());
                            linearLayout.addView(toggleButton);
                        }
                    }
                } else {
                    // A plain yes-no toggle has a null tag, so the collector reports its id, which
                    // is the question id.
                    ToggleButton toggleButton = addToggleButton(Integer.valueOf(trainingQuestions.get(i).getId()), null);
                    linearLayout.addView(toggleButton);
                }
            } else if (trainingQuestions.get(i).getQuestion_type().equalsIgnoreCase("subjective")) {
                // The text field's id is the question id. The collector rejects the whole form if
                // this field is left empty.
                EditText editText = addEditText(Integer.valueOf(trainingQuestions.get(i).getId()));
                linearLayout.addView(editText);
            } else if (trainingQuestions.get(i).getQuestion_type().equalsIgnoreCase("objective")) {
                // Only options with non-empty names are listed, and "-Select-" is put at position
                // 0 as the unanswered choice. If no option has a name, no spinner is added and the
                // question has no input.
                List<Options> optionList = OfflineData.getInstance(this)
                        .getQuestionOptions(trainingQuestions.get(i).getId());
                if (optionList != null && optionList.size() > 0) {
                    List<String> list = new ArrayList<String>();
                    for (int j = 0; j < optionList.size(); j++) {
                        if (optionList.get(j).getName() != null && optionList.get(j).getName().length() > 0) {
                            list.add(optionList.get(j).getName());
                        }
                    }
                    if (list.size() > 0) {
                        list.add(0, "-Select-");
                        Spinner spinner = addSpinner(list,
                                Integer.valueOf(trainingQuestions.get(i).getId()), optionList);
                        linearLayout.addView(spinner);
                    }
                }
            }
        }
        return linearLayout;
    }

    /**
     * head 0 is used for question text (18sp, wide vertical padding, hint colour), and any other
     * value for subject labels (16sp, tighter padding, half-black). The given id is set as the
     * view id.
     */
    public TextView addTextview(String question, int id, int head) {
        TextView textView = new TextView(this);
        if (head == 0) {
            textView.setTextSize(18);
            textView.setPadding(5, 40, 1, 40);
            textView.setTextColor(ContextCompat.getColor(this,R.color.hint_color));
        } else {
            textView.setTextSize(16);
            textView.setPadding(5, 0, 1, 30);
            textView.setTextColor(ContextCompat.getColor(this,R.color.half_black));
        }
        textView.setText(question);
        textView.setId(id);
        return textView;
    }

    /**
     * Free-text answer field. Its id is the question id, which the collector reports as the answer
     * id.
     */
    public EditText addEditText(Integer id) {
        EditText editText = new EditText(this);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(layoutParams);
        editText.setId(id);
        editText.setHint("please enter your answer");
        return editText;
    }

    /**
     * Spinner for an objective question. Both its id and its starting tag are the question id.
     * Once an item is selected, the tag instead holds the chosen option's id, which is the value
     * the collector sends.
     */
    public Spinner addSpinner(final List<String> strings, Integer id, final List<Options> optionList) {
        Spinner spinner = new Spinner(this);
        spinner.setId(id);
        spinner.setTag(id);

        ArrayAdapter adapter=
                new ArrayAdapter(this,android.R.layout.simple_spinner_item,strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The selected name is matched case-insensitively against the option names, and
                // the first match wins. "-Select-" resets the tag to 0 on the first pass through
                // the loop.
                String answer = (String) parent.getAdapter().getItem(position);
                // the spinner's tag holds the selected option id, 0 for no selection
                for(int i=0; i<optionList.size(); i++){
                    if(answer.equalsIgnoreCase("-Select-")){
                        spinner.setTag(0);
                        break;
                    } else
                    if(answer.equalsIgnoreCase(optionList.get(i).getName())){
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

    /**
     * Toggle whose look comes entirely from the toggletoswitch1 background, since all of its
     * captions are blank. The id and tag come from the caller and are read back by
     * getAnswerFromQuestion.
     */
    public ToggleButton addToggleButton(Integer id, String subject_id) {
        ToggleButton toggleButton = new ToggleButton(this);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) toggleButton.getLayoutParams();
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.toggletoswitch1, null);
        toggleButton.setBackgroundDrawable(drawable);
        toggleButton.setId(id);
        toggleButton.setTag(subject_id);
        toggleButton.setTextOn("");
        toggleButton.setTextOff("");
        toggleButton.setText("");

        // A fixed 180 by 90 pixel size, so the switch is not scaled by screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(180, 90);
        toggleButton.setLayoutParams(params);
        // Shows a toast on each change. This is only user feedback; the answer is read from
        // isChecked when the form is collected.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String status = isChecked ? "ON" : "OFF";
                String message = "Toggle Button is " + status;
                Toast.makeText(TrainingQuestion.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        return toggleButton;
    }

    /**
     * Walks every class layout in the container and turns each toggle, text field and spinner into
     * an object with class_id, id and value, for example {"class_id":3,"id":"12_4","value":1}.
     * Labels and header buttons are skipped. The first empty text field or unselected spinner
     * shows a toast and returns null, discarding everything collected so far.
     */
    private String getAnswerFromQuestion(LinearLayout myLayout) {
        JSONObject jsonObject;
        jsonArray = new JSONArray();
        for (int i = 0; i < myLayout.getChildCount(); i++) {
            View ll = myLayout.getChildAt(i);
            if (ll instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) ll;
                // The tag minus 100 gives back the class id. Every LinearLayout in the container
                // comes from addLinearLayout, so each one has an Integer tag.
                Integer class_id = ((Integer) linearLayout.getTag()) - 100;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View view = (View) linearLayout.getChildAt(j);
                    jsonObject = null;
                    // Toggles are always recorded, with 1 for checked and 0 otherwise, so an
                    // untouched toggle counts as a "no" answer rather than a missing one.
                    if (view instanceof ToggleButton) {
                        try {
                            jsonObject = new JSONObject();
                            jsonObject.put("class_id", class_id);
                            if(((ToggleButton) view).getTag() == null) {
                                jsonObject.put("id", ((ToggleButton) view).getId());
                            } else {
                                jsonObject.put("id", ((ToggleButton) view).getTag());
                            }
                            if (((ToggleButton) view).isChecked()) {
                                jsonObject.put("value", 1);
                            } else {
                                jsonObject.put("value", 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject);
                    } else if (view instanceof EditText) {
                        if(((EditText) view).getText().toString().length() > 0) {
                            try {
                                jsonObject = new JSONObject();
                                jsonObject.put("class_id", class_id);
                                jsonObject.put("id", ((EditText) view).getId());
                                jsonObject.put("value", ((EditText) view).getText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        } else {
                            Toast.makeText(TrainingQuestion.this,
                                    "Please Provide Your Answers",
                                    Toast.LENGTH_SHORT).show();
                            return null;
                        }
                    } else if (view instanceof Spinner) {
                        // The "-Select-" entry at position 0 counts as no answer and makes the
                        // whole collection fail.
                        if(!((Spinner) view).getSelectedItem().toString()
                                .equalsIgnoreCase("-Select-")) {
                            try {
                                jsonObject = new JSONObject();
                                jsonObject.put("class_id", class_id);
                                jsonObject.put("id", ((Spinner) view).getId());
                                // The tag is the option id that the spinner's selection listener
                                // stored, not the option's display text.
                                jsonObject.put("value", view.getTag());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Log.e("VALUE", "--Spinner--id" + ((Spinner) view).getId() + ((Spinner) view).getSelectedItem());
                            jsonArray.put(jsonObject);

                            Log.e("VALUE", "--#####--" + jsonArray.toString());
                        } else {
                            Toast.makeText(TrainingQuestion.this,
                                    "Please Select Your Answer From Given Options",
                                    Toast.LENGTH_SHORT).show();
                            return null;
                        }
                    }
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Clears stored preferences and the saved user info before opening the login screen, so the
     * next start needs a fresh login.
     */
    private void logout() {
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(TrainingQuestion.this).deleteUserInfo();
        startActivity(new Intent(TrainingQuestion.this, LoginActivity.class));
        finish();
    }
}
