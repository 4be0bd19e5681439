/*
 * A claim form screen with two date fields and two drop-downs. Each date field opens
 * CommonMethods.showDateDialog with the same arguments whether the user taps the field or its
 * calendar icon. Both drop-downs share one adapter built from the rejectionType string array, and
 * only the claim-type spinner has a listener, which recolours its shown text black. The options
 * menu hides most done_menu entries, and both the claim_name item and Up close the screen. The two
 * spinner positions are written to the saved instance state.
 */
package com.tellanex;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tellanex.util.CommonMethods;

public class Claim extends AppCompatActivity {

    Spinner spinner, travelMode;
    String[] items;
    TextView fromDateText, toDatetext;
    ImageView imClaimCalender1, imClaimCalender2;
    EditText tvNoVisitDate,tvNoVisitDate1;
    ImageView imNoVisitDayCalender,imNoVisitDayCalender1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.claim_new);
        spinner = (Spinner)findViewById(R.id.dropDwonClaimType);
        travelMode = (Spinner)findViewById(R.id.dropDwonTravelMode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imClaimCalender1= (ImageView) findViewById(R.id.imCalender);
        imClaimCalender2= (ImageView) findViewById(R.id.imCalender1);
        // fromDateText and tvNoVisitDate are bound to the same view id, tvfromDateValue.
        fromDateText = (TextView) findViewById(R.id.tvfromDateValue);


        tvNoVisitDate = (EditText) findViewById(R.id.tvfromDateValue);
        // The colour filter tints the field's background drawable black.
        tvNoVisitDate.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        tvNoVisitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(tvNoVisitDate, Claim.this, false, true, "", "", false);
            }
        });
        // This is the same imCalender view as imClaimCalender1; both date-dialog triggers for the
        // first field write into tvNoVisitDate.
        imNoVisitDayCalender = (ImageView)findViewById(R.id.imCalender);
        imNoVisitDayCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(tvNoVisitDate, Claim.this, false, true, "", "", false);
            }
        });

        tvNoVisitDate1 = (EditText) findViewById(R.id.tvfromDateValue1);
        tvNoVisitDate1.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        tvNoVisitDate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(tvNoVisitDate1, Claim.this, false, true, "", "", false);
            }
        });
        // Same view as imClaimCalender2; these listeners target the second date field,
        // tvNoVisitDate1.
        imNoVisitDayCalender1 = (ImageView)findViewById(R.id.imCalender1);
        imNoVisitDayCalender1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonMethods.showDateDialog(tvNoVisitDate1, Claim.this, false, true, "", "", false);
            }
        });

        // One adapter is set on both spinners, so the travel-mode spinner offers the same
        // rejectionType entries as the claim-type spinner.
        items = getResources().getStringArray(R.array.rejectionType);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, items);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The guard covers a spinner with no child view yet; child 0 is the view showing
                // the current selection.
                if (parent.getChildCount() > 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (parent.getChildCount() > 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                }
            }
        });
        spinner.setAdapter(arrayAdapter);
        travelMode.setAdapter(arrayAdapter);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.claim_name:
                finish();
                return true;
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are hidden by index, leaving only item 1 of indexes 0 to 10 visible; done_menu
        // must hold at least 11 items or getItem throws.
        getMenuInflater().inflate(R.menu.done_menu, menu);
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        menu.getItem(5).setVisible(false);
        menu.getItem(6).setVisible(false);
        menu.getItem(7).setVisible(false);
        menu.getItem(8).setVisible(false);
        menu.getItem(9).setVisible(false);
        menu.getItem(10).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Positions are saved under the keys claimType and travelMode.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("claimType", spinner.getSelectedItemPosition());
        outState.putInt("travelMode", travelMode.getSelectedItemPosition());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
