/*
 * Shows the user's recorded field activities, read from the local offline store, and opens either
 * an entry form or a read-only detail screen when a row is tapped. onCreateView builds the list
 * and registers a local broadcast receiver. onResume and each broadcast without an "Invalid" extra
 * rebuild the adapter from OfflineData through updateListView, while an "Invalid" broadcast shows
 * an alert whose OK button logs the user out. openActivity picks the target screen from the row's
 * activity type and status: status 1 sends the row's id, dates, address and location to the entry
 * form, and any other status reads the saved record through a cursor and passes its columns on as
 * extras. The receiver is unregistered again in onDestroy.
 */
package com.tellanex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionMenu;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.activityDetails.DistanceTravelDetail;
import com.tellanex.activityDetails.ReviewMeetingDetail;
import com.tellanex.activityDetails.SchoolVisitDetail;
import com.tellanex.activityDetails.TrainingDetail;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ActivityTab extends Fragment {

    static FloatingActionMenu actionMenu;
    View activityView;
    /**
     * Rows backing the current adapter; openActivity and editActivity index into it by list
     * position, so it must always be replaced together with the adapter, as updateListView does.
     */
    List<ActivityDTO> activityList = new ArrayList<>();
    ListView listViewActivity;
    RelativeLayout activityScreen;
    static Boolean activityTab;
    CustomActivityListAdapter1 customActivityListAdapter;
    /**
     * Kept as a field so the same instance that was registered in onCreateView can be unregistered
     * in onDestroy.
     */
    private MyWebRequestReceiver receiver;
    Animation scaleUp;
    /**
     * Read from the fragment arguments and handed to every adapter this fragment builds.
     */
    private String user_group = "";
    TextView noActivitiesMessage;
    /**
     * Static, so each call to onCreateView overwrites it with the newest fragment's layout.
     */
    static LinearLayout view;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        activityView = inflater.inflate(R.layout.activity, container, false);

        activityScreen = (RelativeLayout) activityView.findViewById(R.id.rlFab);
        view = (LinearLayout) activityView.findViewById(R.id.view);
        // The fragment must be created with an arguments bundle; without one getArguments returns
        // null and this line throws.
        user_group = getArguments().getString("user_group");
        scaleUp = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_up_fast);
        noActivitiesMessage = (TextView) activityView.findViewById(R.id.tvNoActivities);
        ((DashboardActivity) getActivity()).setChangeButtonTitle("Dashboard");
        IntentFilter txResponseFilter = new IntentFilter(MyWebRequestReceiver.PROCESS_RESPONSE);

        txResponseFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // If the view is created again on the same fragment instance, the earlier receiver is
        // removed first so only one receiver reacts to each broadcast.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        receiver = new MyWebRequestReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, txResponseFilter);

        listViewActivity = (ListView) activityView.findViewById(R.id.listActivity);

        // Initial load; onResume calls updateListView right after, which replaces this list and
        // adapter again.
        activityList = OfflineData.getInstance(activityView.getContext()).getAllActivityData();
        customActivityListAdapter = new CustomActivityListAdapter1(getActivity(), activityList, user_group);

        listViewActivity.setAdapter(customActivityListAdapter);

        // The click position is passed unchanged to openActivity, so it must equal the row's index
        // in activityList.
        listViewActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openActivity(position);
            }
        });

        return activityView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up rows added or changed by the form and detail screens
        // this fragment starts.
        updateListView();
        // Asks the adapter for the row at the first visible position, with no view to reuse, and
        // plays the scale-up animation on it; the adapter was just set by updateListView.
        View firstItem = listViewActivity.getAdapter().getView(listViewActivity.getFirstVisiblePosition(), null, listViewActivity);
        firstItem.startAnimation(scaleUp);
    }

    /**
     * Not static, so onReceive can reach the fragment's methods through ActivityTab.this;
     * LocalBroadcastManager delivers broadcasts on the main thread, so touching views here is
     * allowed.
     */
    public class MyWebRequestReceiver extends BroadcastReceiver {
        public static final String PROCESS_RESPONSE = "com.as400samplecode.intent.action.PROCESS_RESPONSE";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast carrying an "Invalid" extra, whatever its value, leads to the logout
            // alert. The sender must also include a "Message" string, since toString is called on
            // it.
            if (intent.hasExtra("Invalid")) {
                ActivityTab.this.displayAlert1(intent.getExtras().getString("Message").toString());
            } else {
                updateListView();
            }
        }
    }

    /**
     * Rebuilds both the row list and the adapter from the offline store, so list positions and
     * visible rows stay in step, and toggles the empty-state message.
     */
    private void updateListView() {
        activityList = new ArrayList<>();
        activityList = OfflineData.getInstance(activityView.getContext()).getAllActivityData();
        customActivityListAdapter = new CustomActivityListAdapter1(getActivity(), activityList, user_group);
        // The message shows only when the new adapter reports zero rows and is hidden otherwise.
        if (customActivityListAdapter.getCount() == 0) {
            noActivitiesMessage.setVisibility(View.VISIBLE);
        } else {
            noActivitiesMessage.setVisibility(View.GONE);
        }
        listViewActivity.setAdapter(customActivityListAdapter);
    }

    int subActionButtonSize = 25;

    /**
     * Dispatches on the row's activity type. "attendance-out" is compared with a literal;
     * training, review meeting and school visit are compared with string resources in one else-if
     * chain. Status 1 opens the matching entry form with the same seven extras; any other status
     * opens a read-only detail screen filled from the database, except attendance-out, which only
     * shows a toast. A type matching none of the checks opens nothing.
     */
    private void openActivity(int position) {

        Intent i;
        Cursor cursorEdit;
        int id;
        String date, address, out_date;
        String lat, lon;
        Long accuracy;

        // Throws IndexOutOfBoundsException if position is outside activityList.
        ActivityDTO list = activityList.get(position);

        if ("attendance-out".equals(list.getActivityType())) {
            if (list.getStatus() == 1) {
                i = new Intent(getActivity(), Attendance.class);
                id = list.getId();
                i.putExtra("id", id);
                date = list.getDate();
                i.putExtra("date", date);
                address = list.getAddress();
                i.putExtra("address", address);
                out_date = list.getOut_date();
                i.putExtra("out_date", out_date);
                lat = list.getLattitude();
                i.putExtra("lat", lat);
                lon = list.getLongitude();
                i.putExtra("lon", lon);
                accuracy = list.getAccuracy();
                // accuracy is a boxed Long, so a null accuracy is stored as a null extra rather
                // than a number.
                i.putExtra("accuracy", accuracy);

                startActivity(i);
            } else {
                Toast.makeText(this.activityView.getContext(), "Attendance Out Details Filled", Toast.LENGTH_SHORT).show();

            }
        } else if (getActivity().getString(R.string.training).equals(list.getActivityType())) {
            if (list.getStatus() == 1) {
                i = new Intent(getActivity(), Training.class);
                id = list.getId();
                i.putExtra("id", id);
                date = list.getDate();
                i.putExtra("date", date);
                address = list.getAddress();
                i.putExtra("address", address);
                out_date = list.getOut_date();
                i.putExtra("out_date", out_date);
                lat = list.getLattitude();
                i.putExtra("lat", lat);
                lon = list.getLongitude();
                i.putExtra("lon", lon);
                accuracy = list.getAccuracy();
                i.putExtra("accuracy", accuracy);

                startActivity(i);
            } else {
                // A saved training row must exist for this id: with an empty cursor, moveToFirst
                // leaves no current row and the getString calls below throw.
                cursorEdit = OfflineData.getInstance(this.activityView.getContext()).getTrainingDetails(list.getId());
                cursorEdit.moveToFirst();
                Intent intent = new Intent(getActivity(), TrainingDetail.class);
                // Most keys come from string resources, so the detail screen must read them with
                // the same resource strings; "sync" and "sync_error" are literal keys.
                intent.putExtra(getString(R.string.trainingDuration), cursorEdit.getString(cursorEdit.getColumnIndex("training_duration")));
                intent.putExtra("sync", cursorEdit.getString(cursorEdit.getColumnIndex("is_synced")));
                intent.putExtra(getString(R.string.trainingState), cursorEdit.getString(cursorEdit.getColumnIndex("state_name")));
                intent.putExtra(getString(R.string.trainingDistrict), cursorEdit.getString(cursorEdit.getColumnIndex("district_name")));
                intent.putExtra(getString(R.string.trainingSubjects), cursorEdit.getString(cursorEdit.getColumnIndex("subject_name")));
                intent.putExtra(getString(R.string.trainingType), cursorEdit.getString(cursorEdit.getColumnIndex("training_type")));
                intent.putExtra(getString(R.string.trainingBlock), cursorEdit.getString(cursorEdit.getColumnIndex("block_name")));
                intent.putExtra(getString(R.string.trainingAttendees), cursorEdit.getString(cursorEdit.getColumnIndex("training_number_of_attendees")));
                intent.putExtra(getString(R.string.created_date), cursorEdit.getString(cursorEdit.getColumnIndex("created_date")));
                intent.putExtra("sync_error", cursorEdit.getString(cursorEdit.getColumnIndex("sync_error")));
                // Closed only after every value has been copied into the intent, because reading a
                // closed cursor fails.
                cursorEdit.close();
                startActivity(intent);

            }

        } else if (this.getActivity().getString(R.string.reviewMeeting).equals(list.getActivityType())) {
            if (list.getStatus() == 1) {
                i = new Intent(getActivity(), ReviewMeeting.class);
                id = list.getId();
                i.putExtra("id", id);
                date = list.getDate();
                i.putExtra("date", date);
                address = list.getAddress();
                i.putExtra("address", address);
                out_date = list.getOut_date();
                i.putExtra("out_date", out_date);
                lat = list.getLattitude();
                i.putExtra("lat", lat);
                lon = list.getLongitude();
                i.putExtra("lon", lon);
                accuracy = list.getAccuracy();
                i.putExtra("accuracy", accuracy);

                startActivity(i);
            } else {
                Intent intent;

                // Same precondition as the training branch: a saved meeting row must exist for
                // this id.
                cursorEdit = OfflineData.getInstance(this.activityView.getContext()).getMeetingDetails(list.getId());
                cursorEdit.moveToFirst();

                intent = new Intent(getActivity(), ReviewMeetingDetail.class);
                intent.putExtra(getString(R.string.meetingDuration), cursorEdit.getString(cursorEdit.getColumnIndex("meeting_duration")));
                intent.putExtra("sync", cursorEdit.getString(cursorEdit.getColumnIndex("is_synced")));

                // Unlike the training branch, the review meeting branch sends missing state,
                // district, block and cluster names as "NA" instead of null.
                if (cursorEdit.getString(cursorEdit.getColumnIndex("state_name")) != null)
                    intent.putExtra(getString(R.string.meeting_state), cursorEdit.getString(cursorEdit.getColumnIndex("state_name")));
                else
                    intent.putExtra(getString(R.string.meeting_state), "NA");

                if (cursorEdit.getString(cursorEdit.getColumnIndex("district_name")) != null)
                    intent.putExtra(getString(R.string.meetingDistrictName), cursorEdit.getString(cursorEdit.getColumnIndex("district_name")));
                else
                    intent.putExtra(getString(R.string.meetingDistrictName), "NA");

                if (cursorEdit.getString(cursorEdit.getColumnIndex("block_name")) != null)
                    intent.putExtra(getString(R.string.meetingBlockName), cursorEdit.getString(cursorEdit.getColumnIndex("block_name")));
                else
                    intent.putExtra(getString(R.string.meetingBlockName), "NA");

                if (cursorEdit.getString(cursorEdit.getColumnIndex("cluster_name")) != null)
                    intent.putExtra(getString(R.string.meetingClusterName), cursorEdit.getString(cursorEdit.getColumnIndex("cluster_name")));
                else
                    intent.putExtra(getString(R.string.meetingClusterName), "NA");

                intent.putExtra(getString(R.string.meetingNumberOfAttendees), cursorEdit.getString(cursorEdit.getColumnIndex("meeting_number_of_attendees")));
                intent.putExtra(getString(R.string.created_date), cursorEdit.getString(cursorEdit.getColumnIndex("created_date")));
                intent.putExtra("sync", cursorEdit.getString(cursorEdit.getColumnIndex("is_synced")));
                intent.putExtra(getString(R.string.meetingType), cursorEdit.getString(cursorEdit.getColumnIndex("meeting_type")));
                intent.putExtra(getString(R.string.meetingWith), cursorEdit.getString(cursorEdit.getColumnIndex("designation")));
                // The internal_meeting column is sent as the string the cursor returns, not as a
                // boolean.
                intent.putExtra(getString(R.string.internalCheckBox), cursorEdit.getString(cursorEdit.getColumnIndex("internal_meeting")));
                intent.putExtra("sync_error", cursorEdit.getString(cursorEdit.getColumnIndex("sync_error")));
                cursorEdit.close();
                startActivity(intent);
            }
        } else if (this.getString(R.string.schoolVisit).equals(list.getActivityType())) {
            if (list.getStatus() == 1) {
                i = new Intent(getActivity(), SchoolVisit.class);
                id = list.getId();
                i.putExtra("id", id);
                date = list.getDate();
                i.putExtra("date", date);
                address = list.getAddress();
                i.putExtra("address", address);
                out_date = list.getOut_date();
                i.putExtra("out_date", out_date);
                lat = list.getLattitude();
                i.putExtra("lat", lat);
                lon = list.getLongitude();
                i.putExtra("lon", lon);
                accuracy = list.getAccuracy();
                i.putExtra("accuracy", accuracy);
                startActivity(i);
            } else {
                Intent intent;
                // A saved school visit row must exist for this id, or the reads below throw.
                cursorEdit = OfflineData.getInstance(this.activityView.getContext()).getSchoolVisitDetails(list.getId());
                cursorEdit.moveToFirst();

                intent = new Intent(getActivity(), SchoolVisitDetail.class);
                intent.putExtra(getString(R.string.schoolVisitDate), cursorEdit.getString(cursorEdit.getColumnIndex("school_visit_date")));
                intent.putExtra(getString(R.string.schoolVisitDuration), cursorEdit.getString(cursorEdit.getColumnIndex("school_visit_duration")));
                cursorEdit.getColumnIndex("school_visit_state_id");
                // State and district use literal keys while the other values use resource keys,
                // and both are read from the cursor whether or not a school name is present.
                intent.putExtra("school_state", cursorEdit.getString(cursorEdit.getColumnIndex("state_name")));
                intent.putExtra("school_district", cursorEdit.getString(cursorEdit.getColumnIndex("district_name")));
                intent.putExtra(getString(R.string.schoolBlock), cursorEdit.getString(cursorEdit.getColumnIndex("block_name")));

                // A visit without a school name is an out-station visit
                if (cursorEdit.getString(cursorEdit.getColumnIndex("school_name")) != null) {
                    // Only visits that have a school name send the stored cluster name; the others
                    // get fixed labels for both cluster and school.
                    intent.putExtra(getString(R.string.schoolCluster), cursorEdit.getString(cursorEdit.getColumnIndex("cluster_name")));
                    intent.putExtra(getString(R.string.schoolName), cursorEdit.getString(cursorEdit.getColumnIndex("school_name")));
                } else {
                    intent.putExtra(getString(R.string.schoolCluster), "Out Station Cluster");
                    intent.putExtra(getString(R.string.schoolName), "Out Station School");
                }

                intent.putExtra("sync", cursorEdit.getString(cursorEdit.getColumnIndex("is_synced")));
                intent.putExtra("sync_error", cursorEdit.getString(cursorEdit.getColumnIndex("sync_error")));
                cursorEdit.close();
                startActivity(intent);
            }
        }
        // A plain if rather than another else-if, so this check runs for every row after the chain
        // above; it acts only when the type equals the distance_travel resource.
        if (getActivity().getString(R.string.distance_travel).equals(list.getActivityType())) {

            if (list.getStatus() == 1) {
                i = new Intent(getActivity(), DistanceTrevel.class);
                id = list.getId();
                i.putExtra("id", id);
                date = list.getDate();
                i.putExtra("date", date);
                address = list.getAddress();
                i.putExtra("address", address);
                out_date = list.getOut_date();
                i.putExtra("out_date", out_date);
                lat = list.getLattitude();
                i.putExtra("lat", lat);
                lon = list.getLongitude();
                i.putExtra("lon", lon);
                accuracy = list.getAccuracy();
                i.putExtra("accuracy", accuracy);
                startActivity(i);
            } else {
                Intent intent;
                // A saved distance travel row must exist for this id, or the reads below throw.
                cursorEdit = OfflineData.getInstance(activityView.getContext()).getDistanceTravelDetails(list.getId());
                cursorEdit.moveToFirst();

                intent = new Intent(getActivity(), DistanceTravelDetail.class);
                // Pickup and drop addresses, mode, reason and duration are passed as stored, with
                // no "NA" substitution.
                intent.putExtra("sync", cursorEdit.getString(cursorEdit.getColumnIndex("is_synced")));
                intent.putExtra(getString(R.string.distance_drop_address), cursorEdit.getString(cursorEdit.getColumnIndex("drop_distancetravel_address")));
                intent.putExtra(getString(R.string.distance_pick_address), cursorEdit.getString(cursorEdit.getColumnIndex("pickup_distancetravel_address")));
                intent.putExtra(getString(R.string.distance_travel_mode), cursorEdit.getString(cursorEdit.getColumnIndex("distancetravel_mode")));
                intent.putExtra(getString(R.string.distance_reason), cursorEdit.getString(cursorEdit.getColumnIndex("distancetravel_reason")));
                intent.putExtra(getString(R.string.duration), cursorEdit.getString(cursorEdit.getColumnIndex("distancetravel_duration")));
                intent.putExtra(getString(R.string.created_date), cursorEdit.getString(cursorEdit.getColumnIndex("created_date")));
                intent.putExtra("sync_error", cursorEdit.getString(cursorEdit.getColumnIndex("sync_error")));

                cursorEdit.close();
                startActivity(intent);
            }
        }


    }

    @Override
    public void onDestroy() {
        // getActivity still returns the host here because onDetach runs after onDestroy; clearing
        // the field lets the check in onCreateView skip unregistering.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        receiver = null;
        super.onDestroy();
    }

    /**
     * Shows the server error dialog only when the message does NOT match CommonMethods' pattern;
     * matching messages produce no dialog.
     */
    private void displayAlert(String message) {
        if (!CommonMethods.getPattern().matcher(message).find()) {
            CommonMethods.serverResponseError(getActivity(), message.toString());
        }
    }

    /**
     * One-button alert whose OK callback always logs out, so the user cannot dismiss it and stay
     * signed in.
     */
    private void displayAlert1(String message) {
        DialogAlert.getInstance().showAlertWithOneButton(getActivity(), "" + message, "Alert!", "OK", new ICallback() {
            @Override
            public void callback() {
                logout();
            }
        });
    }

    /**
     * Clears the stored preferences and the saved user record before opening the login screen;
     * finishing the host afterwards keeps Back from returning to the dashboard.
     */
    private void logout() {
        Preferences.getInstance().clearAllOnLogout(getActivity());
        OfflineData.getInstance(getActivity()).deleteUserInfo();
        Intent intent = new Intent(getActivity(),
                LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Reads the row at position, which throws if the position is out of range, then starts
     * EditActivity with an intent that carries no extras.
     */
    public void editActivity(int position) {
        ActivityDTO activities = activityList.get(position);

        Intent intent = new Intent(getActivity(), EditActivity.class);
        this.startActivity(intent);
    }

}
