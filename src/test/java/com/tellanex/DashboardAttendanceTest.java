/*
 * Exercises the dashboard's attendance toggle, the school visit, training and long-distance travel
 * tiles, and the travel form opened from the attendance-out row of the activity list. Each test
 * first calls start, which sets the host's location fix, logs in and keeps the returned dashboard
 * in a field that tapTile and toggle read. tapTile confirms a tile's question dialog and waits for
 * the success toast. Results are checked in the tracking data, the activity log and each
 * activity's own table.
 */
package com.tellanex;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tellanex.Dashboard.AttendanceInfo;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.Dashboard.DashboardAttendanceDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dashboard's attendance and activity toggles (J3-J5) and the attendance-out travel form (J7). */
public class DashboardAttendanceTest extends AppTestBase {

    /**
     * Set by start and read by tapTile and toggle, so start must run first in every test.
     */
    private DashboardActivity dashboard;

    @Test
    public void attendanceInSchoolVisitInOutThenAttendanceOutAreStored() throws Exception {
        start(26.9124, 75.7873);
        assertEquals("Are you sure want to mark attendance IN?", mark(dashboard, R.id.dashboard_attendance_togglebtn));
        DashboardAttendanceDto in = db().getTrackingData().get(0);
        // Event, latitude and longitude are joined into one string so one assertion checks all
        // three against the fix given to start.
        assertEquals("attendance-in 26.9124 75.7873", in.getEvent() + " " + in.getLat() + " " + in.getLog());
        assertTrue(toggle(R.id.dashboard_attendance_togglebtn).isChecked());

        tapTile(R.id.ll_school_visit, "Are you sure mark activity school visit IN?");
        // A fresh visit row holds status 0, and the OUT tap below changes it to 1.
        assertEquals("0", query("SELECT status FROM SchoolVisit"));
        // The activity log holds type 3 after the school visit tile and status 0 while the visit
        // is open.
        assertEquals(3, db().getActivityLog().getActivity_type());
        assertEquals(0, db().getActivityLog().getActivity_status());
        tapTile(R.id.ll_school_visit, "Are you sure mark attendance school visit OUT?");
        assertEquals("1", query("SELECT status FROM SchoolVisit"));
        assertEquals(1, db().getActivityLog().getActivity_status());
        assertFalse(toggle(R.id.dashboard_school_visit_togglebtn).isChecked());

        assertEquals("Are you sure mark mark attendance OUT?", mark(dashboard, R.id.dashboard_attendance_togglebtn));
        assertEquals("attendance-out", db().getTrackingData().get(1).getEvent());
        assertEquals("1", query("SELECT status FROM attendance"));
        assertFalse(toggle(R.id.dashboard_attendance_togglebtn).isChecked());
        // Exactly two activity entries are expected after one visit IN/OUT and one attendance
        // IN/OUT.
        assertEquals(2, db().getAllActivityData().size());

        // A visit left without its details blocks the next attendance IN.
        mark(dashboard, R.id.dashboard_attendance_togglebtn);
        // The visit's details were never filled in, so a new attendance IN is refused with a
        // dialog and the toggle stays off.
        assertTrue(latestDialogText().startsWith("Please complete your data entry"));
        assertFalse(toggle(R.id.dashboard_attendance_togglebtn).isChecked());
    }

    @Test
    public void tileTapWhileAttendanceOutIsRefusedOnce() throws Exception {
        start(26.9124, 75.7873);
        // Clears earlier toasts so the count below sees only what this one tap produced.
        ShadowToast.reset();
        dashboard.findViewById(R.id.ll_school_visit).performClick();
        idle();
        // Exactly one toast shows the refusal is not repeated.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Mark Attendance First", ShadowToast.getTextOfLatestToast());
        assertFalse(toggle(R.id.dashboard_school_visit_togglebtn).isChecked());
        // A refused tap writes no SchoolVisit row.
        assertEquals("0", query("SELECT COUNT(*) FROM SchoolVisit"));
    }

