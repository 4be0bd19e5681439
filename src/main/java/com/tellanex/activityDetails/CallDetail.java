/*
 * Shows one call record on a screen whose every value comes from the extras of the Intent that
 * started it. The extras are read with keys taken from string resources, plus the literal key
 * "sync". onCreate binds the text views, fills them, and hides the block and cluster rows when
 * their values are empty. It then calls setCallDetails, which writes the same values again and
 * turns the raw sync value into a coloured status label. onCreateOptionsMenu shows the first menu
 * item only when "sync" is "0". The extras and a non-null "sync" value are required, because the
 * code calls methods on both.
 */
package com.tellanex.activityDetails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.tellanex.R;

public class CallDetail extends AppCompatActivity {


    TextView callDate;
    TextView callDistrict;
    TextView callBlock;
    /**
     * Each of these static label views is paired with a value view. A label and its value are
     * hidden together, so that a blank row never shows with only its caption.
     */
    TextView staticCallCluster;
    TextView staticCallblock;
    TextView callSync;
    TextView callCluster;
    TextView callContact;
    TextView callProgressReport;
    TextView callSchool;
    TextView callTeacherOrientation;
    TextView callTlmUsage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide animation is requested for this screen's entry, before its layout is set.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // This call expects the activity theme to supply an action bar, because the result is used
        // without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.call_detail);
        callDate = (TextView) findViewById(R.id.tvcallDate);
        callDistrict = (TextView) findViewById(R.id.clDistrict);
        callBlock = (TextView) findViewById(R.id.clBlock);
        callSync = (TextView) findViewById(R.id.clSync);
        callCluster = (TextView) findViewById(R.id.clCluster);
        callContact = (TextView) findViewById(R.id.clContact);


        staticCallCluster = (TextView) findViewById(R.id.tvcallCluster);
        staticCallblock = (TextView) findViewById(R.id.tvcallBlock);

        // Each value is looked up under the text of a string resource, so the launching code must
        // put its extras under the same resource strings.
        callDate.setText(getIntent().getExtras().getString(getString(R.string.callDate)));

        // The raw sync value is shown only briefly, because setCallDetails later replaces it with
        // a status label.
        callSync.setText(getIntent().getExtras().getString("sync"));
        callDistrict.setText(getIntent().getExtras().getString(getString(R.string.callDistrict)));

        // The block row is shown only when the value is non-null and has at least one character.
        // For a null or empty value, both the caption and the value are set to GONE, so the row
        // takes no space in the layout.
        if (getIntent().getExtras().getString(getString(R.string.callBlock)) != null && (getIntent().getExtras().getString(getString(R.string.callBlock)).length() > 0)) {
            callBlock.setText(getIntent().getExtras().getString(getString(R.string.callBlock)));
        } else {
            staticCallblock.setVisibility(View.GONE);
            callBlock.setVisibility(View.GONE);
        }

        // The same rule applies to the cluster row: an empty or missing cluster hides both its
        // label and its value.
        if (getIntent().getExtras().getString(getString(R.string.callCluster)) != null && (getIntent().getExtras().getString(getString(R.string.callCluster)).length() > 0)) {
            callCluster.setText(getIntent().getExtras().getString(getString(R.string.callCluster)));
        } else {
            staticCallCluster.setVisibility(View.GONE);
            callCluster.setVisibility(View.GONE);
        }

        callContact.setText(getIntent().getExtras().getString(getString(R.string.callContact)));

        // setCallDetails runs last and sets block and cluster text again even when those rows are
        // hidden. Their visibility is not changed, so a hidden row stays hidden.
        setCallDetails();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen. The delete item returns true, which reports the click
        // as handled. Any other item also closes the screen.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.delete_menu, menu);

        // The first item of delete_menu is visible only when "sync" is exactly "0". A value such
        // as "1", or any other text, hides it.
        if (getIntent().getExtras().getString("sync").equals("0")) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Rewrites the fields filled in onCreate. The only visible change is the sync view, which gets
     * a label and colour in place of the raw value.
     */
    private void setCallDetails() {

        callDate.setText(getIntent().getExtras().getString(getString(R.string.callDate)));
        callDistrict.setText(getIntent().getExtras().getString(getString(R.string.callDistrict)));

        // Only "0" counts as not synced and is shown in orange. Every other value is shown as
        // "Synced" in green.
        if (getIntent().getExtras().getString("sync").equals("0")) {
            callSync.setText("Not Synced");
            callSync.setTextColor(Color.parseColor("#FFA33B"));
        } else {
            callSync.setText("Synced");
            callSync.setTextColor(Color.parseColor("#47C639"));
        }

        callBlock.setText(getIntent().getExtras().getString(getString(R.string.callBlock)));
        callCluster.setText(getIntent().getExtras().getString(getString(R.string.callCluster)));
        callContact.setText(getIntent().getExtras().getString(getString(R.string.callContact)));


    }
}
