/*
 * Runs once when the app process starts, before any activity, and registers Crashlytics with
 * Fabric on top of multidex support.
 */
package com.tellanex;

import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Application class that starts Crashlytics crash reporting.
 */

public class GlobalClass extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
    }
}
