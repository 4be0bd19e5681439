/*
 * Stand-in for Fabric's kit type (crash-reporting SDK, not served by any registry).
 * Only what the app calls: a kit handed to Fabric.with.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
