/*
 * Plain bean for one survey test: coordinates, an address, a test date, a display level and a set
 * of survey, school and region ids, plus an assessment string. All of these are Strings except id,
 * and every accessor reads or writes its field directly. Because nothing is parsed here, ids and
 * coordinates keep whatever text the caller sets.
 */
package com.tellanex.SurveyDto;

public class SurveyInfo {
    /**
     * Latitude and longitude are text, not numbers, so no parsing or range check happens on them.
     */
    private String latitude;

    private String longitude;

    private String address;

    private String date_of_test;

    private String display_level;

    private String survey_id;

    private String school_id;

    private String state_id;

    private String cluster_id;

    private String district_id;

    private String block_id;

    /**
     * Package-private, unlike the other fields, and reached through getAssesmentArray and
     * setJsonAssesmentArray, whose names differ from the field name; Gson works on fields, so its
     * key would be assesmentQuestion.
     */
    String assesmentQuestion;

    /**
     * The only int field; it reads 0 until set.
     */
    private int id;


    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate_of_test() {
        return date_of_test;
    }

    public void setDate_of_test(String date_of_test) {
        this.date_of_test = date_of_test;
    }

    public String getDisplay_level() {
        return display_level;
    }

    public void setDisplay_level(String display_level) {
        this.display_level = display_level;
    }

    public String getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getCluster_id() {
        return cluster_id;
    }

    public void setCluster_id(String cluster_id) {
        this.cluster_id = cluster_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    /**
     * Returns the raw string held in assesmentQuestion; it is not parsed into an array here.
     */
    public String getAssesmentArray() {
        return assesmentQuestion;
    }

    public void setJsonAssesmentArray(String assesmentQuestion) {
        this.assesmentQuestion = assesmentQuestion;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
