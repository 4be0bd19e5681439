/*
 * Shows a training record from the launching Intent's extras: creation timestamp, sync status,
 * mode, subjects, state, district, block, attendees and duration. All the work happens in
 * onCreate, which installs the toolbar, binds the views, then formats and writes each value in
 * turn. The menu handlers add no items. The "sync" extra must be present because equals is called
 * on it.
 */
package com.tellanex.activityDetails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.tellanex.R;
import com.tellanex.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TrainingDetail extends AppCompatActivity {

    /**
     * Holds the raw created_date extra; it is kept as a field but read only within onCreate.
     */
    private String date;
    TextView trainingdate;
    TextView trainingMode;
    TextView trainingSubject;
    TextView trainingDuration;
    TextView trainingState;
    TextView trainingLocation;
    TextView trainingBlock;
    TextView trainingAttendee;
    TextView trainingSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        setContentView(R.layout.training_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.trainingdate = (TextView)findViewById(R.id.tvtrainingDate);
        this.trainingDuration = (TextView)findViewById(R.id.trDuration);
        this.trainingMode = (TextView)findViewById(R.id.trMode);
        this.trainingSync = (TextView)findViewById(R.id.trSync);
        this.trainingSubject = (TextView)findViewById(R.id.trSubject);
        this.trainingState = (TextView)findViewById(R.id.trtrainingState);
        this.trainingLocation = (TextView)findViewById(R.id.trLocation);
        this.trainingBlock = (TextView)findViewById(R.id.trBlock);
        this.trainingAttendee = (TextView)findViewById(R.id.trAttendee);
        // Expected as yyyyMMdd_HHmmss. The date part becomes dd-MM-yyyy and the time part a
        // 12-hour time without seconds, so "183000" shows as "06:30 PM". Parse failures are
        // printed and leave the date view unset.
        this.date = getIntent().getExtras().getString(getString(R.string.created_date));

        if (this.date != null) {
            String[] splitDate = this.date.split("_");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date date = sdf.parse(splitDate[0]);
                String s = sdf1.format(date);
                SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
                Date time = sdf2.parse(splitDate[1]);
                SimpleDateFormat sdf3 = new SimpleDateFormat("hh:mm a");
                String formatTime = sdf3.format(time);
                s+= " " + formatTime;
                this.trainingdate.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // When "sync" is "0", a non-empty sync_error is shown in red, and "Not Sync" in orange if
        // there is no error. Any other value shows "Synced" in green.
        if (getIntent().getExtras().getString("sync").equals("0")){

           if (getIntent().getExtras().getString("sync_error") != null && !TextUtils.isEmpty(getIntent().getExtras().getString("sync_error"))){
               this.trainingSync.setText(getIntent().getExtras().getString("sync_error"));
               this.trainingSync.setTextColor(Color.parseColor("#FF0000"));
           }else {
               this.trainingSync.setText("Not Sync");
               this.trainingSync.setTextColor(Color.parseColor("#FFA33B"));
           }
        }else{
            this.trainingSync.setText("Synced");
            this.trainingSync.setTextColor(Color.parseColor("#47C639"));
        }

        this.trainingMode.setText(getIntent().getExtras().getString(getString(R.string.trainingType)));
        this.trainingSubject.setText(getIntent().getExtras().getString(getString(R.string.trainingSubjects)));
        this.trainingState.setText(getIntent().getExtras().getString(getString(R.string.trainingState)));
        // The location view shows the trainingDistrict extra.
        this.trainingLocation.setText(getIntent().getExtras().getString(getString(R.string.trainingDistrict)));
        String trBlock = getIntent().getExtras().getString(getString(R.string.trainingBlock));
        // The literal comes first, so a null block falls to the else branch instead of throwing.
        // The "-Select-" placeholder, in any case, shows as "NA".
        if ("-Select-".equalsIgnoreCase(trBlock)) {
            this.trainingBlock.setText("NA");
        }
        else {
            this.trainingBlock.setText(trBlock);
        }
       
        this.trainingAttendee.setText(getIntent().getExtras().getString(getString(R.string.trainingAttendees)));
        String duration = getIntent().getExtras().getString(getString(R.string.trainingDuration));
        // A duration of exactly ":00" is shown as "24" + ":00" + " hour(s)", i.e. "24:00 hour(s)".
        // Every other value, null included, goes to AppUtils.durationInText.
        if (":00".equalsIgnoreCase(duration)) {
            trainingDuration.setText("24"+duration+" hour(s)");
        } else {
            trainingDuration.setText(AppUtils.durationInText(duration));
        }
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
}
