package com.tellanex.SchoolVisitDto;

/**
 * A subject of a state and class, read from SQLite, shown as a toggle button.
 */
public class StateWiseSubjectToggleButton {
    String subject_id;
    String subject_name;

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
