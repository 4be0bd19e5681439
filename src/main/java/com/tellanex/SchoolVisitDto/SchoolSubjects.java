/*
 * Holds one subject's entry for a school visit: its name and id plus four flags, trained_teachers,
 * tlm_usage, prog_chart_usage and sequence_usage, each with a plain getter and setter.
 */
package com.tellanex.SchoolVisitDto;

public class SchoolSubjects {
    String subject_name;
    /**
     * A primitive int, so an unset id reads 0.
     */
    int subject_id;
    /**
     * The four flags are boxed Booleans, so each has three states: true, false, or null when never
     * set; unboxing a null one throws NullPointerException.
     */
    Boolean trained_teachers;
    Boolean tlm_usage;
    Boolean prog_chart_usage;
    Boolean sequence_usage;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public Boolean getTrained_teachers() {
        return trained_teachers;
    }

    public void setTrained_teachers(Boolean trained_teachers) {
        this.trained_teachers = trained_teachers;
    }

    public Boolean getTlm_usage() {
        return tlm_usage;
    }

    public void setTlm_usage(Boolean tlm_usage) {
        this.tlm_usage = tlm_usage;
    }

    public Boolean getProg_chart_usage() {
        return prog_chart_usage;
    }

    public void setProg_chart_usage(Boolean prog_chart_usage) {
        this.prog_chart_usage = prog_chart_usage;
    }

    public Boolean getSequence_usage() {
        return sequence_usage;
    }

    public void setSequence_usage(Boolean sequence_usage) {
        this.sequence_usage = sequence_usage;
    }
}
