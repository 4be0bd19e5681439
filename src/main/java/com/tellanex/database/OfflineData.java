package com.tellanex.database;

import android.database.sqlite.SQLiteOpenHelper;
import com.tellanex.login.dtoMaster.Districts;

/**
 * This class holds the table and column names for the local SQLite store and extends
 * SQLiteOpenHelper, which creates the database and moves it between schema versions. Many
 * constants share one string value because the same column name is used in several tables.
 * Examples are ID and _ID ("id"), SPARK_LOGIN_ID and USER_COLUMN_LOGIN_ID ("login_id"), and the
 * many "state_id" and "latitude" names. Changing the value of one such constant renames the column
 * only for code that uses that constant, so queries built from its twins would no longer match.
 */
public class OfflineData extends SQLiteOpenHelper {

    // Database name
    public static final String DATABASE_NAME = "UserInfo.db";
    /**
     * This is the table name for data status rows.
     */
    public static final String DATA_STATUS_TABLE_NAME = "data_status";
    // User details table
    public static final String USER_TABLE_NAME = "user_details";
    /**
     * The value must stay equal to the literal table name used in createTableStayClaim.
     */
    public static final String STAY_CLAIM_TABLE = "StayClaim";
    public static final String MASTER_TABLE_STATE = "state";
    public static final String MASTER_TABLE_DISTRICT = "district";
    public static final String MASTER_TABLE_CLUSTER = "cluster";
    public static final String MASTER_TABLE_BLOCK = "block";
    public static final String MASTER_TABLE_SCHOOL = "school";
    public static final String MASTER_TABLE_SUBJECTS = "subject";
    public static final String MASTER_TABLE_STATE_SUBJECT = "state_subject";
    /**
     * SQLite treats table names without regard to case, so "Classes" must not be reused in another
     * letter case for a different table.
     */
    public static final String MASTER_TABLE_CLASSES = "Classes";
    public static final String MASTER_TABLE_TRAVEL_MODE = "travel_mode";
    public static final String MASTER_TABLE_MEETING_QUESTION = "meeting_question";
    public static final String MASTER_TABLE_TRANING_QUESTION = "traning_question";
    public static final String MASTER_TABLE_SCHOOLVISIT_QUESTION = "school_visit_question";
    public static final String MASTER_TABLE_DISTANCE_TRAVEL_QUESTION = "distance_travel_question";
    public static final String MASTER_TABLE_OPTIONS = "options";
    public static final String MASTER_TABLE_SPARKS = "sparks";
    public static final String MASTER_TABLE_TEST_QUESTIONS = "test_questions";
    public static final String MASTER_TABLE_TEST_OPTIONS = "test_options";
    public static final String TABLE_SURVEYS = "surveys";
    public static final String MASTER_TABLE_SURVEY_QUESTIONS = "survey_questions";
    public static final String MASTER_TABLE_SURVEY_OPTIONS = "survey_options";
    public static final String ID = "id";
    /**
     * This has the same value as ID. Either name can be used in SQL, and both refer to the same
     * "id" column.
     */
    public static final String _ID = "id";
    public static final String NAME = "name";
    public static final String CREATED_DATE = "created_date";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file. A higher
     * value runs onUpgrade on existing installs. A lower value runs onDowngrade, which by default
     * throws, so this must only ever go up. Any change to a table definition needs this raised, or
     * devices that already hold version 16 keep their old schema.
     */
    private static final int DATABASE_VERSION = 16;

