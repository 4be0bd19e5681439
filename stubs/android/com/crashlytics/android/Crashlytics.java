/*
 * Stand-in for Crashlytics (crash-reporting SDK, not served by any registry).
 * Only what the app calls: new Crashlytics(), handed to Fabric.with. It reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
