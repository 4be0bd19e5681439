/*
 * Shows one leave request as read-only text, taking every value from the extras Bundle of the
 * Intent that started it. onCreate binds six TextViews and fills each one from an extra.
 * onCreateOptionsMenu later reads the same extras to decide whether the delete item is visible.
 * Neither method checks getExtras() for null, so the activity must be launched with extras that
 * include a "sync" string.
 */
package com.tellanex.activityDetails;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.tellanex.R;

public class LeaveRequestDetail extends AppCompatActivity {

    TextView leaveApplied;
    TextView leaveType;
    TextView leaveFrom;
    TextView leaveEnd;
    TextView leaveTotal;
    TextView leaveSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // Enables the Up arrow on the theme's action bar, since this screen installs no Toolbar of
        // its own.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.leave_detail);
        this.leaveApplied = (TextView)findViewById(R.id.lrApplied);
        this.leaveType = (TextView) findViewById(R.id.lrType);
        this.leaveSync = (TextView) findViewById(R.id.lrSync);
        this.leaveFrom = (TextView) findViewById(R.id.lrFrom);
        this.leaveEnd = (TextView) findViewById(R.id.lrEnd);
        this.leaveTotal = (TextView) findViewById(R.id.lrTotalDays);
        // Most keys are string resources, so the sender must store values under the same resource
        // text; "sync" is the only literal key.
        this.leaveApplied.setText(getIntent().getExtras().getString(getString(R.string.leaveApplied)));
        this.leaveSync.setText(getIntent().getExtras().getString("sync"));
        this.leaveType.setText(getIntent().getExtras().getString(getString(R.string.leaveType)));
        this.leaveFrom.setText(getIntent().getExtras().getString(getString(R.string.leaveFromDate)));
        this.leaveEnd.setText(getIntent().getExtras().getString(getString(R.string.leaveEndDate)));
        this.leaveTotal.setText(getIntent().getExtras().getString(getString(R.string.leaveTotalDays)));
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
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        // The first item of delete_menu is shown only when "sync" is exactly "0"; any other value
        // hides it, and a missing "sync" makes equals throw.
        if(getIntent().getExtras().getString("sync").equals("0")){
            menu.getItem(0).setVisible(true);
        }else{
            menu.getItem(0).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
