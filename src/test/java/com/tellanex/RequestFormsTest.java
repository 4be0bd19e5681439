/*
 * Drives the leave, attendance regularization, no-visit day, stay claim and report screens end to
 * end under Robolectric. Each test logs in, opens a screen from the drawer and fills it through
 * its widgets and dialogs, then checks what reached the stub server, the local database,
 * preferences and toasts. The private helpers submit, pickDate, workday, lastWorkday and post
 * cover the steps the tests repeat, and the rest come from AppTestBase. Each submit or date pick
 * ends by idling the main looper, so the asserts that follow see the screen after its handlers
 * have run.
 */
package com.tellanex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.StayClaimDto.StayClaimInfo;
import com.tellanex.login.dtoMaster.LeaveCredit;
import com.tellanex.util.Config;
import com.tellanex.util.DialogActivity;
import com.tellanex.util.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leave, attendance regularization, no-visit day, stay claim and the performance report (J13-J16, J19). */
public class RequestFormsTest extends AppTestBase {

    /**
     * Day form the server payloads carry, so expected dates are built from the same Calendar the
     * test picked and compared as text.
     */
    private static final SimpleDateFormat SERVER_DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Test
    public void halfDayLeaveIsPostedAndTakesHalfADayOffTheLocalCredit() throws Exception {
        // Each test starts from a fresh login, and drawer hands back the screen opened from the
        // given menu entry, typed as Leave.
        final Leave leave = drawer(login(), R.id.nav_leave, Leave.class);
        final Spinner type = (Spinner) leave.findViewById(R.id.dropDwonLeaveRequest);
        // The type spinner fills only after the credits arrive, so picking before the count
        // reaches 3 would race the fetch.
        waitFor("the leave credits", () -> type.getCount() == 3);
        pick(leave, R.id.dropDwonLeaveRequest, 1);
        // The same working day is used as start and end, and the half-day choice shows once both
        // dates are equal.
        Calendar day = workday(Calendar.JUNE);
        pickDate(leave.findViewById(R.id.imCalender), day);
        pickDate(leave.findViewById(R.id.imCalender1), day);
        assertEquals(View.VISIBLE, leave.findViewById(R.id.daytypes).getVisibility());
        leave.findViewById(R.id.firstHalf).performClick();
        // Picking the day again counts it anew (1) while the first half stays chosen.
        pickDate(leave.findViewById(R.id.imCalender1), day);
        assertEquals("1", text(leave, R.id.etTotalDays));
        ((EditText) leave.findViewById(R.id.etLeaveReason)).setText("Family function");
        submit(leave, R.id.toolbar12, R.id.leave_action);

        // Posting finishes asynchronously, so the test polls what the stub server received instead
        // of checking right after submit.
        waitFor("the stored leave", () -> server.received("leave").size() == 1);
        JsonObject info = server.received("leave").get(0).getAsJsonObject("type_info");
        assertEquals("Casual Leave", info.get("leave_type").getAsString());
        // The form showed 1 day, yet the payload carries 0.5 because the first half was chosen; a
        // delta of 0 makes the double comparison exact.
        assertEquals(0.5, info.get("total_days").getAsDouble(), 0);
        assertEquals("First Half", info.get("leave_duration").getAsString());
        assertEquals(SERVER_DAY.format(day.getTime()), info.get("leave_from_date").getAsString());
        waitFor("the screen to close", leave::isFinishing);
        // The credit is read only once the screen is finishing, after the successful post; the
        // asserted 11.5 earned and 0.5 taken together still make 12.
        LeaveCredit credit = db().getLeaveCredit("Casual Leave").get(0);
        assertEquals(11.5f, credit.getLeave_earned(), 0);
        assertEquals(0.5f, credit.getLeave_taken(), 0);
    }

