/*
 * Shows a no-visit record (its date, reason and sync state) from the extras of the launching
 * Intent. onCreate fills the three TextViews and colours the sync line by status.
 * onCreateOptionsMenu shows the delete item under the same "sync" test, so that extra must be
 * present for both methods.
 */
package com.tellanex.activityDetails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.tellanex.R;

public class NoVisitDetail extends AppCompatActivity {

    TextView noVisitdate;
    TextView noVisitReason;
    TextView isSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.no_visit_detail);
        this.noVisitdate = (TextView)findViewById(R.id.noVisitDate);
        this.noVisitReason = (TextView)findViewById(R.id.noVisitReason);
        this.isSync = (TextView)findViewById(R.id.nvSync);
        this.noVisitdate.setText(getIntent().getExtras().getString(getString(R.string.dateOfNoVisit)));
        // "0" means not synced: the line reads "Not Synced", then the sync_error extra on a second
        // line, in orange. Any other value shows "Synced" in green.
        if (getIntent().getExtras().getString("sync").equals("0")){
            this.isSync.setText("Not Synced\n"+getIntent().getExtras().getString("sync_error"));
            this.isSync.setTextColor(Color.parseColor("#FFA33B"));
        }else{
            this.isSync.setText("Synced");
            this.isSync.setTextColor(Color.parseColor("#47C639"));
        }
        this.noVisitReason.setText(getIntent().getExtras().getString(getString(R.string.noVisitReason)));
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
        // The delete item is visible only for records whose "sync" is "0".
        if(getIntent().getExtras().getString("sync").equals("0")){
            menu.getItem(0).setVisible(true);
        }else{
            menu.getItem(0).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
