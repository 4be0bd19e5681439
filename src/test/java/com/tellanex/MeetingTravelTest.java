package com.tellanex;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.database.OfflineData;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeetingTravelTest extends AppTestBase {

    @Test
    public void reviewMeetingFromTheListIsStoredWithItsAnswers() throws Exception {
        ReviewMeeting form = openFromActivityList(R.id.ll_review_meeting, ReviewMeeting.class);
        pick(form, R.id.spinDistrictName, 1);
        pick(form, R.id.spinTravelMode, 1);
        type(form, R.id.ttCost, "50");
        type(form, R.id.etNumberOfAttendees, "12");
        form.findViewById(R.id.a11).performClick();

        ReviewMeetingQuestion questions = follow(ReviewMeetingQuestion.class);
        answerMeetingQuestions(questions);
        shadowOf(questions).clickMenuItem(R.id.review_action);

        assertEquals("2|11|1|12|Bus|50", stored("SELECT status, district_id, state_id, meeting_number_of_attendees, meeting_travel_mode, travel_cost FROM Meeting"));
        assertEquals("101=1, 102=2, 103=Reading corners", answers(stored("SELECT meeting_answer FROM Meeting")));
    }

    @Test
    public void longDistanceTravelFromTheListIsStoredWithItsAnswers() throws Exception {
        DistanceTrevel form = openFromActivityList(R.id.ll_others, DistanceTrevel.class);
        type(form, R.id.etAddress, "Bhopal office");
        type(form, R.id.etAddress_rm, "Dehradun office");
        pick(form, R.id.spinTravelMode, 1);
        form.findViewById(R.id.ttCost).performClick();
        android.app.Dialog cost = ShadowDialog.getLatestDialog();
        ((EditText) cost.findViewById(R.id.etFromLocalCost)).setText("10");
        ((EditText) cost.findViewById(R.id.etDestinationTravelCost)).setText("40");
        ((EditText) cost.findViewById(R.id.etpublicTrasportCost)).setText("5");
        cost.findViewById(R.id.submit).performClick();
        pick(form, R.id.spinTravelTo, 1);
        pick(form, R.id.spinReasonOfTravel, 1);
        pick(form, R.id.spinStaysRequire, 2);
        form.findViewById(R.id.longDistanceAssesment).performClick();

        DistanceTravelQuestion questions = follow(DistanceTravelQuestion.class);
        type(questions, 402, "Block review");
        shadowOf(questions).clickMenuItem(R.id.assessment_action);

        assertEquals("2|Bhopal office|Dehradun office|Bus|55|HO|Meeting|No", stored("SELECT status, pickup_distancetravel_address,"
                + " drop_distancetravel_address, distancetravel_mode, travel_cost, travel_to, distancetravel_reason, stays_require FROM DistanceTravel"));
        assertEquals("401=0, 402=Block review", answers(stored("SELECT distancetravel_answer FROM DistanceTravel")));
    }

    /** Issue 12: the "Others" district path and a refused, then completed, save of the answers. */
    @Test
    public void othersDistrictPathAndRefusedSaveStoreTheMeetingOnce() throws Exception {
        ReviewMeeting form = openFromActivityList(R.id.ll_review_meeting, ReviewMeeting.class);
        pick(form, R.id.spinDistrictName, 3);
        pick(form, R.id.spinTravelMode, 2);
        type(form, R.id.etNumberOfAttendees, "5");
        form.findViewById(R.id.a11).performClick();
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.spinState, 1);
        Spinner districts = form.findViewById(R.id.spinDistrict1);
        assertEquals("Sehore", districts.getItemAtPosition(districts.getCount() - 1));
        pick(form, R.id.spinDistrict1, districts.getCount() - 1);
        Spinner blocks = form.findViewById(R.id.spinBlockName);
        assertEquals("Ashta", blocks.getItemAtPosition(1));
        form.findViewById(R.id.a11).performClick();

        ReviewMeetingQuestion questions = follow(ReviewMeetingQuestion.class);
        shadowOf(questions).clickMenuItem(R.id.review_action);
        assertEquals("Please Select Your Answer From Given Options", ShadowToast.getTextOfLatestToast());
        answerMeetingQuestions(questions);
        shadowOf(questions).clickMenuItem(R.id.review_action);

        assertEquals("2|1|12", stored("SELECT status, state_id, district_id FROM Meeting"));
        assertEquals("101=1, 102=2, 103=Reading corners", answers(stored("SELECT meeting_answer FROM Meeting")));
    }

    /**
     * Marks attendance IN, then the activity of the given dashboard tile IN and OUT, switches to
     * the activity list and opens its row's form.
     */
    private static <T extends Activity> T openFromActivityList(int tile, Class<T> form) throws Exception {
        hostReady(23.2599, 77.4126);
        DashboardActivity dashboard = login();
        ToggleButton attendance = dashboard.findViewById(R.id.dashboard_attendance_togglebtn);
        attendance.setPressed(true);
        attendance.performClick();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 2; i++) {
            dashboard.findViewById(tile).performClick();
            pressDialog(DialogInterface.BUTTON_POSITIVE);
        }
        dashboard.findViewById(R.id.dashboard_btn_change).performClick();
        waitFor("the activity list", () -> dashboard.findViewById(R.id.listActivity) != null);
        ListView list = dashboard.findViewById(R.id.listActivity);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return follow(form);
    }

    private static void answerMeetingQuestions(ReviewMeetingQuestion questions) {
        ((ToggleButton) questions.findViewById(101)).setChecked(true);
        pick(questions, 102, 2);
        type(questions, 103, "Reading corners");
    }

    private static void pick(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The rows a query finds, one a line, columns joined by "|". */
    private static String stored(String sql) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = OfflineData.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    rows.append(i == 0 ? (rows.length() == 0 ? "" : "\n") : "|").append(cursor.getString(i));
                }
            }
        }
        return rows.toString();
    }

    /** A stored answer array as "question=value" pairs, in order. */
    private static String answers(String stored) throws Exception {
        JSONArray array = new JSONArray(stored);
        StringBuilder pairs = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            pairs.append(i == 0 ? "" : ", ").append(array.getJSONObject(i).get("id")).append('=').append(array.getJSONObject(i).get("value"));
        }
        return pairs.toString();
    }
}
