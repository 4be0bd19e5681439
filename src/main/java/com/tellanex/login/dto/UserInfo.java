/*
 * Carries one user's profile: identity strings, the districts array, data-status flags, totals,
 * attendance marks, notification, token and timestamps. Every field is read and written through
 * its own getter and setter, and nothing checks or derives values. The exceptions are toString,
 * which renders most fields as one brace-delimited text, and the two districts readers, which turn
 * the stored array into a text or a list. ResponseMasterData holds an instance of this class as
 * user_info.
 */
package com.tellanex.login.dto;

import com.tellanex.login.dtoMaster.Districts;

import java.util.Arrays;
import java.util.List;

public class UserInfo {
    /**
     * All eight identity strings stay null until their setter runs, and toString then prints them
     * as 'null'.
     */
    private String login_id, name, email, mobile, role, user_group, state_id, district_id;
    /**
     * Only setDistricts writes this array, and no getter returns it as an array. Both getDistricts
     * and getDistrictList build their result from it on every call.
     */
    private Districts[] districts;
    /**
     * Kept only through its accessors, and left out of toString.
     */
    private String responseJson;
    /**
     * Unset ints default to 0, so a status or total that was never set cannot be told apart from a
     * real zero.
     */
    private int state_data_status, master_data_status, assessment_data_status, test_data_status, total_states,
            total_districts, total_blocks, total_clusters, total_schools, total_classes,
            total_subjects, total_state_subjects, total_questions, total_travel_modes, total_test_questions;
    /**
     * Like attendance_out_marked, this field has only accessors and is not part of toString.
     */
    private int attendance_in_marked;
    private int attendance_out_marked;
    /**
     * last_updated is not written by toString, but notification and auth_token are.
     */
    private String notification, auth_token, last_updated;

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUser_group() {
        return user_group;
    }

    public void setUser_group(String user_group) {
        this.user_group = user_group;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show up in both districts
     * readers.
     */
    public void setDistricts(Districts[] districts) {
        this.districts = districts;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    /**
     * Each status getter returns the stored int unchanged, with no mapping to named states.
     */
    public int getState_data_status() {
        return state_data_status;
    }

    public void setState_data_status(int state_data_status) {
        this.state_data_status = state_data_status;
    }

    public int getMaster_data_status() {
        return master_data_status;
    }

    public void setMaster_data_status(int master_data_status) {
        this.master_data_status = master_data_status;
    }

    public int getAssessment_data_status() {
        return assessment_data_status;
    }

    public void setAssessment_data_status(int assessment_data_status) {
        this.assessment_data_status = assessment_data_status;
    }

    public int getTest_data_status() {
        return test_data_status;
    }

    public void setTest_data_status(int test_data_status) {
        this.test_data_status = test_data_status;
    }

    public int getTotal_states() {

        return total_states;
    }

    public void setTotal_states(int total_states) {
        this.total_states = total_states;
    }

    public int getTotal_districts() {
        return total_districts;
    }

    public void setTotal_districts(int total_districts) {
        this.total_districts = total_districts;
    }

    public int getTotal_blocks() {
        return total_blocks;
    }

    public void setTotal_blocks(int total_blocks) {
        this.total_blocks = total_blocks;
    }

    public int getTotal_questions() {
        return total_questions;
    }

    public void setTotal_questions(int total_questions) {
        this.total_questions = total_questions;
    }

    public int getTotal_state_subjects() {
        return total_state_subjects;
    }

    public void setTotal_state_subjects(int total_state_subjects) {
        this.total_state_subjects = total_state_subjects;
    }

    public int getTotal_classes() {
        return total_classes;
    }

    public void setTotal_classes(int total_classes) {
        this.total_classes = total_classes;
    }

    public int getTotal_subjects() {
        return total_subjects;
    }

    public void setTotal_subjects(int total_subjects) {
        this.total_subjects = total_subjects;
    }

    public int getTotal_test_questions() {
        return total_test_questions;
    }

    public void setTotal_test_questions(int total_test_questions) {
        this.total_test_questions = total_test_questions;
    }

    public int getTotal_clusters() {
        return total_clusters;
    }

    public void setTotal_clusters(int total_clusters) {
        this.total_clusters = total_clusters;
    }

    public int getTotal_schools() {
        return total_schools;
    }

    public void setTotal_schools(int total_schools) {
        this.total_schools = total_schools;
    }

    public int getTotal_travel_modes() {
        return total_travel_modes;
    }

    public void setTotal_travel_modes(int total_travel_modes) {
        this.total_travel_modes = total_travel_modes;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public int getAttendance_in_marked() {
        return attendance_in_marked;
    }

    public void setAttendance_in_marked(int attendance_in_marked) {
        this.attendance_in_marked = attendance_in_marked;
    }

    public int getAttendance_out_marked() {
        return attendance_out_marked;
    }

    public void setAttendance_out_marked(int attendance_out_marked) {
        this.attendance_out_marked = attendance_out_marked;
    }

    /**
     * Writes each field as name='value', joined by commas inside braces; ints are quoted too, so a
     * zero total reads total_states='0'.
     */
    @Override
    public String toString() {
        // The districts entry comes from Arrays.toString, which calls each Districts.toString, so
        // a nested [{id='…', name='…', blocks=…}] list sits inside this text; with no array set it
        // prints null.
        return "{" +
                "login_id='" + login_id + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", role='" + role + '\'' +
                ", user_group='" + user_group + '\'' +
                ", state_id='" + state_id + '\'' +
                ", district_id='" + district_id + '\'' +
                ", districts=" + Arrays.toString(districts) +
                ", state_data_status='" + state_data_status + '\'' +
                ", master_data_status='" + master_data_status + '\'' +
                ", assessment_data_status='" + assessment_data_status + '\'' +
                ", test_data_status='" + test_data_status + '\'' +
                ", total_states='" + total_states + '\'' +
                ", total_districts='" + total_districts + '\'' +
                ", total_blocks='" + total_blocks + '\'' +
                ", total_clusters='" + total_clusters + '\'' +
                ", total_schools='" + total_schools + '\'' +
                ", total_classes='" + total_classes + '\'' +
                ", total_subjects='" + total_subjects + '\'' +
                ", total_state_subjects='" + total_state_subjects + '\'' +
                ", total_questions='" + total_questions + '\'' +
                ", total_travel_modes='" + total_travel_modes + '\'' +
                ", notification='" + notification + '\'' +
                ", auth_token='" + auth_token + '\'' +
                '}';
    }

    /**
     * Returns text rather than the array: "null" when no array is set, "[]" for an empty one,
     * otherwise each district's toString inside brackets.
     */
    public String getDistricts() {
        return Arrays.toString(districts);
    }

    /**
     * Arrays.asList throws on a null array, so call this only after setDistricts has stored an
     * array. Unlike Districts.getBlockList, there is no empty fallback here. The list is
     * fixed-size and backed by the stored array, so set() writes through and add() throws.
     */
    public List<Districts> getDistrictList() {
        return Arrays.asList(districts);
    }
}
