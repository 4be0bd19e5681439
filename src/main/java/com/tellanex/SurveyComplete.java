/*
 * Shows a completion screen titled with the survey_title extra. The proceed button, the toolbar
 * home item and the back key each start DataCollection and finish this activity, so leaving never
 * returns to the finished survey.
 */
package com.tellanex;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

public class SurveyComplete extends AppCompatActivity {

    private TextView tvMessage;
    private Button tvProceed;
    private String surveyTitle;
    private String insertStatus;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_completed);
        Intent i = getIntent();
        Gson gson = new Gson();
        // The title comes from the launching intent; a missing extra leaves it null.
        surveyTitle = i.getStringExtra("survey_title");
        insertStatus = i.getStringExtra("insertstatus");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar17);
        setSupportActionBar(toolbar);
        // The up arrow is hidden, but a home item still goes to DataCollection through
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle(surveyTitle);
        tvMessage = (TextView) findViewById(R.id.successMessage);
        tvProceed = (Button) findViewById(R.id.survey_proceed);
        tvProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SurveyComplete.this, DataCollection.class));
                finish();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            startActivity(new Intent(this, DataCollection.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Back is overridden to open DataCollection, so the previous screen in the task is not
        // shown again.
        startActivity(new Intent(this, DataCollection.class));
        finish();

    }
}
