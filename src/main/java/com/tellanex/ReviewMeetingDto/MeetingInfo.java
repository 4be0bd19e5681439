/*
 * Holds one meeting record as plain mutable fields, pairing an arrival reading (date, location,
 * lat, lon, accuracy, captured_address_in) with a matching departure reading under the _out names.
 * No method computes, checks or converts anything: every setter stores its argument as given and
 * every getter returns the stored value. Coordinates, dates, duration and the is_internal flag are
 * all kept as strings, so parsing and format rules belong to whoever fills or reads the object.
 */
package com.tellanex.ReviewMeetingDto;

public class MeetingInfo {
    /**
     * The int fields start at 0 and the String fields at null until set, so an unset id or
     * district_id reads the same as an explicit 0.
     */
    private int id;
    private String date;
    private String date_out;
    /**
     * Stored separately from date and date_out; nothing here derives it from them, so it can
     * disagree with the two timestamps.
     */
    private String duration ;
    private String location ;
    private String lat ;
    private String lon ;
    private int district_id;
    private String designation ;
    private int stateid ;
    private int cluster_id;
    private int block_id;
    private String is_internal ;
    /**
     * No range check is made, so negative or zero attendee counts are stored unchanged.
     */
    private int no_of_attendees ;
    /**
     * From here down the fields have no access modifier, so other classes in
     * com.tellanex.ReviewMeetingDto can read and write them directly, bypassing the setters.
     */
    String meetingType;
    String accuracy;
    String travelMode;
    /**
     * A primitive float, so it can never be null and an unset cost reads as 0.0.
     */
    float travelCost;
    String captured_address_in;
    String captured_address_out;
    /**
     * Reached through getAssesmentArray and setJsonAssesmentArray, whose names do not match this
     * field; anything that works on field names, such as Gson's default reflection, sees the key
     * assesmentQuestion.
     */
    String assesmentQuestion;
    String activity_type;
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

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    /**
     * Returns assesmentQuestion and pairs with setJsonAssesmentArray rather than with a setter of
     * the same base name.
     */
    public String getAssesmentArray() {
        return assesmentQuestion;
    }

    public void setJsonAssesmentArray(String jsonAssesmentArray) {
        this.assesmentQuestion = jsonAssesmentArray;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    /**
     * Latitude is kept as text with no parsing, so a malformed value is stored and returned
     * unchanged.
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

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public int getStateid() {
        return stateid;
    }

    public void setStateid(int stateid) {
        this.stateid = stateid;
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


    public String getIs_internal() {
        return is_internal;
    }

    public void setIs_internal(String is_internal) {
        this.is_internal = is_internal;
    }

    public int getNo_of_attendees() {
        return no_of_attendees;
    }

    public void setNo_of_attendees(int no_of_attendees) {
        this.no_of_attendees = no_of_attendees;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }



    

}
