/*
 * Shows one question of an offline survey per screen and walks the user through the whole survey
 * by restarting itself with the next or previous question index. Each launch gets the survey as
 * JSON in the "myjson" extra and reads the answers given so far from its assessment array. It
 * builds input views for the current question, pre-filled from those saved answers. On submit, the
 * answers are merged back into that array and carried forward in the relaunch extra. On the last
 * question, the whole survey DTO is stored through OfflineData and the completion screen opens.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.tellanex.SurveyDto.SurveyDto;
import com.tellanex.SurveyDto.SurveyInfo;
import com.tellanex.SurveyDto.SurveyPayloadData;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.login.dtoMaster.Options;
import com.tellanex.login.dtoMaster.Survey;
import com.tellanex.login.dtoMaster.SurveyQuestion;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback1;
import com.tellanex.util.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurveyObservation extends AppCompatActivity {

    /**
     * Vertical layout that holds the generated question views; getAnswerFromQuestion walks its
     * children in order to read the answers.
     */
    private LinearLayout container;
    private String surveyLatitude, surveyLongitude, surveyAddress;
    private Button surveySubmit;
    private SurveyDto surveyDto;
    private String displayLevel, stateId, districtId, blockId, clusterId, schoolId, surveyId;
    private String questionId, nextId, prevId, surveyTitle;
    private TextView tvMessage;
    /**
     * Answers collected so far, as objects of the form {"id": questionId, "value": answer}; parsed
     * from the incoming DTO and updated in place on submit.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * Option ids selected for the current objective or multichoice question, kept up to date by
     * the radio and checkbox listeners and read at submit time.
     */
    List<String> optionSelectedList = new ArrayList<String>();
    Survey survey_detail;
    CheckBox optionName;
    LayoutInflater layoutInflater;
    Options optiondto;
    /**
     * When true, an empty text, spinner, radio or checkbox answer stops submission with a toast.
     */
    private boolean mandatory = true;
    SurveyPayloadData surveyData = new SurveyPayloadData();
    SurveyInfo surveyInfo = new SurveyInfo();
    SamparkApi samparkApi;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_questions);
        questionId = getIntent().getStringExtra("question_id");
        Gson gson = new Gson();
        // Throws if the "myjson" extra is missing or malformed; every later step depends on
        // getData().getType_info() being present.
        surveyDto = gson.fromJson(getIntent().getStringExtra("myjson"), SurveyDto.class);

        displayLevel = surveyDto.getData().getType_info().getDisplay_level();
        stateId = surveyDto.getData().getType_info().getState_id();
        districtId = surveyDto.getData().getType_info().getDistrict_id();
        blockId = surveyDto.getData().getType_info().getBlock_id();
        clusterId = surveyDto.getData().getType_info().getCluster_id();
        schoolId = surveyDto.getData().getType_info().getSchool_id();
        surveyId = surveyDto.getData().getType_info().getSurvey_id();
        surveyAddress = surveyDto.getData().getType_info().getAddress();
        surveyLatitude = surveyDto.getData().getType_info().getLatitude();
        surveyLongitude = surveyDto.getData().getType_info().getLongitude();

        String string = surveyDto.getData().getType_info().getAssesmentArray();
        // A malformed saved array is only logged, leaving jsonArray empty, so the screen opens
        // with no pre-filled answers.
        try {
            if (string != null && !string.isEmpty()) {
                jsonArray = new JSONArray(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar17);
        setSupportActionBar(toolbar);
        // surveyId must be a numeric string; parseInt throws otherwise, and the survey's questions
        // come from the local store, not from the intent.
        survey_detail = OfflineData.getInstance(getApplicationContext()).getSurvey(Integer.parseInt(surveyId));
        surveyTitle = survey_detail.getTitle();

        // questionId is a zero-based index into the survey's observations; the first question has
        // no Up arrow because there is no previous screen to rebuild.
        if (questionId.equalsIgnoreCase("0")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            prevId = Integer.toString(Integer.parseInt(questionId) - 1);
        }
        // Example: with 5 observations and question_id "4", nextIntId is 5, which is not below 5,
        // so nextId becomes "-1" and this screen becomes the final one, which saves the survey.
        int nextIntId = Integer.parseInt(questionId) + 1;
        if (nextIntId >= survey_detail.getObservations().length) {
            nextId = "-1";
        } else {
            nextId = Integer.toString(Integer.parseInt(questionId) + 1);
        }

        getSupportActionBar().setTitle(surveyTitle);

        surveySubmit = findViewById(R.id.survey_submit);

        tvMessage = findViewById(R.id.hdQuestionMessage);

        if (nextId == "-1") {
            // nextIntId doubles as the one-based position, so index 4 of 5 shows "5 of 5
            // Questions".
            tvMessage.setText(Integer.toString(nextIntId) + " of " + survey_detail.getObservations().length + " Questions");
        } else {
            tvMessage.setText(Integer.toString(nextIntId) + " of " + survey_detail.getObservations().length + " Questions");
        }
        surveySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean status = false;

                // nextId is set to the literal "-1" only when this is the last question, which
                // switches the button from "go to next question" to "save the survey".
                if (nextId == "-1") {
                    surveyInfo.setState_id(stateId);
                    surveyInfo.setDistrict_id(districtId);
                    surveyInfo.setBlock_id(blockId);
                    surveyInfo.setCluster_id(clusterId);
                    surveyInfo.setSchool_id(schoolId);
                    surveyInfo.setDisplay_level(displayLevel);
                    surveyInfo.setSurvey_id(surveyId);
                    surveyInfo.setAddress(surveyAddress);
                    surveyInfo.setLatitude(surveyLatitude);
                    surveyInfo.setLongitude(surveyLongitude);

                    surveyData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                    surveyData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                    surveyData.setType_info(surveyInfo);

                    // The data object must be replaced before getAnswerFromQuestion runs, because
                    // that method writes the updated answer array into getData().getType_info(),
                    // which is now the surveyInfo built just above.
                    surveyDto.setData(surveyData);

                    // Only a true result, meaning every required answer was given, lets the survey
                    // be saved; otherwise a toast has been shown and the user stays on this
                    // question.
                    status = getAnswerFromQuestion(container);
                    if (status) {
                        Gson gson = new Gson();
                        String json = gson.toJson(surveyDto);
                        String captureTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                        // Stores the complete DTO, including the merged answer array, with a
                        // capture time such as 20240101_093000 taken from the device clock.
                        OfflineData.getInstance(SurveyObservation.this).insertSurveyObservation(0, 0, "", captureTime, surveyDto, 0);
                        startActivity(new Intent(SurveyObservation.this, SurveyComplete.class).putExtra("survey_title",surveyTitle).putExtra("insertstatus", "success"));

                        finish();
                    }
                } else {
                    // Same header rebuild as the final step, so the relaunched screen gets a DTO
                    // whose type_info carries both the location fields and the updated answers.
                    surveyInfo.setState_id(stateId);
                    surveyInfo.setDistrict_id(districtId);
                    surveyInfo.setBlock_id(blockId);
                    surveyInfo.setCluster_id(clusterId);
                    surveyInfo.setSchool_id(schoolId);
                    surveyInfo.setDisplay_level(displayLevel);
                    surveyInfo.setSurvey_id(surveyId);
                    surveyInfo.setAddress(surveyAddress);
                    surveyInfo.setLatitude(surveyLatitude);
                    surveyInfo.setLongitude(surveyLongitude);

                    surveyData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                    surveyData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                    surveyData.setType_info(surveyInfo);

                    surveyDto.setData(surveyData);

                    status = getAnswerFromQuestion(container);
                    if (status) {
                        Gson gson = new Gson();
                        String json = gson.toJson(surveyDto);
                        // The next screen is a fresh instance of this activity; everything it
                        // knows about earlier answers travels in this serialized JSON.
                        startActivity(new Intent(SurveyObservation.this, SurveyObservation.class).putExtra("myjson", json).putExtra("question_id", nextId).putExtra("next_id", nextId));
                        finish();
                    }

                }
            }
        });

        // Re-parses the DTO from the extra, so surveyDto starts as an unmodified copy of what this
        // screen received until the submit handler replaces its data.
        surveyDto = gson.fromJson(getIntent().getStringExtra("myjson"), SurveyDto.class);
        container = findViewById(R.id.view_containter);

        List<SurveyQuestion> questionList = new ArrayList<SurveyQuestion>();
        // Only one question is shown per screen, so the loop below runs exactly once, with i equal
        // to 0.
        questionList.add(survey_detail.getObservations()[Integer.parseInt(questionId)]);

        List<Options> optionsDtoList = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            String displayAnswer = "";
            String new_question_id = questionList.get(i).getId();
            Boolean isAnswered = false;
            // Finds the saved answer for this question; if several entries share the id, the last
            // one wins, and entries without an "id" or "value" are skipped by the empty catch.
            if (jsonArray.length() > 0) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        if (!new_question_id.isEmpty() && jsonArray.getJSONObject(j).getString("id").equalsIgnoreCase(new_question_id)) {
                            isAnswered = true;
                            displayAnswer = jsonArray.getJSONObject(j).getString("value");
                        }
                    } catch (Exception e) {
                    }
                }
            }
            View seperator = addSeperator();
            container.addView(seperator);
            // The question label gets view id i, which is 0 here; getAnswerFromQuestion ignores
            // plain TextViews, so this id never clashes with an answer id.
            TextView tv = addTextview(questionList.get(i).getQuestion(), i);
            // Overrides the size of 18 that addTextview applies.
            tv.setTextSize(35);
            container.addView(tv);

            if (questionList.get(i).getQuestion_type().equalsIgnoreCase("yes-no")) {
                // The question id must parse as an integer because it becomes the view id, which
                // is how getAnswerFromQuestion later recovers which question an answer belongs to.
                ToggleButton toggleButton = addToggleButton(Integer.valueOf(questionList.get(i).getId()));
                toggleButton.setTextSize(20);
                // Yes-no answers are saved as 1 or 0, so only a saved "1" turns the toggle on.
                if (displayAnswer.equalsIgnoreCase("1")) {
                    toggleButton.setChecked(true);
                }
                container.addView(toggleButton);

            } else if (questionList.get(i).getQuestion_type().equalsIgnoreCase("subjective")) {
                EditText editText = addEditText(Integer.valueOf(questionList.get(i).getId()));
                editText.setText(displayAnswer);
                container.addView(editText);

            } else if (questionList.get(i).getQuestion_type().equalsIgnoreCase("objective")) {
                final List<Options> optiondtoList = OfflineData.getInstance(this).getSurveyQuestionOptions(Integer.parseInt(surveyId), questionList.get(i).getId());
                if (optiondtoList != null && optiondtoList.size() > 0) {
                    // Each radio button gets its position as view id so that rg.check(j) can
                    // select it, while the option id is kept in the tag and is what gets saved.
                    final RadioButton[] rb = new RadioButton[optiondtoList.size()];
                    RadioGroup rg = new RadioGroup(this); //create the RadioGroup
                    rg.setId(Integer.valueOf(questionList.get(i).getId()));
                    rg.setOrientation(RadioGroup.VERTICAL);
                    for (int j = 0; j < optiondtoList.size(); j++) {
                        optiondto = optiondtoList.get(j);
                        rb[j] = new RadioButton(this);
                        rb[j].setText(optiondto.getName());
                        rb[j].setTag(optiondto.getId());
                        rb[j].setId(j);
                        rb[j].setTextSize(20);
                        // The listener is set before rg.check(j) runs below, so restoring a saved
                        // answer also fills optionSelectedList; without that, resubmitting an
                        // unchanged answer would fail the mandatory check.
                        rb[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    // Clearing first keeps at most one entry for a single-choice
                                    // question.
                                    optionSelectedList.clear();
                                    optionSelectedList.add(compoundButton.getTag().toString());
                                }
                            }
                        });
                        rg.addView(rb[j]);

                        if (displayAnswer.equalsIgnoreCase(optiondto.getId())) {
                            rg.check(j);
                        }
                    }

                    container.addView(rg);
                }
            } else if (questionList.get(i).getQuestion_type().equalsIgnoreCase("multichoice")) {
                final List<Options> optiondtoList = OfflineData.getInstance(this).getSurveyQuestionOptions(Integer.parseInt(surveyId), questionList.get(i).getId());
                if (optiondtoList != null && optiondtoList.size() > 0) {
                    // Multichoice answers are saved as a JSON list of option ids, for example
                    // ["3","7"], and are parsed back here.
                    ArrayList<String> checkedArr = gson.fromJson(displayAnswer, ArrayList.class);
                    final CheckBox[] checkBoxes = new CheckBox[optiondtoList.size()];
                    for (int k = 0; k < optiondtoList.size(); k++) {

                        optiondto = optiondtoList.get(k);
                        checkBoxes[k] = new CheckBox(this);
                        checkBoxes[k].setText(optiondto.getName());
                        // Every checkbox of the question shares the question id as view id, so any
                        // one of them identifies the question when answers are read.
                        checkBoxes[k].setId(Integer.valueOf(questionList.get(i).getId()));
                        checkBoxes[k].setSaveEnabled(false);
                        checkBoxes[k].setTag(optiondto.getId());
                        checkBoxes[k].setTextSize(20);

                        checkBoxes[k].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                                if (selected) {
                                    // Toggling adds or removes this option's id; for example,
                                    // checking options 3 and 7 then unchecking 3 leaves ["7"].
                                    optionSelectedList.add(compoundButton.getTag().toString());
                                } else {
                                    optionSelectedList.remove(compoundButton.getTag().toString());
                                }
                            }
                        });

                        // The empty check keeps checkedArr from being consulted when there was no
                        // saved answer to parse.
                        if (!displayAnswer.isEmpty()) {
                            if (checkedArr.contains(optiondto.getId())) {
                                // setChecked runs after the listener is attached, so restored
                                // boxes are added to optionSelectedList just as if the user had
                                // ticked them.
                                checkBoxes[k].setChecked(true);
                            }
                        }

                        container.addView(checkBoxes[k]);

                    }
                }
            }

            View space = addSpace();
            container.addView(space);
        }
    }

    /**
     * Walks the container's children and turns each input view into an {"id", "value"} entry in
     * jsonArray, then writes the array into the DTO's type_info. Returns false, after a toast,
     * when a required answer is missing; otherwise returns true. Decorative views and question
     * labels produce no entry.
     */
    private Boolean getAnswerFromQuestion(LinearLayout container) {
        Boolean status = false;
        Gson gson = new Gson();
        // ToggleButton is tested before the other types, and plain TextViews, separators and
        // spacers fall through with an empty viewId.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            String viewId = "";
            if (view instanceof ToggleButton) {
                viewId = Integer.toString(((ToggleButton) view).getId());
            } else if (view instanceof EditText) {
                viewId = Integer.toString(((EditText) view).getId());
            } else if (view instanceof Spinner) {
                viewId = Integer.toString(((Spinner) view).getId());
            } else if (view instanceof RadioGroup) {
                viewId = Integer.toString(((RadioGroup) view).getId());
            } else if (view instanceof CheckBox) {
                viewId = Integer.toString(((CheckBox) view).getId());
            }
            Boolean isAdded = false;
            int index = 0;
            // Upsert: if an entry with the same id already exists, its index is remembered so it
            // is overwritten instead of duplicated. For example, answering question 12 again
            // replaces entry 2 rather than appending a second entry for 12.
            if (jsonArray.length() > 0) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        if (!viewId.isEmpty() && jsonArray.getJSONObject(j).getString("id").equalsIgnoreCase(viewId)) {
                            isAdded = true;
                            index = j;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (view instanceof ToggleButton) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("id", ((ToggleButton) view).getId());
                    if (((ToggleButton) view).isChecked()) {
                        Log.e("VALUE", "--ToggleButton--" + ((ToggleButton) view).getId() + ((ToggleButton) view).isChecked());
                        // Yes-no answers are stored as integers 1 or 0, which onCreate reads back
                        // as the string "1" when restoring.
                        jsonObject.put("value", 1);
                    } else {
                        jsonObject.put("value", 0);
                        Log.e("VALUE", "--ToggleButton--" + ((ToggleButton) view).getId() + ((ToggleButton) view).isChecked());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isAdded) {
                    try {
                        jsonArray.put(index, jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    jsonArray.put(jsonObject);
                }
            } else if (view instanceof EditText) {
                // An empty text box is the only way a subjective answer is rejected; whitespace
                // counts as an answer.
                if (((EditText) view).getText().toString().length() > 0) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("id", ((EditText) view).getId());
                        jsonObject.put("value", ((EditText) view).getText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isAdded) {
                        try {
                            jsonArray.put(index, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        jsonArray.put(jsonObject);
                    }
                    Log.e("VALUE", "--EditText--" + ((EditText) view).getId() + ((EditText) view).getText());
                } else {
                    if (mandatory) {
                        Toast.makeText(SurveyObservation.this, "Please Provide Your Answers", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            } else if (view instanceof Spinner) {
                // The placeholder entry "-Select-" counts as no answer; a real choice saves the
                // spinner's tag, which addSpinner sets to the chosen option id.
                if (!((Spinner) view).getSelectedItem().toString().equalsIgnoreCase("-Select-")) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("id", ((Spinner) view).getId());
                        jsonObject.put("value", ((Spinner) view).getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("VALUE", "--Spinner--id" + ((Spinner) view).getId() + ((Spinner) view).getSelectedItem());
                    if (isAdded) {
                        try {
                            jsonArray.put(index, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        jsonArray.put(jsonObject);
                    }
                } else {
                    if (mandatory) {
                        Toast.makeText(SurveyObservation.this, "Please Select Your Answer From Given Options", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            } else if (view instanceof RadioGroup) {

                Log.e("RADIO VALUE", "--#####--" + optionSelectedList.toString());

                // A radio answer relies on optionSelectedList, which the radio listeners fill; the
                // first entry is saved as the chosen option id.
                if (mandatory) {
                    if (optionSelectedList.size() == 0) {
                        Toast.makeText(SurveyObservation.this, "Please Select Your Answer From Given Options", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("id", ((RadioGroup) view).getId());
                    jsonObject.put("value", optionSelectedList.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isAdded) {
                    try {
                        jsonArray.put(index, jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    jsonArray.put(jsonObject);
                }
                Log.e("VALUE", "--#####--" + jsonArray.toString());
                surveyDto.getData().getType_info().setJsonAssesmentArray(jsonArray.toString());
                // Returns as soon as the radio group is handled, so any views after it are not
                // read; with one question per screen, the group is the last answer view.
                return true;
            } else if (view instanceof CheckBox) {

                // Reached on the first checkbox of a multichoice question; the shared list already
                // holds every ticked option, so one entry covers the whole question.
                if (mandatory) {
                    if (optionSelectedList.size() == 0) {
                        Toast.makeText(SurveyObservation.this, "Please Select Your Answer From Given Options", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("id", ((CheckBox) view).getId());
                    // The value is the list serialized as a JSON string, matching what onCreate
                    // parses back with Gson.
                    jsonObject.put("value", gson.toJson(optionSelectedList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isAdded) {
                    try {
                        jsonArray.put(index, jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    jsonArray.put(jsonObject);
                }
                Log.e("VALUE", "--#####--" + jsonArray.toString());
                surveyDto.getData().getType_info().setJsonAssesmentArray(jsonArray.toString());
                // Returning here means the remaining checkboxes of the same question are not
                // visited, which would otherwise rewrite the same entry.
                return true;
            }
        }
        Log.e("VALUE", "--#####--" + jsonArray.toString());
        // Reached for yes-no, subjective and spinner questions, and when the container has no
        // answer views at all; the array is saved even if nothing changed.
        surveyDto.getData().getType_info().setJsonAssesmentArray(jsonArray.toString());
        return true;
    }


    /**
     * One-pixel full-width line placed above each question.
     */
    public View addSeperator() {
        View seperator = new View(this);
        seperator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        seperator.setBackgroundColor(ContextCompat.getColor(this, R.color.half_black));
        return seperator;
    }

    /**
     * 40-pixel blank view placed after each question's inputs.
     */
    public View addSpace() {
        View space = new View(this);
        space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        return space;
    }

    /**
     * The id passed in becomes the view id; callers use the question's position, not its survey
     * id.
     */
    public TextView addTextview(String values, int id) {
        TextView tv = new TextView(this);
        tv.setTextSize(18);
        tv.setPadding(5, 40, 1, 40);
        tv.setTextColor(ContextCompat.getColor(this, R.color.hint_color));
        tv.setText(values);
        tv.setId(id);
        return tv;
    }

    /**
     * The id becomes the view id, which getAnswerFromQuestion writes as the answer's "id". On and
     * off texts are blanked so that only the background drawable shows the state.
     */
    public ToggleButton addToggleButton(Integer id) {
        ToggleButton toggleButton;
        toggleButton = new ToggleButton(this);
        // params is read but the layout params are replaced with a fixed 180 by 90 size a few
        // lines down.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toggleButton.getLayoutParams();

        toggleButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.toggletoswitch1, null));
        toggleButton.setId(id);
        toggleButton.setTextOn("");
        toggleButton.setTextOff("");
        toggleButton.setText("");
        toggleButton.setLayoutParams(new LinearLayout.LayoutParams(180, 90));
        // Shows a toast on every change, including the setChecked(true) that onCreate uses to
        // restore a saved "yes".
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                String msg = "Toggle Button is " + (b ? "ON" : "OFF");
                Toast.makeText(SurveyObservation.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        return toggleButton;
    }

    /**
     * The id is the question id, so the typed text is saved under that question in
     * getAnswerFromQuestion.
     */
    public EditText addEditText(Integer id) {
        EditText editText;
        editText = new EditText(this);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setId(id);
        editText.setHint("please enter your answer");
        return editText;
    }

    /**
     * The spinner's view id is the question id and its tag starts as that same id. The tag is then
     * replaced by the chosen option id, or 0 for "-Select-", and getAnswerFromQuestion saves the
     * tag as the value.
     */
    public Spinner addSpinner(final List<String> optionName, Integer id, final List<Options> optionsList) {
        final Spinner spinner = new Spinner(this);
        spinner.setId(id);
        spinner.setTag(id);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionName);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // Options are matched by display name, case-insensitively, so two options with the
                // same name would both resolve to the first one's id.
                String selectedItem = (String) parent.getAdapter().getItem(selectedItemPosition);
                for (int i = 0; i < optionsList.size(); i++) {
                    // The "-Select-" test sits inside the loop, so with an empty optionsList the
                    // tag keeps its earlier value.
                    if (selectedItem.equalsIgnoreCase("-Select-")) {
                        spinner.setTag(0);
                    } else if (selectedItem.equalsIgnoreCase(optionsList.get(i).getName())) {
                        spinner.setTag(optionsList.get(i).getId());
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return spinner;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Goes back by relaunching with prevId and the DTO as received; answers typed on
                // this screen are not collected first. prevId is only set when questionId is not
                // "0", which matches the Up arrow being hidden on the first question.
                Gson gson = new Gson();
                surveyDto.getData().getType_info().setJsonAssesmentArray(jsonArray.toString());
                String json = gson.toJson(surveyDto);
                startActivity(new Intent(SurveyObservation.this, SurveyObservation.class).putExtra("myjson", json).putExtra("question_id", prevId).putExtra("next_id", nextId));
                finish();
                return true;
        }
        // This item is consumed without any action.
        if (item.getItemId() == R.id.baseline_action) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Assumes done_menu has at least 11 items; getItem throws for a missing index. Every item
        // is hidden, so this screen shows no menu actions.
        getMenuInflater().inflate(R.menu.done_menu, menu);

        MenuItem menuItem1 = menu.getItem(0);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(1);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(2);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(3);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(4);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(5);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(6);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(7);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(8);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(9);
        menuItem1.setVisible(false);
        menuItem1 = menu.getItem(10);
        menuItem1.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears stored preferences and the local user record, then opens the login screen and closes
     * this one so it cannot be returned to.
     */
    private void logout() {
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(this).deleteUserInfo();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    // Hides the keyboard when a touch lands outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();

        // Only acts on the finger lifting or moving, and only while an EditText that is not a
        // WebView-internal view has focus.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen position into the view's parent coordinates. For example,
            // with the view at screen x 100 and getLeft() 20, a touch at raw x 90 gives x = 10.
            // That is left of 20, so the keyboard is hidden.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Static so it can hide the keyboard for any activity; it uses the decor view's window token,
     * so it works whichever view holds focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {

        // Back does not step to the previous question. It asks whether to discard the survey:
        // confirming opens DataCollection and closes this screen, losing the answers carried in
        // the extras, while declining leaves the user on the current question.
        DialogAlert.getInstance().showAlertWithTwoButton(SurveyObservation.this, "Are you sure you want to cancel the Data Collected?", "Exit", "Yes", "No", new ICallback1() {
            @Override
            public void callback() {
                Intent intent = new Intent(SurveyObservation.this, DataCollection.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void NOcallback() {

            }
        });
    }
}
