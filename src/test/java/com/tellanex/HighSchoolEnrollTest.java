/*
 * Checks the high-enrolment school screen. It filters by district, block and cluster and lists
 * matching schools with their distance from the current fix. One test marks a second school as
 * high-enrolment so the list order can be checked. The other test runs with no fix and expects a
 * toast and a hidden list.
 */
package com.tellanex;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class HighSchoolEnrollTest extends AppTestBase {

    @Test
    public void listsTheClustersHighEnrolmentSchoolsInTheCodesOrder() throws Exception {
        // The distances below are measured from this fix.
        hostReady(23.2599, 77.46);
        HighSchoolEnroll screen = open();
        // A second high-enrolment school in Phanda North, so there is an order to see.
        db().getWritableDatabase().execSQL("UPDATE school SET is_high_enroll = 1 WHERE school_id = ?", new Object[]{"2"});
        screen.findViewById(R.id.btnClick).performClick();
        // Searching before any filter is chosen is refused.
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());
        filterPhandaNorth(screen);

        ListView list = screen.findViewById(R.id.listHighEnrollSchool);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // The code puts the farthest school first.
        assertEquals("GMS Bairagarh", text(row(list, 0), R.id.schoolName1));
        // Distances are shown with two decimals and a Km suffix.
        assertEquals("12.19 Km", text(row(list, 0), R.id.distance));
        assertEquals("GPS Phanda", text(row(list, 1), R.id.schoolName1));
        assertEquals("4.84 Km", text(row(list, 1), R.id.distance));
    }

    @Test
    public void withoutAFixNothingIsListed() throws Exception {
        // No hostReady call is made, so there is no fix.
        HighSchoolEnroll screen = open();
        filterPhandaNorth(screen);
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.listHighEnrollSchool).getVisibility());
    }

    private HighSchoolEnroll open() throws Exception {
        return drawer(login(), R.id.nav_high_enrollment_school, HighSchoolEnroll.class);
    }

    private static void filterPhandaNorth(HighSchoolEnroll screen) {
        // Picks index 1 in district, block and cluster, in that order, then searches.
        for (int spinner : new int[]{R.id.spinDistrict, R.id.spinBlock, R.id.spinCluster}) {
            pick(screen, spinner, 1);
        }
        screen.findViewById(R.id.btnClick).performClick();
    }
}
