/*
 * Runs a dashboard screen with five on/off toggles for attendance, training, school visit, review
 * meeting and long distance travel, and records each change with a GPS fix. Each toggle listener
 * passes the same gates: the listener lock, a real press or row tap, automatic time settings, GPS,
 * attendance already marked where required, and a Yes/No confirmation. On Yes, a 20 second
 * CountDownTimer polls mLastLocation, which handleNewLocation keeps updated, and takes the first
 * fix under minAccuracy or the most accurate of four. That fix goes to callAttendanceApi and
 * OfflineData, and changeActivityToogleStatus then saves the state in Preferences and enables or
 * greys the other toggles. On start, init, setlastStatusFromPrefrance and setAttendanceAddress
 * rebuild the same state from Preferences and the local database, and checkToggleButton lets code
 * set a toggle without re-entering its listener.
 */
package com.tellanex.activityDetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.Dashboard.DashboardAttendanceDto;
import com.tellanex.Dashboard.LocationProvider1;
import com.tellanex.R;
import com.tellanex.TrainingDto.TrainingInfo;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dtoMaster.ActivityLog;
import com.tellanex.services.SamparkApiCallService;
import com.tellanex.util.AppUtils;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.ICallback1;
import com.tellanex.util.OnDialogClickListener;
import com.tellanex.util.Preferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Implements View.OnClickListener so taps on the activity rows reach onClick, and
 * LocationProvider1.LocationCallback1 so the provider can push fixes into handleNewLocation and
 * report its connection through onGoogleClientConnected.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener, LocationProvider1.LocationCallback1 {
    /**
     * Request code passed with the location permission request; onRequestPermissionsResult starts
     * location updates when a result arrives with this code.
     */
    private static final int REQUEST_LOCATION = 12;
    private ToggleButton dashboardSchoolvisitTogglebtn, dashboardReviewMeetingTogglebtn, dashboardAttendanceTogglebtn,
            dashboardTrainingTogglebtn, dashboardDistance1Travelbtn;
    /**
     * Set to true by onClick before it calls setChecked on a toggle, because a programmatic
     * setChecked reports isPressed() as false and the listeners would otherwise ignore the change.
     * It is reset to false only in onCreateView, so after the first row tap the listeners also
     * accept later changes that are not presses.
     */
    private boolean isNotHumanPresser;
    private LinearLayout llSchoolVisit, llReviewMeeting, llTraining, llDistanceTravel;
    private ImageView ivDashboardSchoolvisit, ivDashboardReviewMeeting, ivDashboardAttendance,
            ivDashboardTraining, ivDashboardTravelDistance;
    /**
     * Root of the inflated layout; init, setAttendanceAddress, callAttendanceApi and
     * changeActivityToogleStatus look up the attendance row and address views through it.
     */
    public View view;
    /**
     * Created once in onStart and reused while the fragment instance lives; it is connected in
     * onStart, stops updates in onStop and disconnects in onDestroy.
     */
    private LocationProvider1 locationProvider;
    /**
     * Latest fix delivered through handleNewLocation. Every sampling timer reads it on each tick,
     * and when it is still null a tick stores the return value of requestLocationUpdates here
     * instead. It is not cleared between ticks, so if no new fix arrives the same Location can be
     * added to a sample list more than once.
     */
    private Location mLastLocation;
    private TextView attendanceInAddress, attendanceOutAddress;
    private RelativeLayout rLAttendanceIn, rLAttendanceOut;
    /**
     * Progress dialog for the toggle flows; callAttendanceApi, the timers' onFinish and the No
     * callbacks dismiss it and set it back to null so a later dismiss is skipped.
     */
    ProgressDialog progressDialog = null;
    /**
     * Separate progress dialog for the two location refresh flows, dismissed by setCurrentAddress
     * on success or by onFinish on timeout.
     */
    ProgressDialog progressDialogf = null;
    private TextView curLocation;
    private TextView curLocationFor;
    private TextView curLocationDashboard;
    private TextView curLocationForDashboard;
    /**
     * Coordinates of the fix last chosen by setCurrentAddress, stored as the text of the doubles.
     */
    String curLatitude, curLongitude;

    private ImageButton GetLocationDashboard;

    private Button GetLocation, SubmitLocation;
    /**
     * Confirmation dialog built once in onCreateView and shown by callAttendanceApi after every
     * attendance mark; it cannot be cancelled, so its Submit button is the only control shown here
     * that dismisses it.
     */
    Dialog dialog_location;
    private RelativeLayout rlLastLocation;


    public Location lastLocation;


    /**
     * Hours part of the elapsed time computed by timestampWise; it is read by the guarded
     * early-leaving branches.
     */
    private long hours1;
    /**
     * Minutes part of the elapsed time left over after whole hours, written together with hours1.
     */
    private long mins1;

    /**
     * Status of the last recorded event (true for IN, false for OUT), written by callAttendanceApi
     * and read by changeActivityToogleStatus and the failure listener.
     */
    private Boolean attendanceStatus;
    private int event; // event = 1 for attendance, 2 for training, 3 for school visit, 4 for review meeting, 5 for long distance travel
    /**
     * Attendance record last built by callAttendanceApi for event 1; the Submit button of
     * dialog_location saves it to tracking, so Submit depends on at least one attendance mark in
     * this fragment instance.
     */
    DashboardAttendanceDto dashboardAttendanceDtoRefresh;
    /**
     * While true, every toggle listener returns at once; checkToggleButton raises it around
     * setChecked so restoring or reverting a toggle does not start a new mark.
     */
    boolean mToggleListenerLock = false;


    /**
     * Shared by every sampling flow; each new flow overwrites the field, and the running timer
     * cancels itself through this field, so starting a second flow before the first ends leaves
     * the first one unreachable from here.
     */
    CountDownTimer waitTimer = null;
    private String[] earlyReasons = {"Reason 1", "Reason 2", "Reason 3"};
    /**
     * A fix whose accuracy radius is strictly below this many metres is accepted at once: 50.9
     * passes, while 51 or more goes into the list of poorer fixes.
     */
    private int minAccuracy = 51;

    private SamparkApi samparkApi;

    private SamparkApiCallService samparkApiCallService;
    /**
     * Group of the signed-in user from the fragment arguments; setUpView hides the school visit
     * and training rows for the head office spellings it checks.
     */
    private String user_group = "";

    /**
     * Day format used for the attendance date stored in Preferences, which init compares with
     * today and callAttendanceApi writes; timestamps elsewhere use "yyyyMMdd_HHmmss".
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Moment the attendance or training OUT toggle was touched, in "yyyyMMdd_HHmmss" form; the
     * early-leaving training branch records the event with this value instead of a fresh
     * timestamp.
     */
    private String ActivityTimeStamp;
    /**
     * Guard armed by doubleClickOnCheckBox when a confirmation is opened and cleared by that
     * confirmation's Yes or No callback.
     */
    private boolean toogleButtonDoubleClick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as locationProvider and
        // the timers survive while the views are rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connect the client.
        if (locationProvider == null) {
            // Created only when absent, so a retained instance keeps its existing provider instead
            // of creating a second one.
            locationProvider = new LocationProvider1(getActivity(), this);
        }
        // Connect first, then the GPS listener; init runs after that because it reads and changes
        // views that onCreateView has already bound.
        locationProvider.connect();
        locationProvider.gpsListner();
        init();
        // Runs after init so a saved activity toggle state overrides the enabling that init
        // applies from the attendance preference.
        setlastStatusFromPrefrance();
        // Must run before any attendance mark, because it binds attendanceInAddress and
        // attendanceOutAddress, which callAttendanceApi writes.
        setAttendanceAddress();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationProvider != null) {
            // Only location updates stop here; the provider stays connected until onDestroy so
            // onStart can resume it.
            locationProvider.stopLocationUpdates();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish callback, so no pending sample touches a
        // fragment that is going away.
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        if (locationProvider != null) {
            locationProvider.disconnect();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset with every new view so a fresh layout starts by accepting only real presses.
        isNotHumanPresser = false;
        view = inflater.inflate(R.layout.dashboard_fragment, null);
        Bundle bundle = this.getArguments();
        // getInt yields 0 when the key is absent, which hides the update question; the bundle
        // itself must be present because getArguments is dereferenced directly.
        Integer data_status = bundle.getInt("data_status");
        user_group = bundle.getString("user_group");
        String notification = bundle.getString("notification");
        setUpView(view);

        if (data_status == 0) {
            ((TextView) view.findViewById(R.id.updateQuestion)).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.updateQuestion)).setVisibility(View.VISIBLE);
        }

        // A non-empty notification is shown in the banner; null or empty hides it.
        if (notification != null && !notification.isEmpty()) {
            ((TextView) view.findViewById(R.id.updateNotification)).setText(notification);
            ((TextView) view.findViewById(R.id.updateNotification)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) view.findViewById(R.id.updateNotification)).setText(notification);
            ((TextView) view.findViewById(R.id.updateNotification)).setVisibility(View.GONE);
        }
        ((DashboardActivity) getActivity()).setChangeButtonTitle("Activity");

        // Permission is requested only when both fine and coarse location are denied; if either
        // one is granted, no request is made.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION);
        }
        // Listeners are attached before the dialog and the last-location views are bound; they
        // only use those views later, when a toggle actually changes.
        activityToggleButton();

        // The refresh dialog is built once per view; callAttendanceApi fills its text and tags
        // before showing it.
        dialog_location = new Dialog(getActivity());
        LayoutInflater inflater_location = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater_location.inflate(R.layout.location_confirm, null, false);
        dialog_location.setContentView(dialogView);
        dialog_location.setCancelable(false);
        dialog_location.setTitle("Location Refresh");

        GetLocation = (Button) dialog_location.findViewById(R.id.btn_location_refresh);
        SubmitLocation = (Button) dialog_location.findViewById(R.id.btn_location_submit);
        curLocation = (TextView) dialog_location.findViewById(R.id.tvLastLocationDialog);
        curLocationFor = (TextView) dialog_location.findViewById(R.id.tvLastLocationForDialog);
        curLocationDashboard = (TextView) view.findViewById(R.id.tvLastLocation);
        curLocationForDashboard = (TextView) view.findViewById(R.id.tvLastLocationFor);
        GetLocationDashboard = (ImageButton) view.findViewById(R.id.btnGetLocation);
        if (curLocationDashboard.getText().toString() == null) {
            rlLastLocation.setVisibility(View.GONE);
        }
        // Restores the last-location panel from the most recent activity log kept in the local
        // database.
        ActivityLog lastActivity = OfflineData.getInstance(getActivity()).getActivityLog();
        int activity_type = lastActivity.getActivity_type();
        int activity_status = lastActivity.getActivity_status();
        // The panel is restored only for a positive activity type whose status is not 2 and that
        // still has a stored activity id. For example, type 3 with status 0 shows "School Visit
        // In" and tags the views "in" and 3.
        if (activity_type > 0 && activity_status != 2
                && OfflineData.getInstance(getActivity()).getLastActivityId(activity_type) > 0) {
            // Types 2 to 5 set the label and tags; any other positive type keeps the label from
            // the layout but still fills the address and shows the panel.
            if (activity_type == 5) {
                if (activity_status == 0) {
                    curLocationForDashboard.setText("LD Travel In");
                    curLocationForDashboard.setTag("in");
                } else {
                    curLocationForDashboard.setText("LD Travel Out");
                    curLocationForDashboard.setTag("out");
                }
                curLocationDashboard.setTag(5);
            } else if (activity_type == 2) {
                if (activity_status == 0) {
                    curLocationForDashboard.setText("Training In");
                    curLocationForDashboard.setTag("in");
                } else {
                    curLocationForDashboard.setText("Training Out");
                    curLocationForDashboard.setTag("out");
                }
                curLocationDashboard.setTag(2);
            } else if (activity_type == 3) {
                if (activity_status == 0) {
                    curLocationForDashboard.setText("School Visit In");
                    curLocationForDashboard.setTag("in");
                } else {
                    curLocationForDashboard.setText("School Visit Out");
                    curLocationForDashboard.setTag("out");
                }
                curLocationDashboard.setTag(3);
            } else if (activity_type == 4) {
                if (activity_status == 0) {
                    curLocationForDashboard.setText("Review Meeting In");
                    curLocationForDashboard.setTag("in");
                } else {
                    curLocationForDashboard.setText("Review Meeting Out");
                    curLocationForDashboard.setTag("out");
                }
                curLocationDashboard.setTag(4);
            }
            // The same label text and tag pairs are written by setLastLocation after a live mark,
            // so both paths leave the panel in the same form.
            curLocationDashboard.setText(lastActivity.getActivity_address());
            rlLastLocation.setVisibility(View.VISIBLE);
        }

        // Dashboard refresh: after confirmation it samples a new fix and writes only the displayed
        // address and curLatitude/curLongitude through setCurrentAddress with mode 0; no record is
        // stored.
        GetLocationDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "This will change " + curLocationForDashboard.getText() + ". Are you sure?";

                DialogAlert.getInstance().showAlertWithTwoButton(getActivity(), message, "Refresh Location", "Yes", "No",
                        new ICallback1() {
                            @Override
                            public void callback() {
                                // Cleared first so the old address is not left showing while a new
                                // fix is fetched.
                                curLocationDashboard.setText("");
                                // Fresh list for each attempt, so samples from an earlier attempt
                                // are not reused.
                                final ArrayList<Location> locations = new ArrayList<Location>();
                                if (AppUtils.checkGPSStatus(getActivity())) {
                                    // Dismissed either by setCurrentAddress when a fix is chosen
                                    // or by onFinish on timeout.
                                    progressDialogf = ProgressDialog.show(getActivity(), "Fetching Current Location...", getString(R.string.progress_dialog));
                                    locationProvider.requestLocationUpdates();
                                    // Ticks about every 4 seconds over 20 seconds, which is about
                                    // five ticks. Ticks where mLastLocation is null add nothing,
                                    // so the flow can time out with fewer than four samples.
                                    waitTimer = new CountDownTimer(20000, 4000) {
                                        int i = 0;

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            if (mLastLocation != null) {
                                                // A good fix goes to index 0, where
                                                // setCurrentAddress reads its choice, even if poorer
                                                // fixes were added before it.
                                                if (mLastLocation.getAccuracy() < minAccuracy) {
                                                    Log.e("Location", mLastLocation.toString());
                                                    locations.add(0, mLastLocation);
                                                    // Cancelled before use so no later tick can pick
                                                    // another fix; after cancel, onFinish does not run,
                                                    // so the timeout toast is skipped.
                                                    waitTimer.cancel();

                                                    setCurrentAddress(locations, 0);

                                                    return;
                                                } else {
                                                    locations.add(mLastLocation);
                                                    Log.e("Location : ", mLastLocation.toString());
                                                    // After four poorer samples the best of them is used
                                                    // instead of waiting for the full 20 seconds.
                                                    if (locations.size() >= 4) {
                                                        waitTimer.cancel();

                                                        // Ascending accuracy radius, so the tightest fix
                                                        // lands at index 0. For example, samples of 80, 65,
                                                        // 70 and 90 metres sort to 65, 70, 80, 90, and the
                                                        // 65 metre fix is used.
                                                        Collections.sort(locations, new Comparator<Location>() {
                                                            @Override
                                                            public int compare(Location lhs, Location rhs) {

                                                                if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                                                    return 0;
                                                                } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                                                    return 1;
                                                                } else {
                                                                    return -1;
                                                                }
                                                            }
                                                        });

                                                        setCurrentAddress(locations, 0);
                                                    }
                                                }
                                            } else {
                                                // No fix yet: the provider is asked again and its
                                                // returned Location, which may still be null, is
                                                // stored for the next tick.
                                                Toast.makeText(getActivity(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                                mLastLocation = locationProvider.requestLocationUpdates();
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Reached only when no fix was accepted within 20
                                            // seconds; the progress dialog is closed and the
                                            // displayed address stays empty.
                                            if (progressDialogf != null)
                                                progressDialogf.dismiss();
                                            progressDialogf = null;
                                            Toast.makeText(getActivity(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                                        }
                                    }.start();

                                } else {
                                    // With GPS off, no timer starts; the provider handles asking
                                    // the user to turn GPS on.
                                    locationProvider.checkForGPS();
                                }
                            }

                            @Override
                            public void NOcallback() {
                                // Do Nothing
                            }
                        });
            }
        });

        // Refresh button inside dialog_location: it samples in the same way as the dashboard
        // refresh but writes to the dialog's address with mode 1, and keeps Submit disabled until
        // a fix is chosen.
        Button btnLocationRefresh = (Button) dialog_location.findViewById(R.id.btn_location_refresh);
        btnLocationRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit stays disabled while sampling, and it is enabled again only on success;
                // after a timeout it stays disabled until a later refresh succeeds.
                SubmitLocation.setEnabled(false);
                curLocation.setText("");
                final ArrayList<Location> locations = new ArrayList<Location>();
                if (AppUtils.checkGPSStatus(getActivity())) {
                    progressDialogf = ProgressDialog.show(getActivity(), "Fetching Current Location...", getString(R.string.progress_dialog));
                    // Touches outside the progress dialog do not close it, so it stays up until a
                    // fix is chosen or the timer ends.
                    progressDialogf.setCanceledOnTouchOutside(false);
                    locationProvider.requestLocationUpdates();
                    waitTimer = new CountDownTimer(20000, 4000) {
                        int i = 0;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (mLastLocation != null) {
                                if (mLastLocation.getAccuracy() < minAccuracy) {
                                    Log.e("Location", mLastLocation.toString());
                                    locations.add(0, mLastLocation);
                                    waitTimer.cancel();
                                    // Mode 1 sends the address to the dialog's text view instead
                                    // of the dashboard panel.
                                    setCurrentAddress(locations, 1);
                                    SubmitLocation.setEnabled(true);
                                    return;
                                } else {
                                    locations.add(mLastLocation);
                                    Log.e("Location : ", mLastLocation.toString());
                                    if (locations.size() >= 4) {
                                        waitTimer.cancel();

                                        Collections.sort(locations, new Comparator<Location>() {
                                            @Override
                                            public int compare(Location lhs, Location rhs) {

                                                if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                                    return 0;
                                                } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                                    return 1;
                                                } else {
                                                    return -1;
                                                }
                                            }
                                        });

                                        setCurrentAddress(locations, 1);
                                        SubmitLocation.setEnabled(true);
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                mLastLocation = locationProvider.requestLocationUpdates();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (progressDialogf != null)
                                progressDialogf.dismiss();
                            progressDialogf = null;
                            Toast.makeText(getActivity(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                        }
                    }.start();

                } else {
                    locationProvider.checkForGPS();
                }
            }
        });

        // Submit button of dialog_location: it reads the tag that callAttendanceApi set to 1 and
        // saves the attendance record before closing the dialog.
        Button btnLocationSubmit = (Button) dialog_location.findViewById(R.id.btn_location_submit);
        btnLocationSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                // The tag must already be set, which callAttendanceApi does before showing the
                // dialog; a type other than 1 only closes the dialog.
                Integer activityType = Integer.parseInt(curLocation.getTag().toString());
                if (activityType == 1) {
                    // For an IN mark, the stored record first takes the coordinates, address and
                    // accuracy of mLastLocation, the latest fix delivered by the provider, and is
                    // then saved to tracking.
                    if ("in".equals(curLocationFor.getTag().toString())) {
                        dashboardAttendanceDtoRefresh.setLat(mLastLocation.getLatitude() + "");
                        dashboardAttendanceDtoRefresh.setLog(mLastLocation.getLongitude() + "");
                        dashboardAttendanceDtoRefresh.setLocation(AppUtils.getCompleteAddressString(mLastLocation.getLatitude(), mLastLocation.getLongitude(), getActivity()));
                        dashboardAttendanceDtoRefresh.setAccuracy(mLastLocation.getAccuracy() + "");
                        OfflineData.getInstance(getActivity()).insertTracking(dashboardAttendanceDtoRefresh, 0);
                    } else {
                        // For an OUT mark, the record is saved to tracking unchanged, then an
                        // attendance row with status 1 is written, linked to the last stored
                        // attendance id and carrying the record's original time.
                        OfflineData.getInstance(getActivity()).insertTracking(dashboardAttendanceDtoRefresh, 0);
                        int lastActivityId = OfflineData.getInstance(getActivity()).getLastActivityId(activityType);
                        OfflineData.getInstance(getActivity()).insertAttendance(1, mLastLocation, 0, "", dashboardAttendanceDtoRefresh.getTime(), null, lastActivityId);
                    }
                }
                // Closing here is the only exit from this dialog, because it was made
                // non-cancelable.
                dialog_location.dismiss();
            }
        });

        return view;
    }

    /**
     * The address, the coordinate fallback and curLatitude/curLongitude all come from
     * locations[0], the chosen fix. i == 1 writes to the refresh dialog; any other value writes to
     * the dashboard panel.
     */
    private void setCurrentAddress(ArrayList<Location> locations, int i) {
        double longitude = locations.get(0).getLongitude();
        double latitude = locations.get(0).getLatitude();
        //Save the current Location into global variable
        this.curLatitude = Double.toString(latitude);
        this.curLongitude = Double.toString(longitude);
        // resolve the address of the best location
        String address = AppUtils.getCompleteAddressString(locations.get(0).getLatitude(), locations.get(0).getLongitude(), getActivity());
        if (i == 1) {
            // The address must be non-null; an empty result falls back to raw coordinates, for
            // example "Longitude : 77.2; Latitude : 28.6".
            if (address.isEmpty()) {
                curLocation.setText("Longitude : " + longitude + "; Latitude : " + latitude);
            } else {
                curLocation.setText(address);
            }
        } else {
            if (address.isEmpty()) {
                curLocationDashboard.setText("Longitude : " + longitude + "; Latitude : " + latitude);
            } else {
                curLocationDashboard.setText(address);
            }
        }
        // The timer was cancelled before this call, so its onFinish will not run; this is the
        // point where the refresh progress dialog closes on success.
        if (progressDialogf != null)
            progressDialogf.dismiss();
        progressDialogf = null;
    }

    /**
     * Attaches the five toggle listeners; each turns an accepted toggle change into a
     * confirmation, a timed location sample and one recorded event with codes 1 to 5, and reverts
     * the toggle when any step refuses.
     */
    private void activityToggleButton() {

        // Attendance toggle: IN needs no other state, OUT is refused while another activity is
        // still open, and a confirmed mark starts the sampling timer.
        dashboardAttendanceTogglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (mToggleListenerLock) return;

                // A change that is neither a press nor caused by a row tap is ignored after
                // logging, so the toggle keeps the state it was given without recording anything.
                if (!buttonView.isPressed() && !isNotHumanPresser) {
                    Log.d("Response", "ispressed");
                } else {
                    // checkTimeSettings shows its own prompt when it returns false; this branch
                    // then only reverts the toggle.
                    if (checkTimeSettings()) {
                        if (isGPSEnabled(getActivity())) {
                            // The re-entrancy lock is checked first, then time settings, then GPS.
                            // Every rejection reverts the toggle so its visual state keeps
                            // matching the recorded state.
                            final String message;
                            if (isChecked) {
                                message = "Are you sure want to mark attendance IN?";
                            } else {
                                // Attendance OUT is refused while review meeting, school visit or
                                // training is on; long distance travel is not among the toggles
                                // checked here.
                                if (dashboardReviewMeetingTogglebtn.isChecked()) {
                                    Toast.makeText(getActivity(), "Please Mark-Out Review Meeting", Toast.LENGTH_SHORT).show();
                                    // The toggle has already flipped, so setting the opposite of
                                    // its current state puts it back. For example, a tap from ON
                                    // to OFF leaves isChecked false, and this call sets it to true
                                    // under the lock.
                                    checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                    return;
                                } else if (dashboardSchoolvisitTogglebtn.isChecked()) {
                                    Toast.makeText(getActivity(), "Please Mark-Out School-Visit", Toast.LENGTH_SHORT).show();
                                    checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                    return;
                                } else if (dashboardTrainingTogglebtn.isChecked()) {
                                    Toast.makeText(getActivity(), "Please Mark-Out Training", Toast.LENGTH_SHORT).show();
                                    checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                    return;
                                }
                                // The attendance record to close is looked up so timestampWise can
                                // measure how long attendance has been open; the lookup must
                                // return a record, because its time is read directly.
                                DashboardAttendanceDto attendanceInfo = new DashboardAttendanceDto();
                                attendanceInfo = OfflineData.getInstance(getActivity()).getAttendanceForTimeOut();
                                String Time = attendanceInfo.getTime();
                                ActivityTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                                // Fills hours1 and mins1. For example, IN at 09:30 and OUT at
                                // 17:45 give 495 minutes, which is 8 hours and 15 minutes.
                                timestampWise(Time, ActivityTimeStamp);
                                message = "Are you sure mark mark attendance OUT?";
                            }

                            // the early leaving reason prompt is currently switched off
                            if ("no" == "yes" && hours1 < 0) {
                                // Early-leaving variant: after the confirmation it asks for a
                                // reason and passes that reason to callAttendanceApi instead of an
                                // empty string.
                                DialogAlert.getInstance().showAlertWithTwoButton(getActivity(), message, "Attendance", "Yes", "No", new ICallback1() {
                                    @Override
                                    public void callback() {
                                        String[] items = getResources().getStringArray(R.array.earlyReasonsSpinner);
                                        DialogAlert.getInstance().displaySingleChoiceAlert(getActivity(), items, "", "Select a reason for Early Leaving", "Confirm", "Cancel",
                                                new OnDialogClickListener() {
                                                    @Override
                                                    public void onDialogConfirmClick(final String reason) {
                                                        // An IN mark is refused while OfflineData reports
                                                        // activities whose data entry is not filled in.
                                                        if (isChecked && OfflineData.getInstance(getActivity()).checkNotFilleddActivities() > 0) {
                                                            DialogAlert.getInstance().showAlertWithOneButton(getActivity(), "Please complete your data entry for marked activities, before marking attendance IN", "Pending Activities", "Ok", new ICallback() {
                                                                @Override
                                                                public void callback() {
                                                                }
                                                            });
                                                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                            return;
                                                        }
                                                        if (AppUtils.checkGPSStatus(getActivity())) {
                                                            final Boolean status = buttonView.isChecked();
                                                            checkToggleButton((ToggleButton) buttonView, buttonView.isChecked());
                                                            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_dialog));
                                                            progressDialog.setCanceledOnTouchOutside(false);
                                                            locationProvider.requestLocationUpdates();
                                                            final ArrayList<Location> locations = new ArrayList<Location>();
                                                            waitTimer = new CountDownTimer(20000, 4000) {
                                                                int i = 0;

                                                                @Override
                                                                public void onTick(long millisUntilFinished) {
                                                                    if (mLastLocation != null) {
                                                                        if (mLastLocation.getAccuracy() < minAccuracy) {
                                                                            locations.add(0, mLastLocation);
                                                                            waitTimer.cancel();
                                                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                                            String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                                            // Attendance is recorded with event 1 and the chosen
                                                                            // reason; only an OUT mark also writes an attendance
                                                                            // row here.
                                                                            callAttendanceApi(reason, locations, status, 1, timeStamp);
                                                                            if (!isChecked) {
                                                                                OfflineData.getInstance(getActivity()).insertAttendance(1, mLastLocation, 0, "", timeStamp, null, 0);
                                                                            }
                                                                        } else {
                                                                            locations.add(mLastLocation);
                                                                            if (locations.size() >= 4) {
                                                                                waitTimer.cancel();
                                                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                                                String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                                                Collections.sort(locations, new Comparator<Location>() {
                                                                                    @Override
                                                                                    public int compare(Location lhs, Location rhs) {

                                                                                        if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                                                                            return 0;
                                                                                        } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                                                                            return 1;
                                                                                        } else {
                                                                                            return -1;
                                                                                        }
                                                                                    }
                                                                                });
                                                                                callAttendanceApi(reason, locations, status, 1, timeStamp);
                                                                                if (!isChecked) {
                                                                                    OfflineData.getInstance(getActivity()).insertAttendance(1, mLastLocation, 0, "", timeStamp, null, 0);
                                                                                }
                                                                            }
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(getActivity(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                                                        mLastLocation = locationProvider.requestLocationUpdates();
                                                                    }


                                                                }

                                                                @Override
                                                                public void onFinish() {
                                                                    // Timeout reverts the toggle so it matches the state
                                                                    // that was not recorded.
                                                                    checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                                    if (progressDialog != null)
                                                                        progressDialog.dismiss();
                                                                    progressDialog = null;
                                                                    Toast.makeText(getActivity(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }.start();
                                                        } else {
                                                            locationProvider.checkForGPS();
                                                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                        }

                                                    }

                                                    @Override
                                                    public void NOcallback() {
                                                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                    }
                                                });
                                    }


                                    @Override
                                    public void NOcallback() {
                                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                    }
                                });
                            } else {
                                // Confirmation for attendance; Yes samples a fix and records event
                                // 1 with an empty reason, and No reverts the toggle.
                                DialogAlert.getInstance().showAlertWithTwoButton(getActivity(), message, "Attendance",
                                        "Yes", "No", new ICallback1() {
                                            @Override
                                            public void callback() {
                                                // A pending activity blocks attendance IN: the user
                                                // sees a one-button alert and the toggle flips back.
                                                if (isChecked && OfflineData.getInstance(getActivity()).checkNotFilleddActivities() > 0) {
                                                    DialogAlert.getInstance().showAlertWithOneButton(getActivity(), "Please complete your data entry for marked activities, before marking attendance IN", "Pending Activities", "Ok", new ICallback() {
                                                        @Override
                                                        public void callback() {
                                                        }
                                                    });
                                                    checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                    return;
                                                }
                                                // GPS is checked again because it may have been
                                                // turned off while the confirmation was open.
                                                if (AppUtils.checkGPSStatus(getActivity())) {
                                                    // The toggle state is captured now and passed to
                                                    // callAttendanceApi, so the event direction stays
                                                    // fixed even if the toggle changes later.
                                                    final Boolean status = buttonView.isChecked();
                                                    // Setting the toggle to its own current state under
                                                    // the lock changes nothing on screen and fires no
                                                    // listener.
                                                    checkToggleButton((ToggleButton) buttonView, buttonView.isChecked());
                                                    // The progress dialog stays open until
                                                    // callAttendanceApi or onFinish dismisses it.
                                                    progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_dialog));
                                                    progressDialog.setCanceledOnTouchOutside(false);
                                                    locationProvider.requestLocationUpdates();
                                                    // Samples for this mark only; a good fix goes to
                                                    // index 0, otherwise the list is sorted before use.
                                                    final ArrayList<Location> locations = new ArrayList<Location>();
                                                    waitTimer = new CountDownTimer(20000, 4000) {
                                                        int i = 0;

                                                        @Override
                                                        public void onTick(long millisUntilFinished) {
                                                            if (mLastLocation != null) {
                                                                if (mLastLocation.getAccuracy() < minAccuracy) {
                                                                    locations.add(0, mLastLocation);
                                                                    // Cancelled before recording so no later tick
                                                                    // records a second event; after cancel, onFinish
                                                                    // does not run, so the toggle is not reverted.
                                                                    waitTimer.cancel();
                                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                                    String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                                    // Event 1 with direction status; the fix used for
                                                                    // the record is locations[0].
                                                                    callAttendanceApi("", locations, status, 1, timeStamp);
                                                                    // Only an OUT mark writes an attendance row here,
                                                                    // and it uses mLastLocation with a timestamp taken
                                                                    // at the moment of the tick; an IN mark writes no
                                                                    // attendance row in this callback.
                                                                    if (!isChecked) {
                                                                        OfflineData.getInstance(getActivity()).insertAttendance(1, mLastLocation, 0, "", timeStamp, null, 0);
                                                                    }
                                                                } else {
                                                                    locations.add(mLastLocation);
                                                                    // After four poorer samples they are sorted best
                                                                    // first and recorded, as in the refresh flows.
                                                                    if (locations.size() >= 4) {
                                                                        waitTimer.cancel();
                                                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                                        String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                                        Collections.sort(locations, new Comparator<Location>() {
                                                                            @Override
                                                                            public int compare(Location lhs, Location rhs) {


                                                                                if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                                                                    return 0;
                                                                                } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                                                                    return 1;
                                                                                } else {
                                                                                    return -1;
                                                                                }
                                                                            }
                                                                        });
                                                                        callAttendanceApi("", locations, status, 1, timeStamp);
                                                                        if (!isChecked) {
                                                                            OfflineData.getInstance(getActivity()).insertAttendance(1, mLastLocation, 0, "", timeStamp, null, 0);
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // No fix yet: updates are requested again, and this
                                                                // tick adds nothing to the list.
                                                                Toast.makeText(getActivity(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                                                mLastLocation = locationProvider.requestLocationUpdates();
                                                            }


                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            // Reached only if the timer ran the full 20 seconds
                                                            // without recording, so the toggle flips back and
                                                            // the progress dialog closes.
                                                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                            if (progressDialog != null)
                                                                progressDialog.dismiss();
                                                            progressDialog = null;
                                                            Toast.makeText(getActivity(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }.start();
                                                } else {
                                                    // GPS went off during the confirmation: the provider
                                                    // asks to turn it on and the toggle is reverted.
                                                    locationProvider.checkForGPS();
                                                    checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                }

                                            }
                                            @Override
                                            public void NOcallback() {
                                                // Choosing No reverts the toggle; nothing is
                                                // recorded.
                                                checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                            }
                                        });
                            }
                        } else {
                            // GPS is off when the toggle is touched, so no confirmation is shown.
                            locationProvider.checkForGPS();
                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                        }
                    } else {
                        // Time settings are not automatic, so the toggle flips back while
                        // checkTimeSettings' prompt is on screen.
                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                    }
                }

            }
        });
        // School visit toggle: it requires attendance IN, guards against a second change while the
        // confirmation is open, and records event 3 with a school visit row whose status is 0 for
        // IN and 1 for OUT.
        dashboardSchoolvisitTogglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (mToggleListenerLock) return;
                // Accepts a real press or, after a row tap, a programmatic change.
                if (buttonView.isPressed() || isNotHumanPresser) {
                    if (checkTimeSettings()) {
                        if (isGPSEnabled(getActivity())) {
                            // Both IN and OUT of a school visit require the attendance toggle to
                            // be on.
                            if (dashboardAttendanceTogglebtn.isChecked()) {
                                final String message;
                                if (isChecked) {
                                    message = "Are you sure mark activity school visit IN?";
                                } else {
                                    message = "Are you sure mark attendance school visit OUT?";
                                }
                                // A second change while this confirmation is pending is reverted
                                // and dropped; the first change arms the guard and continues.
                                if (doubleClickOnCheckBox(buttonView)) {
                                    return;
                                }
                                // Shown beneath the confirmation and kept through the sampling;
                                // No, onFinish or callAttendanceApi closes it.
                                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_dialog));
                                progressDialog.setCanceledOnTouchOutside(false);
                                DialogAlert.getInstance().showAlertWithTwoButton(getActivity(), message, "School visit", "Yes", "No", new ICallback1() {
                                    @Override
                                    public void callback() {
                                        // Clearing the guard on Yes lets the next change of any
                                        // guarded toggle open a new confirmation.
                                        toogleButtonDoubleClick = false;
                                        final ArrayList<Location> locations = new ArrayList<Location>();
                                        locationProvider.requestLocationUpdates();
                                        waitTimer = new CountDownTimer(20000, 4000) {
                                            int i = 0;

                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                if (mLastLocation != null) {
                                                    // A good fix is recorded at once; the timer is
                                                    // cancelled after recording, which still stops later
                                                    // ticks because ticks run one at a time on the main
                                                    // thread.
                                                    if (mLastLocation.getAccuracy() < minAccuracy) {
                                                        locations.add(0, mLastLocation);
                                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                        String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                        callAttendanceApi("", locations, isChecked, 3, timeStamp);
                                                        if (isChecked) {
                                                            // Status 0 marks the visit IN and status 1 marks it
                                                            // OUT; the row takes mLastLocation and the tick's
                                                            // timestamp.
                                                            OfflineData.getInstance(getActivity()).insertSchoolVist(0, mLastLocation, 0, "", timeStamp, getString(R.string.schoolVisit), null, 0);
                                                        } else {
                                                            OfflineData.getInstance(getActivity()).insertSchoolVist(1, mLastLocation, 0, "", timeStamp, getString(R.string.schoolVisit), null, 0);
                                                        }
                                                        waitTimer.cancel();
                                                    } else {
                                                        locations.add(mLastLocation);
                                                        // After four poorer fixes the list is sorted best
                                                        // first and recorded.
                                                        if (locations.size() >= 4) {
                                                            waitTimer.cancel();
                                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                            String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                            Collections.sort(locations, new Comparator<Location>() {
                                                                @Override
                                                                public int compare(Location lhs, Location rhs) {


                                                                    if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                                                        return 0;
                                                                    } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                                                        return 1;
                                                                    } else {
                                                                        return -1;
                                                                    }
                                                                }
                                                            });
                                                            callAttendanceApi("", locations, isChecked, 3, timeStamp);
                                                            if (isChecked) {
                                                                OfflineData.getInstance(getActivity()).insertSchoolVist(0, mLastLocation, 0, "", timeStamp, getString(R.string.schoolVisit), null, 0);
                                                            } else {
                                                                OfflineData.getInstance(getActivity()).insertSchoolVist(1, mLastLocation, 0, "", timeStamp, getString(R.string.schoolVisit), null, 0);
                                                            }
                                                        }
                                                    }
                                                    // Runs on every tick that has a fix, even one not
                                                    // yet accepted, so the dashboard panel follows the
                                                    // newest fix while sampling continues.
                                                    setLastLocation(mLastLocation, isChecked, 3);
                                                } else {
                                                    Toast.makeText(getActivity(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                                    mLastLocation = locationProvider.requestLocationUpdates();
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                // Timeout reverts the toggle and tells the user that
                                                // no location was found.
                                                checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                if (progressDialog != null)
                                                    progressDialog.dismiss();
                                                progressDialog = null;
                                                Toast.makeText(getActivity(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                                            }
                                        }.start();
                                    }

                                    @Override
                                    public void NOcallback() {
                                        // No clears the double-click guard, reverts the toggle and
                                        // closes the progress dialog.
                                        toogleButtonDoubleClick = false;
                                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                });

                            } else {
                                // Without attendance IN the change is refused and reverted.
                                Toast.makeText(getActivity(), "Mark Attendance First", Toast.LENGTH_SHORT).show();
                                checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                progressDialog = null;

                            }
                        } else {
                            locationProvider.checkForGPS();
                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                        }
                    } else {
                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                    }
                }
            }
        });

        // Review meeting toggle: it follows the same steps as school visit but records event 4
        // with a review meeting row.
        dashboardReviewMeetingTogglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (mToggleListenerLock) return;
                if (buttonView.isPressed() || isNotHumanPresser) {
                    if (checkTimeSettings()) {
                        if (isGPSEnabled(getActivity())) {
                            if (dashboardAttendanceTogglebtn.isChecked()) {
                                final String message;
                                if (isChecked) {
                                    message = "Are you sure mark activity review meeting IN?";
                                } else {
                                    message = "Are you sure mark activity review meeting OUT?";
                                }
                                // Repeated changes while the confirmation is pending are reverted
                                // here.
                                if (doubleClickOnCheckBox(buttonView)) {
                                    return;
                                }
                                // The progress dialog opens with the confirmation and is closed by
                                // No, onFinish or callAttendanceApi.
                                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_dialog));
                                progressDialog.setCanceledOnTouchOutside(false);
                                DialogAlert.getInstance().showAlertWithTwoButton(getActivity(), message, "Review Meeting", "Yes", "No", new ICallback1() {
                                    @Override
                                    public void callback() {
                                        toogleButtonDoubleClick = false;
                                        locationProvider.requestLocationUpdates();
                                        final ArrayList<Location> locations = new ArrayList<Location>();
                                        waitTimer = new CountDownTimer(20000, 4000) {
                                            int i = 0;

                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                if (mLastLocation != null) {
                                                    // A good fix is recorded at once with event 4, and
                                                    // then the timer is cancelled.
                                                    if (mLastLocation.getAccuracy() < minAccuracy) {
                                                        locations.add(0, mLastLocation);
                                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                        String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                        callAttendanceApi("", locations, isChecked, 4, timeStamp);
                                                        if (isChecked) {
                                                            // Status 0 records the meeting IN and status 1
                                                            // records it OUT.
                                                            OfflineData.getInstance(getActivity()).insertReviewMeeting(0, mLastLocation, 0, "", timeStamp, getString(R.string.reviewMeeting), null, 0);
                                                        } else {
                                                            OfflineData.getInstance(getActivity()).insertReviewMeeting(1, mLastLocation, 0, "", timeStamp, getString(R.string.reviewMeeting), null, 0);
                                                        }
                                                        waitTimer.cancel();
                                                    } else {
                                                        locations.add(mLastLocation);
                                                        // After four poorer fixes the most accurate is
                                                        // recorded.
                                                        if (locations.size() >= 4) {
                                                            waitTimer.cancel();
                                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                            String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                            Collections.sort(locations, new Comparator<Location>() {
                                                                @Override
                                                                public int compare(Location lhs, Location rhs) {


                                                                    if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                                                        return 0;
                                                                    } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                                                        return 1;
                                                                    } else {
                                                                        return -1;
                                                                    }
                                                                }
                                                            });
                                                            callAttendanceApi("", locations, isChecked, 4, timeStamp);
                                                            if (isChecked) {
                                                                OfflineData.getInstance(getActivity()).insertReviewMeeting(0, mLastLocation, 0, "", timeStamp, getString(R.string.reviewMeeting), null, 0);
                                                            } else {
                                                                OfflineData.getInstance(getActivity()).insertReviewMeeting(1, mLastLocation, 0, "", timeStamp, getString(R.string.reviewMeeting), null, 0);
                                                            }
                                                        }
                                                    }
                                                    // The dashboard panel follows every non-null fix
                                                    // while the meeting is sampled.
                                                    setLastLocation(mLastLocation, isChecked, 4);
                                                } else {
                                                    Toast.makeText(getActivity(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                                    mLastLocation = locationProvider.requestLocationUpdates();
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                // Timeout puts the toggle back, matching the state
                                                // that was not recorded.
                                                checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                if (progressDialog != null)
                                                    progressDialog.dismiss();
                                                progressDialog = null;
                                                Toast.makeText(getActivity(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                                            }
                                        }.start();
                                    }

                                    @Override
                                    public void NOcallback() {
                                        // No clears the guard so the next change opens a new
                                        // confirmation.
                                        toogleButtonDoubleClick = false;
                                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                });

                            } else {
                                // Attendance must be on before a review meeting can change.
                                Toast.makeText(getActivity(), "Mark Attendance First", Toast.LENGTH_SHORT).show();
                                checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                            }
                        } else {
                            locationProvider.checkForGPS();
                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                        }
                    } else {
                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                    }
                }
            }
        });
        // Training toggle: it records event 2 with a training row. OUT also measures the time
        // since the training started, which the guarded early-leaving branch uses to ask for a
        // reason.
        dashboardTrainingTogglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (mToggleListenerLock) return;
                if (buttonView.isPressed() || isNotHumanPresser) {
                    if (checkTimeSettings()) {
                        if (isGPSEnabled(getActivity())) {
                            if (dashboardAttendanceTogglebtn.isChecked()) {
                                final String message;
                                if (isChecked) {
                                    message = "Are you sure mark activity Training IN?";
                                } else {
                                    // The open training record is looked up so its date can be
                                    // compared with now in timestampWise; the lookup must return a
                                    // record.
                                    TrainingInfo trainingInfo = new TrainingInfo();
                                    trainingInfo = OfflineData.getInstance(getActivity()).getTrainingForTimeOut();
                                    String date = trainingInfo.getDate();
                                    ActivityTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                                    timestampWise(date, ActivityTimeStamp);
                                    message = "Are you sure mark activity Training OUT?";
                                }
                                // Repeated changes while this confirmation is pending are
                                // reverted.
                                if (doubleClickOnCheckBox(buttonView)) {
                                    return;
                                }
                                // This flow's progress dialog uses its own literal text instead of
                                // the string resource used by the other toggles.
                                progressDialog = ProgressDialog.show(getActivity(), "", "please wait !!");
                                progressDialog.setCanceledOnTouchOutside(false);
                                // the early leaving reason prompt is currently switched off
                                if ("no" == "yes" && hours1 < 0) {
                                    // Early-leaving variant: the confirmation is followed by a
                                    // reason picker, and the reason is stored with the OUT row.
                                    DialogAlert.getInstance().showAlertWithTwoButton(getActivity(), message, "Training", "Yes", "No",

                                            new ICallback1() {
                                                @Override
                                                public void callback() {
                                                    // ask for the early leaving reason
                                                    String[] items = getResources().getStringArray(R.array.earlyReasonsSpinner);
                                                    DialogAlert.getInstance().displaySingleChoiceAlert(getActivity(), items, "", "Select a reason for Early Leaving", "Confirm", "Cancel",
                                                            new OnDialogClickListener() {
                                                                @Override
                                                                public void onDialogConfirmClick(final String reason) {
                                                                    Toast.makeText(getActivity(), reason, Toast.LENGTH_SHORT).show();
                                                                    toogleButtonDoubleClick = false;
                                                                    locationProvider.requestLocationUpdates();
                                                                    final ArrayList<Location> locations = new ArrayList<Location>();
                                                                    waitTimer = new CountDownTimer(20000, 4000) {
                                                                        int i = 0;

                                                                        @Override
                                                                        public void onTick(long millisUntilFinished) {
                                                                            if (mLastLocation != null) {
                                                                                if (mLastLocation.getAccuracy() < minAccuracy) {
                                                                                    locations.add(0, mLastLocation);
                                                                                    // This variant records with ActivityTimeStamp, the
                                                                                    // moment the toggle was touched, instead of a
                                                                                    // timestamp taken at the tick.
                                                                                    callAttendanceApi(reason, locations, isChecked, 2, ActivityTimeStamp);
                                                                                    if (isChecked) {
                                                                                        OfflineData.getInstance(getActivity()).insertTraining("", 0, mLastLocation, 0, "", ActivityTimeStamp, getString(R.string.training), null, 0);
                                                                                    } else {
                                                                                        OfflineData.getInstance(getActivity()).insertTraining(reason, 1, mLastLocation, 0, "", ActivityTimeStamp, getString(R.string.training), null, 0);
                                                                                    }
                                                                                    waitTimer.cancel();
                                                                                } else {
                                                                                    locations.add(mLastLocation);
                                                                                    if (locations.size() >= 4) {
                                                                                        waitTimer.cancel();

                                                                                        Collections.sort(locations, new Comparator<Location>() {
                                                                                            @Override
                                                                                            public int compare(Location lhs, Location rhs) {


                                                                                                if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                                                                                    return 0;
                                                                                                } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                                                                                    return 1;
                                                                                                } else {
                                                                                                    return -1;
                                                                                                }
                                                                                            }
                                                                                        });
                                                                                        callAttendanceApi(reason, locations, isChecked, 2, ActivityTimeStamp);
                                                                                        if (isChecked) {
                                                                                            OfflineData.getInstance(getActivity()).insertTraining("", 0, mLastLocation, 0, "", ActivityTimeStamp, "training", null, 0);
                                                                                        } else {
                                                                                            OfflineData.getInstance(getActivity()).insertTraining(reason, 1, mLastLocation, 0, "", ActivityTimeStamp, getString(R.string.training), null, 0);
                                                                                        }
                                                                                    }
                                                                                }

                                                                            } else {
                                                                                Toast.makeText(getActivity(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                                                                mLastLocation = locationProvider.requestLocationUpdates();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFinish() {
                                                                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                                            if (progressDialog != null)
                                                                                progressDialog.dismiss();
                                                                            progressDialog = null;
                                                                            Toast.makeText(getActivity(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    }.start();
                                                                }


                                                                @Override
                                                                public void NOcallback() {
                                                                    toogleButtonDoubleClick = false;
                                                                    checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                                    if (progressDialog != null)
                                                                        progressDialog.dismiss();
                                                                    progressDialog = null;
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void NOcallback() {
                                                    toogleButtonDoubleClick = false;
                                                    checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                    if (progressDialog != null)
                                                        progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            });
                                } else {
                                    // Active confirmation for training; Yes samples and records
                                    // event 2 with an empty reason, and No reverts.
                                    DialogAlert.getInstance().showAlertWithTwoButton(getActivity(), message, "Training", "Yes", "No", new ICallback1() {
                                        @Override
                                        public void callback() {
                                            toogleButtonDoubleClick = false;
                                            locationProvider.requestLocationUpdates();
                                            final ArrayList<Location> locations = new ArrayList<Location>();
                                            waitTimer = new CountDownTimer(20000, 4000) {
                                                int i = 0;

                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    if (mLastLocation != null) {
                                                        // A good fix records the training at once with a
                                                        // timestamp taken at the tick; status 0 is IN and
                                                        // status 1 is OUT.
                                                        if (mLastLocation.getAccuracy() < minAccuracy) {
                                                            locations.add(0, mLastLocation);
                                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                            String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                            callAttendanceApi("", locations, isChecked, 2, timeStamp);
                                                            if (isChecked) {
                                                                OfflineData.getInstance(getActivity()).insertTraining("", 0, mLastLocation, 0, "", timeStamp, getString(R.string.training), null, 0);
                                                            } else {
                                                                OfflineData.getInstance(getActivity()).insertTraining("", 1, mLastLocation, 0, "", timeStamp, getString(R.string.training), null, 0);
                                                            }
                                                            waitTimer.cancel();
                                                        } else {
                                                            locations.add(mLastLocation);
                                                            // After four poorer fixes the best is recorded.
                                                            if (locations.size() >= 4) {
                                                                waitTimer.cancel();
                                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                                String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                                Collections.sort(locations, new Comparator<Location>() {
                                                                    @Override
                                                                    public int compare(Location lhs, Location rhs) {


                                                                        if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                                                            return 0;
                                                                        } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                                                            return 1;
                                                                        } else {
                                                                            return -1;
                                                                        }
                                                                    }
                                                                });
                                                                callAttendanceApi("", locations, isChecked, 2, timeStamp);
                                                                if (isChecked) {
                                                                    OfflineData.getInstance(getActivity()).insertTraining("", 0, mLastLocation, 0, "", timeStamp, "training", null, 0);
                                                                } else {
                                                                    OfflineData.getInstance(getActivity()).insertTraining("", 1, mLastLocation, 0, "", timeStamp, getString(R.string.training), null, 0);
                                                                }
                                                            }
                                                        }
                                                        // The dashboard panel follows every non-null fix
                                                        // while sampling.
                                                        setLastLocation(mLastLocation, isChecked, 2);
                                                    } else {
                                                        Toast.makeText(getActivity(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                                        mLastLocation = locationProvider.requestLocationUpdates();
                                                    }
                                                }

                                                @Override
                                                public void onFinish() {
                                                    // Timeout reverts the toggle, so a training mark
                                                    // that was never recorded does not show as changed.
                                                    checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                    if (progressDialog != null)
                                                        progressDialog.dismiss();
                                                    progressDialog = null;
                                                    Toast.makeText(getActivity(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                                                }
                                            }.start();

                                        }

                                        @Override
                                        public void NOcallback() {
                                            // No clears the guard, reverts and closes the progress
                                            // dialog.
                                            toogleButtonDoubleClick = false;
                                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                            if (progressDialog != null)
                                                progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                    });
                                }

                            } else {
                                // Training cannot change while attendance is off.
                                Toast.makeText(getActivity(), "Mark Attendance First", Toast.LENGTH_SHORT).show();
                                checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                            }
                        } else {
                            locationProvider.checkForGPS();
                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                        }
                    } else {
                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                    }
                }
            }
        });
        // Long distance travel toggle: it records event 5 with a distance travel row. Unlike the
        // other activities, it can be turned off without attendance being on.
        dashboardDistance1Travelbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (mToggleListenerLock) return;
                if (buttonView.isPressed() || isNotHumanPresser) {
                    if (checkTimeSettings()) {
                        if (isGPSEnabled(getActivity())) {
                            // Shows the requested direction as a toast before any other step.
                            Toast.makeText(getActivity(), "Travel Button " + isChecked, Toast.LENGTH_SHORT).show();
                            // This parses as (attendance on and turning on) or turning off:
                            // turning travel on needs attendance, and turning it off is always
                            // accepted. For example, with attendance off, ON is refused and OFF
                            // passes.
                            if (dashboardAttendanceTogglebtn.isChecked() && isChecked || !isChecked) {
                                final String message;
                                if (isChecked) {
                                    message = "Are you sure mark activity Distance Travel IN?";
                                } else {
                                    message = "Are you sure mark activity Distance Travel OUT?";
                                }
                                // A second change while the confirmation is open is reverted.
                                if (doubleClickOnCheckBox(buttonView)) {
                                    return;
                                }
                                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_dialog));
                                progressDialog.setCanceledOnTouchOutside(false);
                                DialogAlert.getInstance().showAlertWithTwoButton(getActivity(), message, "Long Distance Travel", "Yes", "No", new ICallback1() {
                                    @Override
                                    public void callback() {
                                        toogleButtonDoubleClick = false;
                                        locationProvider.requestLocationUpdates();
                                        final ArrayList<Location> locations = new ArrayList<Location>();
                                        waitTimer = new CountDownTimer(20000, 4000) {
                                            int i = 0;

                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                if (mLastLocation != null) {
                                                    // A good fix records event 5 at once; status 0 is IN
                                                    // and status 1 is OUT.
                                                    if (mLastLocation.getAccuracy() < minAccuracy) {
                                                        locations.add(0, mLastLocation);
                                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                        String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                        callAttendanceApi("", locations, isChecked, 5, timeStamp);
                                                        if (isChecked) {
                                                            OfflineData.getInstance(getActivity()).insertDistanceTravel(0, mLastLocation, 0, "", timeStamp, getString(R.string.distance_travel), null, 0);
                                                        } else {
                                                            OfflineData.getInstance(getActivity()).insertDistanceTravel(1, mLastLocation, 0, "", timeStamp, getString(R.string.distance_travel), null, 0);
                                                        }
                                                        waitTimer.cancel();
                                                    } else {
                                                        locations.add(mLastLocation);
                                                        // After four poorer fixes the most accurate is
                                                        // recorded.
                                                        if (locations.size() >= 4) {
                                                            waitTimer.cancel();
                                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                                            String timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                                                            Collections.sort(locations, new Comparator<Location>() {
                                                                @Override
                                                                public int compare(Location lhs, Location rhs) {


                                                                    if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                                                        return 0;
                                                                    } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                                                        return 1;
                                                                    } else {
                                                                        return -1;
                                                                    }
                                                                }
                                                            });
                                                            callAttendanceApi("", locations, isChecked, 5, timeStamp);
                                                            if (isChecked) {
                                                                OfflineData.getInstance(getActivity()).insertDistanceTravel(0, mLastLocation, 0, "", timeStamp, getString(R.string.distance_travel), null, 0);
                                                            } else {
                                                                OfflineData.getInstance(getActivity()).insertDistanceTravel(1, mLastLocation, 0, "", timeStamp, getString(R.string.distance_travel), null, 0);
                                                            }
                                                        }
                                                    }
                                                    // The dashboard panel follows every non-null fix
                                                    // while sampling.
                                                    setLastLocation(mLastLocation, isChecked, 5);
                                                } else {
                                                    Toast.makeText(getActivity(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                                                    mLastLocation = locationProvider.requestLocationUpdates();
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                // Timeout reverts the toggle.
                                                checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                                if (progressDialog != null)
                                                    progressDialog.dismiss();
                                                progressDialog = null;
                                                Toast.makeText(getActivity(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                                            }
                                        }.start();
                                    }

                                    @Override
                                    public void NOcallback() {
                                        // No clears the guard and reverts the toggle.
                                        toogleButtonDoubleClick = false;
                                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                });

                            } else {
                                // Only turning travel on can reach this branch, since turning off
                                // passes the check above.
                                Toast.makeText(getActivity(), "Mark Attendance First", Toast.LENGTH_SHORT).show();
                                checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                            }
                        } else {
                            locationProvider.checkForGPS();
                            checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                        }
                    } else {
                        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
                    }
                }
            }
        });
    }

    /**
     * Returns false and arms the guard the first time, letting the caller open its confirmation;
     * while armed it reverts the new change and returns true. The Yes and No callbacks disarm it,
     * so there is one pending confirmation at a time across the four guarded toggles.
     */
    private synchronized boolean doubleClickOnCheckBox(CompoundButton buttonView) {
        if (!toogleButtonDoubleClick) {
            toogleButtonDoubleClick = true;
            return false;
        }
        checkToggleButton((ToggleButton) buttonView, !buttonView.isChecked());
        return true;
    }

    // restores the activity toggle states saved in preferences
    private void setlastStatusFromPrefrance() {
        // The toggles are checked in a fixed priority: training, school visit, review meeting,
        // then travel. The first saved as on is restored and the method returns, so at most one is
        // applied.
        boolean isButtonChecked;
        isButtonChecked = Preferences.getInstance().getDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_training));
        if (isButtonChecked) {
            llTraining.setBackgroundColor(Color.parseColor("#D72312"));
            // Set under the lock so restoring does not start a new mark.
            checkToggleButton(dashboardTrainingTogglebtn, true);
            // While training is open, every other toggle is disabled and greyed, matching what
            // changeActivityToogleStatus does after a training IN.
            dashboardAttendanceTogglebtn.setEnabled(false);
            dashboardSchoolvisitTogglebtn.setEnabled(false);
            dashboardReviewMeetingTogglebtn.setEnabled(false);
            dashboardDistance1Travelbtn.setEnabled(false);
            ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);
            ivDashboardAttendance.setImageResource(R.drawable.attendeance2_grey);
            ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);
            ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);
            ivDashboardTravelDistance.setEnabled(false);
            ivDashboardReviewMeeting.setEnabled(false);
            ivDashboardTraining.setEnabled(true);
            ivDashboardSchoolvisit.setEnabled(false);

            llDistanceTravel.setEnabled(false);
            llReviewMeeting.setEnabled(false);
            llSchoolVisit.setEnabled(false);
            return;
        }
        isButtonChecked = Preferences.getInstance().getDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_school_visit));
        if (isButtonChecked) {
            // While a school visit is open, the other toggles, including attendance, are disabled
            // so they cannot change until the visit is marked out.
            checkToggleButton(dashboardSchoolvisitTogglebtn, true);
            llSchoolVisit.setBackgroundColor(Color.parseColor("#D72312"));
            dashboardAttendanceTogglebtn.setEnabled(false);
            dashboardReviewMeetingTogglebtn.setEnabled(false);
            dashboardTrainingTogglebtn.setEnabled(false);
            dashboardDistance1Travelbtn.setEnabled(false);
            ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);
            ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);
            ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
            ivDashboardAttendance.setImageResource(R.drawable.attendeance2_grey);
            llTraining.setEnabled(false);
            llDistanceTravel.setEnabled(false);
            llReviewMeeting.setEnabled(false);
            return;
        }
        isButtonChecked = Preferences.getInstance().getDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_review_meeting));
        if (isButtonChecked) {
            llReviewMeeting.setBackgroundColor(Color.parseColor("#D72312"));
            // Restoring an open review meeting likewise disables and greys every other toggle.
            checkToggleButton(dashboardReviewMeetingTogglebtn, true);
            dashboardAttendanceTogglebtn.setEnabled(false);
            dashboardSchoolvisitTogglebtn.setEnabled(false);
            dashboardTrainingTogglebtn.setEnabled(false);
            dashboardDistance1Travelbtn.setEnabled(false);

            ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);

            ivDashboardAttendance.setImageResource(R.drawable.attendeance2_grey);
            ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
            ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);
            llTraining.setEnabled(false);
            llDistanceTravel.setEnabled(false);
            llSchoolVisit.setEnabled(false);

            return;
        }
        isButtonChecked = Preferences.getInstance().getDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_distance_travel));
        if (isButtonChecked) {
            llDistanceTravel.setBackgroundColor(Color.parseColor("#D72312"));
            checkToggleButton((ToggleButton) dashboardDistance1Travelbtn, true);
            // Open travel keeps the attendance toggle enabled, so attendance can still be marked
            // during travel, while the other activities stay disabled.
            dashboardAttendanceTogglebtn.setEnabled(true);
            dashboardSchoolvisitTogglebtn.setEnabled(false);
            dashboardTrainingTogglebtn.setEnabled(false);
            dashboardReviewMeetingTogglebtn.setEnabled(false);

            ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);

            ivDashboardAttendance.setImageResource(R.drawable.attendeance2_grey);
            ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
            ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);
            llTraining.setEnabled(false);
            llReviewMeeting.setEnabled(false);
            llSchoolVisit.setEnabled(false);
            return;
        } else {
            // Mark Attendance Button
            ivDashboardAttendance.setImageResource(R.drawable.attendeance2);
        }

    }

    /**
     * Binds the toggles, rows and icons, and routes row taps to onClick. It needs user_group to be
     * non-null, because equalsIgnoreCase is called on it directly.
     */
    private void setUpView(View view) {

        //toggle button
        dashboardAttendanceTogglebtn = (ToggleButton) view.findViewById(R.id.dashboard_attendance_togglebtn);
        dashboardDistance1Travelbtn = (ToggleButton) view.findViewById(R.id.dashboard_others_togglebtn);
        dashboardTrainingTogglebtn = (ToggleButton) view.findViewById(R.id.dashboard_training_togglebtn);
        dashboardReviewMeetingTogglebtn = (ToggleButton) view.findViewById(R.id.dashboard_review_meeting_togglebtn);
        dashboardSchoolvisitTogglebtn = (ToggleButton) view.findViewById(R.id.dashboard_school_visit_togglebtn);

        //linear layout
        llSchoolVisit = (LinearLayout) view.findViewById(R.id.ll_school_visit);
        llReviewMeeting = (LinearLayout) view.findViewById(R.id.ll_review_meeting);
        llTraining = (LinearLayout) view.findViewById(R.id.ll_training);
        llDistanceTravel = (LinearLayout) view.findViewById(R.id.ll_others);
        //Attendance Address
        rLAttendanceIn = (RelativeLayout) view.findViewById(R.id.rLAttendanceIn);
        rLAttendanceOut = (RelativeLayout) view.findViewById(R.id.rLAttendanceOut);
        rlLastLocation = (RelativeLayout) view.findViewById(R.id.rlLastLocation);
        //Imageview
        ivDashboardReviewMeeting = (ImageView) view.findViewById(R.id.dashboard_review_meeting);
        ivDashboardSchoolvisit = (ImageView) view.findViewById(R.id.dashboard_schoolvisit);
        ivDashboardTraining = (ImageView) view.findViewById(R.id.dashboard_training);
        ivDashboardTravelDistance = (ImageView) view.findViewById(R.id.dashboard_others);
        ivDashboardAttendance = (ImageView) view.findViewById(R.id.dashboard_attendance);

        llSchoolVisit.setOnClickListener(this);
        llReviewMeeting.setOnClickListener(this);
        llTraining.setOnClickListener(this);
        llDistanceTravel.setOnClickListener(this);
        // The three head office spellings are compared ignoring case, and any of them hides the
        // school visit and training rows.
        if ((user_group.equalsIgnoreCase("HO")) || (user_group.equalsIgnoreCase("Head_office")) || (user_group.equalsIgnoreCase("Head Office"))) {
            llSchoolVisit.setVisibility(View.GONE);
            llTraining.setVisibility(View.GONE);

        } else {
            llSchoolVisit.setVisibility(View.VISIBLE);
            llTraining.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the attendance state from Preferences. The saved day is compared with today in
     * "yyyy-MM-dd" form: an earlier day closes old activities, and today sets the toggles from the
     * saved IN/OUT flag. Nothing changes when no date is saved.
     */
    private void init() {

        Date presentDate = Calendar.getInstance().getTime();
        String Today = simpleDateFormat.format(presentDate);
        Date Savedate;
        try {
            String attendance_date = Preferences.getInstance().getAttendance(getActivity(), getString(R.string.attendance_date));
            String attendance_in = Preferences.getInstance().getAttendance(getActivity(), (getString(R.string.attendance_in)));
            if (attendance_date != null) {
                // Parsed only to validate the saved date; an unparseable value jumps to the catch
                // and skips every change below.
                Savedate = simpleDateFormat.parse(attendance_date);
                // The saved day differs from today.
                if (!Today.equalsIgnoreCase(attendance_date)) {
                    // Attendance left IN on an earlier day is treated as unfinished: the toggle is
                    // turned off, the activities are disabled and greyed, old activities are
                    // closed in the database and every saved toggle flag is cleared.
                    if (attendance_in.equalsIgnoreCase("1")) {
                        (view.findViewById(R.id.ll_attendance)).setBackgroundColor(Color.parseColor("#E6E6E6"));
                        checkToggleButton(dashboardAttendanceTogglebtn, false);
                        dashboardReviewMeetingTogglebtn.setEnabled(false);
                        dashboardTrainingTogglebtn.setEnabled(false);
                        dashboardDistance1Travelbtn.setEnabled(false);
                        dashboardSchoolvisitTogglebtn.setEnabled(false);

                        ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);

                        ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);
                        ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
                        ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);

                        // in this case when mark attendance is IN and date is previous date
                        OfflineData.getInstance(getActivity()).updateOldActivities();

                        // For unsetting saved data in preferences
                        if (Preferences.getInstance().getDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_review_meeting))) {
                            Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_review_meeting), false);
                        }
                        if (Preferences.getInstance().getDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_school_visit))) {
                            Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_school_visit), false);
                        }
                        if (Preferences.getInstance().getDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_training))) {
                            Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_training), false);
                        }
                        if (Preferences.getInstance().getDashboardData(getActivity(), getString(R.string.toogle_button_attendance))) {
                            Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_attendance), false);
                        }
                        if (Preferences.getInstance().getDashboardData(getActivity(), getString(R.string.toogle_button_distance_travel))) {
                            Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_distance_travel), false);
                        }
                    } else {
                        // in this case when mark attendance is out and date is previous date
                        OfflineData.getInstance(getActivity()).updateOldActivities();
                    }
                } else {
                    // Same day: the flag must be numeric, because a NumberFormatException is not
                    // caught by the ParseException handler.
                    int checkToogleStatus = Integer.parseInt(attendance_in);
                    // 0 means attendance is OUT today, so activities stay disabled.
                    if (checkToogleStatus == 0) {
                        (view.findViewById(R.id.ll_attendance)).setBackgroundColor(Color.parseColor("#E6E6E6"));
                        checkToggleButton(dashboardAttendanceTogglebtn, false);
                        dashboardReviewMeetingTogglebtn.setEnabled(false);
                        dashboardTrainingTogglebtn.setEnabled(false);
                        dashboardDistance1Travelbtn.setEnabled(false);
                        dashboardSchoolvisitTogglebtn.setEnabled(false);

                        ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);
                        ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);
                        ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
                        ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);

                    } else if (checkToogleStatus == 1) {
                        (view.findViewById(R.id.ll_attendance)).setBackgroundColor(Color.parseColor("#D72312"));
                        checkToggleButton(dashboardAttendanceTogglebtn, true);
                        dashboardReviewMeetingTogglebtn.setEnabled(true);
                        dashboardTrainingTogglebtn.setEnabled(true);
                        dashboardDistance1Travelbtn.setEnabled(true);
                        dashboardSchoolvisitTogglebtn.setEnabled(true);

                        ivDashboardTravelDistance.setImageResource(R.drawable.others2);
                        ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2);
                        ivDashboardTraining.setImageResource(R.drawable.traning2);
                        ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2);

                    } else {
                        dashboardSchoolvisitTogglebtn.setEnabled(true);
                        dashboardReviewMeetingTogglebtn.setEnabled(true);
                        dashboardTrainingTogglebtn.setEnabled(true);
                        dashboardDistance1Travelbtn.setEnabled(true);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Row taps flip the matching toggle through setChecked. The flag set first lets the listener
     * accept a change that is not a press.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Taps on the school visit, training or travel rows flip their toggles and return; any
        // other id except the review meeting row returns without change.
        if (i != R.id.dashboard_btn_change) {
            if (i == R.id.ll_school_visit) {
                isNotHumanPresser = true;
                if (dashboardSchoolvisitTogglebtn.isChecked()) {
                    dashboardSchoolvisitTogglebtn.setChecked(false);
                } else {
                    dashboardSchoolvisitTogglebtn.setChecked(true);
                }
                return;
            } else if (i == R.id.ll_training) {
                isNotHumanPresser = true;
                if (dashboardTrainingTogglebtn.isChecked()) {
                    dashboardTrainingTogglebtn.setChecked(false);
                } else {
                    dashboardTrainingTogglebtn.setChecked(true);
                }
                return;
            } else if (i == R.id.ll_others) {
                isNotHumanPresser = true;
                if (dashboardDistance1Travelbtn.isChecked()) {
                    dashboardDistance1Travelbtn.setChecked(false);
                } else {
                    dashboardDistance1Travelbtn.setChecked(true);
                }
                return;
            } else if (i != R.id.ll_review_meeting) {
                return;
            }
        }
        // Reached by the review meeting row and by dashboard_btn_change, and both flip the review
        // meeting toggle.
        isNotHumanPresser = true;
        if (dashboardReviewMeetingTogglebtn.isChecked()) {
            dashboardReviewMeetingTogglebtn.setChecked(false);
        } else {
            dashboardReviewMeetingTogglebtn.setChecked(true);
        }
    }


    /**
     * Builds an attendance record from locations[0], the chosen fix, and remembers status and
     * event for changeActivityToogleStatus. For event 1 it also saves the attendance day and flag,
     * fills the address rows and shows dialog_location. The list must hold at least one fix.
     */
    private void callAttendanceApi(String reason, ArrayList<Location> locations, Boolean status, final int event, String time) {
        samparkApi = SamparkApi.getInstance(getActivity());
        // Stored in fields because changeActivityToogleStatus and the failure listener read them
        // instead of taking parameters.
        this.attendanceStatus = status;
        this.event = event;
        DashboardAttendanceDto attendanceInfo = new DashboardAttendanceDto();

        // The auth token is looked up by the user name stored at login, which is also set as the
        // record's user.
        attendanceInfo.setAuth_token(OfflineData.getInstance(getActivity()).getAuthToken(Preferences.getInstance().getLoginDetails(getActivity(), (getString(R.string.user)))));
        attendanceInfo.setUser(Preferences.getInstance().getLoginDetails(getActivity(), (getString(R.string.user))));

        attendanceInfo.setLocal_db_id("1");
        attendanceInfo.setApp_version(String.valueOf(AppUtils.getAppVersion(getActivity())));
        // Coordinates and accuracy are taken from index 0, which the callers fill with either the
        // first good fix or the best of the sorted samples.
        attendanceInfo.setLat(locations.get(0).getLatitude() + "");
        attendanceInfo.setLog(locations.get(0).getLongitude() + "");
        attendanceInfo.setLocation(AppUtils.getCompleteAddressString(locations.get(0).getLatitude(), locations.get(0).getLongitude(), getActivity()));
        attendanceInfo.setAccuracy(locations.get(0).getAccuracy() + "");
        attendanceInfo.setBattery_status(AppUtils.getBatteryPercentage(getActivity()) + "");
        // Concatenating with an empty string turns a null time into the text "null".
        attendanceInfo.setTime(time + "");
        attendanceInfo.setEarly_out_reason(reason);
        // Each event code maps to an IN or OUT event name by status; a code outside 1 to 5 leaves
        // the event unset.
        switch (event) {
            case 1:
                if (status)
                    attendanceInfo.setEvent("attendance-in");
                else
                    attendanceInfo.setEvent("attendance-out");
                break;
            case 2:
                if (status)
                    attendanceInfo.setEvent("training-in");
                else
                    attendanceInfo.setEvent("training-out");
                break;
            case 3:
                if (status)
                    attendanceInfo.setEvent("schoolvisit-in");
                else
                    attendanceInfo.setEvent("schoolvisit-out");
                break;
            case 4:
                if (status)
                    attendanceInfo.setEvent("meeting-in");
                else
                    attendanceInfo.setEvent("meeting-out");
                break;
            case 5:
                if (status) {
                    attendanceInfo.setEvent("long distance travel-in");
                } else {
                    attendanceInfo.setEvent("long distance travel-out");
                }
                break;

        }

        attendanceInfo.setLocal_event_id("2");
        attendanceInfo.setAndroid_version(AppUtils.getAndroidVersion());

        // Only attendance updates the record used by the refresh dialog, the saved attendance day
        // and the address rows.
        if (event == 1) {
            dashboardAttendanceDtoRefresh = attendanceInfo;
            Date presentDate = Calendar.getInstance().getTime();
            // store attendance date into preferances
            String Today = simpleDateFormat.format(presentDate);
            if (status) {
                // Flag 1 with today's day is what init later reads as IN for today; flag 0 reads
                // as OUT.
                Preferences.getInstance().setAttendancePrefrance(getActivity(), 1, Today);
            } else {
                Preferences.getInstance().setAttendancePrefrance(getActivity(), 0, Today);
            }
            // fill the location refresh dialog
            final String lat = attendanceInfo.getLat();
            final String log = attendanceInfo.getLog();
            final String Address = attendanceInfo.getLocation();
            final String accuracy = attendanceInfo.getAccuracy();
            final String timestamp = attendanceInfo.getTime();
            // The dialog shows the record's address, and tag 1 tells its Submit handler that this
            // is an attendance record.
            curLocation.setText(Address);
            curLocation.setTag(1);
            if (status) {
                //change attendance
                if (attendanceInAddress.getText().toString().isEmpty()) {
                    if (lat != null && log != null) {
                        if (Address != null && !Address.isEmpty()) {
                            // Format "address (accuracy) at time". For example, accuracy 12.0 at
                            // 093000 shows "... (12.0) at 09:30 AM"; without an address, latitude
                            // and longitude are shown instead.
                            attendanceInAddress.setText(Address + " (" + accuracy + ")" + " at " + getTime(timestamp));
                        } else {
                            attendanceInAddress.setText("Lat " + lat + " Lon " + log + " (" + accuracy + ")" + " at " + getTime(timestamp));
                        }
                        rLAttendanceIn.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.d("test", attendanceInAddress.getText().toString());
                }
                curLocationFor.setText("Attendance In");
                // Tag "in" makes Submit overwrite the record's location with the latest fix before
                // saving.
                curLocationFor.setTag("in");
                dialog_location.show();
            } else {
                // OUT always overwrites the OUT row and shows the dialog with tag "out", which
                // makes Submit also write an attendance row.
                curLocationFor.setText("Attendance Out");
                curLocationFor.setTag("out");
                dialog_location.show();
                if (lat != null && log != null) {
                    if (Address != null && !Address.isEmpty()) {
                        attendanceOutAddress.setText(Address + " (" + accuracy + ")" + " at " + getTime(timestamp));
                    } else {
                        attendanceOutAddress.setText("Lat " + lat + " Lon " + log + " (" + accuracy + ")" + " at " + getTime(timestamp));
                    }
                    rLAttendanceOut.setVisibility(View.VISIBLE);
                }
            }
        }
        // The toggle state is updated before the progress dialog closes, so the user sees the
        // final state when it disappears.
        changeActivityToogleStatus();
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }


    /**
     * Error listener for a request: it closes the progress dialog, shows a server message for 500
     * or a generic one for 503, and recolours the row of the failed event in the opposite colour
     * to the one requested.
     */
    private Response.ErrorListener getAttendanceFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = null;

                int serverCode = error.networkResponse.statusCode;
                if (error.networkResponse.statusCode == 500) {
                    DialogAlert.getInstance().showAlertWithOneButton(getActivity(), AppUtils.ErrorMessage(error), getString(R.string.dialog_Title),
                            getString(R.string.dialog_button), null);

                } else if (error.networkResponse.statusCode == 503 || error == null) {
                    DialogAlert.getInstance().showAlertWithOneButton(getActivity(), getString(R.string.server_error), getString(R.string.dialog_Title),
                            getString(R.string.dialog_button), null);
                }

                // A failed IN gets the colour used for inactive rows and a failed OUT gets the
                // active colour, so the row shows the state from before the request.
                if (event == 1) {
                    if (attendanceStatus) {
                        (view.findViewById(R.id.ll_attendance)).setBackgroundColor(Color.parseColor("#E6E6E6"));
                    } else {
                        (view.findViewById(R.id.ll_attendance)).setBackgroundColor(Color.parseColor("#D72312"));
                    }
                } else if (event == 3) {
                    if (attendanceStatus) {
                        llSchoolVisit.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    } else {
                        llSchoolVisit.setBackgroundColor(Color.parseColor("#D72312"));
                    }

                } else if (event == 2) {
                    if (attendanceStatus) {
                        llTraining.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    } else {
                        llTraining.setBackgroundColor(Color.parseColor("#D72312"));
                    }

                } else if (event == 4) {
                    if (attendanceStatus) {
                        llReviewMeeting.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    } else {
                        llReviewMeeting.setBackgroundColor(Color.parseColor("#D72312"));
                    }
                } else if (event == 5) {
                    if (attendanceStatus) {
                        llDistanceTravel.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    } else {
                        llDistanceTravel.setBackgroundColor(Color.parseColor("#D72312"));
                    }
                }

                Toast.makeText(getActivity(), getString(R.string.attendance_error), Toast.LENGTH_SHORT).show();
            }
        };
    }


    /**
     * Applies the recorded event to the screen: it saves the toggle flag for the event, colours
     * its row, and enables or greys the other toggles so only allowed combinations can be touched.
     * Preferences written here are read back by setlastStatusFromPrefrance on the next start.
     */
    private void changeActivityToogleStatus() {
        Toast.makeText(getActivity(), getString(R.string.attendance_updated_successfully), Toast.LENGTH_SHORT).show();
        // Attendance IN enables the four activity toggles with their normal icons.
        if (attendanceStatus && event == 1) {
            Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_attendance), true);
            (view.findViewById(R.id.ll_attendance)).setBackgroundColor(Color.parseColor("#D72312"));
            dashboardSchoolvisitTogglebtn.setEnabled(true);
            dashboardReviewMeetingTogglebtn.setEnabled(true);
            dashboardTrainingTogglebtn.setEnabled(true);
            dashboardDistance1Travelbtn.setEnabled(true);
            ivDashboardTravelDistance.setImageResource(R.drawable.others2);
            ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2);
            ivDashboardTraining.setImageResource(R.drawable.traning2);
            ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2);


        } else if ((!attendanceStatus && event == 1)) {
            // Attendance OUT disables school visit, review meeting and training; the travel toggle
            // stays enabled and only its icon is greyed.
            Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_attendance), false);
            (view.findViewById(R.id.ll_attendance)).setBackgroundColor(Color.parseColor("#E6E6E6"));
            dashboardSchoolvisitTogglebtn.setEnabled(false);
            dashboardReviewMeetingTogglebtn.setEnabled(false);
            dashboardTrainingTogglebtn.setEnabled(false);


            ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);
            ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);
            ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
            ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);
        } else if (event == 3) {
            if (attendanceStatus) {
                Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_school_visit), true);
                llSchoolVisit.setBackgroundColor(Color.parseColor("#D72312"));

            } else {
                Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_school_visit), false);
                llSchoolVisit.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            // Setting the toggle to its own state under the lock changes nothing and fires no
            // listener.
            checkToggleButton(dashboardSchoolvisitTogglebtn, dashboardSchoolvisitTogglebtn.isChecked());
            // The branch follows the toggle's visible state rather than attendanceStatus: an open
            // school visit locks every other toggle, and a closed one unlocks them.
            if (dashboardSchoolvisitTogglebtn.isChecked()) {
                dashboardAttendanceTogglebtn.setEnabled(false);
                dashboardReviewMeetingTogglebtn.setEnabled(false);
                dashboardTrainingTogglebtn.setEnabled(false);
                dashboardDistance1Travelbtn.setEnabled(false);

                ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);
                ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);
                ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
                ivDashboardAttendance.setImageResource(R.drawable.attendeance2_grey);
                llTraining.setEnabled(false);
                llDistanceTravel.setEnabled(false);
                llReviewMeeting.setEnabled(false);


            } else {
                dashboardAttendanceTogglebtn.setEnabled(true);
                dashboardReviewMeetingTogglebtn.setEnabled(true);
                dashboardTrainingTogglebtn.setEnabled(true);
                dashboardDistance1Travelbtn.setEnabled(true);
                ivDashboardTravelDistance.setImageResource(R.drawable.others2);
                ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2);
                ivDashboardTraining.setImageResource(R.drawable.traning2);
                ivDashboardAttendance.setImageResource(R.drawable.attendeance2);
                llTraining.setEnabled(true);
                llDistanceTravel.setEnabled(true);
                llReviewMeeting.setEnabled(true);

            }

        } else if (event == 2) {
            if (attendanceStatus) {
                Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_training), true);
                llTraining.setBackgroundColor(Color.parseColor("#D72312"));
            } else {
                Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_training), false);
                llTraining.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            checkToggleButton(dashboardTrainingTogglebtn, dashboardTrainingTogglebtn.isChecked());
            // An open training disables every other toggle and row; a closed one enables them
            // again.
            if (dashboardTrainingTogglebtn.isChecked()) {
                dashboardAttendanceTogglebtn.setEnabled(false);
                dashboardSchoolvisitTogglebtn.setEnabled(false);
                dashboardReviewMeetingTogglebtn.setEnabled(false);
                dashboardDistance1Travelbtn.setEnabled(false);

                ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);
                ivDashboardAttendance.setImageResource(R.drawable.attendeance2_grey);
                ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);
                ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);

                ivDashboardTravelDistance.setEnabled(false);
                ivDashboardReviewMeeting.setEnabled(false);
                ivDashboardTraining.setEnabled(true);
                ivDashboardSchoolvisit.setEnabled(false);

                llDistanceTravel.setEnabled(false);
                llReviewMeeting.setEnabled(false);
                llSchoolVisit.setEnabled(false);

            } else {
                dashboardAttendanceTogglebtn.setEnabled(true);
                dashboardSchoolvisitTogglebtn.setEnabled(true);
                dashboardReviewMeetingTogglebtn.setEnabled(true);
                dashboardDistance1Travelbtn.setEnabled(true);

                ivDashboardTravelDistance.setImageResource(R.drawable.others2);
                ivDashboardAttendance.setImageResource(R.drawable.attendeance2);
                ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2);
                ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2);

                llDistanceTravel.setEnabled(true);
                llReviewMeeting.setEnabled(true);
                llSchoolVisit.setEnabled(true);


            }
        } else if (event == 4) {

            if (attendanceStatus) {
                Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_review_meeting), true);
                llReviewMeeting.setBackgroundColor(Color.parseColor("#D72312"));
            } else {
                Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_review_meeting), false);
                llReviewMeeting.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            checkToggleButton(dashboardReviewMeetingTogglebtn, dashboardReviewMeetingTogglebtn.isChecked());
            // An open review meeting disables every other toggle; a closed one enables them again.
            if (dashboardReviewMeetingTogglebtn.isChecked()) {
                dashboardAttendanceTogglebtn.setEnabled(false);
                dashboardSchoolvisitTogglebtn.setEnabled(false);
                dashboardTrainingTogglebtn.setEnabled(false);
                dashboardDistance1Travelbtn.setEnabled(false);

                ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);
                ivDashboardAttendance.setImageResource(R.drawable.attendeance2_grey);
                ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
                ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);

                llTraining.setEnabled(false);
                llDistanceTravel.setEnabled(false);
                llSchoolVisit.setEnabled(false);

            } else {
                dashboardAttendanceTogglebtn.setEnabled(true);
                dashboardSchoolvisitTogglebtn.setEnabled(true);
                dashboardTrainingTogglebtn.setEnabled(true);
                dashboardDistance1Travelbtn.setEnabled(true);
                ivDashboardTravelDistance.setImageResource(R.drawable.others2);
                ivDashboardAttendance.setImageResource(R.drawable.attendeance2);
                ivDashboardTraining.setImageResource(R.drawable.traning2);
                ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2);

                llTraining.setEnabled(true);
                llDistanceTravel.setEnabled(true);
                llSchoolVisit.setEnabled(true);
            }

        } else if (event == 5) {
            if (attendanceStatus) {
                Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_distance_travel), true);
                llDistanceTravel.setBackgroundColor(Color.parseColor("#D72312"));
            } else {
                Preferences.getInstance().saveDashboardData(getActivity(), getActivity().getString(R.string.toogle_button_distance_travel), false);
                llDistanceTravel.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            checkToggleButton((ToggleButton) dashboardDistance1Travelbtn, dashboardDistance1Travelbtn.isChecked());
            // Open travel keeps the attendance toggle enabled and disables the other activities.
            if (dashboardDistance1Travelbtn.isChecked()) {
                dashboardAttendanceTogglebtn.setEnabled(true);
                dashboardSchoolvisitTogglebtn.setEnabled(false);
                dashboardTrainingTogglebtn.setEnabled(false);
                dashboardReviewMeetingTogglebtn.setEnabled(false);
                ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);
                ivDashboardAttendance.setImageResource(R.drawable.attendeance2);
                ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
                ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);
                llTraining.setEnabled(false);
                llReviewMeeting.setEnabled(false);
                llSchoolVisit.setEnabled(false);

            } else {
                // The travel toggle is off here, and attendanceStatus, the direction just
                // recorded, picks the layout: true restores every activity with normal icons,
                // while false enables every toggle but greys the activity icons.
                if (attendanceStatus) {
                    dashboardAttendanceTogglebtn.setEnabled(true);
                    dashboardSchoolvisitTogglebtn.setEnabled(true);
                    dashboardTrainingTogglebtn.setEnabled(true);
                    dashboardReviewMeetingTogglebtn.setEnabled(true);
                    ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2);
                    ivDashboardAttendance.setImageResource(R.drawable.attendeance2);
                    ivDashboardTraining.setImageResource(R.drawable.traning2);
                    ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2);
                    llTraining.setEnabled(true);
                    llSchoolVisit.setEnabled(true);
                    llReviewMeeting.setEnabled(true);
                } else {
                    dashboardAttendanceTogglebtn.setEnabled(true);
                    dashboardSchoolvisitTogglebtn.setEnabled(true);
                    dashboardReviewMeetingTogglebtn.setEnabled(true);
                    dashboardTrainingTogglebtn.setEnabled(true);
                    dashboardDistance1Travelbtn.setEnabled(true);
                    llTraining.setEnabled(true);
                    llSchoolVisit.setEnabled(true);
                    llReviewMeeting.setEnabled(true);
                    ivDashboardAttendance.setImageResource(R.drawable.attendeance2);
                    ivDashboardTravelDistance.setImageResource(R.drawable.other2_grey);
                    ivDashboardReviewMeeting.setImageResource(R.drawable.review_meeting2_grey);
                    ivDashboardTraining.setImageResource(R.drawable.traning2_grey);
                    ivDashboardSchoolvisit.setImageResource(R.drawable.school_visit2_grey);

                }
            }
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Response", "onActivityCreated");
    }

    /**
     * Raises the lock, sets the state and lowers the lock. setChecked runs the listener
     * synchronously, so the listener sees the lock and returns. For example, reverting a refused
     * ON sets false without opening any dialog.
     */
    synchronized void checkToggleButton(ToggleButton buttonView, boolean isChecked) {
        mToggleListenerLock = true;
        buttonView.setChecked(isChecked);
        mToggleListenerLock = false;
    }

    /**
     * Only the GPS provider counts; network location being on does not make this return true.
     */
    public boolean isGPSEnabled(Context context) {
        LocationManager loctionManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = loctionManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isGPSEnabled;
    }

    @Override
    public void handleNewLocation(Location location) {
        // Every sampling timer reads this field on its next tick, so a fix arriving here is picked
        // up within about 4 seconds.
        mLastLocation = location;
    }


    @Override
    public void onGoogleClientConnected() {
        // Once the client connects, the provider checks whether GPS is on.
        locationProvider.checkForGPS();
    }

    /**
     * Writes the dashboard panel after a live mark with the same labels and tags that onCreateView
     * restores. Events 2 to 5 set the label; any other event only updates the address. The
     * location must be non-null, which the callers ensure by calling only when a fix exists.
     */
    public void setLastLocation(Location location, Boolean status, int event) {
        String address = "";
        // resolve the address of the location
        address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), getActivity());

        if (event == 5) {
            if (status) {
                curLocationForDashboard.setText("LD Travel In");
                curLocationForDashboard.setTag("in");
            } else {
                curLocationForDashboard.setText("LD Travel Out");
                curLocationForDashboard.setTag("out");
            }
            curLocationDashboard.setTag(5);
        } else if (event == 2) {
            if (status) {
                curLocationForDashboard.setText("Training In");
                curLocationForDashboard.setTag("in");
            } else {
                curLocationForDashboard.setText("Training Out");
                curLocationForDashboard.setTag("out");
            }
            curLocationDashboard.setTag(2);
        } else if (event == 3) {
            if (status) {
                curLocationForDashboard.setText("School Visit In");
                curLocationForDashboard.setTag("in");
            } else {
                curLocationForDashboard.setText("School Visit Out");
                curLocationForDashboard.setTag("out");
            }
            curLocationDashboard.setTag(3);
        } else if (event == 4) {
            if (status) {
                curLocationForDashboard.setText("Review Meeting In");
                curLocationForDashboard.setTag("in");
            } else {
                curLocationForDashboard.setText("Review Meeting Out");
                curLocationForDashboard.setTag("out");
            }
            curLocationDashboard.setTag(4);
        }
        curLocationDashboard.setText(address);
        rlLastLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result with this code starts location updates, whether or not the permission was
        // granted.
        switch (requestCode) {
            case REQUEST_LOCATION:
                locationProvider.requestLocationUpdates();
                break;
        }
    }

    /**
     * Turns a "yyyyMMdd_HHmmss" timestamp into a 12-hour time. For example, a value ending in
     * _173005 becomes "05:30 PM". Null input or an unparseable time part returns null; input
     * without an underscore throws, because index 1 does not exist.
     */
    private String getTime(String starttime) {
        if (starttime != null) {
            String[] timestampSplit = starttime.split("_");
            String timePart = timestampSplit[1];
            try {
                DateFormat formatter = new SimpleDateFormat("HHmmss");
                Date date1 = formatter.parse(timePart);
                DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                return dateFormat.format(date1);   // 12-hour format

            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Fills the attendance IN and OUT rows with today's first records from the database; today is
     * keyed in "yyyyMMdd" form. It also binds the two text views that callAttendanceApi writes
     * later.
     */
    private void setAttendanceAddress() {
        String Today = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
        DashboardAttendanceDto inAttendanceRecord = new DashboardAttendanceDto();
        DashboardAttendanceDto outAttendanceRecord = new DashboardAttendanceDto();
        inAttendanceRecord = OfflineData.getInstance(getActivity()).getFirstAttendanceIn(Today);
        outAttendanceRecord = OfflineData.getInstance(getActivity()).getFirstAttendanceOut(Today);

        attendanceOutAddress = (TextView) view.findViewById(R.id.attendanceOutAddress);
        attendanceInAddress = (TextView) view.findViewById(R.id.attendanceInAddress);
        // Both rows are cleared first, so text from an earlier start does not remain; the rows'
        // visibility is changed only when a record is found.
        attendanceInAddress.setText("");
        attendanceOutAddress.setText("");

        // A row is shown only when its record has both coordinates present and non-empty; the
        // address is used when present, otherwise the coordinates.
        if (inAttendanceRecord != null && inAttendanceRecord.getLat() != null && inAttendanceRecord.getLog() != null) {
            if (!inAttendanceRecord.getLat().isEmpty() && !inAttendanceRecord.getLog().isEmpty()) {
                if (inAttendanceRecord.getLocation() != null && !inAttendanceRecord.getLocation().isEmpty()) {
                    // These rows carry an "Attendance In : " prefix, which the live text written
                    // by callAttendanceApi does not add.
                    attendanceInAddress.setText("Attendance In : " + inAttendanceRecord.getLocation() + " (" + inAttendanceRecord.getAccuracy() + ")" + " at " + getTime(inAttendanceRecord.getTime()));
                } else {
                    attendanceInAddress.setText("Attendance In : Lat " + inAttendanceRecord.getLat() + " Lon " + inAttendanceRecord.getLog() + " (" + inAttendanceRecord.getAccuracy() + ")" + " at " + getTime(inAttendanceRecord.getTime()));
                }
                rLAttendanceIn.setVisibility(View.VISIBLE);
            }

        }

        if (outAttendanceRecord != null && outAttendanceRecord.getLat() != null && outAttendanceRecord.getLog() != null) {
            if (!outAttendanceRecord.getLat().isEmpty() && !outAttendanceRecord.getLog().isEmpty()) {
                if (outAttendanceRecord.getLocation() != null && !outAttendanceRecord.getLocation().isEmpty()) {
                    attendanceOutAddress.setText("Attendance Out : " + outAttendanceRecord.getLocation() + " (" + outAttendanceRecord.getAccuracy() + ")" + " at " + getTime(outAttendanceRecord.getTime()));
                } else {
                    attendanceOutAddress.setText("Attendance Out : Lat " + outAttendanceRecord.getLat() + " Lon " + outAttendanceRecord.getLog() + " (" + outAttendanceRecord.getAccuracy() + ")" + " at " + getTime(outAttendanceRecord.getTime()));
                }
                rLAttendanceOut.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Returns true only when both automatic time and automatic time zone are on. Otherwise it
     * shows a prompt and returns false at once without waiting for the answer, so the caller
     * reverts its toggle while the prompt is still on screen.
     */
    private Boolean checkTimeSettings() {
        boolean autoTime = false;
        boolean autoTimeZone = false;

        // API levels above 16 read the global settings table; older levels read the system table
        // with the same key names.
        if (Build.VERSION.SDK_INT > 16) {
            autoTime = Settings.Global.getInt(getActivity().getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
            autoTimeZone = Settings.Global.getInt(getActivity().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
        } else {
            autoTime = Settings.System.getInt(getActivity().getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
            autoTimeZone = Settings.System.getInt(getActivity().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
        }

        if (autoTime && autoTimeZone)
            return true;

        DialogAlert.getInstance().showAlertWithTwoButton(getActivity(), "Kindly Enable Automatic date & time and Automatic time zone", "Alert", "Proceed", "Cancel", new ICallback1() {
            @Override
            public void callback() {

                // Proceed opens the system date settings; the user must then touch the toggle
                // again, because nothing here retries the mark.
                startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);
            }

            @Override
            public void NOcallback() {
                // Cancel closes any progress dialog that a caller left open.
                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = null;
            }
        });

        return false;
    }

    // converts a "yyyyMMdd_HHmmss" timestamp to its "HH:mm" time
    private String dateFormatter(String time) {
        // The date part is parsed as well and must be valid, or null is returned; only the time is
        // returned. For example, a value ending in _093000 gives "09:30".
        if (time != null) {
            String[] timestampSplit = time.split("_");
            String firstvalue = timestampSplit[0];
            String secondTimeStemp = timestampSplit[1];
            DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            DateFormat formatterToday = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date date = formatter.parse(firstvalue);
                String date1 = formatterToday.format(date);
                DateFormat formatter2 = new SimpleDateFormat("HHmmss");
                Date date2 = formatter2.parse(secondTimeStemp);
                DateFormat dateFormat = new SimpleDateFormat("HH:mm");
                String date3 = dateFormat.format(date2);

                return date3;
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    // stores in hours1/mins1 the time of day elapsed between two "yyyyMMdd_HHmmss" timestamps
    private void timestampWise(String lastActivityTime, String ActivityTimeStamp) {
        try {
            // Both times are cut to "HH:mm" and parsed on the same base day, so dates and seconds
            // are ignored. For example, 23:50 then 00:10 gives -1420 minutes, so hours1 is 0 and
            // mins1 is -1420.
            String lastActivityTimeFormat = dateFormatter(lastActivityTime);
            String ActivityTimeStampFormat = dateFormatter(ActivityTimeStamp);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Date lastActivity = dateFormat.parse(lastActivityTimeFormat);
            long differenceMinutes = (dateFormat.parse(ActivityTimeStampFormat).getTime() - lastActivity.getTime()) / 1000 / 60;
            // Differences of 60 minutes or more are split into hours and minutes. For example, 60
            // gives 1 hour 0 minutes, while 45 stays as 0 hours 45 minutes.
            if (differenceMinutes > 59) {
                hours1 = differenceMinutes / 60;
                mins1 = differenceMinutes % 60;
            } else {
                hours1 = 0;
                mins1 = differenceMinutes;
            }
        } catch (ParseException c) {
            c.printStackTrace();
        }
    }
}
