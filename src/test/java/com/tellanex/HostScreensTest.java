/*
 * Starts screens directly with Robolectric, giving each the intent extras its code reads, then
 * checks what they show. Claim is checked for its spinners, its date picker and the menu item that
 * closes it. SurveyEntry is started with region ids after the survey list has loaded, and it must
 * require a teacher name before opening the first observation. Four detail screens are checked for
 * how they render their extras, including an empty block and the sync flag.
 */
package com.tellanex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.tellanex.activityDetails.CallDetail;
import com.tellanex.activityDetails.LeaveRequestDetail;
import com.tellanex.activityDetails.NoVisitDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens nothing in the app starts, started by the host with what their code reads. */
public class HostScreensTest extends AppTestBase {

    @Test
    public void claimOffersItsTypesAndDatePickers() {
        Claim claim = Robolectric.buildActivity(Claim.class).setup().get();
        Spinner type = claim.findViewById(R.id.dropDwonClaimType);
        // Both the claim type and travel mode spinners offer four entries.
        assertEquals(4, type.getCount());
        assertEquals(4, ((Spinner) claim.findViewById(R.id.dropDwonTravelMode)).getCount());
        claim.findViewById(R.id.imCalender1).performClick();
        // The first calendar icon opens a date picker dialog.
        assertNotNull(ShadowDatePickerDialog.getLatestDialog());
        shadowOf(claim).clickMenuItem(R.id.claim_name);
        // The claim_name menu item finishes the screen.
        assertTrue(claim.isFinishing());
    }

    @Test
    public void surveyEntryNeedsTheTeacherThenOpensTheSurvey() throws Exception {
        final ListView surveys = drawer(login(), R.id.nav_datacollection, DataCollection.class).findViewById(R.id.listDataCollection);
        // The entry screen is only started once the survey list shows its two surveys.
        waitFor("the surveys", () -> surveys.getAdapter().getCount() == 2);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), SurveyEntry.class)
                .putExtra("state_id", "1").putExtra("district_id", "11").putExtra("block_id", "111")
                .putExtra("cluster_id", "0").putExtra("school_id", "0").putExtra("survey_id", "2");
        SurveyEntry entry = Robolectric.buildActivity(SurveyEntry.class, start).setup().get();
        // Survey 2 is expected to give the action bar the title Block resource centre.
        assertEquals("Block resource centre", entry.getSupportActionBar().getTitle());
        entry.findViewById(R.id.a11).performClick();
        // Continuing without a teacher name is refused.
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.etTeacherName)).setText("Sunita");
        entry.findViewById(R.id.a11).performClick();

        SurveyObservation question = follow(SurveyObservation.class);
        assertEquals("1 of 2 Questions", text(question, R.id.hdQuestionMessage));
        // The block id from the start intent is passed on inside the myjson extra of the next
        // screen.
        assertTrue(question.getIntent().getStringExtra("myjson").contains("\"block_id\":\"111\""));
    }

    @Test
    public void detailScreensShowTheirExtras() {
        Activity call = start(CallDetail.class, new Intent().putExtra("callDate", "12 Mar '24")
                .putExtra("callDistrict", "Bhopal").putExtra("callBlock", "").putExtra("callCluster", "Phanda North")
                .putExtra("callContact", "Sunita").putExtra("sync", "0"));
        assertEquals("12 Mar '24", text(call, R.id.tvcallDate));
        assertEquals("Phanda North", text(call, R.id.clCluster));
        // An empty block extra hides the block row.
        assertEquals(View.GONE, call.findViewById(R.id.clBlock).getVisibility());
        // A sync extra of 0 shows Not Synced, and 1 shows Synced below.
        assertEquals("Not Synced", text(call, R.id.clSync));

        Activity noVisit = start(NoVisitDetail.class, new Intent().putExtra("dateOfNoVisit", "11 Mar '24")
                .putExtra("noVisitReason", "Block meeting").putExtra("sync", "1"));
        assertEquals("Block meeting", text(noVisit, R.id.noVisitReason));
        assertEquals("Synced", text(noVisit, R.id.nvSync));

        Activity leave = start(LeaveRequestDetail.class, new Intent().putExtra("leaveApplied", "10 Mar '24")
                .putExtra("leaveType", "Casual").putExtra("leaveFromDate", "14 Mar '24").putExtra("leaveEndDate", "15 Mar '24")
                .putExtra("leaveTotalDays", "2").putExtra("sync", "1"));
        assertEquals("Casual", text(leave, R.id.lrType));
        assertEquals("2", text(leave, R.id.lrTotalDays));

        Activity info = start(InfoDetail.class, new Intent().putExtra("title", "Holiday")
                .putExtra("desc", "Office closed").putExtra("time", "10:00"));
        assertEquals("Holiday", text(info, R.id.titleInfo));
    }

    /**
     * Points the extras-only intent at the screen class, then runs the full setup lifecycle and
     * returns the activity.
     */
    private static Activity start(Class<? extends Activity> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }
}
