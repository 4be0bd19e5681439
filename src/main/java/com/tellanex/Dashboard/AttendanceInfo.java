/*
 * Holds one attendance-out record; besides id, only travelMode and travelCost have getters, while
 * date, location, coordinates and accuracy are set-only and leave the object only through
 * serialization.
 */
package com.tellanex.Dashboard;

/**
 * An attendance-out record: a row of the attendance table and the type_info sent to
 * attendance_out.json. Field names are the JSON keys.
 */
public class AttendanceInfo {
    int id;
    String date;
    String location;
    String lat;
    String lon;
    /**
     * Accuracy is text here, unlike the Long in ActivityDTO, so a caller copying between the two
     * must convert it.
     */
    String accuracy;
    String travelMode;
    /**
     * Primitive float, so an unset cost reads and is sent as 0.0.
     */
    float travelCost;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    public float getTravelCost() {
        return travelCost;
    }

    public void setTravelCost(float travelCost) {
        this.travelCost = travelCost;
    }
}
