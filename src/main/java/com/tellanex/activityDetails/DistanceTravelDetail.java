/*
 * Shows one long-distance travel entry on a screen, with every value read from the extras of the
 * launching Intent. It sets its own toolbar as the action bar, then reads the date, duration,
 * addresses, reason and mode. It reformats the creation timestamp for display and derives a
 * three-way sync status. The duration is passed to AppUtils.durationInText, except for one special
 * value. The back handling matches CallDetail: home and any other item close the screen.
 */
package com.tellanex.activityDetails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.tellanex.R;
import com.tellanex.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DistanceTravelDetail extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distcance_travel_detail);
        // The toolbar from the layout must be installed as the action bar before
        // getSupportActionBar is called. Otherwise there would be no action bar to enable the up
        // button on or to give a title.
        Toolbar toolbar3 = (Toolbar) findViewById(R.id.toolbar3);
        setSupportActionBar((Toolbar) toolbar3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Long Distance Travel");
        TextView dateTextView = (TextView) findViewById(R.id.trdistanceTravelDate);
        TextView duration = (TextView) findViewById(R.id.trdistanceTravelDuration);
        TextView to = (TextView) findViewById(R.id.trdistanceTravelTo);
        TextView from = (TextView) findViewById(R.id.trdistanceTravelFrom);
        TextView reason = (TextView) findViewById(R.id.trdistanceTravelReason);
        TextView travelMode = (TextView) findViewById(R.id.trdistanceTravelMode);
        TextView sync = (TextView) findViewById(R.id.trSync);


        // All keys except "sync" and "sync_error" are string resources, so the sender must use the
        // same resource texts as keys.
        String dateCreated = getIntent().getExtras().getString(getString(R.string.created_date));
        String durationTravel = getIntent().getExtras().getString(getString(R.string.duration));
        String pickUp = getIntent().getExtras().getString(getString(R.string.distance_pick_address));
        String dropAddress = getIntent().getExtras().getString(getString(R.string.distance_drop_address));
        String reasonTravel = getIntent().getExtras().getString(getString(R.string.distance_reason));
        String travelModeKm = getIntent().getExtras().getString(getString(R.string.distance_travel_mode));

        // When no created date is passed, the date view keeps whatever text the layout gives it.
        if(dateCreated != null) {
            // The value is split on "_". The first part is read as yyyyMMdd and the second as
            // HHmmss. For example, "20190315_143005" becomes "15-03-2019" and "02:30 PM", which
            // are joined as "15-03-2019 02:30 PM".
            String stringList[] = dateCreated.split("_");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");

            try {

                // If either part fails to parse, the ParseException is caught and printed, and the
                // date view is left unchanged.
                String formattedDate = sdf2.format(sdf.parse(stringList[0]));

                SimpleDateFormat sdfTime = new SimpleDateFormat("HHmmss");

                // hh gives 12-hour time, and a adds the AM or PM marker, so 143005 displays as
                // 02:30 PM.
                SimpleDateFormat sdfTime2 = new SimpleDateFormat("hh:mm a");

                String formattedTime = sdfTime2.format(sdfTime.parse(stringList[1]));


                dateTextView.setText(formattedDate + " " + formattedTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }



        // Three outcomes are possible. "0" with a non-empty sync_error shows that error text in
        // red. "0" with no error shows "Not Sync" in orange. Any other value shows "Synced" in
        // green.
        if (getIntent().getExtras().getString("sync").equals("0")) {
            if (getIntent().getExtras().getString("sync_error") != null && !TextUtils.isEmpty(getIntent().getExtras().getString("sync_error"))) {
                sync.setText(getIntent().getExtras().getString("sync_error"));
                sync.setTextColor(Color.parseColor("#FF0000"));
            } else {
                sync.setText("Not Sync");
                sync.setTextColor(Color.parseColor("#FFA33B"));

            }
        } else {
            sync.setText("Synced");
            sync.setTextColor(Color.parseColor("#47C639"));
        }

        // Only a duration of exactly ":00" is handled here, and it is displayed as "24:00
        // hour(s)". Calling equalsIgnoreCase on the constant keeps a null duration from throwing
        // at this point, and a null duration goes to AppUtils.durationInText like every other
        // value.
        if(":00".equalsIgnoreCase(durationTravel)) {
            duration.setText("24"+durationTravel+" hour(s)");
        } else {
            duration.setText(AppUtils.durationInText(durationTravel));
        }
        // The pick-up address goes in the "from" view and the drop address in the "to" view. A
        // missing extra leaves the view empty.
        from.setText(pickUp);
        to.setText(dropAddress);
        reason.setText(reasonTravel);
        travelMode.setText(travelModeKm);



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete case returns true without closing the screen. Home and every other item close
        // the screen.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.delete: {
                return true;
            }
            default:
                finish();
                return true;
        }
    }
}
