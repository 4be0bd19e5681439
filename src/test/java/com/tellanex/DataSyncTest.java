/*
 * Checks the re-sync screen and the states service. After login and the update check, the states
 * and test questions are deleted. The screen then shows the ticker icon for both. Each resync
 * button reloads its data and brings the screen back with the checked icon. The service test
 * starts the states service directly and waits for its rows.
 */
package com.tellanex;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.services.StatesIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class DataSyncTest extends AppTestBase {

    /** The drawable resource an icon of the re-sync screen was given. */
    private static int icon(DataFetching screen, int id) {
        // Uses the Robolectric shadow of the background drawable to read the resource id it was
        // created from. The view must be an ImageView with a background.
        return shadowOf(((ImageView) screen.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void missingStatesAndTestQuestionsAreFetchedAgain() throws Exception {
        DashboardActivity dashboard = login();
        // The deletions wait until the start-up update check has stored its timestamp.
        waitFor("the update check", () -> db().getUser("asha").get(0).getLast_updated() != null);
        db().deleteStateData();
        db().deleteTestData();

        DataFetching screen = drawer(dashboard, R.id.dataSync, DataFetching.class);
        // ticker marks missing data, and checked replaces it after a successful resync.
        assertEquals(R.drawable.ticker, icon(screen, R.id.stateSynced));
        assertEquals(R.drawable.ticker, icon(screen, R.id.testSynced));

        screen.findViewById(R.id.stateResync).performClick();
        // Each resync brings the screen back, so the new instance is taken before its icons are
        // read.
        screen = follow(DataFetching.class);
        assertEquals(2, db().stateRecordCount());
        assertEquals(R.drawable.checked, icon(screen, R.id.stateSynced));
        assertEquals(View.GONE, screen.findViewById(R.id.stateError).getVisibility());

        // Master data fetched again replaces the stored sparks instead of keeping stale rows.
        db().getWritableDatabase().execSQL("UPDATE sparks SET name = ? WHERE id = ?", new Object[]{"stale", 2});
        screen.findViewById(R.id.masterResync).performClick();
        screen = follow(DataFetching.class);
        // The stub serves Ravi Kumar for spark 2, so reading it back shows the stale value was
        // replaced.
        assertEquals("Ravi Kumar", query("SELECT name FROM sparks WHERE id = 2"));

        screen.findViewById(R.id.testResync).performClick();
        screen = follow(DataFetching.class);
        assertEquals(3, db().testQuestionRecordCount());
        assertEquals(R.drawable.checked, icon(screen, R.id.testSynced));
    }

    @Test
    public void statesServiceStoresTheStatesList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatesIntentService.class);
        // resolveService returns null when no declared service matches, so this checks that the
        // service is declared.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0));
        // Runs the service once with flags 0 and start id 1. The rows arrive asynchronously, so
        // the count is polled.
        Robolectric.buildService(StatesIntentService.class, intent).create().startCommand(0, 1);
        waitFor("the states", () -> db().stateRecordCount() == 2);
        // The states list also brings three districts.
        assertEquals(3, db().districtRecordCount());
    }
}
