/*
 * Holds one block of master lists: travel modes, meet-with names, districts, subjects, classes,
 * sparks and observations, plus two update counters and a notification. Every field is reached
 * through its accessors, and each array getter returns the stored array itself. UserMasterData and
 * ResponseMasterData keep arrays of this type.
 */
package com.tellanex.login.dtoMaster;

public class MasterList {
    /**
     * Both counters default to 0 when never set.
     */
    private int questions_updated,test_questions_updated;
    private String notification;
    private TravelMode[] travel_modes;
    /**
     * Plain strings rather than typed objects, unlike the other lists here.
     */
    private String[] meet_with;
    /**
     * Uses the same Districts type that UserInfo stores for the user's own districts.
     */
    private Districts[] districts;

    private StateSubjects[] state_subjects;

    public StateSubjects[] getState_subjects() {
        return state_subjects;
    }

    /**
     * Declared after some accessors; Java field order does not change behaviour, and these three
     * fields have getters and setters further down.
     */
    private Subjects[] subjects;
    private Class1[] classes;
    private Spark[] sparks_list;

    public Spark[] getSparks_list() {
        return sparks_list;
    }

    public void setSparks_list(Spark[] sparks_list) {
        this.sparks_list = sparks_list;
    }

    /**
     * A single object rather than an array, unlike every other list in this class.
     */
    private Observation observations;

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public int getQuestions_updated() {
        return questions_updated;
    }

    public String[] getMeet_with() {
        return meet_with;
    }

    public void setMeet_with(String[] meet_with) {
        this.meet_with = meet_with;
    }

    public void setQuestions_updated(int questions_updated) {
        this.questions_updated = questions_updated;
    }

    public int getTest_questions_updated() {
        return test_questions_updated;
    }

    public void setTest_questions_updated(int test_questions_updated) {
        this.test_questions_updated = test_questions_updated;
    }

    public TravelMode[] getTravel_modes() {
        return travel_modes;
    }

    public void setTravel_modes(TravelMode[] travel_modes) {
        this.travel_modes = travel_modes;
    }


    public void setState_subjects(StateSubjects[] state_subjects) {
        this.state_subjects = state_subjects;
    }

    public Districts[] getDistricts() {
        return districts;
    }

    public void setDistricts(Districts[] districts) {
        this.districts = districts;
    }

    public Subjects[] getSubjects() {
        return subjects;
    }

    public void setSubjects(Subjects[] subjects) {
        this.subjects = subjects;
    }

    public Class1[] getClasses() {
        return classes;
    }

    public void setClasses(Class1[] classes) {
        this.classes = classes;
    }

    public Observation getObservations() {
        return observations;
    }

    public void setObservations(Observation observations) {
        this.observations = observations;
    }



}
