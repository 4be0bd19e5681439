/*
 * Links a state, a class and a subject by their String ids. It is read-only, because no setters
 * are declared.
 */
package com.tellanex.login.dtoMaster;

public class StateSubjects {
    private String state_id;
    private String class_id;
    private String subject_id;

    public String getState_id() {
        return state_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getSubject_id() {
        return subject_id;
    }
}
