/*
 * Holds one school visit as plain mutable fields, pairing an arrival reading (date, location, lat,
 * lon, accuracy, captured_address_in) with a departure reading under the _out names, and
 * identifying the school by school_id and school_dise_code. Every setter stores its argument as
 * given and every getter returns it; nothing is checked, parsed or derived. Selected classes,
 * selected subjects and the assessment data are each carried as a single string rather than as
 * lists.
 */
package com.tellanex.SchoolVisitDto;

public class SchoolVisitInfo {
    /**
     * No field has an access modifier, so any class in com.tellanex.SchoolVisitDto can read or
     * write them directly, bypassing the accessors; unset ints read 0 and unset strings null.
     */
    int id;
    String date;
    String date_out;
    /**
     * Stored on its own; nothing here derives it from date and date_out, so it can disagree with
     * them.
     */
    String duration ;
    String location ;
    int district_id;
    int state_id ;
    int cluster_id;
    int block_id;
    /**
     * Reached through getAssesmentArray and setJsonAssesmentArray, whose names do not match this
     * field; anything that works on field names, such as Gson's default reflection, sees
     * assesmentQuestion.
     */
    String assesmentQuestion;
    /**
     * One string, not a list; its format is whatever the caller puts in, since nothing here splits
     * or checks it.
     */
    String selectedClasses;
    String lat;
    String lon;
    /**
     * A long, unlike the int ids; an unset value reads 0 and cannot be told apart from a real 0.
     */
    long school_id ;
    String school_dise_code;
    String captured_address_in;
    String captured_address_out;
    String travelMode;
    /**
     * A primitive float, so it is never null and reads 0.0 when unset.
     */
    float travelCost;
    String selectedSubjects;
    String accuracy;
    String location_out ;
    String lat_out ;
    String lon_out ;
    String accuracy_out;

    public float getTravelCost() {
        return travelCost;
    }

    public void setTravelCost(float travelCost) {
        this.travelCost = travelCost;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    public String getCaptured_address_in() {
        return captured_address_in;
    }

    public void setCaptured_address_in(String captured_address_in) {
        this.captured_address_in = captured_address_in;
    }

    public String getCaptured_address_out() {
        return captured_address_out;
    }

    public void setCaptured_address_out(String captured_address_out) {
        this.captured_address_out = captured_address_out;
    }

    public String getSchool_dise_code() {
        return school_dise_code;
    }

    public void setSchool_dise_code(String school_dise_code) {
        this.school_dise_code = school_dise_code;
    }

    public String getSelectedClasses() {
        return selectedClasses;
    }

    public void setSelectedClasses(String selectedClasses) {
        this.selectedClasses = selectedClasses;
    }

    public String getSelectedSubjects() {
        return selectedSubjects;
    }

    public void setSelectedSubjects(String selectedSubjects) {
        this.selectedSubjects = selectedSubjects;
    }

    public String getLocation_out() {
        return location_out;
    }

    public void setLocation_out(String location_out) {
        this.location_out = location_out;
    }

    public String getLat_out() {
        return lat_out;
    }

    public void setLat_out(String lat_out) {
        this.lat_out = lat_out;
    }

    public String getLon_out() {
        return lon_out;
    }

    public void setLon_out(String lon_out) {
        this.lon_out = lon_out;
    }

    public String getAccuracy_out() {
        return accuracy_out;
    }

    public void setAccuracy_out(String accuracy_out) {
        this.accuracy_out = accuracy_out;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAssesmentArray() {
        return assesmentQuestion;
    }

    public void setJsonAssesmentArray(String jsonAssesmentArray) {
        this.assesmentQuestion = jsonAssesmentArray;
    }

    /**
     * Latitude is kept as text, stored and returned without parsing.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_out() {
        return date_out;
    }

    public void setDate_out(String date_out) {
        this.date_out = date_out;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getState_id() {
        return state_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public long getSchool_id() {
        return school_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }


    public int getCluster_id() {
        return cluster_id;
    }

    public void setCluster_id(int cluster_id) {
        this.cluster_id = cluster_id;
    }

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }








}
