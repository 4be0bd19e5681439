package com.tellanex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tellanex.login.LoginActivity;
import com.tellanex.util.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does: util.Splash under Robolectric (the Android host here), on to
 * the login screen, against the replacement server of stubs/ (in-process, or the one at
 * -Dserver=http://127.0.0.1:PORT/api/accounts/). Run: mvn -q test -Dtest=AppStart
 * (-Dlogin=USER:PASSWORD also logs in, on to the dashboard). Screens are written to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        String external = System.getProperty("server");
        if (external != null && !external.isEmpty()) {
            com.tellanex.util.Config.baseUrl = external;
        }
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        save(splash, "splash");
        LoginActivity login = follow(LoginActivity.class);
        save(login, "login");
        System.out.println("App started: util.Splash -> " + login.getClass().getName() + " against " + com.tellanex.util.Config.baseUrl);
        String user = System.getProperty("login");
        if (user != null && user.contains(":")) {
            typeLogin(login, user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
            pressDialog(android.content.DialogInterface.BUTTON_POSITIVE);
            Activity dashboard = follow(com.tellanex.Dashboard.DashboardActivity.class);
            save(dashboard, "dashboard");
            System.out.println("Logged in: " + dashboard.getClass().getName());
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
