/*
 * Stand-in for Fabric (crash-reporting SDK, not served by any registry).
 * Only what the app calls: Fabric.with(context, kits), which here just keeps the kits; nothing is
 * reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        singleton = new Fabric(kits);
        return singleton;
    }
}
