/*
 * Fills the review meeting and long-distance travel forms reached from the activity list, answers
 * their question screens and checks the stored rows. Each test opens its form through
 * openFromActivityList after the tile's activity was marked IN and OUT. query returns the selected
 * columns joined by bars. Stored answers are JSON arrays that answers turns into ordered id=value
 * pairs. The third test also covers a refused save before the meeting is stored.
 */
package com.tellanex;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeetingTravelTest extends AppTestBase {

    @Test
    public void reviewMeetingFromTheListIsStoredWithItsAnswers() throws Exception {
        ReviewMeeting form = openFromActivityList(R.id.ll_review_meeting, ReviewMeeting.class);
        pick(form, R.id.spinDistrictName, 1);
        pick(form, R.id.spinTravelMode, 1);
        // Typed here and stored as travel_cost 50 in the row below.
        type(form, R.id.ttCost, "50");
        type(form, R.id.etNumberOfAttendees, "12");
        form.findViewById(R.id.a11).performClick();

        ReviewMeetingQuestion questions = follow(ReviewMeetingQuestion.class);
        answerMeetingQuestions(questions);
        // The menu item saves the meeting, and the row is then read back.
        shadowOf(questions).clickMenuItem(R.id.review_action);

        // After the save the row holds status 2. District 11 and state 1 follow from district
        // index 1, and Bus from travel mode 1.
        assertEquals("2|11|1|12|Bus|50", query("SELECT status, district_id, state_id, meeting_number_of_attendees, meeting_travel_mode, travel_cost FROM Meeting"));
        // The toggle is stored as 1, the spinner pick at index 2 as 2, and the text field as
        // typed.
        assertEquals("101=1, 102=2, 103=Reading corners", answers(query("SELECT meeting_answer FROM Meeting")));
    }

    @Test
    public void longDistanceTravelFromTheListIsStoredWithItsAnswers() throws Exception {
        DistanceTrevel form = openFromActivityList(R.id.ll_others, DistanceTrevel.class);
        type(form, R.id.etAddress, "Bhopal office");
        type(form, R.id.etAddress_rm, "Dehradun office");
        pick(form, R.id.spinTravelMode, 1);
        // Tapping the cost field opens a dialog that asks for three separate costs.
        form.findViewById(R.id.ttCost).performClick();
        android.app.Dialog cost = ShadowDialog.getLatestDialog();
        ((EditText) cost.findViewById(R.id.etFromLocalCost)).setText(".");
        cost.findViewById(R.id.submit).performClick();
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());
        ((EditText) cost.findViewById(R.id.etFromLocalCost)).setText("10");
        ((EditText) cost.findViewById(R.id.etDestinationTravelCost)).setText("40");
        ((EditText) cost.findViewById(R.id.etpublicTrasportCost)).setText("5");
        // The stored cost is their sum: 10 + 40 + 5 = 55.
        cost.findViewById(R.id.submit).performClick();
        pick(form, R.id.spinTravelTo, 1);
        pick(form, R.id.spinReasonOfTravel, 1);
        pick(form, R.id.spinStaysRequire, 2);
        // An empty hours field with zero minutes counts as no time at all, so the form refuses to
        // continue.
        type(form, R.id.etHrs, "");
        type(form, R.id.etMins, "0");
        form.findViewById(R.id.longDistanceAssesment).performClick();
        assertEquals("Both hours and minutes cannot be zero", ShadowToast.getTextOfLatestToast());
        // The refused tap started no screen.
        assertNull(nextStarted());
        type(form, R.id.etHrs, "2");
        type(form, R.id.etMins, "30");
        form.findViewById(R.id.longDistanceAssesment).performClick();

        DistanceTravelQuestion questions = follow(DistanceTravelQuestion.class);
        shadowOf(questions).clickMenuItem(R.id.assessment_action);
        // Saving with the text question 402 empty is refused.
        assertEquals("Please Provide Your Answers", ShadowToast.getTextOfLatestToast());
        type(questions, 402, "Block review");
        shadowOf(questions).clickMenuItem(R.id.assessment_action);

        assertEquals("2|Bhopal office|Dehradun office|Bus|55|HO|Meeting|No", query("SELECT status, pickup_distancetravel_address,"
                + " drop_distancetravel_address, distancetravel_mode, travel_cost, travel_to, distancetravel_reason, stays_require FROM DistanceTravel"));
        // Question 401 was never touched and is stored as 0, while 402 holds the typed text.
        assertEquals("401=0, 402=Block review", answers(query("SELECT distancetravel_answer FROM DistanceTravel")));
    }

    /** The "Others" district path and a refused, then completed, save of the answers. */
    @Test
    public void othersDistrictPathAndRefusedSaveStoreTheMeetingOnce() throws Exception {
        ReviewMeeting form = openFromActivityList(R.id.ll_review_meeting, ReviewMeeting.class);
        // District index 3 takes the Others path, where state and district must also be chosen, so
        // submitting now is refused.
        pick(form, R.id.spinDistrictName, 3);
        pick(form, R.id.spinTravelMode, 2);
        type(form, R.id.etNumberOfAttendees, "5");
        form.findViewById(R.id.a11).performClick();
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());
        // Checking the internal box alone still leaves the form incomplete.
        CheckBox internal = form.findViewById(R.id.cbInternal);
        internal.setChecked(true);
        // Cleared so the second refusal is seen as a new toast.
        ShadowToast.reset();
        form.findViewById(R.id.a11).performClick();
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());
        internal.setChecked(false);

        pick(form, R.id.spinState, 1);
        Spinner districts = form.findViewById(R.id.spinDistrict1);
        // After state 1 the district list ends with Sehore, whose id 12 appears in the stored row
        // below.
        assertEquals("Sehore", districts.getItemAtPosition(districts.getCount() - 1));
        pick(form, R.id.spinDistrict1, districts.getCount() - 1);
        Spinner blocks = form.findViewById(R.id.spinBlockName);
        // Choosing Sehore fills the block list, and Ashta is its entry at index 1.
        assertEquals("Ashta", blocks.getItemAtPosition(1));
        form.findViewById(R.id.a11).performClick();

        ReviewMeetingQuestion questions = follow(ReviewMeetingQuestion.class);
        shadowOf(questions).clickMenuItem(R.id.review_action);
        // Saving before any answer is given is refused with this screen's own message.
        assertEquals("Please Select Your Answer From Given Options", ShadowToast.getTextOfLatestToast());
        answerMeetingQuestions(questions);
        shadowOf(questions).clickMenuItem(R.id.review_action);

        // The row stores the state and district from the Others path, 1 and 12, rather than a
        // district from the first spinner.
        assertEquals("2|1|12", query("SELECT status, state_id, district_id FROM Meeting"));
        assertEquals("101=1, 102=2, 103=Reading corners", answers(query("SELECT meeting_answer FROM Meeting")));
    }

    /** The activity list after the given dashboard tile's activity was marked IN and OUT, and its row's form. */
    private static <T extends Activity> T openFromActivityList(int tile, Class<T> form) throws Exception {
        // The marked tile is expected to yield exactly one row in the list.
        ListView list = markedActivityList(tile);
        assertEquals(1, list.getAdapter().getCount());
        open(list, 0);
        return follow(form);
    }

    /**
     * Answers the three questions by view id: 101 is a toggle, 102 a spinner and 103 a text field.
     */
    private static void answerMeetingQuestions(ReviewMeetingQuestion questions) {
        ((ToggleButton) questions.findViewById(101)).setChecked(true);
        pick(questions, 102, 2);
        type(questions, 103, "Reading corners");
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** A stored answer array as "question=value" pairs, in order. */
    private static String answers(String stored) throws Exception {
        // Each element is an object with id and value. Values are appended as their JSON types
        // give them, so numbers print without quotes.
        JSONArray array = new JSONArray(stored);
        StringBuilder pairs = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            // A separator goes before every pair except the first.
            pairs.append(i == 0 ? "" : ", ").append(array.getJSONObject(i).get("id")).append('=').append(array.getJSONObject(i).get("value"));
        }
        return pairs.toString();
    }
}
