/*
 * Lets the user narrow schools by district, then block, then cluster, through three chained
 * spinners, and lists that cluster's schools ordered by distance from the device. The district
 * choices come from the logged-in user's profile JSON, which is read from OfflineData and parsed
 * into the UserProfileData singleton in onCreate. Block and cluster choices are rebuilt each time
 * a parent spinner changes. LocationProvider1 is connected in onStart and reports fixes through
 * handleNewLocation into mLastLocation, which the search button needs. A filter panel and a result
 * list swap visibility between searching and viewing results.
 */
package com.tellanex;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tellanex.Dashboard.LocationProvider1;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.Schools;
import com.tellanex.util.Preferences;
import com.tellanex.util.UserProfileData;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HighSchoolEnroll extends AppCompatActivity implements LocationProvider1.LocationCallback1 {
    /**
     * Each spinner's adapter puts a "-Select-" entry at position 0, so position p maps to index
     * p-1 in the matching backing list.
     */
    Spinner district,block,cluster;
    /**
     * Display names for the district spinner, kept one ahead of districtList because of the
     * placeholder at index 0.
     */
    List<String> districtArrayList = new ArrayList<>();
    List<String> blockArrayList = new ArrayList<>();
    /**
     * Backing lists for the block and cluster spinners, replaced whenever the parent spinner
     * changes, so they always describe the current parent selection.
     */
    List<Blocks> blocksList = new ArrayList<>();
    List<Clusters> clusterList= new ArrayList<>();
    List<String> clusterArrayList = new ArrayList<>();
    private List<Districts> districtList;
    private int distictid;
    private int blockId;
    private int clusterId;
    private List<Schools> schoolList;
    private ListView listHighEnrollSchool;
    private Toolbar toolbar;
    private CustomActivityListAdapter2 customActivityListAdapter2;
    private LinearLayout hecFilter;
    private Button ReFilter;
    private TextView ErrorMessage;
    private String userDistrictId;
    private LocationProvider1 locationProvider;
    /**
     * Latest fix from LocationProvider1; it stays null until the first callback, and the search
     * cannot run without it.
     */
    private Location mLastLocation;
    private static final int REQUEST_LOCATION = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.high_enroll_school);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("High Enrollment Schools");
        district = (Spinner)findViewById(R.id.spinDistrict);
        block = (Spinner)findViewById(R.id.spinBlock);
        cluster=(Spinner)findViewById(R.id.spinCluster);
        // Permission is asked for only when neither fine nor coarse location is granted, so
        // holding either one skips the request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
        // Looks up the stored user record by the login name saved in Preferences; only the first
        // match's JSON is parsed.
        ArrayList<UserInfo> userInfoArrayList = OfflineData.getInstance(this.getApplicationContext()).getUser(Preferences.getInstance().getLoginDetails(this.getApplicationContext(),this.getString(R.string.user)));
        if(userInfoArrayList.size() >0){
            try{
                JsonReader reader = new JsonReader(new StringReader(userInfoArrayList.get(0).getResponseJson()));
                // Lenient mode lets Gson accept JSON that strict parsing would reject. A parse
                // failure is only logged, which leaves any earlier UserProfileData content in
                // place.
                reader.setLenient(true);
                UserInfo userInfo = new Gson().fromJson(reader, UserInfo.class);
                UserProfileData.getInstance().setUserInfo(userInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        userDistrictId = Preferences.getInstance().getUserDistrictId(getApplicationContext());
        try {
            // If the profile has no user info or district list, the exception is caught and the
            // district spinner shows at most the "-Select-" entry.
            districtList = UserProfileData.getInstance().getUserInfo().getDistrictList();
            districtArrayList.add(0,"-Select-");
            for(int i=0;i<districtList.size();i++){
                districtArrayList.add(i+1, districtList.get(i).getName());

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // setSpinners wires only the district spinner directly; the block and cluster spinners get
        // their adapters and listeners from inside the district listener.
        setSpinners(district);
        listHighEnrollSchool = (ListView)findViewById(R.id.listHighEnrollSchool);
        hecFilter = (LinearLayout)findViewById(R.id.hecFilter);
        ReFilter = (Button)findViewById(R.id.btnReFilter);
        ErrorMessage = (TextView)findViewById(R.id.tvErrorMessage);
        Button re_filter = (Button)findViewById(R.id.btnReFilter);
        // Brings the filter panel back and hides the results, the error text and this button,
        // reversing what a successful search shows.
        re_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hecFilter.setVisibility(View.VISIBLE);
                ReFilter.setVisibility(View.GONE);
                ErrorMessage.setVisibility(View.GONE);
                listHighEnrollSchool.setVisibility(View.GONE);
            }
        });
        Button btnClick = (Button)findViewById(R.id.btnClick);
        btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three spinners must be past position 0 before schools are loaded.
                if(ifAnyFieldEmpty()){
                    Toast.makeText(getApplicationContext(), "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                }else {
                    // A cluster position of 3 picks clusterList.get(2), because of the placeholder
                    // at position 0.
                    clusterId=Integer.parseInt(clusterList.get(cluster.getSelectedItemPosition()-1).getId());
                    // The cluster id is turned back into a String for the OfflineData lookup.
                    schoolList = OfflineData.getInstance(HighSchoolEnroll.this).getSchools1(clusterId+"");
                    Double lt,lg;
                    // Without a location fix no list is built and the current view is left
                    // unchanged.
                    if (mLastLocation != null) {
                        lg = mLastLocation.getLongitude();
                        lt = mLastLocation.getLatitude();
                        for (int i=0;i<schoolList.size();i++){
                            // School coordinates are stored as strings and parsed here. A school
                            // missing either coordinate gets distance 0.0.
                            if(schoolList.get(i).getLatitude()!=null && schoolList.get(i).getLongnitude()!=null) {
                                Double distance = com.tellanex.util.CommonMethods.distance(lt, lg, Double.valueOf(schoolList.get(i).getLatitude()), Double.valueOf(schoolList.get(i).getLongnitude()));
                                schoolList.get(i).setDiatance(distance);
                            }else{
                                schoolList.get(i).setDiatance(0.0);
                            }
                        }
                        // Larger distances return -1, so the farthest school comes first and
                        // schools with distance 0.0 end up last. For example, distances 5.0, 0.0
                        // and 2.0 end up ordered 5.0, 2.0, 0.0.
                        Collections.sort(schoolList, new Comparator<Schools>() {
                            @Override
                            public int compare(Schools o1, Schools o2) {
                                if (o1.getDiatance() - o2.getDiatance() == 0)
                                    return 0;
                                if (o1.getDiatance() - o2.getDiatance() > 0)
                                    return -1;
                                else
                                    return 1;
                            }
                        });
                        // A new adapter is built on every search rather than updating the old one.
                        customActivityListAdapter2 = new CustomActivityListAdapter2(HighSchoolEnroll.this, schoolList);
                        listHighEnrollSchool.setAdapter(customActivityListAdapter2);
                        hecFilter.setVisibility(View.GONE);
                        ReFilter.setVisibility(View.VISIBLE);
                        // An empty cluster still swaps in the result view, showing the error
                        // message in place of rows.
                        if(schoolList.size()==0){
                            ErrorMessage.setVisibility(View.VISIBLE);
                        }else{
                            ErrorMessage.setVisibility(View.GONE);
                        }
                        listHighEnrollSchool.setVisibility(View.VISIBLE);
                    }else{
                        // Shown when no fix has arrived yet, for example right after start or when
                        // location is off.
                        Toast.makeText(HighSchoolEnroll.this, "Location not found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
    /*check for gps*/
    public boolean isGPSEnabled(Context mContext) {
        LocationManager lm = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The provider is created once and reused across start/stop cycles. It is connected again
        // on every onStart to resume updates after onStop.
        if (locationProvider == null) {
            locationProvider = new LocationProvider1(this, this);
        }
        // gpsListner is called after connect on every start.
        locationProvider.connect();
        locationProvider.gpsListner();
    }
    @Override
    public void onStop() {
        super.onStop();
        // Updates stop while the screen is hidden, so mLastLocation keeps the last fix from before
        // the stop.
        if (locationProvider != null) {
            locationProvider.stopLocationUpdates();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is disconnected only when the activity is destroyed, matching the single
        // creation in onStart.
        if (locationProvider != null) {
            locationProvider.disconnect();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen rather than navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleNewLocation(Location location) {
        // Only the most recent fix is kept; distances are computed from it when the search button
        // is pressed.
        mLastLocation = location;
    }

    @Override
    public void onGoogleClientConnected() {
        // Once the client connects, the provider checks whether GPS is available.
        locationProvider.checkForGPS();
    }

    private void setSpinners(Spinner spinner){
        // Only the district spinner is handled here; any other spinner passed in is left
        // untouched.
        if(spinner.getId() == R.id.spinDistrict) {
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtArrayList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing the "-Select-" entry leaves the block and cluster spinners as they
                    // were.
                    if (position != 0) {
                        // Removing the cluster adapter clears clusters from a previously chosen
                        // district before the new blocks load.
                        cluster.setAdapter(null);
                        blocksList =  new ArrayList<>();
                        // A district position of 2 uses districtList.get(1), and its block list
                        // comes from the profile data rather than OfflineData.
                        blocksList = districtList.get(position - 1).getBlockList();
                        blockArrayList = new ArrayList<>();
                        blockArrayList.add(0,"-Select-");
                        for(int i=0;i<blocksList.size();i++){
                            blockArrayList.add(i+1, blocksList.get(i).getName());
                        }
                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // A new block listener is registered for every district change, so it
                        // always reads the current blocksList.
                        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position != 0) {
                                    clusterList = new ArrayList<>();
                                    // Clusters, unlike blocks, are loaded from the offline
                                    // database by the selected block's id.
                                    clusterList = OfflineData.getInstance(getApplicationContext()).getClusters(blocksList.get(position - 1).getId());
                                    clusterArrayList = new ArrayList<>();
                                    clusterArrayList.add(0,"-Select-");
                                    for(int i=0;i<clusterList.size();i++){
                                        clusterArrayList.add(i+1, clusterList.get(i).getName());
                                        Log.d("CLustersss",clusterList.get(i).getName());
                                    }
                                    ArrayAdapter<String> cArrayAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, clusterArrayList);
                                    cArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    // The cluster listener does nothing; the chosen cluster is
                                    // read only when the search button is pressed.
                                    cluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                    cluster.setAdapter(cArrayAdapter);
                                    // Clears old results so they never show under a different
                                    // block.
                                    listHighEnrollSchool.setAdapter(null);
                                    if(customActivityListAdapter2!=null){
                                        customActivityListAdapter2.notifyDataSetChanged();
                                    }
                                }
                                // Recolours the selected spinner text to black (#000000) on every
                                // selection, including the placeholder.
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
                        block.setAdapter(arrayAdapter);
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
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Update requests go out for any answer to the location request, whether or not permission
        // was granted.
        if (requestCode == REQUEST_LOCATION) {
            locationProvider.requestLocationUpdates();
            if (grantResults.length == 1 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    private boolean checkSchollExists(){
        // Turns the three spinner positions into ids using the same p-1 mapping and always returns
        // false.
        distictid = Integer.valueOf(districtList.get(district.getSelectedItemPosition()-1).getId());
        blockId = Integer.parseInt(blocksList.get(block.getSelectedItemPosition()-1).getId());
        clusterId=Integer.parseInt(clusterList.get(cluster.getSelectedItemPosition()-1).getId());
        return false;
    }

    private boolean ifAnyFieldEmpty(){
        // Position 0 is the "-Select-" entry in every spinner, so any spinner still on it counts
        // as empty.
        if(district.getSelectedItemPosition()==0 ||block.getSelectedItemPosition()==0||cluster.getSelectedItemPosition()==0){
            return true;
        }else{
            return false;
        }
    }
}
