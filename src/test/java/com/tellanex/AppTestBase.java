package com.tellanex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.database.OfflineData;
import com.tellanex.services.SamparkApiCallService;
import com.tellanex.login.LoginActivity;
import com.tellanex.stubserver.StubServer;
import com.tellanex.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against the replacement server of stubs/, started in-process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // The app's singletons outlive a test; each test starts with a fresh database and queue.
        reset(com.tellanex.database.OfflineData.class, "mInstance");
        reset(com.tellanex.api.SamparkApi.class, "sInstance");
        reset(com.tellanex.util.UserProfileData.class, "sInstance");
        server = StubServer.start(0);
        Config.baseUrl = server.baseUrl();
    }

    private static void reset(Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper and the app's background work run until the condition holds (10 s at most). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next started screen of the given class and starts it as the host would. */
    protected static <T extends Activity> T follow(final Class<T> cls) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = nextStarted()) != null) {
                    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                        found[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE…) of the newest AppCompat alert dialog. */
    protected static void pressDialog(int which) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        idle();
    }

    /** The message of the newest dialog. */
    protected static String latestDialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return "";
        }
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * The host as a field worker's phone has it: automatic date and time, location permission,
     * GPS on with a fix at the given place.
     */
    protected static void hostReady(double latitude, double longitude) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Global.putInt(app.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(app.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Logs in as the server's user asha from the login screen and returns the dashboard it opens. */
    protected static DashboardActivity login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeLogin(login, "asha", "asha123");
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        return follow(DashboardActivity.class);
    }

    /** Types the login and password on the login screen and presses Login. */
    protected static void typeLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((Button) login.findViewById(R.id.btLogin)).performClick();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects as the platform does: the host's setSelection(int) also calls the listener at once, so it would fire twice. */
    protected static void pick(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position, false);
        idle();
    }

    /** The text of a TextView of the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a TextView inside the view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks an item of the dashboard's drawer. */
    protected static void drawer(DashboardActivity dashboard, int item) {
        ((NavigationView) dashboard.findViewById(R.id.dashboard_nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** The drawer's sync item, then the started service run as the host runs it. */
    protected static void sync(DashboardActivity dashboard) {
        drawer(dashboard, R.id.nav_sync);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SamparkApiCallService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(SamparkApiCallService.class, intent).create().handleIntent();
    }

    /** Picks an item of the dashboard's drawer and starts the screen it opens. */
    protected static <T extends Activity> T drawer(DashboardActivity dashboard, int item, Class<T> screen) throws Exception {
        drawer(dashboard, item);
        return follow(screen);
    }

    /** Presses a dashboard toggle as a finger does, answers Yes, submits the location dialog if it opens; returns the question. */
    protected static String mark(DashboardActivity dashboard, int toggle) {
        ToggleButton button = dashboard.findViewById(toggle);
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        idle();
        String question = latestDialogText();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog.findViewById(R.id.btn_location_submit) != null && dialog.isShowing()) {
            dialog.findViewById(R.id.btn_location_submit).performClick();
            idle();
        }
        return question;
    }

    /** Logs in with a fix, marks attendance IN, the tile's activity IN and OUT, and switches to the activity list. */
    protected static ListView markedActivityList(int tile) throws Exception {
        hostReady(23.2599, 77.4126);
        DashboardActivity dashboard = login();
        mark(dashboard, R.id.dashboard_attendance_togglebtn);
        for (int i = 0; i < 2; i++) {
            dashboard.findViewById(tile).performClick();
            pressDialog(DialogInterface.BUTTON_POSITIVE);
        }
        dashboard.findViewById(R.id.dashboard_btn_change).performClick();
        waitFor("the activity list", () -> dashboard.findViewById(R.id.listActivity) != null);
        return dashboard.findViewById(R.id.listActivity);
    }

    /** A row of the list as its adapter draws it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row of the list. */
    protected static void open(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /** The app's database. */
    protected static OfflineData db() {
        return OfflineData.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The rows a query finds, one a line, columns joined by "|". */
    protected static String query(String sql) {
        StringBuilder rows = new StringBuilder();
        try (Cursor c = db().getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    rows.append(i > 0 ? "|" : c.getPosition() > 0 ? "\n" : "").append(c.getString(i));
                }
            }
        }
        return rows.toString();
    }
}
