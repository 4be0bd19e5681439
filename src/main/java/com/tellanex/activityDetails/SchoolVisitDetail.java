/*
 * Shows a school visit read-only from the launching Intent's extras: a formatted visit timestamp,
 * duration, school and location names, and a coloured sync status. onCreate installs the toolbar
 * with a fixed title, binds the views, then calls setSchoolVisitDetails to fill them, so binding
 * must happen first. The "sync" extra is compared with equals and therefore must be present.
 */
package com.tellanex.activityDetails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellanex.R;
import com.tellanex.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SchoolVisitDetail extends AppCompatActivity {

    TextView visitDay;
    TextView duration;
    TextView visitBlock;
    TextView visitCluster;
    TextView visitSchool;
    TextView visitState;
    TextView visitDistrict;
    TextView isSynced;
    /**
     * The layout toolbar becomes the support action bar, so the title and Up arrow set in onCreate
     * appear on it.
     */
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_visit_detail);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("School Visit");
        visitDay = (TextView) findViewById(R.id.tvVisitDate);
        this.visitBlock = (TextView) findViewById(R.id.tvVisitBlock);
        this.visitCluster = (TextView) findViewById(R.id.tvVisitCluster);
        this.visitSchool = (TextView) findViewById(R.id.tvVisitSchool);
        this.visitState = (TextView) findViewById(R.id.tvVisitState);
        this.visitDistrict = (TextView) findViewById(R.id.tvVisitDistrict);
        this.isSynced = (TextView) findViewById(R.id.trSync);
        this.duration = (TextView) findViewById(R.id.tvVisitDuration);
        setSchoolVisitDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                finish();
                return true;
            case R.id.delete:
                return true;
        }
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows the checked drawable when the extra under key from is exactly "1", and unchecked
     * otherwise. The extra must be non-null because equals is called on it.
     */
    private void setAssessmentSubjects(String from, ImageView img) {

        if (getIntent().getExtras().getString(from).equals("1")) {
            img.setImageResource(R.drawable.checked);
        } else {
            img.setImageResource(R.drawable.unchecked);
        }
    }

    /**
     * Fills every bound view from the visit extras; runs once from onCreate.
     */
    private void setSchoolVisitDetails() {
         // schoolVisitDate uses the yyyyMMdd_HHmmss layout, so a time part "090500" is shown as
         // "09:05 AM" after the dd-MM-yyyy date. A ParseException only prints its trace and leaves
         // the date view as laid out, and a missing date skips the block entirely.
         String date = getIntent().getExtras().getString(getString(R.string.schoolVisitDate));
         if (date != null) {
            String[] splitDate = date.split("_");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
            try {
                 Date txtDate = sdf.parse(splitDate[0]);
                String s = sdf1.format(txtDate);
                SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
                Date time = sdf2.parse(splitDate[1]);
                SimpleDateFormat sdf3 = new SimpleDateFormat("hh:mm a");
                String formatTime = sdf3.format(time);
                s+= " " + formatTime;
                this.visitDay.setText(s);
             } catch (ParseException e) {
                  e.printStackTrace();
             }
        }
        // Block, cluster, school, district and state are shown exactly as received, with no "NA"
        // substitution as the meeting screen does.
        this.duration.setText(AppUtils.durationInText(getIntent().getExtras().getString(getString(R.string.schoolVisitDuration))));
        this.visitBlock.setText(getIntent().getExtras().getString(getString(R.string.schoolBlock)));
        this.visitCluster.setText(getIntent().getExtras().getString(getString(R.string.schoolCluster)));
        this.visitSchool.setText(getIntent().getExtras().getString(getString(R.string.schoolName)));
        this.visitDistrict.setText(getIntent().getExtras().getString(getString(R.string.schoolDistrict)));
        this.visitState.setText(getIntent().getExtras().getString(getString(R.string.schoolState)));
        // "0" with a non-empty sync_error shows the error in red, "0" alone shows "Not Sync" in
        // orange, and anything else shows "Synced" in green.
        if (getIntent().getExtras().getString("sync").equals("0")){

            if (getIntent().getExtras().getString("sync_error") != null && !TextUtils.isEmpty(getIntent().getExtras().getString("sync_error"))){
                this.isSynced.setText(getIntent().getExtras().getString("sync_error"));
                this.isSynced.setTextColor(Color.parseColor("#FF0000"));
            }else{
                this.isSynced.setText("Not Sync");
                this.isSynced.setTextColor(Color.parseColor("#FFA33B"));
            }
        }else{
            this.isSynced.setText("Synced");
            this.isSynced.setTextColor(Color.parseColor("#47C639"));
        }
    }
}
