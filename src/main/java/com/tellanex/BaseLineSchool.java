/*
 * Lets the user pick a school for a baseline or endline test, either straight from a cluster id
 * passed in the launching intent or by narrowing district, block and cluster spinners, and then
 * opens BaseLineEntry for the chosen school. onCreate loads the stored user profile from the
 * offline database into UserProfileData, builds the district list from it and wires the filter
 * buttons. The district spinner's listener fills the block spinner from that district's own block
 * list, and the block listener loads clusters from OfflineData. Every spinner list keeps a
 * "-Select-" placeholder at index 0, so spinner position p maps to element p - 1 of the matching
 * data list. showSchools swaps the filter panel for the school list, and the re-filter button
 * swaps it back.
 */
package com.tellanex;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.Schools;
import com.tellanex.util.Preferences;
import com.tellanex.util.UserProfileData;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseLineSchool extends AppCompatActivity {

    Spinner district, block, cluster;
    List<String> districtArrayList = new ArrayList<String>();
    List<String> blockArrayList = new ArrayList<String>();
    List<Blocks> blocksList = new ArrayList<Blocks>();
    List<Clusters> clusterList = new ArrayList<Clusters>();
    List<String> clusterArrayList = new ArrayList<String>();
    private ListView listBaseLineSchool;
    private CustomActivityListAdapter2 customActivityListAdapter2;
    private Toolbar toolbar;
    /**
     * clusterId starts as the intent's cluster_id and is overwritten when the user filters;
     * openActivity passes whichever value was last used for showSchools.
     */
    private int clusterId, distictId, blockId;
    private String testType;
    private TextView ErrorMessage,tvTotalEntered,tvTotalSynced;
    private String userDistrictId;
    private List<Schools> schoolList;
    private Button ReFilter;
    private LinearLayout hecFilter;
    private List<Districts> districtList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_line_school);
        Intent intent = getIntent();
        String clusterString = intent.getStringExtra("cluster_id");
        testType = intent.getStringExtra("test_type");
        // Integer.parseInt throws if the cluster_id extra is missing or not numeric, so callers
        // must always send it; a value of 0 or less (for example "0") opens the filter instead of
        // a school list.
        clusterId = Integer.parseInt(clusterString);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // testType must not be null; any value other than "base_line" (case ignored), such as
        // "end_line", gets the endline title.
        if (testType.equalsIgnoreCase("base_line")) {
            getSupportActionBar().setTitle("Base Line Test");
        } else {
            getSupportActionBar().setTitle("End Line Test");
        }

        district = (Spinner) findViewById(R.id.spinDistrict);
        block = (Spinner) findViewById(R.id.spinBlock);
        cluster = (Spinner) findViewById(R.id.spinCluster);
        // Both counts are filtered by testType; the pending figure is total minus synced, e.g. 12
        // entered and 9 synced shows 3 pending. The labels are hidden when nothing has been
        // entered.
        int totalResponses = OfflineData.getInstance(getApplicationContext()).getTotalTestResponses(testType);
        int syncedresponses = OfflineData.getInstance(getApplicationContext()).getTotalSyncedTestResponses(testType);
        tvTotalEntered = (TextView) findViewById(R.id.tvTotalEntered);
        tvTotalSynced = (TextView) findViewById(R.id.tvTotalSynced);
        if(totalResponses>0){
            tvTotalEntered.setVisibility(View.VISIBLE);
            tvTotalSynced.setVisibility(View.VISIBLE);
            tvTotalEntered.setText("Total Responses Entered : "+totalResponses);
            tvTotalSynced.setText("Responses Pending For Syncing : "+(totalResponses-syncedresponses));
        }else{
            tvTotalEntered.setVisibility(View.GONE);
            tvTotalSynced.setVisibility(View.GONE);
        }
        // userInformation
        ArrayList<UserInfo> arrayList = OfflineData.getInstance(getApplicationContext()).getUser
                (Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
        // Only the first stored row for the logged-in user is used. Its JSON is parsed leniently
        // with Gson and cached in UserProfileData so the district list below can read it; a parse
        // failure is printed and ignored, leaving any earlier profile in place.
        if (arrayList.size() > 0) {
            try {
                JsonReader reader = new JsonReader(new StringReader(arrayList.get(0).getResponseJson()));
                reader.setLenient(true);
                UserInfo userInfo = new Gson().fromJson(reader, UserInfo.class);
                UserProfileData.getInstance().setUserInfo(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        userDistrictId = Preferences.getInstance().getUserDistrictId(getApplicationContext());
        // The placeholder takes index 0, so district i lands at index i + 1. A missing profile or
        // district list throws here and is caught, leaving the spinner with only what was added
        // before the failure.
        try {
            districtList = UserProfileData.getInstance().getUserInfo().getDistrictList();
            districtArrayList.add(0, "-Select-");
            for (int i = 0; i < districtList.size(); i++) {
                districtArrayList.add((i + 1), districtList.get(i).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSpinners(district);
        listBaseLineSchool = (ListView) findViewById(R.id.listBaseLineSchool);
        hecFilter = (LinearLayout) findViewById(R.id.hecFilter);
        ReFilter = (Button) findViewById(R.id.btnReFilter);
        ErrorMessage = (TextView) findViewById(R.id.tvErrorMessage);
        // btnReFilter and ReFilter are the same view, found twice by the same id.
        Button btnReFilter = (Button) findViewById(R.id.btnReFilter);
        btnReFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Spinner selections are kept, so the user can adjust one level and search again.
                hecFilter.setVisibility(View.VISIBLE);
                ReFilter.setVisibility(View.GONE);
                ErrorMessage.setVisibility(View.GONE);
                listBaseLineSchool.setVisibility(View.GONE);

            }
        });
        Button btnClick = (Button) findViewById(R.id.btnClick);
        btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ifAnyFieldEmpty is true while any spinner still shows its placeholder.
                if (ifAnyFieldEmpty())
                    Toast.makeText(getApplicationContext(), "Please Fill All The Details", Toast.LENGTH_SHORT).show();
                else {
                    // Subtracting 1 skips the placeholder, e.g. position 2 reads clusterList[1];
                    // the cluster id is stored as a string and parsed here.
                    clusterId = Integer.parseInt(clusterList.get(cluster.getSelectedItemPosition() - 1).getId());
                    showSchools(clusterId);
                }
            }

        });

        // A positive cluster id from the intent skips the filter and lists schools immediately.
        if (clusterId > 0) {
            showSchools(clusterId);
        }
    }

    /**
     * Reads the cluster's schools from the offline database, keyed by the id as a string, and
     * builds a fresh adapter on every call. The list is shown even when empty, with the error text
     * beside it, so the re-filter button stays reachable; the click listener indexes schoolList,
     * which this call has just replaced.
     */
    private void showSchools(Integer clusterId) {
        schoolList = OfflineData.getInstance(this).getSchools("" + clusterId);
        customActivityListAdapter2 = new CustomActivityListAdapter2(BaseLineSchool.this, schoolList);
        listBaseLineSchool.setAdapter(customActivityListAdapter2);
        hecFilter.setVisibility(View.GONE);
        ReFilter.setVisibility(View.VISIBLE);
        if (schoolList.size() == 0) {
            ErrorMessage.setVisibility(View.VISIBLE);
        } else {
            ErrorMessage.setVisibility(View.GONE);
        }
        listBaseLineSchool.setVisibility(View.VISIBLE);
        listBaseLineSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                openActivity(i);
            }
        });
    }

    /**
     * Stamps today's date using the app's dateFormat resource and passes cluster, school id, name,
     * DISE code and test type to BaseLineEntry; subject_id, class_id and insertstatus are sent as
     * empty strings.
     */
    private void openActivity(int i) {
        String strDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.dateFormat));
        Date resultdate = Calendar.getInstance().getTime();
        strDate = sdf.format(resultdate);
        Schools school = schoolList.get(i);
        // The cluster id sent on is the activity field, not a value read from the school record.
        String cluster_id = Integer.toString(clusterId);
        Intent base_line_entry = new Intent(BaseLineSchool.this, BaseLineEntry.class);

        base_line_entry.putExtra("cluster_id", cluster_id);
        base_line_entry.putExtra("school_id", school.getId());
        base_line_entry.putExtra("subject_id", "");
        base_line_entry.putExtra("class_id", "");
        base_line_entry.putExtra("base_line_date", strDate.toString());
        base_line_entry.putExtra("name", school.getName());
        base_line_entry.putExtra("dise_code", school.getDise_code());
        base_line_entry.putExtra("insertstatus", "");
        base_line_entry.putExtra("test_type", testType);
        startActivity(base_line_entry);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up starts DashboardActivity and finishes this screen instead of simply popping the
            // back stack.
            case android.R.id.home:
                Intent intent_ = new Intent(BaseLineSchool.this, DashboardActivity.class);
                startActivity(intent_);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Only the district spinner is handled; any other spinner passed in gets nothing. Listeners
     * are nested: choosing a district installs the block listener, and choosing a block installs
     * the cluster listener, so each level is rebuilt from its parent's current choice.
     */
    private void setSpinners(final Spinner spinnerName) {

        if (spinnerName.getId() == R.id.spinDistrict) {
            ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_item, districtArrayList
            );
            categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                    // Choosing the placeholder changes nothing, leaving the block and cluster
                    // spinners as they were.
                    if (position != 0) {
                        // Clears the cluster spinner so clusters from the previously chosen
                        // district are no longer shown.
                        cluster.setAdapter(null);
                        blocksList = new ArrayList<Blocks>();
                        // Blocks come from the district object held in memory, not from the
                        // database; position - 1 skips the placeholder.
                        blocksList = districtList.get(position - 1).getBlockList();
                        blockArrayList = new ArrayList<String>();
                        blockArrayList.add(0, "-Select-");

                        for (int i = 0; i < blocksList.size(); i++) {
                            blockArrayList.add((i + 1), blocksList.get(i).getName());

                        }

                        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, blockArrayList);

                        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                                if (position != 0) {
                                    clusterList = new ArrayList<Clusters>();
                                    // Clusters are looked up in the offline database by the
                                    // block's id; blocksList is the list the district listener
                                    // last loaded.
                                    clusterList = OfflineData.getInstance(getApplicationContext()).getClusters(blocksList.get(position - 1).getId());
                                    clusterArrayList = new ArrayList<String>();
                                    clusterArrayList.add(0, "-Select-");
                                    for (int i = 0; i < clusterList.size(); i++) {
                                        clusterArrayList.add((i + 1), clusterList.get(i).getName());
                                        Log.d("CLustersss", clusterList.get(i).getName());
                                    }

                                    ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, clusterArrayList);
                                    categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    cluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> arg0) {

                                        }
                                    });
                                    cluster.setAdapter(categoryAdapter);
                                    // Drops any school list from a previous cluster so it is not
                                    // shown against the new choice.
                                    listBaseLineSchool.setAdapter(null);
                                    if (customActivityListAdapter2 != null)
                                        customActivityListAdapter2.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                        // A new adapter resets the selection to the placeholder, so nothing below
                        // this level loads until the user picks a block.
                        block.setAdapter(categoryAdapter);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            spinnerName.setAdapter(categoryAdapter);
        }
    }

    /**
     * Returns true when any of the three spinners is at position 0, the placeholder, or has no
     * selection at all.
     */
    private boolean ifAnyFieldEmpty() {
        boolean flag = false;
        if (district.getSelectedItemPosition() <= 0 || block.getSelectedItemPosition() <= 0 || cluster.getSelectedItemPosition() <= 0) {
            flag = true;
        }
        return flag;
    }
}
