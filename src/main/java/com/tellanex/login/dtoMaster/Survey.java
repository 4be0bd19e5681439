/*
 * Describes one survey: two int ids, a title, a display level, a location flag, a question count
 * and its SurveyQuestion array. The fields are public and also have accessors, so both routes
 * change the same values.
 */
package com.tellanex.login.dtoMaster;

public class Survey {
   public String display_level;
   /**
    * The id and survey_id ints are separate fields, and setting one never changes the other.
    */
   public int id, survey_id, take_location;
   public String title;
    /**
     * Not derived from observations.length; the two can disagree.
     */
    public int no_of_questions;

    public int getNo_of_questions() {
        return no_of_questions;
    }

    public void setNo_of_questions(int no_of_questions) {
        this.no_of_questions = no_of_questions;
    }

    public int getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(int survey_id) {
        this.survey_id = survey_id;
    }

    public int getTake_location() {
        return take_location;
    }

    public void setTake_location(int take_location) {
        this.take_location = take_location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplay_level() {
        return display_level;
    }

    public void setDisplay_level(String display_level) {
        this.display_level = display_level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SurveyQuestion[] getObservations() {
        return observations;
    }

    public void setObservations(SurveyQuestion[] observations) {
        this.observations = observations;
    }

    /**
     * Declared last and package-private, unlike the public fields above, and reached through
     * getObservations and setObservations.
     */
    SurveyQuestion[] observations;
}