    // Attendance users table
    public static final String TABLE_ATTENDANCE = "attendance";
    public static final String TABLE_ATTENDANCE_REGULARIZATION = "attendance_regularizations";
    /**
     * This column name is used by the attendance tables.
     */
    public static final String ATTENDANCE_TYPE = "attendance_type";
    public static final String ATTENDANCE_DATE = "attendance_date";
    /**
     * The value matches LATITUDE, MEETING_LATITUDE, TRAINING_LATITUDE and others. Each of them
     * names the latitude column of its own table.
     */
    public static final String ATTENDANCE_LATITUDE = "latitude";
    /**
     * The value is the column name as stored on existing devices. Changing its spelling here makes
     * reads and writes miss the existing column unless the table is migrated too.
     */
    public static final String ATTENDANCE_LONGNITUDE = "longnitude";
    public static final String ATTENDANCE_ADDRESS = "address";
    public static final String CAPTURED_ADDRESS_IN = "captured_address_in";
    public static final String CAPTURED_ADDRESS_OUT = "captured_address_out";
    public static final String ATTENDANCE_ACCURACY = "accuracy";
    public static final String OUT_DATE = "out_date";
    public static final String ATTENDANCE_TRAVEL_MODE = "attendance_travel_mode";
    public static final String STATUS = "status";
    public static final String ACTIVITY_ADDRESS = "activity_address";
    public static final String CONTACT_TABLE = "contact_table";
    public static final String LATITUDE = "latitude";
    public static final String ACTIVITY_LOG = "activity_log";
    public static final String APP_VERSION = "app_version";
    public static final String DATE = "date";
    public static final String TRAVEL_COST_SOURCE = "travel_cost_source";
    public static final String EARLY_OUT_REASON = "early_out_reason";
    public static final String TRAVEL_COST_DESTINATION = "travel_cost_destination";
    public static final String CALL_BLOCK = "call_block";
    public static final String DESTINATION_TRAVEL_COST = "destination_travel_cost";
    public static final String FROM_LOCAL_COST = "from_local_cost";
    public static final String CALL_CLUSTER = "call_cluster";
    public static final String PUBLIC_TRANSPORT_COST = "public_transport_cost";
    public static final String CALL_CONTACT_PERSON = "call_contact_person";
    public static final String IS_HIGH_ENROLLED_SCHOOL = "is_high_enroll";
    public static final String CALL_DISTRICT = "call_district";
    public static final String CALL_BLOCK_ID = "call_block_id";
    public static final String CALL_DATE = "call_date";
    public static final String CALL_CLUSTER_ID = "call_cluster_id";
    public static final String CALL_CONTACT_PERSON_ID = "call_contact_person_id";
    public static final String CALL_CONTACT_CREATED_DATE = "call_contact_created_date";
    /**
     * This sync flag belongs to call-contact rows, and its column name is distinct from IS_SYNCED.
     */
    public static final String CALL_CONTACT_IS_SYNCED = "call_contact_is_synced";
    public static final String CALL_CONTACT_UPDATED = "call_contact_updated";

    // Tracking users table
    public static final String TABLE_TRACKING = "tracking";
    public static final String TRACKING_LOCATION = "location";
    public static final String TRACKING_TIME = "time";
    public static final String TRACKING_EVENT = "event";
    /**
     * This is the per-row sync flag for tracking rows, and it is separate from IS_SYNCED, which
     * other tables use.
     */
    public static final String TRACKING_SYNC = "sync";
    public static final String TRACKING_LAT = "lat";
    public static final String TRACKING_LON = "lon";
    public static final String TRACKING_ACCURACY = "accuracy";
    public static final String TRACKING_BATTERY = "battery";

