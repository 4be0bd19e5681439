/*
 * Shows a full-screen splash, then after a three-second wait opens LoginActivity and closes
 * itself, whether or not CommonMethods.isOnline reports a network. A version check is also
 * defined: callVersionRequest shows a progress dialog and asks SamparkApi for the latest version.
 * The success listener compares the server id with a fixed build number and either shows an update
 * dialog or moves on to login, and any failure moves on to login. splashThread holds the waiting
 * thread so onDestroy can stop it.
 */
package com.tellanex.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.tellanex.R;
import com.tellanex.api.SamparkApi;
import com.tellanex.apkVersionUpdate.AppVersion;
import com.tellanex.apkVersionUpdate.VersionUpdateResponse;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;

import io.fabric.sdk.android.Fabric;

public class Splash extends Activity {
    private ProgressDialog progressDialog;
    private Thread splashThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is started first so failures in the rest of setup are reported.
        Fabric.with(this, new Crashlytics());

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        OfflineData.getInstance(this);

        if (CommonMethods.isOnline(this)) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // When onDestroy interrupts this sleep, the catch skips navigation, so a
                        // closed splash does not open login later.
                        sleep(3000);
                        callNextActivity();
                        finish();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
            splashThread = thread;
        } else {
            // The offline path builds the same LoginActivity intent inline, so both paths end on
            // the login screen after the same delay.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(3000);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
            splashThread = thread;
        }
    }

    @Override
    protected void onDestroy() {
        if (splashThread != null) {
            splashThread.interrupt();
            splashThread = null;
        }
        super.onDestroy();
    }

    private void callVersionRequest() {
        final SamparkApi api = SamparkApi.getInstance(this);
        // The progress dialog is stored in a field so either listener can close it through
        // dismissProgress.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);
        api.versionRequest(getVersionSuccess(), getVersionFailure());
    }

    private Response.Listener<VersionUpdateResponse> getVersionSuccess() {
        return new Response.Listener<VersionUpdateResponse>() {
            @Override
            public void onResponse(VersionUpdateResponse versionUpdateResponse) {
                dismissProgress();

                // Only a non-null response with http_code 200 and a non-null app_version is
                // compared; every other outcome goes straight to login.
                if (versionUpdateResponse != null && versionUpdateResponse.getHttp_code() == 200) {

                    AppVersion appVersion = versionUpdateResponse.getApp_version();
                    if (appVersion != null) {
                        // Example: if the server id is 610, then 602 < 610 and the update dialog
                        // appears; an id of 602 or lower goes to login.
                        int versionCode = 602;
                        int previousVersionCode = appVersion.getId();
                        if (versionCode < previousVersionCode) {

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Splash.this);
                            alertDialogBuilder.setTitle("New Update Available (" + appVersion.getApp_version_no() + ")");
                            alertDialogBuilder.setMessage("WHAT'S NEW:\n\n" + appVersion.getDescription());
                            // The dialog is not cancelable and has only an Update button, so the
                            // user cannot continue to login from it.
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    final String appPackageName = getPackageName();
                                    //Open google play store to update the app
                                    try {
                                        // Tries the Play Store app's market link first. If no
                                        // activity handles it, the catch opens the same listing
                                        // over https in a browser.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            });

                            alertDialogBuilder.create().show();
                        } else {
                            callNextActivity();
                        }
                    } else {
                        callNextActivity();
                    }

                } else {
                    callNextActivity();
                }
            }
        };
    }

    /**
     * Finishing after the start removes the splash from the back stack, so pressing back on the
     * login screen does not return here.
     */
    private void callNextActivity() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private Response.ErrorListener getVersionFailure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();
                callNextActivity();
            }
        };
    }

    /**
     * Setting the field to null makes a second call a no-op and lets the next callVersionRequest
     * set a fresh dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
