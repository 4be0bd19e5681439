/*
 * Drives the baseline test flow from start to finish. The test logs in and opens the school list
 * from the drawer. It filters by district, block and cluster, then picks a subject and class and
 * types a roll number. It answers one toggle question and submits. It then checks the answer row
 * in the local database and, after a sync from the dashboard, the JSON the stub server received.
 * Each screen is taken from the one before through follow, so the steps must run in this order.
 */
package com.tellanex;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.tellanex.BaseLineDto.BaseLineInfo;
import com.tellanex.Dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseLineTest extends AppTestBase {

    @Test
    public void baseLineAnswersOfAClusterSchoolAreStored() throws Exception {
        DashboardActivity dashboard = login();
        BaseLineSchool schools = drawer(dashboard, R.id.nav_base_line, BaseLineSchool.class);
        assertEquals("Base Line Test", schools.getSupportActionBar().getTitle());
        pick(schools, R.id.spinDistrict, 1);
        pick(schools, R.id.spinBlock, 1);
        pick(schools, R.id.spinCluster, 1);
        schools.findViewById(R.id.btnClick).performClick();
        ListView list = schools.findViewById(R.id.listBaseLineSchool);
        // Cluster 1 of block 1 is expected to hold two schools, and the first row is the one
        // opened next.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);

        BaseLineEntry entry = follow(BaseLineEntry.class);
        assertEquals("GPS Phanda", text(entry, R.id.tvSchoolName));
        choose(entry, R.id.spinSubject, "Hindi");
        choose(entry, R.id.spinClass, "Class 1");
        entry.findViewById(R.id.a11).performClick();
        // Submitting before a roll number is typed is refused with a toast and opens no question
        // screen.
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.etStudentRollNo)).setText("7");
        entry.findViewById(R.id.a11).performClick();

        BaseLineQuestion questions = follow(BaseLineQuestion.class);
        ((ToggleButton) questions.findViewById(501)).setChecked(true);
        // Lets pending main-looper work run so the submit item's visibility is current before it
        // is read.
        idle();
        MenuItem submit = ((Toolbar) questions.findViewById(R.id.toolbar17)).getMenu().findItem(R.id.baseline_action);
        assertTrue(submit.isVisible());
        questions.onOptionsItemSelected(submit);

        // After the submit, the entry screen returns with its insert-status panel visible.
        assertEquals(View.VISIBLE, follow(BaseLineEntry.class).findViewById(R.id.rlInsertStatus).getVisibility());
        List<BaseLineInfo> stored = db().getBaseLineForSync();
        assertEquals(1, stored.size());
        BaseLineInfo row = stored.get(0);
        assertEquals("1", row.getSchool_id());
        assertEquals(1, row.getSubject_id());
        assertEquals(1, row.getClass_id());
        assertEquals("7", row.getStudent_roll_no());
        assertEquals("base_line", row.getTest_type());
        // Answers are stored as one JSON string with one id/value object per answered question.
        assertEquals("[{\"id\":501,\"value\":1}]", row.getAssesmentArray());

        sync(dashboard);
        // The sync finishes asynchronously, so the test polls until the stub server has recorded
        // exactly one request on testline.
        waitFor("the sent test", () -> server.received("testline").size() == 1);
        JsonObject sent = server.received("testline").get(0).getAsJsonObject("type_info");
        assertEquals("base_line", sent.get("test_type").getAsString());
        assertEquals("[{\"id\":501,\"value\":1}]", sent.get("assesmentQuestion").getAsString());
    }

    /**
     * Selects every spinner item whose text equals the string. The loop does not stop at a match,
     * so with duplicates the last one wins. With no match the spinner is left unchanged.
     */
    private static void choose(BaseLineEntry entry, int id, String text) {
        Spinner spinner = entry.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i))) {
                pick(entry, id, i);
            }
        }
    }
}
