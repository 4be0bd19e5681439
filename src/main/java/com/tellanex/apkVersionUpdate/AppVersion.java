package com.tellanex.apkVersionUpdate;

/**
 * The app_version object of the app_version.json response, parsed by field name.
 */
public class AppVersion {
    private int id;
    private String app_version_no;
    private String description;

    public int getId() {
        return id;
    }

    public String getApp_version_no() {
        return app_version_no;
    }

    public String getDescription() {
        return description;
    }
}