    @Test
    public void leaveFormRefusesMissingFieldsTooManyDaysAnEndBeforeTheStartAndAnExpiredToken() throws Exception {
        final Leave leave = drawer(login(), R.id.nav_leave, Leave.class);
        final Spinner type = (Spinner) leave.findViewById(R.id.dropDwonLeaveRequest);
        waitFor("the leave credits", () -> type.getCount() == 3);
        // Submitting with no type or dates is refused by toast before any request is made.
        submit(leave, R.id.toolbar12, R.id.leave_action);
        assertEquals("Please Fill All The Details Correctly", ShadowToast.getTextOfLatestToast());

        pick(leave, R.id.dropDwonLeaveRequest, 2);
        Calendar from = workday(Calendar.JUNE);
        Calendar to = (Calendar) from.clone();
        // A two-week span on leave type 2 is more than its credit allows, so submit is refused
        // with the credit toast.
        to.add(Calendar.DAY_OF_MONTH, 14);
        pickDate(leave.findViewById(R.id.imCalender), from);
        pickDate(leave.findViewById(R.id.imCalender1), to);
        submit(leave, R.id.toolbar12, R.id.leave_action);
        assertEquals("You don't have this much of leaves available", ShadowToast.getTextOfLatestToast());

        // Swapping the dates puts the end before the start. The form rejects this as soon as the
        // end date is picked, not at submit, and empties the total days.
        pickDate(leave.findViewById(R.id.imCalender), to);
        pickDate(leave.findViewById(R.id.imCalender1), from);
        assertEquals("End date should not be less than From date", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(leave, R.id.etTotalDays));

        // Start and end now both fall on the later day, so the next submit gets past the form
        // checks and only the token decides the outcome.
        pickDate(leave.findViewById(R.id.imCalender1), to);
        // With the stored token overwritten, submit opens DialogActivity, and nothing is stored
        // under leave on the server.
        db().getWritableDatabase().execSQL("UPDATE user_details SET auth_token = ?", new Object[]{"expired"});
        submit(leave, R.id.toolbar12, R.id.leave_action);
        follow(DialogActivity.class);
        assertTrue(server.received("leave").isEmpty());
    }

