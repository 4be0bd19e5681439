/*
 * Holds one survey question: its id, text, question_type and answer options. It has School_visit's
 * question fields minus state_id, class_id and subject_wise, but it does not extend it. options
 * has only a getter.
 */
package com.tellanex.login.dtoMaster;

public class SurveyQuestion {
    private String id;
    private String question;
    private String question_type;
    private Options[] options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Options[] getOptions() {
        return options;
    }
}
