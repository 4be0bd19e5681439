/*
 * Main screen after login. It loads the signed-in user's record from OfflineData, builds the
 * drawer and its header, and shows either DashboardFragment or ActivityTab in the container. The
 * user list is looked up with a different key depending on connectivity, and every later step
 * reads its first entry, so the list must not be empty. A connectivity receiver is registered
 * between onStart and onStop. onStart also asks the server for updated master data when the stored
 * last-update stamp is empty or at least two whole hours old, and the static navigationView lets
 * other code toggle drawer icons through showHideIncompleteActivityIcon.
 */
package com.tellanex.Dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellanex.ActivityTab;
import com.tellanex.AttendanceRegularization;
import com.tellanex.BaseLineSchool;
import com.tellanex.DataCollection;
import com.tellanex.DataFetching;
import com.tellanex.HighSchoolEnroll;
import com.tellanex.Leave;
import com.tellanex.NoVisitDay;
import com.tellanex.R;
import com.tellanex.Report;
import com.tellanex.StayClaim;
import com.tellanex.activityDetails.ActivityModel;
import com.tellanex.activityDetails.DashboardFragment;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.ResponseMasterData;
import com.tellanex.services.SamparkApiCallService;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.ConnectionChangeReceiver;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.ICallback1;
import com.tellanex.util.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    ActionBarDrawerToggle drawerToggle;
    ProgressDialog progressDialog;
    boolean mToggleListenerLock = false;
    /**
     * Both use the yyyyMMdd_HHmmss pattern. currentDate is refreshed in onStart and later written
     * back as the user's last-update stamp by the success listener.
     */
    private String currentDate,lastUpdatedDate;
    private DashboardFragment dashboardFragment;
    private ActivityTab activityInfo;
    private Button btnChange;
    /**
     * Static so showHideIncompleteActivityIcon can reach the drawer without an instance. It is
     * assigned in setUpView and cleared in onDestroy only by the activity that owns it.
     */
    static NavigationView navigationView;
    private static final String TAG = "LocationActivity";
    private static final int REQUEST_LOCATION = 12;
    private SamparkApi samparkApi;
    private SamparkApiCallService samparkApiCallService;
    private ConnectionChangeReceiver conn;

    /**
     * Replaced by each OfflineData.getUser call; index 0 is treated as the signed-in user
     * throughout.
     */
    ArrayList<UserInfo> localUserInfo = new ArrayList<>();
    ImageView locButton;
    TextView titleText;
    List<ActivityModel> activityList = new ArrayList<>();
    private DrawerLayout drawerLayout;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Online, the lookup key comes from the stored login details; offline, it is the username
        // in the private "login" preferences, and a missing username passes null to getUser.
        if (CommonMethods.isOnline(getApplicationContext())) {
            localUserInfo = OfflineData.getInstance(getApplicationContext()).
                    getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
        } else {
            SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
            localUserInfo = OfflineData.getInstance(getApplicationContext()).getUser(preferences.getString("username", null));
        }

        // get(0) throws IndexOutOfBoundsException here if no user row matched, before any view is
        // built.
        OfflineData.getInstance(getApplicationContext()).CheckDataStatus(localUserInfo.get(0).getLogin_id());

        setContentView(R.layout.dashboard);

        // Needs the layout set above. It also reloads localUserInfo through setUserDetails, so the
        // status checks below read the reloaded record.
        setUpView();
        // Created once and reused by onClick, so switching tabs keeps the same fragment instance.
        activityInfo = new ActivityTab();

        Bundle argsActivity = new Bundle();
        argsActivity.putString("user_group", localUserInfo.get(0).getUser_group());
        activityInfo.setArguments(argsActivity);

        dashboardFragment = new DashboardFragment();
        Bundle args = new Bundle();
        // status 0 or 2 for any data set means the data still needs fetching
        if (localUserInfo.get(0).getState_data_status() == 0 || localUserInfo.get(0).getState_data_status() == 2) {
            args.putInt("data_status", 1);
        } else if (localUserInfo.get(0).getAssessment_data_status() == 0 || localUserInfo.get(0).getAssessment_data_status() == 2) {
            args.putInt("data_status", 1);
        } else if (localUserInfo.get(0).getMaster_data_status() == 0 || localUserInfo.get(0).getMaster_data_status() == 2) {
            args.putInt("data_status", 1);
        } else {
            args.putInt("data_status", 0);
        }

        args.putString("user_group", localUserInfo.get(0).getUser_group());
        args.putString("notification", localUserInfo.get(0).getNotification());

        dashboardFragment.setArguments(args);

        // Only the dashboard fragment is shown at start; the Change button swaps in ActivityTab
        // later.
        setFragment(dashboardFragment);




    }
    private void setUpAlarmInApp() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean filterFirstTime = sharedPreferences.getBoolean("firstTime", false);
    }

    /**
     * Replaces whatever sits in R.id.container without adding to the back stack. commit is
     * asynchronous, so the new fragment is not present until the transaction runs.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered on every start and unregistered in onStop, so the receiver only hears
        // connectivity changes while the screen is visible.
        conn = new ConnectionChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(conn, filter);

        // Reset on each start and then taken from the user record; a null or empty last_updated
        // leaves it empty.
        lastUpdatedDate = "";
        currentDate = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

        if (localUserInfo.get(0).getLast_updated() != null && !localUserInfo.get(0).getLast_updated().isEmpty()) {
            lastUpdatedDate = localUserInfo.get(0).getLast_updated();
        }
        long minutes = 0, differenceHours = 0;

        // Integer division truncates at each step. Example: a stamp 150 minutes old gives minutes
        // 150 and differenceHours 2, which sends the request; 119 minutes gives 1 hour and no
        // request; 59 minutes or less leaves differenceHours at 0.
        if(!lastUpdatedDate.isEmpty()){
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // Parsing the date
                Date date1 = simpleDateFormat.parse(lastUpdatedDate);
                Date date2 = simpleDateFormat.parse(currentDate);
                // calculating the difference in milliseconds
                long difference = date2.getTime() - date1.getTime();

                // calculating the difference in Minutes
                minutes = (difference / 1000) / 60;
                if (minutes > 59) {
                    // calculating the difference in Hours
                    differenceHours = minutes / 60;
                }

            } catch (ParseException ex) {
                // On a parse failure differenceHours stays 0, so with a non-empty stamp no update
                // request is sent.
                ex.printStackTrace();
            }
        }

        // An empty stamp always sends the request. Otherwise it goes only when differenceHours
        // exceeds 1, that is, at least two full hours; a stamp later than now gives a negative
        // difference and no request.
        if (lastUpdatedDate.isEmpty()) {
            callUpdateDataRequest();
        } else if (differenceHours > 1) {
            callUpdateDataRequest();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // conn is nulled after unregistering, so a second onStop without an onStart does not
        // unregister twice.
        if (conn != null) {
            unregisterReceiver(conn);
            conn = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this activity's view, so a
        // newer dashboard's drawer is not dropped.
        if (navigationView != null && navigationView == findViewById(R.id.dashboard_nav_view)) {
            navigationView = null;
        }
        super.onDestroy();
    }

    private void setUpView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar5);
        setSupportActionBar(toolbar);
        // Non-null here because the toolbar was just installed as the action bar.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Dashboard");
        // Reloads localUserInfo before the group check below reads it.
        setUserDetails();

        final DrawerLayout drawer = findViewById(R.id.dashboard_drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(true);
        toggle.syncState();
        navigationView = findViewById(R.id.dashboard_nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Log.d("localUserInfo", localUserInfo.get(0).toString());
        // Head office users, matched case-insensitively in three spellings, lose the group report,
        // no-visit-day and data collection entries, and any other group sees them. A null user
        // group throws here.
        if (localUserInfo.get(0).getUser_group().equalsIgnoreCase("HO") || localUserInfo.get(0).getUser_group().equalsIgnoreCase("Head_office") || localUserInfo.get(0).getUser_group().equalsIgnoreCase("Head office")) {
            navigationView.getMenu().findItem(R.id.nav_group_report).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_no_visit_day).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_datacollection).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.nav_group_report).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_no_visit_day).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_datacollection).setVisible(true);
        }


        // A second toggle that invalidates the options menu on open and close. setDrawerListener
        // keeps a single listener, so this toggle replaces the first one as the drawer listener.
        drawerToggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                ActivityCompat.invalidateOptionsMenu(DashboardActivity.this);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                ActivityCompat.invalidateOptionsMenu(DashboardActivity.this);
            }
        };

        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
        drawer.setDrawerListener(drawerToggle);

        //drawerToggle syncState() helps to sync up drawer toggle menu ( hamburger menu) with actin drawer icon

        btnChange = (Button) findViewById(R.id.dashboard_btn_change);
        // Clicks are handled by this activity's onClick.
        btnChange.setOnClickListener(this);



    }

    private void setUserDetails() {
        // Looks the view up directly rather than using the static field, which setUpView has not
        // yet assigned when it calls this.
        NavigationView navigationView = findViewById(R.id.dashboard_nav_view);
        View headerView = navigationView.getHeaderView(0);

        TextView userNameView = (TextView) headerView.findViewById(R.id.tvUserName);
        TextView emailView = (TextView) headerView.findViewById(R.id.tvEmail);


        // Same key choice as onCreate; the offline branch also shows an Offline toast each time
        // the view is set up.
        if (CommonMethods.isOnline(getApplicationContext())) {
            localUserInfo = OfflineData.getInstance(getApplicationContext()).
                    getUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));

            userNameView.setText(localUserInfo.get(0).getName());
            emailView.setText(localUserInfo.get(0).getEmail());
        } else {
            SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
            localUserInfo = OfflineData.getInstance(getApplicationContext()).getUser(preferences.getString("username", null));
            userNameView.setText(localUserInfo.get(0).getName());
            emailView.setText(localUserInfo.get(0).getEmail());
            Toast.makeText(getApplicationContext(), "Offline", Toast.LENGTH_SHORT).show();

        }


    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // School visit, training and call items do nothing but close the drawer.
        switch (menuItem.getItemId()) {
            case R.id.nav_school_visit:
            case R.id.nav_training:
                break;
            case R.id.nav_high_enrollment_school:
                startActivity(new Intent(DashboardActivity.this, HighSchoolEnroll.class));
                break;
            case R.id.nav_no_visit_day:
                startActivity(new Intent(DashboardActivity.this, NoVisitDay.class));
                break;
            case R.id.nav_call:
                break;
            case R.id.nav_leave:
                startActivity(new Intent(DashboardActivity.this, Leave.class));
                break;
            case R.id.nav_attendance_regularization:
                startActivity(new Intent(DashboardActivity.this, AttendanceRegularization.class));
                break;
            case R.id.nav_stay_claim:
                // The part of the stored value before the first underscore is parsed as yyyyMMdd
                // and compared with today's date, so a claim stored earlier the same day blocks a
                // new one. With no stored date the claim screen opens directly; a parse failure
                // opens nothing.
                String currentStayClaimDate = "";
                String lastStayClaimDate = OfflineData.getInstance(DashboardActivity.this).getLastStayClaimDate();
                if (lastStayClaimDate != null) {
                    currentStayClaimDate = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMdd");
                    try {
                        Date date1 = myFormat.parse(lastStayClaimDate.split("_")[0]);
                        Date date2 = myFormat.parse(currentStayClaimDate);
                        if (date1.equals(date2)) {
                            Toast.makeText(DashboardActivity.this, "Stay Claim already submitted", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(DashboardActivity.this, StayClaim.class));
                        }
                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(DashboardActivity.this, StayClaim.class));
                }
                break;

            case R.id.nav_datacollection:
                startActivity(new Intent(DashboardActivity.this, DataCollection.class));
                break;
            case R.id.nav_base_line:
            case R.id.nav_end_line:
                // Both tests share BaseLineSchool. cluster_id is fixed at "0" and test_type tells
                // which item opened it.
                startActivity(new Intent(DashboardActivity.this, BaseLineSchool.class).putExtra("cluster_id", "0")
                        .putExtra("test_type", menuItem.getItemId() == R.id.nav_base_line ? "base_line" : "end_line"));
                break;
            case R.id.nav_logout:
                // Sign-out is blocked while the attendance toggle preference is true, and then
                // while any activity is unsynced. Only after both checks pass is confirmation
                // asked, and logout runs on Yes.
                if (Preferences.getInstance().getDashboardData(DashboardActivity.this,
                        getString(R.string.toogle_button_attendance))) {
                    DialogAlert.getInstance().showAlertWithOneButton(DashboardActivity.this,
                            "Please mark attendance-out first for sign out", "Attendance OUT?",
                            "OK", new ICallback() {
                                @Override
                                public void callback() {

                                }
                            });
                } else if (OfflineData.getInstance(DashboardActivity.this).checkNotSyncedActivities() > 0) {
                    DialogAlert.getInstance().showAlertWithOneButton(DashboardActivity.this, "Please complete and sync activities to sign out",
                            "Pending Activities", "OK", new ICallback() {
                                @Override
                                public void callback() {

                                }
                            });
                } else {
                    DialogAlert.getInstance().showAlertWithTwoButton(DashboardActivity.this,
                            "Are you sure you want to Sign out?", "Sign Out", "Yes", "No",
                            new ICallback1() {
                                @Override
                                public void callback() {
                                    logout();
                                }

                                @Override
                                public void NOcallback() {
                                }
                            });
                }

                break;
            case R.id.nav_report:

                startActivity(new Intent(DashboardActivity.this, Report.class));
                break;
            case R.id.nav_dashboard:

                // Shows the same DashboardFragment instance created in onCreate.
                setFragment(dashboardFragment);
                break;

            case R.id.nav_sync:
                // The sync service starts only when a network is available; otherwise a
                // no-internet toast is shown.
                if (CommonMethods.isNetworkAvailable(this)) {
                    startService(new Intent(this, SamparkApiCallService.class));
                } else {
                    Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dataSync:

                // The returned availability is not used; DataFetching opens either way.
                CommonMethods.isNetworkAvailable(this);
                startActivity(new Intent(DashboardActivity.this, DataFetching.class));


                break;
            case R.id.dataSyncMaster:
                // Shows only a no-internet toast; with a network, the item just closes the drawer.
                if(!CommonMethods.isNetworkAvailable(this)){
                    Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }

                break;
        }

        // Every item, handled or not, closes the drawer and is reported as handled.
        DrawerLayout drawer = findViewById(R.id.dashboard_drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Null-safe; the field is cleared, so a later call does nothing.
     */
    private void dismissDialog() {
        Log.d("LoginActivity: ", " dismissDialog called");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }


    /**
     * Static, so it acts on the NavigationView of the most recently created dashboard that is not
     * yet destroyed and fails if there is none; unknown keys do nothing.
     */
    public static void showHideIncompleteActivityIcon(String key, boolean isComplete) {
        // Each key maps to one drawer item whose action view is cast to ImageView. isComplete
        // false hides the icon (GONE) and true shows it; for example ("leave", true) makes the
        // leave item's icon visible.
        if (key.equals("schoolVisit")) {
            if (!isComplete) {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_school_visit).getActionView())
                        .setVisibility(View.GONE);
            } else {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_school_visit).getActionView()).setVisibility(View.VISIBLE);
            }
        } else if (key.equals("reviewMeeting")) {
            if (!isComplete) {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_review_meeting).getActionView())
                        .setVisibility(View.GONE);
            } else {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_review_meeting).getActionView())
                        .setVisibility(View.VISIBLE);
            }

        } else if (key.equals("training")) {
            if (!isComplete) {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_training).getActionView()).setVisibility(View.GONE);
            } else {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_training).getActionView()).setVisibility(View.VISIBLE);
            }
        } else if (key.equals("call")) {
            if (!isComplete) {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_call).getActionView()).setVisibility(View.GONE);
            } else {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_call).getActionView()).setVisibility(View.VISIBLE);
            }
        } else if (key.equals("noVisitDay")) {
            if (!isComplete) {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_no_visit_day).getActionView()).setVisibility(View.GONE);
            } else {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_no_visit_day).getActionView()).setVisibility(View.VISIBLE);
            }
        } else if (key.equals("leave")) {
            if (!isComplete) {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_leave).getActionView()).setVisibility(View.GONE);
            } else {
                ((ImageView) navigationView.getMenu().findItem(R.id.nav_leave).getActionView()).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears preferences and the stored user before opening the login screen. finish removes the
     * dashboard so Back cannot return to it.
     */
    private void logout() {
        Preferences.getInstance().clearAllOnLogout(getApplicationContext());
        OfflineData.getInstance(DashboardActivity.this).deleteUserInfo();
        startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.dashboard_drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // setFragment never adds to a back stack, so with an empty count Back asks to confirm
            // the exit, and finish runs only on Yes.
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                DialogAlert.getInstance().showAlertWithTwoButton(DashboardActivity.this, "Are you sure you want to exit app?",
                        "Exit", "Yes", "No", new ICallback1() {
                            @Override
                            public void callback() {
                                finish();
                            }

                            @Override
                            public void NOcallback() {

                            }
                        });

            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Toggles the container between the two stored fragments. Any fragment other than
        // DashboardFragment, including none, leads back to the dashboard.
        switch (view.getId()) {
            case R.id.dashboard_btn_change:
                Fragment currentFragmnet = getSupportFragmentManager().findFragmentById(R.id.container);
                if (currentFragmnet instanceof DashboardFragment) {
                    setFragment(activityInfo);
                } else {
                    setFragment(dashboardFragment);
                }
        }
    }

    /**
     * btnChange is set in setUpView, so calling this before setUpView has run throws a
     * NullPointerException.
     */
    public void setChangeButtonTitle(String title) {
        btnChange.setText(title);
    }




    /**
     * Sends the app version as a string. Results arrive in the two listeners below, which also
     * depend on currentDate having been set in onStart.
     */
    private void callUpdateDataRequest() {
        samparkApi = null;
        samparkApi = SamparkApi.getInstance(getApplicationContext());
        samparkApi.updateDataRequest(getUpdateDataSuccess(), getUpdateDataFailure(), String.valueOf(AppUtils.getAppVersion(this)));
    }
    private Response.Listener<ResponseMasterData> getUpdateDataSuccess() {
        return new Response.Listener<ResponseMasterData>() {
            @Override
            public void onResponse(ResponseMasterData response) {
                // A 402 code is the path that stores new data statuses. It reads the first
                // master_list entry, so that list must not be empty.
                if (response.getHttp_code() == 402) {
                    String notificationValue = response.getMaster_list()[0].getNotification();
                    // A local status of 2 is kept; otherwise questions_updated 0 gives 1 and any
                    // other value gives 0. Example: local 1 with questions_updated 5 gives 0. The
                    // test status likewise keeps 2 or copies test_questions_updated as it is.
                    int assessmentDataStatus = localUserInfo.get(0).getAssessment_data_status()==2 ? localUserInfo.get(0).getAssessment_data_status() :
                            response.getMaster_list()[0].getQuestions_updated() == 0 ? 1 : 0;
                    int testDataStatus = localUserInfo.get(0).getTest_data_status()==2 ? localUserInfo.get(0).getTest_data_status() :
                            response.getMaster_list()[0].getTest_questions_updated();
                    // synchronized data with the master user table
                    OfflineData.getInstance(getApplicationContext()).updateDataStatus(notificationValue, assessmentDataStatus, testDataStatus, currentDate, localUserInfo.get(0).getLogin_id());
                } else if (response != null && response.getMessage() != null && response.getMessage().contains("invalidauthtoken")) {
                    // The marker word is stripped from the message and the rest is shown; OK then
                    // logs the user out.
                    String invalid_message = response.getMessage().replace("invalidauthtoken", "").trim();
                    DialogAlert.getInstance().showAlertWithOneButton(DashboardActivity.this, invalid_message,
                            "Invalid User", "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    logout();
                                }
                            });
                } else {
                    // Any other reply is reported as an authentication failure.
                    Toast.makeText(getApplicationContext(), "Authentication Failed", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private Response.ErrorListener getUpdateDataFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses any progress dialog before the failure toast. The stored stamp is left
                // unchanged, so the next onStart tries again.
                dismissDialog();
                Toast.makeText(getApplicationContext(), "Failed to fetch the data..", Toast.LENGTH_SHORT).show();

            }
        };
    }

}
