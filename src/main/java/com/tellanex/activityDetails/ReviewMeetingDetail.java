/*
 * Displays a review meeting from the launching Intent's extras: a formatted creation timestamp,
 * duration, location fields, meeting type and attendees, and a coloured sync status. onCreate
 * installs the toolbar and binds all views, then setMeetingDetails reads each extra and writes it
 * to its view, so binding must come before that call. State, district, block, cluster,
 * internalCheckBox and sync are compared with equals or equalsIgnoreCase on the value itself, so
 * they must be non-null.
 */
package com.tellanex.activityDetails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellanex.R;
import com.tellanex.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReviewMeetingDetail extends AppCompatActivity {

    private TextView meetingdate;
    private TextView meetingduration;
    private TextView meetingState;
    private TextView meetingType;
    private TextView meetingWith;
    private TextView meetingDistrict;
    private TextView meetingBlock;
    private TextView meetingCluster;
    private TextView meetingSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        setContentView(R.layout.review_meeting_detail);
        // Makes the layout's toolbar3 the action bar before Up is enabled on it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.meetingdate = (TextView)findViewById(R.id.rmDate);
        this.meetingduration = (TextView)findViewById(R.id.rmDuration);
        this.meetingSync = (TextView)findViewById(R.id.rmSync);
        this.meetingState = (TextView)findViewById(R.id.rmState);
        this.meetingDistrict = (TextView)findViewById(R.id.rmDistrict);
        this.meetingBlock = (TextView)findViewById(R.id.rmBlock);
        this.meetingCluster = (TextView)findViewById(R.id.rmCluster);
        this.meetingType = (TextView)findViewById(R.id.rmmeetingType);
        this.meetingWith = (TextView)findViewById(R.id.rmmeetingwith);
        setMeetingDetails();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and unlisted items finish the activity, and each path returns true.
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
     * Copies every meeting extra into its TextView; called once from onCreate after the views are
     * bound.
     */
    private void setMeetingDetails() {

        // created_date is expected as yyyyMMdd, an underscore, then HHmmss. The date part is
        // reformatted to dd-MM-yyyy and the time part to a 12-hour clock without seconds: "143005"
        // becomes "02:30 PM", with the AM/PM marker taken from the default locale. The two parts
        // are joined with a space. A ParseException only prints its trace and leaves the date view
        // unchanged, and a value with no underscore has no splitDate[1].
        String createdDate = getIntent().getExtras().getString(getString(R.string.created_date));
        if (createdDate != null) {
            String[] splitDate = createdDate.split("_");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date date = sdf.parse(splitDate[0]);
                String s = sdf1.format(date);
                SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
                Date time = sdf2.parse(splitDate[1]);
                SimpleDateFormat sdf3 = new SimpleDateFormat("hh:mm a");
                String formatTime = sdf3.format(time);
                s += " " + formatTime;
                this.meetingdate.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // AppUtils.durationInText turns the raw duration extra into the displayed text.
        this.meetingduration.setText(AppUtils.durationInText(getIntent().getExtras().getString(getString(R.string.meetingDuration))));

        // Both branches show the same text, so "NA" appears either way; the equals call only
        // requires the value to be non-null.
        if (getIntent().getExtras().getString(getString(R.string.meeting_state)).equals("NA")){
            this.meetingState.setText("NA");
        }else{
            this.meetingState.setText(getIntent().getExtras().getString(getString(R.string.meeting_state)));
        }
        if(getIntent().getExtras().getString(getString(R.string.meetingDistrictName)).equals("NA")){
            this.meetingDistrict.setText("NA");
        }else {
            this.meetingDistrict.setText(getIntent().getExtras().getString(getString(R.string.meetingDistrictName)));
        }
        // There are three outcomes. "0" with a non-empty sync_error shows that error in red, "0"
        // without one shows "Not Sync" in orange, and any other value shows "Synced" in green.
        if (getIntent().getExtras().getString("sync").equals("0")) {
            if (getIntent().getExtras().getString("sync_error") != null && !TextUtils.isEmpty(getIntent().getExtras().getString("sync_error"))) {
                this.meetingSync.setText(getIntent().getExtras().getString("sync_error"));
                this.meetingSync.setTextColor(Color.parseColor("#FF0000"));
            } else {
                this.meetingSync.setText("Not Sync");
                this.meetingSync.setTextColor(Color.parseColor("#FFA33B"));
            }
        } else {
            this.meetingSync.setText("Synced");
            this.meetingSync.setTextColor(Color.parseColor("#47C639"));
        }
        // The check ignores case, so "na" or "Na" is shown as "NA".
        if (!getIntent().getExtras().getString(getString(R.string.meetingBlockName)).equalsIgnoreCase("NA")) {
            this.meetingBlock.setText(getIntent().getExtras().getString(getString(R.string.meetingBlockName)));
        } else {
            this.meetingBlock.setText("NA");
        }
        if (!getIntent().getExtras().getString(getString(R.string.meetingClusterName)).equalsIgnoreCase("NA")) {
            this.meetingCluster.setText(getIntent().getExtras().getString(getString(R.string.meetingClusterName)));
        } else {
            this.meetingCluster.setText("NA");
        }
        // Any internalCheckBox value other than "true", in any case, shows meeting type and
        // attendees, and a missing value is shown as empty text.
        if (!getIntent().getExtras().getString(getString(R.string.internalCheckBox)).equalsIgnoreCase("true")) {
            if (getIntent().getExtras().getString(getString(R.string.meetingType)) != null) {
                this.meetingType.setText(getIntent().getExtras().getString(getString(R.string.meetingType)));
            } else {
                this.meetingType.setText("");
            }
            if (getIntent().getExtras().getString(getString(R.string.meetingWith)) != null) {
                this.meetingWith.setText(getIntent().getExtras().getString(getString(R.string.meetingWith)));
            } else {
                this.meetingWith.setText("");
            }
        } else {
            // For "true" both rows become INVISIBLE, which hides them but keeps their space in the
            // layout.
            LinearLayout lm = (LinearLayout) findViewById(R.id.llmeetingtype);
            lm.setVisibility(View.INVISIBLE);
            LinearLayout lm2 = (LinearLayout) findViewById(R.id.llmeetingwith);
            lm2.setVisibility(View.INVISIBLE);
        }
    }
}
