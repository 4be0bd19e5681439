/*
 * Checks the dashboard's start-up update check and its back button. The update tests log in as
 * asha and poll the stored user until last_updated is set. A second dashboard started afterwards
 * shows the stored notification. A stale timestamp together with a restarted stub server ends in
 * an invalid-token sign-out. The back test checks that the first back press with the drawer open
 * shows no dialog and that the next one asks before exiting.
 */
package com.tellanex;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.login.LoginActivity;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.stubserver.StubServer;
import com.tellanex.util.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DashboardTest extends AppTestBase {

    /**
     * Reads the user from the database on every call, so polling sees later writes. It expects the
     * asha row to exist.
     */
    private static UserInfo asha() {
        return db().getUser("asha").get(0);
    }

    private static void waitForUpdate() throws Exception {
        // Both null and empty count as not yet updated.
        waitFor("the update check", () -> asha().getLast_updated() != null && !asha().getLast_updated().isEmpty());
    }

    @Test
    public void startStoresTheUpdateAndTheNextStartShowsItsNotification() throws Exception {
        login();
        waitForUpdate();
        assertEquals("Welcome! Data for the test server is loaded.", asha().getNotification());
        assertEquals(1, asha().getAssessment_data_status());

        // A fresh dashboard built after the update has been stored should read the notification
        // back from the database.
        DashboardActivity again = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The view holding the notification is attached later, so the test waits until it can be
        // found.
        waitFor("the dashboard fragment", () -> again.findViewById(R.id.updateNotification) != null);
        TextView notification = again.findViewById(R.id.updateNotification);
        assertEquals(View.VISIBLE, notification.getVisibility());
        assertEquals("Welcome! Data for the test server is loaded.", notification.getText().toString());
        // While a notification is shown, the update question stays hidden.
        assertEquals(View.GONE, again.findViewById(R.id.updateQuestion).getVisibility());
    }

    @Test
    public void staleUpdateAnsweredWithInvalidTokenSignsOut() throws Exception {
        login();
        waitForUpdate();
        // The server restarts and forgets its tokens; the last update is three hours old.
        server.stop();
        server = StubServer.start(0);
        // The new server's URL is copied into Config.baseUrl so the app sends requests to it and
        // not to the stopped one.
        Config.baseUrl = server.baseUrl();
        ContentValues values = new ContentValues();
        // Formatted as yyyyMMdd_HHmmss and set 3 × 3,600,000 ms back, which is three hours, so the
        // next start checks for an update again.
        values.put("last_updated", new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis() - 3 * 3600000L));
        // The null where clause updates every row of data_status.
        db().getWritableDatabase().update("data_status", values, null, null);

        Robolectric.buildActivity(DashboardActivity.class).setup();
        waitFor("the invalid-user dialog", () -> "Invalid token, please login again".equals(latestDialogText()));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        follow(LoginActivity.class);
        // After the sign-out no asha user row remains.
        assertTrue(db().getUser("asha").isEmpty());
    }

    @Test
    public void backWithTheDrawerOpenDoesNotAskThenAsksBeforeExit() throws Exception {
        DashboardActivity dashboard = login();
        DrawerLayout drawer = dashboard.findViewById(R.id.dashboard_drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The latest dialog is captured first, so the assertSame below shows that no new dialog
        // appeared.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        dashboard.onBackPressed();
        assertSame(before, ShadowDialog.getLatestDialog());

        drawer.closeDrawer(GravityCompat.START, false);
        dashboard.onBackPressed();
        assertEquals("Are you sure you want to exit app?", latestDialogText());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the exit dialog finishes the dashboard.
        assertTrue(dashboard.isFinishing());
    }
}
