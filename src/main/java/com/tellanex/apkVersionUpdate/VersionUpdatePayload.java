/*
 * Holds one VersionUpdatePayloadData in the field Data, exposed through a getter and setter.
 */
package com.tellanex.apkVersionUpdate;

public class VersionUpdatePayload {
    VersionUpdatePayloadData  Data;

    public VersionUpdatePayloadData getData() {
        return Data;
    }

    public void setData(VersionUpdatePayloadData data) {
        Data = data;
    }
}
