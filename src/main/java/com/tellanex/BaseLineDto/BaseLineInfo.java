/*
 * Plain holder for one baseline test record with a get/set pair per field; the pair for the
 * question data is named differently from its field, and the field name is what decides the JSON
 * key.
 */
package com.tellanex.BaseLineDto;

/**
 * One baseline test: a row of sampark_tests and the type_info sent to testline.json. Field names
 * are the JSON keys.
 */
public class BaseLineInfo {
    int id;
    /**
     * school_id is text while subject_id and class_id are ints, so unset ids read as 0 but an
     * unset school_id reads as null.
     */
    String school_id;
    int subject_id;
    int class_id;
    String student_name;
    String gender;
    String student_roll_no;
    String date_of_test;
    String test_type;
    String assesmentQuestion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStudent_roll_no() {
        return student_roll_no;
    }

    public void setStudent_roll_no(String student_roll_no) {
        this.student_roll_no = student_roll_no;
    }

    public String getDate_of_test() {
        return date_of_test;
    }

    public void setDate_of_test(String date_of_test) {
        this.date_of_test = date_of_test;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    /**
     * Returns assesmentQuestion despite its name; the value goes out under the key
     * assesmentQuestion, not assesmentArray.
     */
    public String getAssesmentArray() {
        return assesmentQuestion;
    }

    /**
     * Stores its argument as is into assesmentQuestion; the caller supplies the questions already
     * as one string, and nothing here checks that it is valid JSON.
     */
    public void setJsonAssesmentArray(String assesmentQuestion) {
        this.assesmentQuestion = assesmentQuestion;
    }
}