    public static final String USER_COLUMN_EMAIL = "email";
    public static final String USER_COLUMN_NAME = "name";
    /**
     * This column name differs from DISTRICT_ID, which holds the id and not the name.
     */
    public static final String DISTRICT_NAME = "district_name";
    public static final String USER_COLUMN_LOGIN_ID = "login_id";
    public static final String CONTACT_SOURCE = "source";
    public static final String USER_COLUMN_AUTH_TOKEN = "auth_token";
    /**
     * The value matches USER_COLUMN_LOGIN_ID. The two are used for different tables that happen to
     * share the column name.
     */
    public static final String SPARK_LOGIN_ID = "login_id";
    public static final String SPARK_NAME = "name";
    public static final String STATE_ID = "state_id";
    public static final String USER_COLUMN_ROLE = "role";
    public static final String CONTACT_MOBILE = "mobile";
    public static final String USER_COLUMN_MOBILE = "mobile";
    public static final String USER_COLUMN_NOTIFICATION = "notification";
    public static final String DISTRICT_ID = "district_id";
    public static final String TABLE_SAMPARK_TEST = "sampark_tests";
    public static final String CLUSTER_ID = "cluster_id";
    public static final String BLOCK_ID = "block_id";
    public static final String TABLE_MEET_WITH = "meet_with";
    public static final String SCHOOL_ID = "school_id";
    public static final String ACTIVITY_TYPE = "activity_type";
    /**
     * Mixed-case table names like "Meeting", "Training", "SchoolVisit" and "DistanceTravel" match
     * any casing in SQL. A new table whose name differs from one of these only in case would
     * collide with it.
     */
    public static final String TABLE_MEETING = "Meeting";
    public static final String LONGITUDE = "longitude";
    public static final String TEST_QUESTION = "question";
    public static final String TEST_QUESTION_ID = "question_id";
    public static final String TEST_QUESTION_TYPE = "question_type";
    public static final String SPARK_STATE = "state_id";
    public static final String CONTACT_ID = "contact_id";
    public static final String SPARK_SERVER_ID = "spark_id";
    public static final String CONTACT_FIRSTNAME = "firstname";
    public static final String CONTACT_LASTNAME = "lastname";
    public static final String CONTACT_DISTRICT_ID = "district_id";
    public static final String CONTACT_BLOCK_ID = "block_id";
    public static final String CONTACT_CLUSTER_ID = "cluster_id";
    public static final String CONTACT_DESIGNATION = "designation";
    public static final String CONTACT_UPDATED = "contact_updated";
    public static final String CONTACT_PERSON_FIRST_NAME = "contact_person_first_name";
    public static final String CONTACT_PERSON_LAST_NAME = "contact_person_last_name";
    public static final String CONTACT_PERSON_PHONE = "contact_person_phone";
    public static final String CONTACT_PERSON_DESIGNATION = "contact_person_designation";
    public static final String CONTACT_PERSON_DISTRICT = "contact_person_district";
    public static final String CONTACT_PERSON_BLOCK = "contact_person_block";
    public static final String CONTACT_PERSON_BLOCK_ID = "contact_person_block_id";
    public static final String CONTACT_PERSON_CLUSTER = "contact_person_cluster";
    public static final String CONTACT_PERSON_CLUSTER_ID = "contact_person_cluster_id";
    /**
     * This value is shared by several tables. In StayClaim it defaults to 0 when an insert leaves
     * it out.
     */
    public static final String IS_SYNCED = "is_synced";
    public static final String IS_AUTOCALCULATED = "is_autocalculated";
    public static final String SYNC_ERROR = "sync_error";
    public static final String USER_COLUMN_ASSESSMENT_DATA_STATUS = "assessment_data_status";
    public static final String USER_COLUMN_DISTRICT_BLOCK_JSON = "district_block_json";
    public static final String USER_COLUMN_TOTAL_STATES = "total_states";
    public static final String USER_COLUMN_TOTAL_DISTRICTS = "total_districts";
    public static final String USER_COLUMN_TOTAL_BLOCKS = "total_blocks";
    public static final String USER_COLUMN_TOTAL_CLUSTERS = "total_clusters";
    public static final String USER_COLUMN_STATE_ID = "state_id";
    public static final String USER_COLUMN_DISTRICT_ID = "district_id";
    public static final String USER_COLUMN_TOTAL_SCHOOLS = "total_schools";
    public static final String USER_COLUMN_TOTAL_SUBJECTS = "total_subjects";
    public static final String USER_COLUMN_TOTAL_STATE_SUBJECTS = "total_state_subjects";
    public static final String USER_COLUMN_TOTAL_CLASSES = "total_classes";
    public static final String USER_COLUMN_TOTAL_TRAVEL_MODES = "total_travel_modes";
    public static final String USER_COLUMN_TOTAL_QUESTIONS = "total_questions";
    public static final String USER_COLUMN_TOTAL_TEST_QUESTIONS = "total_test_questions";
    public static final String USER_COLUMN_STATE_DATA_STATUS = "state_data_status";
    public static final String USER_COLUMN_MASTER_DATA_STATUS = "master_data_status";
    public static final String USER_COLUMN_TEST_DATA_STATUS = "test_data_status";
    public static final String USER_COLUMN_QUESTIONS_UPDATED = "questions_updated";
    public static final String USER_COLUMN_LAST_UPDATED = "last_updated";
    public static final String SPARK_ID = "id";
    /**
     * This is the same "state_id" value as STATE_ID, SPARK_STATE and USER_COLUMN_STATE_ID.
     */
    public static final String STATE_ID1 = "state_id";
    /**
     * This is the same value as MEETING_STATE_ID.
     */
    public static final String MEETING_STATE_ID1 = "state_id";
    public static final String CLASSES_ID = "class_id";
    public static final String CLASSES_STATUS = "status";
    public static final String CLASSES_NAME = "name";
    public static final String CLASSES_SUBJECT_ID = "subject_id";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String ACTIVITY_STATUS = "activity_status";
    //Activities Table
    public static final String ACTIVITIES = "activities";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String DISTANCE_TRAVEL_TO = "distancetravel_to";
    public static final String DISTANCE_TRAVEL_PICKUP_LATITUDE = "pickup_distancetravel_latitude";
    public static final String DISTANCE_TRAVEL_PICKUP_LONGNITUDE = "pickup_distancetravel_longnitude";
    public static final String DISTANCE_TRAVEL_PICKUP_ACCURACY = "pickup_distancetravel_accuracy";
    public static final String DISTANCE_TRAVEL_PICKUP_ADDRESS = "pickup_distancetravel_address";
    public static final String DISTANCE_TRAVEL_DROP_LATITUDE = "drop_distancetravel_latitude";
    public static final String DISTANCE_TRAVEL_DROP_LONGNITUDE = "drop_distancetravel_longnitude";
    public static final String DISTANCE_TRAVEL_DROP_ACCURACY = "drop_distancetravel_accuracy";
    public static final String DISTANCE_TRAVEL_DROP_ADDRESS = "drop_distancetravel_address";
    public static final String DISTANCE_TRAVEL_PAID_FOR = "distancetravel_paid_for";
    public static final String DISTANCE_TRAVEL_REASON = "distancetravel_reason";
    public static final String DISTANCE_TRAVEL_STAYS_REQUIRE = "distancetravel_stays_require";
    public static final String DISTANCE_TRAVEL_BILL = "distancetravel_bill";
    public static final String TRAVEL_NAME = "travel_name";
    public static final String STATE_NAME = "state_name";
    public static final String BLOCK_NAME = "block_name";
    public static final String DISTRICT_BLOCK_ID = "district_block_id";
    public static final String CLUSTER_NAME = "cluster_name";
    public static final String CLUSTER_SCHOOL_ID = "cluster_school_id";
    public static final String MEETING_STATE_ID = "state_id";
    public static final String MEETING_SUBJECT_WISE = "subject_wise";
    public static final String MEETING_CLASS_ID = "class_id";
    public static final String MEETING_TYPE = "meeting_type";
    public static final String MEETING_DESIGNATION = "designation";
    public static final String MEETING_DURATION = "meeting_duration";
    public static final String MEETING_TRAVEL_MODE = "meeting_travel_mode";
    public static final String MEETING_BLOCK_ID = "meeting_block_id";
    public static final String MEETING_CLUSTER_ID = "meeting_cluster_id";
    public static final String MEETING_DISTRICT_ID = "district_id";
    public static final String ISINTERNALMEETING = "internal_meeting";
    public static final String MEETING_ADDRESS = "address";
    public static final String MEETING_LATITUDE = "latitude";
    public static final String MEETING_LATITUDE_OUT = "latitude_out";
    public static final String MEETING_LONGNITUDE = "longnitude";
    public static final String MEETING_LONGNITUDE_OUT = "longnitude_out";
    public static final String MEETING_ACCURACY = "accuracy";
    public static final String MEETING_ACCURACY_OUT = "accuracy_out";
    public static final String MEETING_ADDRESS_OUT = "address_out";
    public static final String MEETING_QUESTION_ID = "question_id";
    public static final String MEETING_QUESTION_TYPE = "question_type";
    public static final String MEETING_QUESTION = "question";
    public static final String MEETING_ANSWER = "meeting_answer";
    public static final String MEETING_NUMBER_OF_ATTENDEES = "meeting_number_of_attendees";
    public static final String TRAINING_STATE_ID = "training_state_id";
    public static final String TRANING_SUBJECT_WISE = "subject_wise";
    public static final String TRANING_STATE_ID = "state_id";
    public static final String TRAINING_TYPE = "training_type";
    public static final String TRANING_CLASS_ID = "class_id";
    public static final String TRAINING_SUBJECTS_ID = "training_subjects_id";
    public static final String TRAINING_DURATION = "training_duration";
    public static final String TRAINING_TRAVEL_MODE = "training_travel_mode";
    public static final String TRAINING_DISTRICT_ID = "training_district_id";
    public static final String TRAINING_NUMBER_OF_ATTENDEES = "training_number_of_attendees";
    public static final String TRAINING_NUMBER_OF_INVITEES = "training_number_of_invitees";
    public static final String TRAINING_ADDRESS = "address";
    public static final String TRAINING_LATITUDE = "latitude";
    public static final String TRAINING_LATITUDE_OUT = "latitude_out";
    public static final String TRAINING_LONGNITUDE = "longnitude";
    public static final String TRAINING_LONGNITUDE_OUT = "longnitude_out";
    public static final String TRAINING_ACCURACY = "accuracy";
    public static final String TRAINING_ACCURACY_OUT = "accuracy_out";
    public static final String TRAINING_ADDRESS_OUT = "address_out";
    public static final String TRANING_QUESTION_ID = "question_id";
    public static final String TRANING_QUESTION_TYPE = "question_type";
    public static final String TRANING_QUESTION = "question";
    public static final String TRAINING_ANSWER = "training_answer";
    public static final String TRAINING_BLOCK_ID = "training_block_id";
    public static final String TRAINING_EARLY_OUT_REASON = "training_early_out_reason";
    public static final String SCHOOL_NAME = "school_name";
    public static final String SCHOOL_DISE_CODE = "dise_code";
    public static final String SCHOOL_VISIT_DATE = "school_visit_date";