    @Test
    public void leaveWithoutItsCreditsIsRefusedAsIncomplete() throws Exception {
        DashboardActivity dashboard = login();
        int closedPort;
        // Binding to port 0 takes a free port, and closing the socket at once releases it, leaving
        // a local address with no listener for the credit fetch to fail against.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Config.baseUrl is a static field, so changing it after login redirects the requests this
        // screen makes from now on.
        Config.baseUrl = "http://127.0.0.1:" + closedPort + "/api/accounts/";
        final Leave leave = drawer(dashboard, R.id.nav_leave, Leave.class);
        // The failed fetch shows an AlertDialog, which is dismissed with its positive button
        // before the form is used.
        waitFor("the failed credit fetch", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        Calendar day = workday(Calendar.JUNE);
        pickDate(leave.findViewById(R.id.imCalender), day);
        pickDate(leave.findViewById(R.id.imCalender1), day);
        // Without credits no leave type can be chosen, so the form counts as incomplete even with
        // both dates set.
        submit(leave, R.id.toolbar12, R.id.leave_action);
        assertEquals("Please Fill All The Details Correctly", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attendanceRegularizationIsPosted() throws Exception {
        AttendanceRegularization form = drawer(login(), R.id.nav_attendance_regularization, AttendanceRegularization.class);
        // An empty form is refused by toast before anything is sent.
        submit(form, R.id.toolbarAR, R.id.attendance_regularization_action);
        assertEquals("Please Fill All The Details Correctly", ShadowToast.getTextOfLatestToast());

        // Position 2 is sent as the type Attendance Out, as the payload check below shows.
        pick(form, R.id.dropDwonAttendanceType, 2);
        // Any day from the 1st of this month to today; the date dialog writes it in this form.
        Calendar today = Calendar.getInstance();
        ((EditText) form.findViewById(R.id.tvAttendanceDateValue)).setText(new SimpleDateFormat("dd MMM ''yy", Locale.US).format(today.getTime()));
        ((EditText) form.findViewById(R.id.etAttendanceReason)).setText("Forgot to mark out");
        submit(form, R.id.toolbarAR, R.id.attendance_regularization_action);

        waitFor("the stored regularization", () -> server.received("attendance_regularization").size() == 1);
        JsonObject d = server.received("attendance_regularization").get(0);
        assertEquals("Attendance Out", d.get("type").getAsString());
        // The date typed as dd MMM 'yy, where the doubled quote writes a literal apostrophe, comes
        // back as yyyy-MM-dd. The reason sits inside the nested regularizationInfo object rather
        // than at the top level.
        assertEquals(SERVER_DAY.format(today.getTime()), d.get("date").getAsString());
        assertEquals("Forgot to mark out", d.getAsJsonObject("regularizationInfo").get("reason").getAsString());
        waitFor("the screen to close", form::isFinishing);
        assertEquals("successfully posted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noVisitDayIsPosted() throws Exception {
        NoVisitDay form = drawer(login(), R.id.nav_no_visit_day, NoVisitDay.class);
        // Review meeting values are saved before submitting, with 12 in the slot read back at the
        // end as the number of attendees, to show that posting a no-visit day leaves them in
        // place.
        Preferences.getInstance().saveReviewMeetingDetails(form, "", 1, 0, 0, "12", false, false, false, "1", "0");
        // lastWorkday keeps the date off a Sunday while staying at or before today.
        Calendar day = lastWorkday();
        pickDate(form.findViewById(R.id.imCalender), day);
        // Reason position 2 is sent as Office Work.
        pick(form, R.id.spinNoVisitReason, 2);
        submit(form, R.id.toolbar11, R.id.novisit_action);

        waitFor("the stored no-visit day", () -> server.received("no_visit_day").size() == 1);
        JsonObject info = server.received("no_visit_day").get(0).getAsJsonObject("type_info");
        assertEquals("Office Work", info.get("no_visit_reason").getAsString());
        assertEquals(SERVER_DAY.format(day.getTime()), info.get("date_of_no_visit").getAsString());
        waitFor("the screen to close", form::isFinishing);
        assertEquals("successfully synced", ShadowToast.getTextOfLatestToast());
        assertEquals("12", Preferences.getInstance().getReviewMeetingDate(form, form.getString(R.string.meetingNumberOfAttendees)));
    }

    @Test
    public void noVisitDayWantsTheRemarkSendsItAndOfflineIsRefusedWhileAnActivityIsUnsynced() throws Exception {
        NoVisitDay form = drawer(login(), R.id.nav_no_visit_day, NoVisitDay.class);
        pickDate(form.findViewById(R.id.imCalender), lastWorkday());
        // Position 4 reveals the free-text remark row, and submitting while it is empty is
        // refused.
        pick(form, R.id.spinNoVisitReason, 4);
        assertEquals(View.VISIBLE, form.findViewById(R.id.llEditText).getVisibility());
        submit(form, R.id.toolbar11, R.id.novisit_action);
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.etOtherReason)).setText("Block office audit");
        // An unsynced Training row, with every other column left at its default, counts as an
        // activity already recorded.
        db().getWritableDatabase().execSQL("INSERT INTO Training (is_synced) VALUES (0)");
        ConnectivityManager connectivity = form.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The original network info is kept for restoring later; clearing it makes the app see no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit(form, R.id.toolbar11, R.id.novisit_action);
        // Both checks fail here, and the dialog appears instead of the offline toast, so the
        // activity check runs first. The screen stays open with nothing posted.
        assertEquals("Days already marked for activity , can't take this request.", latestDialogText());
        assertFalse(form.isFinishing());
        assertTrue(server.received("no_visit_day").isEmpty());
        // With nothing recorded on the day, the filled form waits for the network.
        db().getWritableDatabase().execSQL("DELETE FROM Training");
        submit(form, R.id.toolbar11, R.id.novisit_action);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Restoring the saved network lets the same filled form post, and the typed remark, not a
        // fixed reason label, is sent as no_visit_reason.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        submit(form, R.id.toolbar11, R.id.novisit_action);
        waitFor("the no-visit day with its remark", () -> server.received("no_visit_day").size() == 1);
        assertEquals("Block office audit", server.received("no_visit_day").get(0).getAsJsonObject("type_info").get("no_visit_reason").getAsString());
    }

    @Test
    public void stayClaimWithPhotoAndSparksIsStoredOncePerDay() throws Exception {
        // hostReady is called with coordinates before login. The hotel location field fills later,
        // so the test waits for non-empty text.
        hostReady(23.25, 77.41);
        DashboardActivity dashboard = login();
        final StayClaim claim = drawer(dashboard, R.id.nav_stay_claim, StayClaim.class);
        final EditText location = (EditText) claim.findViewById(R.id.etHotelLocation);
        waitFor("the hotel location", () -> location.getText().length() > 0);

        claim.findViewById(R.id.etUploadLogo).performClick();
        // Tapping the logo must start the camera capture intent. The result is fed back as
        // RESULT_OK with a 4x4 bitmap in the data extra, the way a camera thumbnail arrives.
        Intent capture = shadowOf(claim).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(claim).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

        // Accommodation 5 and reason 1 are stored as Hotel and Teacher Training. With no rent yet,
        // confirming the submit dialog gives Enter Correct Data.
        pick(claim, R.id.spinAccomodationType, 5);
        pick(claim, R.id.spinReasonForStay, 1);
        claim.findViewById(R.id.stay_claim_submit_btn).performClick();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Enter Correct Data", ShadowToast.getTextOfLatestToast());

        ((EditText) claim.findViewById(R.id.etPerDayRoomRent)).setText("800");
        claim.findViewById(R.id.spinStayWithSparksDialog).performClick();
        // Idling lets the spark picker show, so getLatestDialog returns it rather than an earlier
        // dialog.
        idle();
        android.app.Dialog sparks = ShadowDialog.getLatestDialog();
        ListView list = (ListView) sparks.findViewById(R.id.selectSparkslv);
        // Checking the first row and pressing submit writes the chosen name and user into
        // tvSelectedSparks.
        row(list, 0).findViewById(R.id.cbSparkStatus).performClick();
        sparks.findViewById(R.id.submit).performClick();
        assertEquals("Ravi Kumar (ravi)", text(claim, R.id.tvSelectedSparks));
        // The picker is reopened and closed through ssClose on the earlier dialog reference. The
        // stored row below still lists the earlier choice, so closing keeps the selection.
        claim.findViewById(R.id.spinStayWithSparksDialog).performClick();
        sparks.findViewById(R.id.ssClose).performClick();
        claim.findViewById(R.id.stay_claim_submit_btn).performClick();
        pressDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Stay Claim Submitted Successfully", ShadowToast.getTextOfLatestToast());
        List<StayClaimInfo> rows = db().getStayClaimForSync();
        assertEquals(1, rows.size());
        StayClaimInfo row = rows.get(0);
        // The four fields are joined with | so one assertion reports them together. The rent
        // entered as the text 800 comes back as 800.0, and the sparks as the list [2].
        assertEquals("Hotel|Teacher Training|800.0|[2]", row.getAccomodation_type() + "|" + row.getReason() + "|" + row.getManual_rent() + "|" + row.getStay_with_sparks());
        assertEquals(location.getText().toString(), row.getHotel_address());
        assertTrue(row.getHotel_logo().length() > 0);

        // Opening the screen again the same day is blocked with a toast.
        drawer(dashboard, R.id.nav_stay_claim);
        assertEquals("Stay Claim already submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportShowsTheCountsAndPercentagesTheServerComputed() throws Exception {
        DashboardActivity dashboard = login();
        String token = db().getAuthToken("asha");
        Calendar month = Calendar.getInstance();
        // Month keys are yyyyMM. Subtracting a month from the same Calendar gives last month, and
        // month stays there for the header check at the end.
        String thisMonth = new SimpleDateFormat("yyyyMM", Locale.US).format(month.getTime());
        month.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyyMM", Locale.US).format(month.getTime());
        // Records go straight to the stub server, bypassing the app: three visits this month, one
        // last month and one meeting this month.
        post("school_visit", token, thisMonth + "03");
        post("school_visit", token, thisMonth + "05");
        post("school_visit", token, thisMonth + "20");
        post("school_visit", token, lastMonth + "10");
        post("meeting", token, thisMonth + "02");

        final Report report = drawer(dashboard, R.id.nav_report, Report.class);
        final TextView visit = (TextView) report.findViewById(R.id.visit_percentage);
        waitFor("the report", () -> visit.getText().length() > 0);
        // The displayed values are compared as the server sent them and not recomputed here.
        assertEquals("37.5", visit.getText().toString());
        assertEquals("25.0", text(report, R.id.call_percentage));
        assertEquals("2.0", text(report, R.id.visit_row1));
        assertEquals("1.0", text(report, R.id.visit_row2));
        assertEquals("1.0", text(report, R.id.visit_row3));
        assertEquals("1.0", text(report, R.id.call_row1));
        // head_row3 carries last month's short name, the month that holds the single older visit.
        assertEquals(new SimpleDateFormat("MMM", Locale.US).format(month.getTime()), text(report, R.id.head_row3));
    }

    /** Presses a toolbar action; the screens hide all but their own item of done_menu. */
    private static void submit(Activity activity, int toolbar, int item) {
        // Idling first lets pending layout and menu setup run, so the toolbar menu reflects the
        // screen's current state.
        idle();
        Menu menu = ((Toolbar) activity.findViewById(toolbar)).getMenu();
        // Fails the test if the screen hid the item, rather than pressing an action the user could
        // not see.
        assertTrue(menu.findItem(item).isVisible());
        menu.performIdentifierAction(item, 0);
        idle();
    }

    /** Opens the date dialog from the given view and sets the day. */
    private static void pickDate(View opener, Calendar day) {
        opener.performClick();
        // The click must open a DatePickerDialog, or the cast fails the test. Calendar months and
        // the dialog both count from 0, so MONTH passes through unchanged.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The first day of the given month of this year that is not a Sunday. */
    private static Calendar workday(int month) {
        Calendar day = Calendar.getInstance();
        // Only year, month and day are set, so the time of day stays as now, which does not matter
        // because only the day is formatted. When the 1st is a Sunday, the 2nd is returned. The
        // month is fixed, so the day may lie before or after today.
        day.set(day.get(Calendar.YEAR), month, 1);
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return day;
    }

    /** Today, or yesterday when today is a Sunday. */
    private static Calendar lastWorkday() {
        Calendar day = Calendar.getInstance();
        // Stepping back from Sunday keeps the date at or before today rather than moving on to
        // Monday.
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return day;
    }

    /** Stores a record for asha through the server's own record endpoint. */
    private void post(String endpoint, String token, String date) throws Exception {
        // The body is built by joining strings, with the token inserted as-is and the date
        // followed by _100000 as its time part.
        String body = "{\"Data\":{\"user\":\"asha\",\"auth_token\":\"" + token + "\",\"type_info\":{\"date\":\"" + date + "_100000\"}}}";
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + endpoint + ".json").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any answer other than 200 fails the test; closing the input stream afterwards finishes
        // the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
