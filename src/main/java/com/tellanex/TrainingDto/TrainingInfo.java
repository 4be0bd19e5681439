/*
 * Plain bean for one training session. It holds integer ids and counts, descriptive text such as
 * agenda, topic and training type and mode, and two sets of location data: one plain and one with
 * an _out suffix, together with the in and out captured addresses and an early-out reason. It also
 * carries a travel cost and mode. Every accessor reads or writes its field directly, and nothing
 * here validates, derives or cross-checks any value. Two differently named getter/setter pairs
 * share the single assesmentQuestion field.
 */
package com.tellanex.TrainingDto;

public class TrainingInfo {

    /**
     * Primitive ints: each reads 0 until set, so an unset count or id cannot be told apart from a
     * real 0; training_subject is numeric while topic is free text.
     */
    int local_id, id, state_id, district_id, block_id, no_of_days, no_of_invitees, no_of_attendees,
            training_subject;
    /**
     * Coordinates, accuracy, durations and dates are all kept as strings, so no parsing, unit or
     * range check happens here; each plain location value (location, lat, lon, accuracy, date) has
     * an _out counterpart that is stored independently.
     */
    String training_duration, agenda, location, lat, lon, type, traning_type, traning_mode,
            assesmentQuestion, topic, accuracy, duration, date,
            activity_type, location_out, lat_out, lon_out, accuracy_out, date_out,
            training_early_out_reason, captured_address_in, captured_address_out;

    /**
     * Primitive float, so it is 0.0 rather than null when unset; float keeps about seven
     * significant digits, so a cost like 1234.56 is stored only approximately.
     */
    float travelCost;
    /**
     * Free text; no fixed set of modes is enforced here.
     */
    String travelMode;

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

    /**
     * Stored independently of date_out and the other _out fields; nothing here requires a reason
     * when an _out value is present.
     */
    public String getTraining_early_out_reason() {
        return training_early_out_reason;
    }

    public void setTraining_early_out_reason(String training_early_out_reason) {
        this.training_early_out_reason = training_early_out_reason;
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

    /**
     * Kept as a string like the other _out values, so any numeric use must parse it first.
     */
    public String getAccuracy_out() {
        return accuracy_out;
    }

    public void setAccuracy_out(String accuracy_out) {
        this.accuracy_out = accuracy_out;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    /**
     * Reads the same field as getAssesmentArray, and setAssesmentQuestion and
     * setJsonAssesmentArray both overwrite it, so whichever setter runs last wins.
     */
    public String getAssesmentQuestion() {
        return assesmentQuestion;
    }

    public void setAssesmentQuestion(String assesmentQuestion) {
        this.assesmentQuestion = assesmentQuestion;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    /**
     * Alias of getAssesmentQuestion; it returns the raw string, not a parsed array.
     */
    public String getAssesmentArray() {
        return assesmentQuestion;
    }

    /**
     * Alias of setAssesmentQuestion; calling both setters keeps only the second value.
     */
    public void setJsonAssesmentArray(String assesmentQuestion) {
        this.assesmentQuestion = assesmentQuestion;
    }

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

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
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

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public String getTraning_type() {
        return traning_type;
    }

    public void setTraning_type(String traning_type) {
        this.traning_type = traning_type;
    }

    public String getTraning_mode() {
        return traning_mode;
    }

    public void setTraning_mode(String traning_mode) {
        this.traning_mode = traning_mode;
    }

    /**
     * No relation to training_duration or duration is enforced; each value is stored as given.
     */
    public int getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

    /**
     * Attendee and invitee counts are independent: nothing here bounds attendees by invitees or
     * rejects negative numbers.
     */
    public int getNo_of_attendees() {
        return no_of_attendees;
    }

    public void setNo_of_attendees(int no_of_attendees) {
        this.no_of_attendees = no_of_attendees;
    }

    public int getNo_of_invitees() {
        return no_of_invitees;
    }

    public void setNo_of_invitees(int no_of_invitees) {
        this.no_of_invitees = no_of_invitees;
    }

    public int getTraining_subject() {
        return training_subject;
    }

    public void setTraining_subject(int training_subject) {
        this.training_subject = training_subject;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTraining_duration() {
        return training_duration;
    }

    public void setTraining_duration(String training_duration) {
        this.training_duration = training_duration;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * date and date_out are free strings in whatever format the caller uses; nothing orders them.
     */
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

}
