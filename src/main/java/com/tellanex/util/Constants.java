/*
 * Holds shared constants: two key names for a user name and password, the JSON file name for each
 * server request, numeric codes for activity kinds, and minimum hour values. The class has no
 * behaviour, and callers read its static final fields directly.
 */
package com.tellanex.util;

public class Constants {

    /**
     * Changing either string changes the key that every user of these constants reads and writes
     * under.
     */
    public static final String KEY_USERNAME = "user";
    public static final String KEY_PASSWORD = "password";

    /*url path*/
    public static final String VERSION_REQUEST_PATH = "app_version.json";
    /**
     * Each value is a bare .json file name with no directory part. Callers use these constant
     * names exactly as they are spelled here, so renaming one means changing every reference to
     * it.
     */
    public static final String LOGIN_REUEST_PATH = "login.json";
    public static final String TEST_DATA_REQUEST_PATH = "master_testline.json";
    public static final String TEST_LINE_REUEST_PATH = "testline.json";
    public static final String ASSESSMENT_DATA_REQUEST_PATH = "master_observations.json";
    public static final String SURVEYS_REUEST_PATH = "survey_observations.json";
    public static final String SURVEY_TEST_REQUEST_PATH = "survey_test.json";
    public static final String MASTER_DATA_REUEST_PATH = "master_list.json";
    public static final String ATTENDANCE_TRACKING_REUEST_PATH = "tracking.json";
    public static final String ATTENDANCE_REGULARIZATION_REUEST_PATH = "attendance_regularization.json";
    public static final String REVIEW_MEETING_REUEST_PATH = "meeting.json";
    public static final String LEAVE_CREDITS_REUEST_PATH = "leave_credit_details.json";
    public static final String UPDATE_DATA_REQUEST_PATH = "get_updates.json";
    public static final String REPORT_REQUEST_PATH = "myperformance.json";

    public static final String CONTACT_REQUEST_PATH = "addcontact.json";
    public static final String EDIT_CONTACT_REQUEST_PATH = "editcontact.json";
    public static final String CALL_REQUEST_PATH = "call.json";
    public static final String GET_ALL_CONTACT_REQUEST_PATH = "getallcontact.json";
    public static final String GET_CONTACT_REQUEST_PATH = "getcontact.json";
    public static final String GET_ALL_STATES_DISTRICTS_REQUEST_PATH = "distict_state_name_list.json";

    public static final String ATTENDANCE_OUT_REQUEST_PATH = "attendance_out.json";

    public static final String SCHOOL_VISIT_REQUEST_PATH = "school_visit.json";
    public static final String NO_VISIT_DAY_REQUEST_PATH = "no_visit_day.json";
    public static final String LEAVE_REQUEST_PATH = "leave.json";
    public static final String TRAINING_REQUEST_PATH = "training.json";
    public static final String DISTANCE_TRAVEL_REQUEST_PATH = "other_activity.json";
    public static final String STAY_CLAIM_REQUEST_PATH = "stay_activity.json";

    /**
     * Codes 1 to 5 each mark one activity kind and are all distinct, so they can be compared with
     * == or used as switch cases.
     */
    public static final int ATTENDANCE = 1;
    public static final int TRAINING = 2;
    public static final int SCHOOL_VISIT = 3;
    public static final int REVIEW_MEETING = 4;
    public static final int DISTANCE_TRVEL = 5;
    /**
     * Both minimums are zero, so a check of hours against them passes for any non-negative count.
     */
    public static final int MIN_TRAINING_HOURS = 0;
    public static final int MIN_ATTENDANCE_HOURS = 0;

}