    public static final String SCHOOLVISIT_STATE_ID = "state_id";
    public static final String SCHOOLVISIT_SUBJECT_WISE = "subject_wise";
    public static final String SCHOOLVISIT_CLASS_ID = "class_id";
    public static final String SCHOOL_VISIT_STATE_ID = "school_visit_state_id";
    public static final String SCHOOL_VISIT_TRAVEL_MODE = "school_visit_travel_mode";
    public static final String SCHOOL_VISIT_CLUSTER_ID = "school_visit_cluster_id";
    public static final String SCHOOL_VISIT_DISTRICT_ID = "school_visit_district_id";
    public static final String SCHOOL_VISIT_BLOCK_ID = "school_visit_block_id";
    public static final String SCHOOL_VISIT_SCHOOL_DISE_CODE = "school_visit_dise_code";
    public static final String SCHOOL_VISIT_SCHOOl_ID = "school_visit_school_id";
    public static final String SCHOOL_VISIT_DURATION = "school_visit_duration";
    public static final String SCHOOLVISIT_ADDRESS = "address";
    public static final String SCHOOLVISIT_LATITUDE = "latitude";
    public static final String SCHOOLVISIT_LATITUDE_OUT = "latitude_out";
    public static final String SCHOOLVISIT_LONGNITUDE = "longnitude";
    public static final String SCHOOLVISIT_LONGNITUDE_OUT = "longnitude_out";
    public static final String SCHOOLVISIT_ACCURACY = "accuracy";
    public static final String SCHOOLVISIT_ACCURACY_OUT = "accuracy_out";
    public static final String SCHOOLVISIT_ADDRESS_OUT = "address_out";
    public static final String SCHOOLVISIT_QUESTION_ID = "question_id";
    public static final String SCHOOLVISIT_QUESTION_TYPE = "question_type";
    public static final String SCHOOLVISIT_QUESTION = "question";
    public static final String SCHOOLVISIT_ANSWER = "school_answer";
    public static final String SCHOOLVISIT_CLASSES = "selected_classes";
    public static final String SCHOOLVISIT_SUBJECTS = "selected_subjects";
    public static final String DISTANCE_TRAVEL_STATE_ID = "state_id";
    public static final String DISTANCE_TRAVEL_MODE = "distancetravel_mode";
    public static final String TRAVEL_TO = "travel_to";
    public static final String DISTANCE_TRAVEL_ANSWER = "distancetravel_answer";
    public static final String DISTANCE_TRAVEL_DURATION = "distancetravel_duration";
    public static final String DISTANCE_TRAVEL_SUBJECT_WISE = "subject_wise";
    public static final String DISTANCE_TRAVEL_CLASS_ID = "class_id";
    public static final String DISTANCE_TRAVEL_QUESTION = "question";
    public static final String DISTANCE_TRAVEL_QUESTION_TYPE = "question_type";
    public static final String DISTANCE_TRAVEL_QUESTION_ID = "question_id";
    public static final String OPTION_VALUE = "option_value";
    public static final String OPTION_ID = "option_id";
    public static final String OPTIONS_QUESTION_ID = "question_id";
    /**
     * This has the same "date" value as DATE, and it names the StayClaim date column.
     */
    public static final String SC_DATE = "date";

