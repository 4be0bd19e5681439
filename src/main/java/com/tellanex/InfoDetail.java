package com.tellanex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

public class InfoDetail extends AppCompatActivity{
    TextView mTitle,mTime,mDescription;
   @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_detail);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar4);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Info Detail");
        mTitle = (TextView)findViewById(R.id.titleInfo);
        mDescription = (TextView)findViewById(R.id.descriptionText);
        mTime = (TextView)findViewById(R.id.timeDetail);
        // getExtras returns null when the activity is started without extras, so this screen
        // depends on being opened from Info.
        Bundle emp_details = getIntent().getExtras();
        String Title=emp_details.getString("title");
        String Description=emp_details.getString("desc");
        // A missing key yields null, which setText shows as empty text.
        String Time =emp_details.getString("time");
        mTitle.setText(Title);
        mDescription.setText(Description);
        mTime.setText(Time);
    }
    /**
     * The up arrow finishes the activity and returns to the screen that opened it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
