/*
 * Holds a master-data reply: message, status code, an array of MasterList blocks, the user's
 * profile and seven totals. It is a plain holder, with each field behind its own accessor pair.
 */
package com.tellanex.login.dtoMaster;

import com.tellanex.login.dto.UserInfo;

public class ResponseMasterData {
    /**
     * Package-private, so code in this package can bypass the accessors.
     */
    String message;
    private MasterList[] master_list;
    /**
     * UserInfo carries its own totals with the same names. Nothing in this class copies values
     * between those totals and the ones below.
     */
    private UserInfo user_info;
    /**
     * Each total defaults to 0 when never set.
     */
    private int total_classes,total_subjects,
            total_state_subjects,total_questions,total_clusters,total_schools,total_travel_modes;
    /**
     * Defaults to 0 until setHttp_code runs.
     */
    private int http_code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MasterList[] getMaster_list() {
        return master_list;
    }

    public void setMaster_list(MasterList[] master_list) {
        this.master_list = master_list;
    }

    public int getHttp_code() {
        return http_code;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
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

    public int getTotal_state_subjects() {
        return total_state_subjects;
    }

    public void setTotal_state_subjects(int total_state_subjects) {
        this.total_state_subjects = total_state_subjects;
    }

    public int getTotal_questions() {
        return total_questions;
    }

    public void setTotal_questions(int total_questions) {
        this.total_questions = total_questions;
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

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }
}