    // Test Table Columns
    public static final String TEST_SCHOOL_ID = "school_id";
    public static final String TEST_STATE_ID = "state_id";
    public static final String TEST_CLASS_ID = "class_id";
    public static final String TEST_SUBJECT_ID = "subject_id";
    public static final String TEST_STUDENT_NAME = "student_name";
    public static final String TEST_STUDENT_ROLL_NO = "student_roll_no";
    public static final String TEST_STUDENT_GENDER = "student_gender";
    public static final String TEST_TYPE = "test_type";
    public static final String TEST_DATE = "date_of_test";
    /**
     * The value matches SURVEY_ANSWERS, while each constant names the column in its own table.
     */
    public static final String TEST_ANSWERS = "answers";

    // Leaves table name
    public static final String TABLE_LEAVE_CREDITS = "leave_credits";
    // Leaves Columns
    public static final String LEAVES_EARNED = "leaves_earned";
    public static final String LEAVES_TAKEN = "leaves_taken";
    public static final String TABLE_SCHOOL_VISIT = "SchoolVisit";
    public static final String TABLE_DISTANCE_TRAVEL = "DistanceTravel";
    public static final String TABLE_SURVEY_RESPONSES = "survey_responses";
    public static final String TABLE_TRAINING = "Training";
    public static final String LEAVE_REQUEST = "leave_request";
    public static final String LEAVE_TYPE = "leave_type";
    public static final String LEAVE_FROM_DATE = "from_date";
    public static final String LEAVE_TO_DATE = "to_date";
    public static final String LEAVE_TOTAL_DAYS = "total_days";
    /**
     * In StayClaim, accuracy, lat and lon are TEXT columns, not numbers.
     */
    public static final String SC_ACCURACY = "accuracy";
    public static final String SC_LAT = "lat";
    public static final String SC_LON = "lon";
    public static final String TAKE_LOCATION = "take_location";
    /**
     * In StayClaim this column defaults to 0 when an insert omits it.
     */
    public static final String SC_LOCAL_ID = "local_id";
    public static final String SC_CAPTURED_ADDRESS = "captured_address";
    // Stay Claim Table Columns
    public static final String SC_STAY_WITH_SPARKS = "stay_with_sparks";
    public static final String SC_MANUAL_RENT = "manual_rent";
    public static final String SC_REASON = "reason";
    public static final String SC_ACTIVITY_TYPE = "activity_type";
    public static final String SC_HOTEL_ADDRESS = "hotel_address";
    public static final String SC_HOTEL_LOGO = "hotel_logo";
    public static final String SC_ACCOMODATION_TYPE = "accomodation_type";
    // Survey Table Columns
    public static final String SURVEY_ID = "survey_id";
    public static final String SURVEY_TITLE = "title";
    public static final String SURVEY_LEVEL = "display_level";
    /**
     * This is the same "answers" name as TEST_ANSWERS.
     */
    public static final String SURVEY_ANSWERS = "answers";
    public static final String SURVEY_ADDRESS = "address";
    public static final String SURVEY_STATE_ID = "state_id";
    public static final String SURVEY_DISTRICT_ID = "district_id";
    public static final String SURVEY_BLOCK_ID = "block_id";
    public static final String SURVEY_CLUSTER_ID = "cluster_id";
    public static final String SURVEY_SCHOOL_ID = "school_id";
    public static final String SURVEY_LATITUDE = "latitude";
    public static final String SURVEY_LONGITUDE = "longitude";

