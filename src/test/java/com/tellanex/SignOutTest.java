/*
 * Checks three ways a session ends. The drawer sign-out is refused while attendance is marked in,
 * and otherwise clears the stored user and their database row. A server that no longer knows the
 * app's token leads to the sign-out screen. A forced sign-out followed by another user's login
 * leaves every dashboard toggle out. Toggle state lives in Preferences under the five TOGGLES
 * keys, and storedUser reads the login entry that each sign-out is expected to clear.
 */
package com.tellanex;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.login.LoginActivity;
import com.tellanex.stubserver.StubServer;
import com.tellanex.util.Config;
import com.tellanex.util.DialogActivity;
import com.tellanex.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignOutTest extends AppTestBase {

    /**
     * Preference keys for the dashboard's five toggles; the last test sets all of them in and
     * expects all of them out after the user switch.
     */
    private static final int[] TOGGLES = {R.string.toogle_button_attendance, R.string.toogle_button_training,
            R.string.toogle_button_review_meeting, R.string.toogle_button_school_visit, R.string.toogle_button_distance_travel};

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String storedUser() {
        // Gives null once sign-out has removed the login entry, which the asserts rely on.
        return Preferences.getInstance().getLoginDetails(app(), app().getString(R.string.user));
    }

    @Test
    public void drawerSignOutIsRefusedWhileAttendanceInThenClearsTheSession() throws Exception {
        DashboardActivity dashboard = login();
        // Setting attendance in through the same preference the dashboard uses makes the drawer
        // sign-out refuse with a dialog.
        Preferences.getInstance().saveDashboardData(app(), app().getString(R.string.toogle_button_attendance), true);
        drawer(dashboard, R.id.nav_logout);
        assertEquals("Please mark attendance-out first for sign out", latestDialogText());
        pressDialog(DialogInterface.BUTTON_POSITIVE);

        Preferences.getInstance().saveDashboardData(app(), app().getString(R.string.toogle_button_attendance), false);
        drawer(dashboard, R.id.nav_logout);
        assertEquals("Are you sure you want to Sign out?", latestDialogText());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        follow(LoginActivity.class);
        assertTrue(dashboard.isFinishing());
        assertNull(storedUser());
        // Sign-out empties asha's database row as well as the preference.
        assertTrue(db().getUser("asha").isEmpty());
    }

    @Test
    public void leaveAnsweredWithInvalidTokenOpensTheSignOutScreen() throws Exception {
        DashboardActivity dashboard = login();
        Leave leave = drawer(dashboard, R.id.nav_leave, Leave.class);
        final Spinner type = leave.findViewById(R.id.dropDwonLeaveRequest);
        waitFor("the leave credits", () -> type.getAdapter() != null && type.getAdapter().getCount() == 3);

        // The server restarts and forgets the token the app holds.
        server.stop();
        server = StubServer.start(0);
        Config.baseUrl = server.baseUrl();

        pick(leave, R.id.dropDwonLeaveRequest, 1);
        // The dates are typed straight into the fields in the form the date dialog writes, and the
        // action is clicked through the shadow without the visibility check.
        String today = new SimpleDateFormat("dd MMM ''yy", Locale.US).format(new Date());
        ((EditText) leave.findViewById(R.id.tvfromDateValue)).setText(today);
        ((EditText) leave.findViewById(R.id.tvfromDateValue1)).setText(today);
        ((EditText) leave.findViewById(R.id.etLeaveReason)).setText("Family function");
        shadowOf(leave).clickMenuItem(R.id.leave_action);

        // The rejected token opens DialogActivity. Pressing okLogout there finishes it, clears the
        // stored user and leaves a running LoginActivity.
        DialogActivity signOut = follow(DialogActivity.class);
        signOut.findViewById(R.id.okLogout).performClick();
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(signOut.isFinishing());
        assertNull(storedUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void switchingUserLeavesEveryDashboardToggleOut() throws Exception {
        login();
        // asha is IN today, stored as the dashboard stores it.
        for (int key : TOGGLES) {
            Preferences.getInstance().saveDashboardData(app(), app().getString(key), true);
        }
        // Attendance is also recorded with today's date in yyyy-MM-dd.
        Preferences.getInstance().setAttendancePrefrance(app(), 1, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Forced sign-out keeps the toggles; the next user logs in on the same phone.
        Robolectric.buildActivity(DialogActivity.class).setup().get().findViewById(R.id.okLogout).performClick();
        LoginActivity login = follow(LoginActivity.class);
        typeLogin(login, "ravi", "ravi123");
        // Logging in as a different user asks to confirm removing the current data, and accepting
        // must reset every toggle.
        assertEquals("This will remove current user's data. Are you sure you want to continue?", latestDialogText());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        final DashboardActivity dashboard = follow(DashboardActivity.class);

        for (int key : TOGGLES) {
            assertFalse(app().getString(key), Preferences.getInstance().getDashboardData(app(), app().getString(key)));
        }
        // The toggle buttons appear only once the dashboard fragment is attached, so the test
        // waits for it before reading them.
        waitFor("the dashboard fragment", () -> dashboard.findViewById(R.id.dashboard_attendance_togglebtn) != null);
        for (int id : new int[]{R.id.dashboard_attendance_togglebtn, R.id.dashboard_training_togglebtn,
                R.id.dashboard_review_meeting_togglebtn, R.id.dashboard_school_visit_togglebtn, R.id.dashboard_others_togglebtn}) {
            assertFalse(((ToggleButton) dashboard.findViewById(id)).isChecked());
        }
        assertEquals("ravi", storedUser());
    }
}
