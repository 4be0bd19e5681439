/*
 * Holds one test question tied to a state, a class and a subject, with its text, question_type,
 * test_type and options. subject_id, test_type and options have getters but no setters, so code
 * outside the class can change only id, state_id, class_id, question and question_type. It shares
 * several fields with School_visit but does not extend it.
 */
package com.tellanex.login.dtoMaster;

public class TestQuestion {
    private String id;
    private String state_id;
    private String class_id;
    private String subject_id;
    private String question;
    private String question_type;
    private String test_type;
    private Options[] options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public String getTest_type() {
        return test_type;
    }

    public Options[] getOptions() {
        return options;
    }
}
