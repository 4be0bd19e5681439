/*
 * Checks logging in as the stub user asha. Good credentials store the user and the master data and
 * open the dashboard. A wrong password shows the server's message as a toast. An empty password is
 * refused at once.
 */
package com.tellanex;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginTest extends AppTestBase {

    @Test
    public void loginStoresUserAndMasterDataThenOpensDashboard() throws Exception {
        DashboardActivity dashboard = login();
        // The header shows the user's full name from the login response.
        assertEquals("Asha Verma", text(dashboard, R.id.tvUserName));

        OfflineData db = db();
        assertEquals("asha", db.getUser("asha").get(0).getLogin_id());
        // The stub serves two states, six schools, ten questions, two leave credits and three test
        // questions.
        assertEquals(2, db.stateRecordCount());
        assertEquals(6, db.schoolRecordCount());
        assertEquals(10, db.questionRecordCount());
        assertEquals(2, db.getLeaveCredit("").size());
        assertEquals(3, db.testQuestionRecordCount());
        // A hidden testError view on the re-sync screen means the test questions loaded without
        // error.
        assertEquals(View.GONE, drawer(dashboard, R.id.dataSync, DataFetching.class).findViewById(R.id.testError).getVisibility());
        // The remembered login keeps no password as typed.
        assertFalse(dashboard.getSharedPreferences(dashboard.getString(R.string.login), Context.MODE_PRIVATE).getAll().containsValue("asha123"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeLogin(login, "asha", "wrong");
        // With both fields filled, a dialog must be confirmed before the request goes out, and the
        // refusal toast comes later, so it is polled.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor("the refusal", () -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyFieldAsksForAllDetails() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeLogin(login, "asha", "");
        // With a field empty the toast shows at once, with no dialog to confirm. This message ends
        // with a full stop, unlike the other screens' message.
        assertEquals("Please Fill All The Details.", ShadowToast.getTextOfLatestToast());
    }
}