    @Test
    public void trainingAndLongDistanceTravelInOut() throws Exception {
        start(26.9124, 75.7873);
        assertEquals("Are you sure want to mark attendance IN?", mark(dashboard, R.id.dashboard_attendance_togglebtn));
        tapTile(R.id.ll_training, "Are you sure mark activity Training IN?");
        assertEquals("0", query("SELECT status FROM Training"));
        tapTile(R.id.ll_training, "Are you sure mark activity Training OUT?");
        assertEquals("1", query("SELECT status FROM Training"));

        // Travel may stay IN across attendance OUT and be closed afterwards.
        tapTile(R.id.ll_others, "Are you sure mark activity Distance Travel IN?");
        assertEquals("0", query("SELECT status FROM DistanceTravel"));
        // Attendance goes OUT while the travel row still holds status 0, and the travel OUT tap
        // after it must still succeed.
        assertEquals("Are you sure mark mark attendance OUT?", mark(dashboard, R.id.dashboard_attendance_togglebtn));
        tapTile(R.id.ll_others, "Are you sure mark activity Distance Travel OUT?");
        assertEquals("1", query("SELECT status FROM DistanceTravel"));
        // The log holds type 5 for the others tile, now with status 1.
        assertEquals(5, db().getActivityLog().getActivity_type());
        assertEquals(1, db().getActivityLog().getActivity_status());
    }

    @Test
    public void refreshLocationShowsTheNewFix() throws Exception {
        start(26.9124, 75.7873);
        assertEquals("Are you sure want to mark attendance IN?", mark(dashboard, R.id.dashboard_attendance_togglebtn));
        tapTile(R.id.ll_school_visit, "Are you sure mark activity school visit IN?");
        // A second fix is set after the visit IN so the refresh has a different location to show.
        hostReady(28.6139, 77.209);
        dashboard.findViewById(R.id.btnGetLocation).performClick();
        assertEquals("This will change School Visit In. Are you sure?", latestDialogText());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        final TextView shown = (TextView) dashboard.findViewById(R.id.tvLastLocation);
        // The label updates asynchronously, so it is polled, and it shows longitude before
        // latitude.
        waitFor("the new fix", () -> shown.getText().toString().equals("Longitude : 77.209; Latitude : 28.6139"));
    }

    @Test
    public void attendanceOutRowOpensTravelFormThatStoresTravelDetails() throws Exception {
        start(26.9124, 75.7873);
        assertEquals("Are you sure want to mark attendance IN?", mark(dashboard, R.id.dashboard_attendance_togglebtn));
        tapTile(R.id.ll_school_visit, "Are you sure mark activity school visit IN?");
        tapTile(R.id.ll_school_visit, "Are you sure mark attendance school visit OUT?");
        assertEquals("Are you sure mark mark attendance OUT?", mark(dashboard, R.id.dashboard_attendance_togglebtn));

        dashboard.findViewById(R.id.dashboard_btn_change).performClick();
        idle();
        ListView list = (ListView) dashboard.findViewById(R.id.listActivity);
        int row = 0;
        // The attendance-out row is found by its AO type text rather than assumed to sit at a
        // fixed position.
        while (!"AO".equals(text(row(list, row), R.id.type))) {
            row++;
        }
        open(list, row);
        Attendance form = follow(Attendance.class);

        form.findViewById(R.id.submitAttendance).performClick();
        // With no travel mode chosen, the form refuses to submit.
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.spinTravelMode, 1);
        // Picking travel mode 1, stored as Bus, shows the cost field, which then becomes required.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ttCost).getVisibility());
        // Cleared so the next assertion sees a new toast and not the one from the first refusal.
        ShadowToast.reset();
        form.findViewById(R.id.submitAttendance).performClick();
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ttCost)).setText("120");
        form.findViewById(R.id.submitAttendance).performClick();

        AttendanceInfo stored = db().getAttendanceForSync().get(0);
        assertEquals("Bus", stored.getTravelMode());
        // The typed text is stored as a float, and the zero delta demands exactly 120.
        assertEquals(120f, stored.getTravelCost(), 0f);
        // A successful submit closes the form.
        assertTrue(form.isFinishing());
    }

    /**
     * Sets the fix before login so the dashboard starts with it, then lets queued main-thread work
     * finish.
     */
    private void start(double latitude, double longitude) throws Exception {
        hostReady(latitude, longitude);
        dashboard = login();
        idle();
    }

    /**
     * Toasts are cleared first so the wait below cannot be met by an earlier success toast.
     */
    private void tapTile(int tile, String question) throws Exception {
        ShadowToast.reset();
        dashboard.findViewById(tile).performClick();
        assertEquals(question, latestDialogText());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor("the stored activity", () -> "Attendance updated successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    private ToggleButton toggle(int id) {
        return (ToggleButton) dashboard.findViewById(id);
    }
}
