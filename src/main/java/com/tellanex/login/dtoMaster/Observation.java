/*
 * Groups four arrays of question records, one per activity kind: meetings, school visits,
 * trainings and long-distance travel. Each element type has School_visit's fields. Only getters
 * are declared, so the arrays can be filled only from inside the class or by reflection.
 */
package com.tellanex.login.dtoMaster;

public class Observation {
    private Meeting[] meeting;
    private School_visit[] school_visit;
    private Traning[] training;
    private Long_distance_travel[] long_distance_travel;

    public Meeting[] getMeeting() {
        return meeting;
    }

    public School_visit[] getSchool_visit() {
        return school_visit;
    }

    public Traning[] getTraining() {
        return training;
    }

    public Long_distance_travel[] getLong_distance_travel() {
        return long_distance_travel;
    }
}
