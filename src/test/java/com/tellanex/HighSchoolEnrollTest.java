package com.tellanex;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tellanex.database.OfflineData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HighSchoolEnrollTest extends AppTestBase {

    @Test
    public void listsTheClustersHighEnrolmentSchoolsInTheCodesOrder() throws Exception {
        hostReady(23.2599, 77.46);
        HighSchoolEnroll screen = open();
        // A second high-enrolment school in Phanda North, so there is an order to see.
        OfflineData.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE school SET is_high_enroll = 1 WHERE school_id = ?", new Object[]{"2"});
        screen.findViewById(R.id.btnClick).performClick();
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());
        filterPhandaNorth(screen);

        ListView list = screen.findViewById(R.id.listHighEnrollSchool);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // The code puts the farthest school first.
        assertEquals("GMS Bairagarh", row(list, 0, R.id.schoolName1));
        assertEquals("12.19 Km", row(list, 0, R.id.distance));
        assertEquals("GPS Phanda", row(list, 1, R.id.schoolName1));
        assertEquals("4.84 Km", row(list, 1, R.id.distance));
    }

    @Test
    public void withoutAFixNothingIsListed() throws Exception {
        HighSchoolEnroll screen = open();
        filterPhandaNorth(screen);
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.listHighEnrollSchool).getVisibility());
    }

    private HighSchoolEnroll open() throws Exception {
        NavigationView nav = login().findViewById(R.id.dashboard_nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_high_enrollment_school, 0);
        return follow(HighSchoolEnroll.class);
    }

    private static void filterPhandaNorth(HighSchoolEnroll screen) {
        for (int spinner : new int[]{R.id.spinDistrict, R.id.spinBlock, R.id.spinCluster}) {
            ((Spinner) screen.findViewById(spinner)).setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.findViewById(R.id.btnClick).performClick();
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
