/*
 * Unlike the payload wrappers, one flat object holds both the event data and the sender fields
 * app_version, auth_token, user and android_version, with no nested type_info; the event fields
 * have get/set pairs, the sender and local-id fields setters only.
 */
package com.tellanex.Dashboard;

/**
 * One tracking event (attendance or activity in/out): a row of the tracking table and the body
 * sent to tracking.json. Field names are the JSON keys.
 */
public class DashboardAttendanceDto {
    /**
     * id is a primitive int, while local_db_id and local_event_id are strings, so a caller copying
     * id into local_db_id has to convert it.
     */
    int id;
    String location;
    String lat;
    String log;
    /**
     * Coordinates, accuracy and time are all kept as text, so nothing here checks their format or
     * range.
     */
    String accuracy;
    String time;
    String event;
    /**
     * Null unless set; the class does not tie it to any particular event value.
     */
    String early_out_reason;
    String battery_status;
    /**
     * These sender fields have no getters; they are read back only through serialization.
     */
    String app_version;
    String auth_token;
    String user;
    String android_version;
    String local_db_id;
    String local_event_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEarly_out_reason() {
        return early_out_reason;
    }

    public void setEarly_out_reason(String early_out_reason) {
        this.early_out_reason = early_out_reason;
    }

    public String getBattery_status() {
        return battery_status;
    }

    public void setBattery_status(String battery_status) {
        this.battery_status = battery_status;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setLocal_db_id(String local_db_id) {
        this.local_db_id = local_db_id;
    }

    public void setLocal_event_id(String local_event_id) {
        this.local_event_id = local_event_id;
    }
}
