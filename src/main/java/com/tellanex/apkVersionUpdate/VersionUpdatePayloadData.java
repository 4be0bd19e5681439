package com.tellanex.apkVersionUpdate;

/**
 * Payload of the wrapper's "Data" field; no caller sets anything in it.
 */
public class VersionUpdatePayloadData {
}