    /**
     * This holds a count of questions for a survey, unlike the question_id columns.
     */
    public static final String SURVEY_QUESTION_COUNT = "no_of_questions";
    public static final String SURVEY_QUESTION_ID = "question_id";
    public static final String SURVEY_QUESTION_TYPE = "question_type";
    public static final String SURVEY_QUESTION = "question";

    // Travel Mode Table Columns
    public static final String TRAVEL_COST = "travel_cost";
    public static final String TRAVEL_ID = "travel_id";

    // User Groups Table Columns
    public static final String USER_GROUP = "user_group";

    // States Table Columns
    public static final String STATE_STATE_ID = "state_id";

    public static final String STATE_CLASS_ID = "class_id";
    public static final String SUBJECT_ID = "subject_id";
    /**
     * This value differs from CLUSTER_ID and BLOCK_ID, so it names a separate column.
     */
    public static final String BLOCK_CLUSTER_ID = "block_cluster_id";
    /**
     * This is the same "subject_id" value as SUBJECT_ID and CLASSES_SUBJECT_ID.
     */
    public static final String STATE_SUBJECT_ID = "subject_id";

    public static final String STAYS_REQUIRE = "stays_require";

    /**
     * This field is an instance field with package access, so each helper object keeps its own
     * value.
     */
    String TABLE_NAME;
    /**
     * The field is static, so the object it refers to is shared by every caller in the process for
     * as long as the class stays loaded.
     */
    private static OfflineData mInstance;
    private Districts[] districts1;
    /**
     * This field is also per instance and is not shared between helper objects.
     */
    int update_row_id;
    /**
     * The table name is written here as a literal rather than through STAY_CLAIM_TABLE, so the two
     * must be kept equal by hand. Because the statement uses IF NOT EXISTS, running it against a
     * database that already has a StayClaim table changes nothing. A column added to this string
     * reaches existing installs only if an upgrade path also alters the table, and
     * DATABASE_VERSION is raised. The id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
     * never hands out the same id twice, even after rows are deleted. Both local_id and is_synced
     * start at 0 when an insert leaves them out, so a row that has never been marked reads as 0.
     * Latitude, longitude and accuracy are stored as TEXT, so ordering or comparing them in SQL is
     * by string rather than by number. For example, "10.5" sorts before "9.1".
     */
    String createTableStayClaim = "CREATE TABLE IF NOT EXISTS StayClaim(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SC_LOCAL_ID +
            " INTEGER default 0, " + IS_SYNCED +
            " INTEGER default 0, " + SC_ACCOMODATION_TYPE +
            " TEXT , " + SC_HOTEL_ADDRESS +
            " TEXT, " + SC_MANUAL_RENT +
            " TEXT, " + SC_REASON +
            " TEXT, " + SC_HOTEL_LOGO +
            " TEXT, " + SC_STAY_WITH_SPARKS +
            " TEXT " + ", " + SC_CAPTURED_ADDRESS +
            " TEXT, " + SC_ACTIVITY_TYPE +
            " TEXT, " + SC_DATE +
            " TEXT, " + SC_ACCURACY +
            " TEXT, " + SC_LAT +
            " TEXT, " + SC_LON + " TEXT )";
    /**
     * This field is per instance as well and is separate from the CREATED_DATE column name.
     */
    String sc_created_date;

}
