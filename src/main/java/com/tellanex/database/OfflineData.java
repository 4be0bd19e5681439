/*
 * Keeps the app's records in one SQLite database, through one shared helper created on first use.
 * The schema is the base CREATE strings followed by version steps 10 to 16, always applied in that
 * order. Master data from the server (states down to schools, subjects, classes, questions with
 * options, travel modes, surveys, sparks, leave credits) is inserted from DTOs and read back to
 * fill forms. Field activities go through status 0 at check-in, 1 at check-out and a later details
 * save, and each of those writes also touches activity_log and the recent-activity Preferences.
 * Rows with is_synced = 0 and status 2 are read for upload, and the sync result is written back by
 * row id.
 */
package com.tellanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import com.tellanex.ActivityDTO;
import com.tellanex.BaseLineDto.BaseLineDto;
import com.tellanex.BaseLineDto.BaseLineInfo;
import com.tellanex.Dashboard.AttendanceInfo;
import com.tellanex.Dashboard.DashboardAttendanceDto;
import com.tellanex.DistanceTravelDto.DistanceTravelDTO;
import com.tellanex.DistanceTravelDto.DistanceTravelInfo;
import com.tellanex.R;
import com.tellanex.ReviewMeetingDto.MeetingInfo;
import com.tellanex.ReviewMeetingDto.ReviewMeetingDto;
import com.tellanex.SchoolVisitDto.SchoolVisitClassesDto;
import com.tellanex.SchoolVisitDto.SchoolVisitInfo;
import com.tellanex.SchoolVisitDto.StateWiseSubjectToggleButton;
import com.tellanex.SparksByStateDto.SparkItem;
import com.tellanex.StayClaimDto.StayClaimDTO;
import com.tellanex.StayClaimDto.StayClaimInfo;
import com.tellanex.SurveyDto.SurveyDto;
import com.tellanex.SurveyDto.SurveyInfo;
import com.tellanex.TrainingDto.TrainingClassesDto;
import com.tellanex.TrainingDto.TrainingDTo;
import com.tellanex.TrainingDto.TrainingInfo;
import com.tellanex.editContactDto.EditContactPayloadData;
import com.tellanex.getContactDto.ContactDetail;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.ActivityLog;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Class1;
import com.tellanex.login.dtoMaster.Classes;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.LeaveCredit;
import com.tellanex.login.dtoMaster.Long_distance_travel;
import com.tellanex.login.dtoMaster.MeetWith;
import com.tellanex.login.dtoMaster.Meeting;
import com.tellanex.login.dtoMaster.Options;
import com.tellanex.login.dtoMaster.School_visit;
import com.tellanex.login.dtoMaster.Schools;
import com.tellanex.login.dtoMaster.Spark;
import com.tellanex.login.dtoMaster.StateSubjects;
import com.tellanex.login.dtoMaster.States;
import com.tellanex.login.dtoMaster.Subjects;
import com.tellanex.login.dtoMaster.Survey;
import com.tellanex.login.dtoMaster.SurveyQuestion;
import com.tellanex.login.dtoMaster.TestQuestion;
import com.tellanex.login.dtoMaster.Traning;
import com.tellanex.login.dtoMaster.TravelMode;
import com.tellanex.util.AppUtils;
import com.tellanex.util.Preferences;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/*
 * SQLite helper that keeps baselines, attendance, school visits, meetings
 * and trainings offline until they are synced.
 */
public class OfflineData extends SQLiteOpenHelper {

    // Database name
    public static final String DATABASE_NAME = "UserInfo.db";
    /**
     * These table and column names repeat the literals used in the SQL strings and queries of this
     * class. Most methods use the literals rather than the constants, so changing a value here
     * renames nothing in the database.
     */
    public static final String DATA_STATUS_TABLE_NAME = "data_status";
    // User details table
    public static final String USER_TABLE_NAME = "user_details";
    public static final String STAY_CLAIM_TABLE = "StayClaim";
    public static final String MASTER_TABLE_STATE = "state";
    public static final String MASTER_TABLE_DISTRICT = "district";
    public static final String MASTER_TABLE_CLUSTER = "cluster";
    public static final String MASTER_TABLE_BLOCK = "block";
    public static final String MASTER_TABLE_SCHOOL = "school";
    public static final String MASTER_TABLE_SUBJECTS = "subject";
    public static final String MASTER_TABLE_STATE_SUBJECT = "state_subject";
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
    /**
     * ID and _ID hold the same text: the key column of the autoincrement tables. user_details and
     * data_status are keyed by login_id instead, and the location master tables by their own ids.
     */
    public static final String ID = "id";
    public static final String _ID = "id";
    public static final String NAME = "name";
    public static final String CREATED_DATE = "created_date";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file. A fresh file gets
     * onCreate and a lower stored number gets onUpgrade. The step-by-step branch of onUpgrade runs
     * only when the new version equals this constant, so raising it needs a new dbVersion step, a
     * call to it in createTables, and a branch for the previous version.
     */
    private static final int DATABASE_VERSION = 16;

    // Attendance users table
    public static final String TABLE_ATTENDANCE = "attendance";
    public static final String TABLE_ATTENDANCE_REGULARIZATION = "attendance_regularizations";
    public static final String ATTENDANCE_TYPE = "attendance_type";
    public static final String ATTENDANCE_DATE = "attendance_date";
    public static final String ATTENDANCE_LATITUDE = "latitude";
    public static final String ATTENDANCE_LONGNITUDE = "longnitude";
    public static final String ATTENDANCE_ADDRESS = "address";
    public static final String CAPTURED_ADDRESS_IN = "captured_address_in";
    public static final String CAPTURED_ADDRESS_OUT = "captured_address_out";
    public static final String ATTENDANCE_ACCURACY = "accuracy";
    public static final String OUT_DATE = "out_date";
    public static final String ATTENDANCE_TRAVEL_MODE = "attendance_travel_mode";
    /**
     * Meeting, Training, SchoolVisit and DistanceTravel share this column. Check-in writes 0,
     * check-out writes 1, and the details save writes the caller's status. The sync readers pick
     * status 2 with is_synced 0, and the activity list shows status 1 and 2.
     */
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
    public static final String CALL_CONTACT_IS_SYNCED = "call_contact_is_synced";
    public static final String CALL_CONTACT_UPDATED = "call_contact_updated";

    // Tracking users table
    public static final String TABLE_TRACKING = "tracking";
    public static final String TRACKING_LOCATION = "location";
    public static final String TRACKING_TIME = "time";
    public static final String TRACKING_EVENT = "event";
    /**
     * tracking rows have their own sync flag instead of is_synced. getTrackingData selects sync =
     * 0, and updateTracking sets the flag one row id at a time.
     */
    public static final String TRACKING_SYNC = "sync";
    public static final String TRACKING_LAT = "lat";
    public static final String TRACKING_LON = "lon";
    public static final String TRACKING_ACCURACY = "accuracy";
    public static final String TRACKING_BATTERY = "battery";

    public static final String USER_COLUMN_EMAIL = "email";
    public static final String USER_COLUMN_NAME = "name";
    public static final String DISTRICT_NAME = "district_name";
    public static final String USER_COLUMN_LOGIN_ID = "login_id";
    public static final String CONTACT_SOURCE = "source";
    public static final String USER_COLUMN_AUTH_TOKEN = "auth_token";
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
     * is_synced defaults to 0 in the activity, test, survey and stay claim tables. Upload readers
     * select 0, and updateOldActivities deletes rows already marked 1.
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
    /**
     * The *_data_status columns, including test_data_status added in version 12, default to 2 when
     * CheckDataStatus creates a user's row. The update*DataStatus methods overwrite them later.
     */
    public static final String USER_COLUMN_STATE_DATA_STATUS = "state_data_status";
    public static final String USER_COLUMN_MASTER_DATA_STATUS = "master_data_status";
    public static final String USER_COLUMN_TEST_DATA_STATUS = "test_data_status";
    public static final String USER_COLUMN_QUESTIONS_UPDATED = "questions_updated";
    public static final String USER_COLUMN_LAST_UPDATED = "last_updated";
    public static final String SPARK_ID = "id";
    public static final String STATE_ID1 = "state_id";
    public static final String MEETING_STATE_ID1 = "state_id";
    public static final String CLASSES_ID = "class_id";
    public static final String CLASSES_STATUS = "status";
    public static final String CLASSES_NAME = "name";
    public static final String CLASSES_SUBJECT_ID = "subject_id";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String ACTIVITY_STATUS = "activity_status";
    //Activities Table
    public static final String ACTIVITIES = "activities";
    /**
     * An activity_log row points at an activity through activity_id plus activity_type. The type
     * is the numeric code used all through this class: 1 attendance, 2 Training, 3 SchoolVisit, 4
     * Meeting, 5 DistanceTravel.
     */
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
    public static final String SC_ACCURACY = "accuracy";
    public static final String SC_LAT = "lat";
    public static final String SC_LON = "lon";
    public static final String TAKE_LOCATION = "take_location";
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
    public static final String SURVEY_ANSWERS = "answers";
    public static final String SURVEY_ADDRESS = "address";
    public static final String SURVEY_STATE_ID = "state_id";
    public static final String SURVEY_DISTRICT_ID = "district_id";
    public static final String SURVEY_BLOCK_ID = "block_id";
    public static final String SURVEY_CLUSTER_ID = "cluster_id";
    public static final String SURVEY_SCHOOL_ID = "school_id";
    public static final String SURVEY_LATITUDE = "latitude";
    public static final String SURVEY_LONGITUDE = "longitude";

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
    public static final String BLOCK_CLUSTER_ID = "block_cluster_id";
    public static final String STATE_SUBJECT_ID = "subject_id";

    public static final String STAYS_REQUIRE = "stays_require";

    /**
     * Built once per process by getInstance and then returned to every caller, so all parts of the
     * app share one helper and one cached connection.
     */
    private static OfflineData mInstance;
    private Districts[] districts1;
    /**
     * StayClaim is created in dbVersion16. lat, lon, accuracy and manual_rent are TEXT columns,
     * yet getStayClaimForSync reads them with getFloat; this works because SQLite converts numeric
     * text when a number is requested. The date column holds the createdDate given to
     * insertStayClaim, which getLastStayClaimDate returns.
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
     * Set by the constructor. It is used for Preferences calls, AppUtils address lookups and the
     * string resources that changeActivityType and delete1 compare against. getInstance always
     * passes the application context here.
     */
    Context context;

    /**
     * Returns the shared helper and creates it on the first call only. Later calls ignore their
     * ctx argument and return the same object.
     */
    public static OfflineData getInstance(Context ctx) {

        // No database is opened here. SQLiteOpenHelper waits until the first getReadableDatabase
        // or getWritableDatabase call to open the file and run onCreate or onUpgrade.
        if (mInstance == null) {
            // The application context lives as long as the process, so keeping it in the static
            // instance does not hold on to a screen's context.
            mInstance = new OfflineData(ctx.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Use the static method "getInstance()" to get the shared instance.
     */
    public OfflineData(Context context) {
        // The name and version decide which file opens and whether onCreate or onUpgrade runs on
        // the first open. The null argument selects the default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context=context;
    }

    /**
     * Runs when the file has no schema yet. dropTables is harmless on an empty database because
     * every statement uses IF EXISTS. createTables then builds the full current schema, so
     * onUpgrade never runs on a fresh install.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        dropTables(db);
        createTables(db);
    }
 
    /**
     * Drops every table dropTables lists and rebuilds them on the open writable database. Every
     * stored record is lost, synced or not, including activities still waiting for upload.
     */
    public void newUserSetup() {
        SQLiteDatabase db = this.getWritableDatabase();
        dropTables(db);
        createTables(db);
    }

    public void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS DistanceTravel");
        db.execSQL("DROP TABLE IF EXISTS tracking");
        db.execSQL("DROP TABLE IF EXISTS Meeting");
        db.execSQL("DROP TABLE IF EXISTS Training");
        db.execSQL("DROP TABLE IF EXISTS SchoolVisit");

        // The user, master and later-version tables follow. IF EXISTS lets tables that later
        // version steps add be dropped even on a database that never reached that version.
        db.execSQL("DROP TABLE IF EXISTS user_details");
        db.execSQL("DROP TABLE IF EXISTS data_status");
        db.execSQL("DROP TABLE IF EXISTS state");
        db.execSQL("DROP TABLE IF EXISTS district");
        db.execSQL("DROP TABLE IF EXISTS block");
        db.execSQL("DROP TABLE IF EXISTS cluster");
        db.execSQL("DROP TABLE IF EXISTS school");
        db.execSQL("DROP TABLE IF EXISTS subject");
        db.execSQL("DROP TABLE IF EXISTS Classes");
        db.execSQL("DROP TABLE IF EXISTS leave_request");
        db.execSQL("DROP TABLE IF EXISTS contact_table");
        db.execSQL("DROP TABLE IF EXISTS meeting_question");
        db.execSQL("DROP TABLE IF EXISTS school_visit_question");
        db.execSQL("DROP TABLE IF EXISTS traning_question");
        db.execSQL("DROP TABLE IF EXISTS distance_travel_question");
        db.execSQL("DROP TABLE IF EXISTS Classes");
        db.execSQL("DROP TABLE IF EXISTS options");
        db.execSQL("DROP TABLE IF EXISTS state_subject");
        db.execSQL("DROP TABLE IF EXISTS travel_mode");
        db.execSQL("DROP TABLE IF EXISTS test_questions");
        db.execSQL("DROP TABLE IF EXISTS test_options");
        db.execSQL("DROP TABLE IF EXISTS sampark_tests");
        db.execSQL("DROP TABLE IF EXISTS attendance");
        db.execSQL("DROP TABLE IF EXISTS leave_credits");
        db.execSQL("DROP TABLE IF EXISTS attendance_regularizations");
        db.execSQL("DROP TABLE IF EXISTS meet_with");
        db.execSQL("DROP TABLE IF EXISTS surveys");
        db.execSQL("DROP TABLE IF EXISTS survey_questions");
        db.execSQL("DROP TABLE IF EXISTS survey_options");
        db.execSQL("DROP TABLE IF EXISTS survey_responses");
        db.execSQL("DROP TABLE IF EXISTS sparks");
        db.execSQL("DROP TABLE IF EXISTS StayClaim");
        db.execSQL("DROP TABLE IF EXISTS activity_log");
    }

    /**
     * Builds the base schema and then replays every version step. A fresh install therefore ends
     * with the same tables and columns as a database upgraded step by step. The steps must come
     * after the base CREATEs because they ALTER those tables.
     */
    public void createTables(SQLiteDatabase db) {
        //create all tables
            db.execSQL(createUser);
            db.execSQL(createDataStatus);
            db.execSQL(createState);
            db.execSQL(createDistrict);
            db.execSQL(createBlock);
            db.execSQL(createCluster);
            db.execSQL(createSchool);
            db.execSQL(createSubjects);
            db.execSQL(createLeaveRequestTable);
            db.execSQL(createContactTable);
            db.execSQL(createTableMeeting);
            db.execSQL(createTableTraining);
            db.execSQL(createTableSchoolVisit);
            db.execSQL(createTableMeetingQuestion);
            db.execSQL(createTableSchoolVisitQuestion);
            db.execSQL(createTableTraningQuestion);
            // Classes gets its schema from createTableClasses (class_id, name, subject_id,
            // status), the columns that insertClasses writes and the class queries join on.
            db.execSQL(createTableClasses);
            db.execSQL(createTableOption);
            db.execSQL(createTableStateSubject);
            // tracking starts without early_out_reason; dbVersion10 adds that column, and
            // insertTracking and the attendance readers need it.
            db.execSQL(createTableTracking);
            // DistanceTravel starts with only pickup and drop location columns. Captured
            // addresses, travel cost and the extra cost, destination and stay columns come from
            // dbVersion11, dbVersion13 and dbVersion16.
            db.execSQL(createTableDistnaceTravel);
            db.execSQL(createTableDistanceTrevelQuestion);
            // travel_mode gets is_autocalculated only through dbVersion13, and insertTravelMode
            // and getTravelModeData depend on it.
            db.execSQL(createTravelMode);

//      update DB
        dbVersion10(db);
        // The steps run in ascending order because each one alters or adds to tables that the base
        // statements or earlier steps created.
        dbVersion11(db);
        dbVersion12(db);
        dbVersion13(db);
        dbVersion14(db);
        dbVersion15(db);
        dbVersion16(db);
    }

    //    update function

    public void dbVersion10(SQLiteDatabase db) {
        // ALTER TABLE ADD COLUMN fails when the column already exists, and nothing in this step
        // catches the error. Running it twice on one database throws to the caller of onCreate or
        // onUpgrade.
        db.execSQL(alterTrackingEarlyOut);
        db.execSQL(alterTrainingEarlyOut);
    }

    public void dbVersion11(SQLiteDatabase db) {
        // Adds the dise code, selected subjects and classes, and captured in and out addresses.
        // insertSchoolVist, insertTraining, insertDistanceTravel and the sync readers use these
        // columns.
        db.execSQL(alterSchoolVisit);
        db.execSQL(alterSchoolVisitSubjects);
        db.execSQL(alterSchoolVisitClasses);
        db.execSQL(alterSchoolVisitCapturedIn);
        db.execSQL(alterSchoolVisitCapturedOut);
        db.execSQL(alterTrainingCapturedIn);
        db.execSQL(alterTrainingCapturedOut);
        db.execSQL(alterMeetingCapturedIn);
        db.execSQL(alterMeetingCapturedOut);
        db.execSQL(alterLDCapturedIn);
        db.execSQL(alterLDCapturedOut);
    }

    public void dbVersion12(SQLiteDatabase db) {
        // Adds the test question and option tables, the test counters in data_status and the
        // sampark_tests result table. The DEFAULT 2 on test_data_status also fills rows that
        // already exist, because SQLite gives existing rows the default of an added column.
        db.execSQL(createTableTestQuestion);
        db.execSQL(createTableTestOption);
        db.execSQL(alterDataStatusTotalTestQuestions);
        db.execSQL(alterDataStatusTotalTestDataStatus);
        db.execSQL(createTableSamparkTest);
    }

    public void dbVersion13(SQLiteDatabase db) {
        // Adds is_autocalculated to travel_mode, and a travel mode and a travel cost (default 0)
        // to the activity tables. Activities saved before this step read back a cost of 0 and a
        // NULL mode.
        db.execSQL(alterTravelMode);
        db.execSQL(alterSVTravelMode);
        db.execSQL(alterTTravelMode);
        db.execSQL(alterMTravelMode);
        db.execSQL(alterSVTravelCost);
        db.execSQL(alterTTravelCost);
        db.execSQL(alterMTravelCost);
        db.execSQL(alterDTTravelCost);
    }

    //    --------------  Table creation strings ---------------------------

//  Activity Table Create Strings

    String createTableDistnaceTravel = "CREATE TABLE IF NOT EXISTS DistanceTravel("+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " +"is_synced INTEGER default 0, " +"sync_error TEXT, " +
            "created_date TEXT, " +
            "out_date TEXT, " +
            "activity_type TEXT, " +

            "pickup_distancetravel_address TEXT, " +
            "pickup_distancetravel_latitude REAL, " +
            "pickup_distancetravel_longnitude REAL, " +
            "pickup_distancetravel_accuracy REAL, " +

            "drop_distancetravel_address TEXT, " +
            "drop_distancetravel_latitude REAL, " +
            "drop_distancetravel_longnitude REAL, " +
            "drop_distancetravel_accuracy REAL, " +

            "distancetravel_duration TEXT, " +
            "distancetravel_mode TEXT, " +
            "distancetravel_reason TEXT, " +
            "app_version TEXT, " +

            "distancetravel_answer TEXT, " +

            "status INTEGER " + ")";

    /**
     * Location, coordinates, accuracy, battery and time are all TEXT. The time column is matched
     * by prefix with LIKE in the attendance queries, so each row's time must begin with the date
     * string the callers pass.
     */
    String createTableTracking = "CREATE TABLE IF NOT EXISTS tracking("+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " +"location TEXT, " +"lat TEXT, " +
            "lon TEXT, " +
            "accuracy TEXT, " +
            "battery TEXT, " +
            "event TEXT, " +
            "time TEXT, " +
            "sync INTEGER " + ")";

    /**
     * One row per review meeting. Check-in fills the first location set, check-out fills the *_out
     * set, and the details save fills the meeting fields. id is the activity_id written to
     * activity_log with type 4.
     */
    String createTableMeeting = "CREATE TABLE IF NOT EXISTS Meeting("+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " +"is_synced INTEGER default 0, "+"sync_error TEXT, " +"created_date TEXT, " +"out_date TEXT, " +
            "activity_type TEXT, " +
            "district_id INTEGER, " +
            "state_id INTEGER, " +
            "internal_meeting TEXT, " +
            "meeting_block_id INTEGER, " +
            "meeting_cluster_id INTEGER, " +
            "meeting_number_of_attendees TEXT, " +
            "designation TEXT, " +
            "meeting_type TEXT, " +
            "address TEXT, " +
            "latitude REAL, " +
            "longnitude REAL, " +
            "accuracy REAL, " +
            "address_out TEXT, " +

            "latitude_out REAL, " +
            "longnitude_out REAL, " +
            "accuracy_out REAL, " +

            "meeting_duration TEXT, " +
            "meeting_answer TEXT, " +
            "app_version TEXT, " +

            "status INTEGER " + ")";

    /**
     * One row per training, logged as activity type 4's sibling code 2. State and district ids are
     * TEXT here but are read back with getInt. A numeric text value converts to the number, and
     * text that is not a number reads as 0.
     */
    String createTableTraining = "CREATE TABLE IF NOT EXISTS Training("+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " +"is_synced INTEGER default 0, " +"sync_error TEXT, " +
            "created_date TEXT, " +
            "out_date TEXT, " +
            "activity_type TEXT, " +

            "training_state_id TEXT, " +
            "training_district_id TEXT, " +
            "training_block_id INTEGER, " +
            "training_type TEXT, " +

            "training_duration TEXT, " +
            "training_subjects_id INTEGER, " +
            "training_number_of_attendees TEXT, " +
            "training_number_of_invitees TEXT, " +

            "address TEXT, " +
            "latitude TEXT, " +
            "longnitude TEXT, " +
            "accuracy TEXT, " +

            "address_out TEXT, " +
            "latitude_out TEXT, " +
            "longnitude_out TEXT, " +
            "accuracy_out TEXT, " +

            "training_answer TEXT, " +
            "app_version TEXT, " +
            "status INTEGER " + ")";

    /**
     * One row per school visit, logged with code 3. The dise code, selected subjects and classes,
     * captured addresses and travel columns are added by dbVersion11 and dbVersion13.
     */
    String createTableSchoolVisit = "CREATE TABLE IF NOT EXISTS SchoolVisit("+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " +"is_synced INTEGER default 0, " +"school_visit_date TEXT, " +
            "created_date TEXT, " +
            "out_date TEXT, " +
            "activity_type TEXT, " +

            "school_visit_duration TEXT, " +
            "school_visit_district_id INTEGER, " +
            "school_visit_block_id INTEGER, " +
            "school_visit_cluster_id INTEGER, " +
            "school_visit_school_id INTEGER, " +
            "school_visit_state_id INTEGER, " +

            "sync_error TEXT, " +
            "address TEXT, " +
            "latitude TEXT, " +
            "longnitude TEXT, " +
            "accuracy REAL, " +

            "address_out TEXT, " +
            "latitude_out TEXT, " +
            "longnitude_out TEXT, " +
            "accuracy_out REAL, " +

            "school_answer TEXT, " +
            "app_version TEXT, " +

            "status INTEGER " + ")";


    /**
     * login_id is the primary key, so insertUser's CONFLICT_REPLACE swaps the whole row when the
     * same user logs in again. user_group is added in dbVersion16.
     */
    String createUser="CREATE TABLE IF NOT EXISTS user_details(login_id TEXT PRIMARY KEY, " +
            "name TEXT, " +
            "email TEXT, " +
            "role TEXT, " +
            "state_id TEXT, " +
            "district_id TEXT, " +
            "district_block_json TEXT, " +
            "auth_token TEXT, " +
            "app_version TEXT, " +
            "mobile INTEGER" + ")";

    /**
     * One row per login_id, created by CheckDataStatus. The status columns default to 2. The
     * total_* columns record the counts reported by the update*Totals methods.
     */
    String createDataStatus="CREATE TABLE IF NOT EXISTS data_status(login_id TEXT PRIMARY KEY, " +
            "state_data_status INTEGER DEFAULT 2, " +
            "master_data_status INTEGER DEFAULT 2, " +
            "assessment_data_status INTEGER DEFAULT 2, " +
            "total_states INTEGER, " +
            "total_districts INTEGER, " +
            "total_blocks INTEGER, " +
            "total_clusters INTEGER, " +
            "total_schools INTEGER, " +
            "total_classes INTEGER, " +
            "total_subjects INTEGER, " +
            "total_state_subjects INTEGER, " +
            "total_questions INTEGER, "+
            "total_travel_modes INTEGER, "+
            "last_updated TEXT, "+
            "questions_updated INTEGER, "+
            "notification TEXT" + ")";

    /**
     * state, district, block, cluster and school hold the location hierarchy loaded by the
     * insertMaster* methods. The cursorTo* readers fetch the first columns by position, so column
     * order here is part of how rows are read.
     */
    String createState="CREATE TABLE IF NOT EXISTS state(state_id TEXT PRIMARY KEY, " +
            "state_name TEXT" + ")";
    String createDistrict="CREATE TABLE IF NOT EXISTS district(district_id TEXT PRIMARY KEY, " +
            "district_name TEXT, " +
            "state_id TEXT" + ")";
    /**
     * district_block_id holds the parent district's id. getBlocks filters on it.
     */
    String createBlock="CREATE TABLE IF NOT EXISTS block(block_id TEXT PRIMARY KEY, " +
            "block_name TEXT, " +
            "district_block_id TEXT, " +
            "FOREIGN KEY(district_block_id) REFERENCES district(district_id)" + ")";
    /**
     * block_cluster_id holds the parent block's id. getClusters filters on it.
     */
    String createCluster="CREATE TABLE IF NOT EXISTS cluster(cluster_id TEXT PRIMARY KEY, " +
            "cluster_name TEXT, " +
            "block_cluster_id TEXT, " +
            "FOREIGN KEY(block_cluster_id) REFERENCES block(block_id)" + ")";
    /**
     * cursorToSchools reads positions 0 to 5 in this order: school_id, dise_code, school_name,
     * is_high_enroll, latitude, longitude. New columns must go after these. cluster_school_id
     * links each school to its cluster.
     */
    String createSchool="CREATE TABLE IF NOT EXISTS school(school_id TEXT PRIMARY KEY, " +
            "dise_code TEXT, " +
            "school_name TEXT, " +
            "is_high_enroll INTEGER, " +
            "latitude TEXT, " +
            "longitude TEXT, " +
            "cluster_school_id TEXT, " +
            "FOREIGN KEY(cluster_school_id) REFERENCES cluster(cluster_id)" + ")";
    /**
     * subject_id is the key. insertSubjects and the subject joins use it, and
     * checkIfSubjectsExists tests for it before inserting.
     */
    String createSubjects="CREATE TABLE IF NOT EXISTS subject(subject_id TEXT PRIMARY KEY, " +
            "subject_name TEXT" + ")";
    String createClasses="CREATE TABLE IF NOT EXISTS Classes(subject_id TEXT PRIMARY KEY, " +
            "subject_name TEXT" + ")";
    /**
     * Has no key column. dbVersion16 adds is_synced, sync_error, created_date and status to it.
     */
    String createLeaveRequestTable = "CREATE TABLE IF NOT EXISTS leave_request(leave_type TEXT, " +
            "from_date TEXT, " +
            "to_date TEXT, " +
            "total_days TEXT" + ")";
    /**
     * id is an INTEGER PRIMARY KEY that insertContacts never sets, so SQLite assigns it.
     * contact_id holds the server id. created_date is used as the local key for contacts edited
     * before they have one.
     */
    String createContactTable = "CREATE TABLE IF NOT EXISTS contact_table(id INTEGER PRIMARY KEY, " +
            "contact_id INTEGER, " +
            "district_id TEXT, " +
            "block_id TEXT, " +
            "cluster_id TEXT, " +
            "firstname TEXT, " +
            "lastname TEXT, " +
            "mobile TEXT, " +
            "designation TEXT, " +
            "source TEXT, " +
            "is_synced INTEGER, " +
            "created_date TEXT, " +
            "contact_updated INTEGER" + ")";
    /**
     * question_id is what option rows in options point to. getReviewMeetingQuestion filters on
     * state_id only.
     */
    String createTableMeetingQuestion = "CREATE TABLE IF NOT EXISTS meeting_question(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " question_id TEXT ," +
            " state_id TEXT," +
            " class_id TEXT," +
            " question TEXT," +
            " question_type TEXT," +
            " subject_wise TEXT" +
              " )";
    String createTableSchoolVisitQuestion = "CREATE TABLE IF NOT EXISTS school_visit_question(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " question_id TEXT ," +
            " state_id TEXT," +
            " class_id TEXT," +
            " question TEXT," +
            " question_type TEXT," +
            " subject_wise TEXT" +
              " )";
    /**
     * question_id and state_id are INTEGER here. The String values bound by getTrainingQuestion
     * still match, because SQLite applies the column's integer affinity to numeric text before
     * comparing.
     */
    String createTableTraningQuestion = "CREATE TABLE IF NOT EXISTS traning_question(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " question_id INTEGER ," +
            " state_id INTEGER," +
            " class_id TEXT," +
            " question TEXT," +
            " question_type TEXT," +
            " subject_wise TEXT" +
              " )";
    String createTableDistanceTrevelQuestion = "CREATE TABLE IF NOT EXISTS distance_travel_question(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " question_id INTEGER ," +
            " state_id INTEGER," +
            " class_id TEXT," +
            " question TEXT," +
            " question_type TEXT," +
            " subject_wise TEXT" +
              " )";
    /**
     * class_id and name are what the class queries return. subject_id and status are stored only
     * when insertClasses receives non-null values.
     */
    String createTableClasses = "CREATE TABLE IF NOT EXISTS Classes(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " class_id TEXT ," +
            " name TEXT," +
            " subject_id TEXT," +
            " status  TEXT" +
              " )";
    /**
     * One table holds the options of meeting, school visit, training and distance travel
     * questions. The link is question_id alone, with no column saying which question table the id
     * comes from.
     */
    String createTableOption = "CREATE TABLE IF NOT EXISTS options(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " option_id TEXT ," +
            " option_value TEXT," +
            " question_id TEXT " +
              " )";
    /**
     * Each row says a subject is taught in a class in a state. getStateWiseSubjectToggleBtn,
     * getStateSubjectClasses and getStateSubjects all join through it.
     */
    String createTableStateSubject = "CREATE TABLE IF NOT EXISTS state_subject(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " state_id TEXT ," +
            " class_id TEXT," +
            " subject_id TEXT " +
              " )";
    /**
     * travel_id holds the server id. getTravelModeData reports the local autoincrement id instead.
     */
    String createTravelMode = "CREATE TABLE IF NOT EXISTS travel_mode(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " travel_id TEXT ," +
            " travel_name TEXT" +
              " )";



//    -------------- Activity Table Update ---------------------------
    String alterSchoolVisit = "ALTER TABLE SchoolVisit ADD COLUMN school_visit_dise_code TEXT ";
    /**
     * Adds early_out_reason to tracking for insertTracking and the attendance readers.
     */
    String alterTrackingEarlyOut = "ALTER TABLE tracking ADD COLUMN early_out_reason TEXT ";
    String alterTrainingEarlyOut = "ALTER TABLE Training ADD COLUMN training_early_out_reason TEXT ";

    String alterSchoolVisitSubjects = "ALTER TABLE SchoolVisit ADD COLUMN selected_subjects TEXT ";
    String alterSchoolVisitClasses = "ALTER TABLE SchoolVisit ADD COLUMN selected_classes TEXT ";

    /**
     * The captured_address_in and captured_address_out columns added here to all four activity
     * tables keep the geocoded address. The details save may later replace the plain address
     * column with the location typed into the form.
     */
    String alterSchoolVisitCapturedIn = "ALTER TABLE SchoolVisit ADD COLUMN captured_address_in TEXT ";
    String alterSchoolVisitCapturedOut = "ALTER TABLE SchoolVisit ADD COLUMN captured_address_out TEXT ";

    String alterTrainingCapturedIn = "ALTER TABLE Training ADD COLUMN captured_address_in TEXT ";
    String alterTrainingCapturedOut = "ALTER TABLE Training ADD COLUMN captured_address_out TEXT ";

    String alterMeetingCapturedIn = "ALTER TABLE Meeting ADD COLUMN captured_address_in TEXT ";
    String alterMeetingCapturedOut = "ALTER TABLE Meeting ADD COLUMN captured_address_out TEXT ";

    String  alterLDCapturedIn = "ALTER TABLE DistanceTravel ADD COLUMN captured_address_in TEXT ";
    String  alterLDCapturedOut = "ALTER TABLE DistanceTravel ADD COLUMN captured_address_out TEXT ";

//    -------------- Assessment Table Create String ---------------------------
    String createTableTestQuestion = "CREATE TABLE IF NOT EXISTS test_questions(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " question_id INTEGER ," +
            " state_id INTEGER," +
            " class_id TEXT," +
            " subject_id TEXT," +
            " question TEXT," +
            " question_type TEXT," +
            " test_type TEXT" +
              " )";

    String createTableTestOption = "CREATE TABLE IF NOT EXISTS test_options(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " option_id TEXT ," +
            " option_value TEXT," +
            " question_id TEXT " +
              " )";

    /**
     * Both columns are INT. The test counters and test status sit next to the master counters in
     * the same per-user row.
     */
    String alterDataStatusTotalTestQuestions = "ALTER TABLE data_status ADD COLUMN total_test_questions INT ";
    String alterDataStatusTotalTestDataStatus = "ALTER TABLE data_status ADD COLUMN test_data_status INT DEFAULT 2";

    /**
     * Stores one row per student test result. answers holds the serialized answer array.
     * insertBaseLine fills the row, and getBaseLineForSync reads every row with is_synced 0.
     */
    String createTableSamparkTest = "CREATE TABLE IF NOT EXISTS sampark_tests(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " is_synced INTEGER default 0, " +"sync_error TEXT, " +
            "created_date TEXT, " +
            "class_id TEXT, " +
            "school_id TEXT, " +
            "subject_id TEXT, " +

            "student_name TEXT, " +
            "student_roll_no TEXT, " +
            "student_gender TEXT, " +
            "date_of_test TEXT, " +
            "test_type TEXT, " +
            "answers TEXT, " +
            "status INTEGER " + ")";

//-----------------------ALTER TABLE Update for v13----------------------
    String alterTravelMode = "ALTER TABLE travel_mode ADD COLUMN is_autocalculated INTEGER DEFAULT 0";
    String alterSVTravelMode = "ALTER TABLE SchoolVisit ADD COLUMN school_visit_travel_mode TEXT DEFAULT NULL";
    String alterTTravelMode = "ALTER TABLE Training ADD COLUMN training_travel_mode TEXT DEFAULT NULL";
    String alterMTravelMode = "ALTER TABLE Meeting ADD COLUMN meeting_travel_mode TEXT DEFAULT NULL";
    String alterSVTravelCost = "ALTER TABLE SchoolVisit ADD COLUMN travel_cost DECIMAL DEFAULT 0";
    String alterTTravelCost = "ALTER TABLE Training ADD COLUMN travel_cost DECIMAL DEFAULT 0";
    String alterMTravelCost = "ALTER TABLE Meeting ADD COLUMN travel_cost DECIMAL DEFAULT 0";
    String alterDTTravelCost = "ALTER TABLE DistanceTravel ADD COLUMN travel_cost DECIMAL DEFAULT 0";
//    ------------------------ Create Table Attendance
    String createTableAttendance = "CREATE TABLE IF NOT EXISTS attendance(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "is_synced INTEGER default 0, " +"sync_error TEXT, " +
            "created_date TEXT, " +
            "address TEXT, " +
            "latitude REAL, " +
            "longnitude REAL, " +
            "accuracy REAL, " +
            "attendance_travel_mode TEXT DEFAULT NULL, " +
            "travel_cost DECIMAL DEFAULT 0, " +
            "app_version TEXT, " +
            "status INTEGER "+")";
//    ------------------------ Create Table Leave Credits
    String createTableLeaveCredit = "CREATE TABLE IF NOT EXISTS leave_credits(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " leave_type TEXT ," +
            " leaves_earned INTEGER," +
            " leaves_taken INTEGER" +
              ")";
    //    ------------------------ Create Table Attendance Regularization
    String createTableAttendanceRegularization = "CREATE TABLE IF NOT EXISTS attendance_regularizations(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "attendance_type TEXT , " +
            "attendance_date TEXT, " +
            "is_synced INTEGER default 0, " +"sync_error TEXT, " +
            "created_date TEXT, " +
            "status INTEGER "+")";
    //    -------------------Create Meet with Table
    String createTableMeetWith = "CREATE TABLE IF NOT EXISTS meet_with(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "name TEXT )";
    //    -------------------Create Surveys Table
    String createTableSurvey = "CREATE TABLE IF NOT EXISTS surveys(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "survey_id INT , " +
            "title TEXT, " +
            "display_level TEXT, " +
            "take_location INT, " +
            "no_of_questions INT )";
//    ---------------------------Leave Request--- Add columns---------------
    String alterLeaveRequest1 = "ALTER TABLE leave_request ADD COLUMN is_synced INTEGER DEFAULT 0";
    String alterLeaveRequest2 = "ALTER TABLE leave_request ADD COLUMN sync_error TEXT";
    String alterLeaveRequest3 = "ALTER TABLE leave_request ADD COLUMN created_date TEXT";
    String alterLeaveRequest4 = "ALTER TABLE leave_request ADD COLUMN status INTEGER";

    //    ---------------------------Surveys question table---------------
    String createTableSurveyQuestion = "CREATE TABLE IF NOT EXISTS survey_questions(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " survey_id INTEGER ," +
            " question_id INTEGER ," +
            " question TEXT," +
            " question_type TEXT" +

              " )";
    //    ---------------------------Surveys option table---------------
    String createTableSurveyOption = "CREATE TABLE IF NOT EXISTS survey_options(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " survey_id INTEGER ," +
            " option_id TEXT ," +
            " option_value TEXT," +
            " question_id TEXT " +
              " )";

    //    --------------------------Surveys Responses table---------------
    String createTableSurveyResponses = "CREATE TABLE IF NOT EXISTS survey_responses(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " is_synced INTEGER default 0, " +

            "survey_id INTEGER , " +
            "sync_error TEXT, " +
            "date_of_test TEXT, " +
            "state_id TEXT, " +

            "district_id TEXT, " +
            "block_id TEXT, " +
            "cluster_id TEXT, " +
            "school_id TEXT, " +

            "display_level TEXT, " +

            "answers TEXT, " +

            "latitude TEXT, " +
            "longitude TEXT, " +
            "address TEXT, " +
            "status INTEGER " + ")";
//    --------------user Details table aLter-------------------------------------

    String alterUserGroup = "ALTER TABLE user_details ADD COLUMN user_group TEXT DEFAULT ''";

//    --------------Sparks Table--------------------------------------------------
    String createTableSparks = "CREATE TABLE IF NOT EXISTS sparks(id INTEGER PRIMARY KEY, " +
            "name TEXT, " +
            "login_id TEXT, " +
            "state_id INTEGER " +")";

    String alterTableSparks = "ALTER TABLE sparks ADD COLUMN spark_id TEXT ";
//    --------------distance travel table alter---------------------
    String alterDistanceTravel1 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_stays_require TEXT";
    String alterDistanceTravel2 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_to TEXT";
    String alterDistanceTravel3 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_paid_for TEXT";
    String alterDistanceTravel4 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_bill TEXT";

    /**
     * The five cost columns default to 0, so rows saved before dbVersion16 read back 0 from
     * getFloat.
     */
    String alterDistanceTravel5 = "ALTER TABLE DistanceTravel ADD COLUMN travel_cost_source DECIMAL DEFAULT 0";
    String alterDistanceTravel6 = "ALTER TABLE DistanceTravel ADD COLUMN travel_cost_destination DECIMAL DEFAULT 0";
    String alterDistanceTravel7 = "ALTER TABLE DistanceTravel ADD COLUMN from_local_cost DECIMAL DEFAULT 0";
    String alterDistanceTravel8 = "ALTER TABLE DistanceTravel ADD COLUMN destination_travel_cost DECIMAL DEFAULT 0";
    String alterDistanceTravel9 = "ALTER TABLE DistanceTravel ADD COLUMN public_transport_cost DECIMAL DEFAULT 0";
    /**
     * insertDistanceTravel writes, and getDistanceTravelForSync reads, the travel_to and
     * stays_require columns added by these two statements.
     */
    String alterDistanceTravel10 = "ALTER TABLE DistanceTravel ADD COLUMN travel_to TEXT";
    String alterDistanceTravel11 = "ALTER TABLE DistanceTravel ADD COLUMN stays_require TEXT";

//---------Create Table Activity Log-------------------------
    String createTableActivityLog = "CREATE TABLE IF NOT EXISTS activity_log(id INTEGER PRIMARY KEY, " +
            "activity_id INTEGER, " +
            "activity_status INTEGER, " +
            "activity_address TEXT, " +
            "activity_type INTEGER " +")";

	public void dbVersion14(SQLiteDatabase db){
		// Attendance rows hold the location, the travel mode and cost, and sync flags.
		// insertAttendance writes status 1 for a fresh entry and the caller's status when the
		// entry is saved for sending.
		db.execSQL(createTableAttendance);
	}

	public void dbVersion15(SQLiteDatabase db){
		// Creates meet_with plus the survey definition, question, option and response tables used
		// by insertSurvey and insertSurveyObservation.
		db.execSQL(createTableMeetWith);
		db.execSQL(createTableSurvey);
		db.execSQL(createTableSurveyQuestion);
		db.execSQL(createTableSurveyOption);
		db.execSQL(createTableSurveyResponses);
	}

	public void dbVersion16(SQLiteDatabase db){
		// Every CREATE in this step uses IF NOT EXISTS and can be run again. The ALTERs below are
		// each wrapped in a try, because adding a column that already exists throws.
		db.execSQL(createTableLeaveCredit);
		db.execSQL(createTableAttendanceRegularization);
		// Each statement has its own try, so a duplicate-column error from one is printed and the
		// rest of the step still runs.
		try {
			db.execSQL(alterLeaveRequest1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterLeaveRequest2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterLeaveRequest3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterLeaveRequest4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Existing users get an empty user_group until insertUser or updateUser writes one.
			db.execSQL(alterUserGroup);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// sparks gets its spark_id column only through alterTableSparks further down. insertSpark
		// writes that column, so this step must finish before sparks are inserted.
		db.execSQL(createTableSparks);

		try {
			// The distance travel columns are added one per statement. A database that already has
			// some of them still gets the ones it lacks.
			db.execSQL(alterDistanceTravel1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel6);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel7);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel9);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL(alterDistanceTravel11);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Created unwrapped because IF NOT EXISTS already makes a rerun harmless.
		db.execSQL(createTableStayClaim);
		try {
			// Adds the server-side spark id that getSparks and getSparksByState read.
			db.execSQL(alterTableSparks);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// activity_log uses id INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns ids.
		// getActivityLog relies on the newest row having the highest id.
		db.execSQL(createTableActivityLog);

	}


	/**
	 * Makes sure the shared helper exists and returns the full path of the database file. Android
	 * builds that path whether or not the file has been created yet.
	 */
	public static String getDatabasePath(Context context){
		OfflineData.getInstance(context);
		File file = context.getDatabasePath(DATABASE_NAME);
		return file.toString();
	}



	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("myTag", "This is my message");
		// The incremental path runs only when the target is 16; each older version replays every
		// later step in order, since each step assumes the tables and columns of the one before
		// it. An oldVersion below 9 takes the reset path below instead.
		if(newVersion==DATABASE_VERSION && oldVersion>=9){
			if(oldVersion==9){
				dbVersion10(db);
				dbVersion11(db);
				dbVersion12(db);
				dbVersion13(db);
				dbVersion14(db);
				dbVersion15(db);
				dbVersion16(db);
			}else if(oldVersion==10){
				dbVersion11(db);
				dbVersion12(db);
				dbVersion13(db);
				dbVersion14(db);
				dbVersion15(db);
				dbVersion16(db);
			}else if(oldVersion==11){
				dbVersion12(db);
				dbVersion13(db);
				dbVersion14(db);
				dbVersion15(db);
				dbVersion16(db);
			}else if(oldVersion==12){
				dbVersion13(db);
				dbVersion14(db);
				dbVersion15(db);
				dbVersion16(db);
			}else if(oldVersion==13){
				dbVersion14(db);
				dbVersion15(db);
				dbVersion16(db);
			}else if(oldVersion==14){
				dbVersion15(db);
				dbVersion16(db);
			}else if(oldVersion==15){
				dbVersion16(db);
			}
		}else{
			// Both the Preferences groups and the tables are emptied here, so they start from a
			// clean state together.
			Preferences.getInstance().clearAssessment(context);
			Preferences.getInstance().clearCallDetails(context);
			Preferences.getInstance().clearContactDetails(context);
			Preferences.getInstance().clearAttendance(context);
			Preferences.getInstance().clearDashboardRecords(context);
			Preferences.getInstance().clearLeavePreferences(context);
			Preferences.getInstance().clearLoginPreferences(context);
			Preferences.getInstance().clearNoVisitReason(context);
			Preferences.getInstance().clearReviewMeetingDetails(context);
			Preferences.getInstance().clearSchoolVisitDetails(context);
			Preferences.getInstance().clearTrainingDetails(context);
			Preferences.getInstance().clearSamparkTestDetails(context);
			Preferences.getInstance().clearSparks(context);
			// Dropping every table also discards activities, tests and surveys that were never
			// uploaded.
			dropTables(db);
			createTables(db);
		}



	}

	/**
	 * Returns 1 when a user_details row has this login_id and 0 otherwise; EXISTS always yields
	 * exactly one row.
	 */
	public int checkIfUserExists(String login_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Concatenating with "" turns a null login_id into the text "null", which matches no real
		// row.
		Cursor cursor = db.rawQuery("SELECT EXISTS(SELECT * FROM user_details WHERE login_id = ?)", new String[]{""+login_id});
		int exists = cursorToUserCheck(cursor, db);
		cursor.close();
		return exists;
	}

	/**
	 * Keeps the first column of the last row, which for the one-row EXISTS result is 0 or 1. It
	 * returns 0 for an empty cursor. The caller closes the cursor.
	 */
	public int cursorToUserCheck(Cursor cursor, SQLiteDatabase db) {
		int exists = 0;
		if(cursor.moveToFirst() ) {
			do {
				exists = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		return exists;
	}

	/**
	 * Returns 1 when a district row with this id exists, else 0. The caller can use it to skip an
	 * insert that would hit the primary key.
	 */
	public int checkIfDistrictExists(String districtId) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT EXISTS(SELECT * FROM district WHERE district_id = ?)", new String[]{""+districtId});
		int exists = cursorToDistrictCheck(cursor, db);
		cursor.close();
		return exists;
	}

	public int cursorToDistrictCheck(Cursor cursor, SQLiteDatabase db) {
		int exists = 0;
		if(cursor.moveToFirst() ) {
			do {
				exists = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		return exists;
	}

	/**
	 * The count readers hand their cursor to cursorToRecordCount, which closes it after reading
	 * the single COUNT row.
	 */
	public int stateRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM state", null);
		return cursorToRecordCount(cursor, db);
	}

	public int districtRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM district", null);
		return cursorToRecordCount(cursor, db);
	}

	public int blockRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM block", null);
		return cursorToRecordCount(cursor, db);
	}

	public int clusterRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM cluster", null);
		return cursorToRecordCount(cursor, db);
	}

	public int schoolRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM school", null);
		return cursorToRecordCount(cursor, db);
	}

	public int classRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM Classes", null);
		return cursorToRecordCount(cursor, db);
	}

	public int subjectRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM subject", null);
		return cursorToRecordCount(cursor, db);
	}

	public int stateSubjectRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM state_subject", null);
		return cursorToRecordCount(cursor, db);
	}

	/**
	 * Adds up the rows of the four activity question tables. For example, 12 school visit, 8
	 * training, 5 meeting and 3 distance travel questions give 28. Survey and test questions are
	 * counted by their own methods.
	 */
	public int questionRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor1 = db.rawQuery("SELECT COUNT(*) FROM school_visit_question", null);
		int school_count =  cursorToRecordCount(cursor1, db);

		Cursor cursor2 = db.rawQuery("SELECT COUNT(*) FROM traning_question", null);
		int training_count =  cursorToRecordCount(cursor2, db);

		Cursor cursor3 = db.rawQuery("SELECT COUNT(*) FROM meeting_question", null);
		int meeting_count =  cursorToRecordCount(cursor3, db);

		Cursor cursor4 = db.rawQuery("SELECT COUNT(*) FROM distance_travel_question", null);
		int travel_count =  cursorToRecordCount(cursor4, db);

		return school_count + training_count + meeting_count + travel_count;
	}

	/**
	 * Counts survey questions across all surveys in one number.
	 */
	public int surveyQuestionRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor1 = db.rawQuery("SELECT COUNT(*) FROM survey_questions", null);
		int surveys =  cursorToRecordCount(cursor1, db);

		return surveys;
	}

	public int testQuestionRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM test_questions", null);
		return cursorToRecordCount(cursor, db);
	}

	public int travelModeRecordCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM travel_mode", null);
		return cursorToRecordCount(cursor, db);
	}

	/**
	 * Makes sure the user has a data_status row. The CREATE IF NOT EXISTS does nothing when the
	 * table already exists.
	 */
	public void CheckDataStatus(String login_id) {

		SQLiteDatabase db = this.getWritableDatabase();

		db.execSQL(createDataStatus);

		String selectQuery = "SELECT * FROM data_status WHERE login_id = ?";
		Cursor data = db.rawQuery(selectQuery, new String[]{""+login_id});
		if (!data.moveToFirst() ){ // row does not exist yet

			// Columns not put here take their defaults. The status columns become 2, and
			// total_clusters, total_schools, total_travel_modes and last_updated stay NULL.
			ContentValues values = new ContentValues();
			values.put("login_id", login_id);
			values.put("total_states", 0);
			values.put("total_districts",0);
			values.put("total_blocks",0);
			values.put("total_classes",0);
			values.put("total_subjects",0 );
			values.put("total_state_subjects", 0);
			values.put("total_questions",0);
			values.put("total_test_questions",0);
			values.put("notification","");

			db.insert("data_status", null, values);
		}
		data.close();
	}

	/**
	 * db.update changes only an existing row. If CheckDataStatus has not yet run for this
	 * login_id, the update matches nothing and the totals are dropped without an error.
	 */
	public void updateStatesTotals(int total_states, int total_districts, int total_blocks,String login_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_states", total_states);
		values.put("total_districts", total_districts);
		values.put("total_blocks", total_blocks);

		db.update("data_status", values, "login_id = ?", new String[]{""+login_id});
	}

	/**
	 * Writes the question, class, subject and state-subject counts in one update. It has the same
	 * precondition as updateStatesTotals: the row must already exist.
	 */
	public void updateAssessmentTotals(int total_questions, int total_classes, int total_subjects, int total_state_subjects,String login_id){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_classes", total_classes);
		values.put("total_subjects", total_subjects);
		values.put("total_state_subjects", total_state_subjects);
		values.put("total_questions", total_questions);

		db.update("data_status", values, "login_id = ?", new String[]{""+login_id});
	}

	/**
	 * Stores the test question count used to compare with testQuestionRecordCount; it also needs
	 * an existing row.
	 */
	public void updateTestQuestionsTotals(int total_test_questions, String login_id){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_test_questions", total_test_questions);

		db.update("data_status", values, "login_id = ?", new String[]{""+login_id});
	}

	/**
	 * Stores the cluster, school and travel mode counts that CheckDataStatus leaves NULL. It also
	 * needs the row to exist.
	 */
	public void updateMasterTotals(int total_clusters, int total_schools, int total_travel_modes, String login_id){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_clusters", total_clusters);
		values.put("total_schools", total_schools);
		values.put("total_travel_modes", total_travel_modes);

		db.update("data_status", values, "login_id = ?", new String[]{""+login_id});
	}

	/**
	 * Updates the notification text, the assessment and test statuses and the last-updated stamp
	 * at once for one login_id.
	 */
	public void updateDataStatus(String notification, int assessment_data_status, int test_data_status, String last_updated, String login_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("notification", notification);
		values.put("assessment_data_status", assessment_data_status);
		values.put("test_data_status", test_data_status);
		values.put("last_updated", last_updated);

		db.update("data_status", values, "login_id = ?", new String[]{""+login_id});
	}

	/**
	 * Unlike the update*Totals methods, this one calls CheckDataStatus first, so the row always
	 * exists before the UPDATE runs.
	 */
	public void updateStateDataStatus(String state_data_status, String login_id) {
		CheckDataStatus(login_id);
		SQLiteDatabase db = this.getWritableDatabase();
		// The status arrives as a String. The column's INTEGER affinity stores numeric text such
		// as "1" as the integer 1, so cursorToUserInfo's getInt reads it back as a number.
		db.execSQL(" Update data_status set state_data_status = ? WHERE login_id = ?", new Object[]{state_data_status, ""+login_id});
	}

	public void updateMasterDataStatus(String master_data_status, String login_id) {
		CheckDataStatus(login_id);
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(" Update data_status set master_data_status = ? WHERE login_id = ?", new Object[]{master_data_status, ""+login_id});
	}

	public void updateAssessmentDataStatus(String assessment_data_status, String login_id) {
		CheckDataStatus(login_id);
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(" Update data_status set assessment_data_status = ? WHERE login_id = ?", new Object[]{assessment_data_status, ""+login_id});
	}

	public void updateTestDataStatus(String test_data_status, String login_id) {
		CheckDataStatus(login_id);
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(" Update data_status set test_data_status = ? WHERE login_id = ?", new Object[]{test_data_status, ""+login_id});
	}

	/**
	 * Reads the first column of the last row (the single COUNT row) and closes the cursor itself.
	 * An empty cursor gives 0.
	 */
	public int cursorToRecordCount(Cursor cursor, SQLiteDatabase db) {
		int count = 0;
		if(cursor.moveToFirst() ) {
			do {
				count = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return count;
	}


	/**
	 * Walks the state tree from the server. Each state is inserted, then its districts, and
	 * insertMasterDistricts inserts each district's blocks in turn.
	 */
	public void insertMasterStates(States[] statesDto){
		for(int i=0;i< statesDto.length; i++){
			SQLiteDatabase db=this.getWritableDatabase();
			ContentValues values=new ContentValues();
			States statesdto1=statesDto[i];
			values.put("state_id", statesdto1.getId());
			values.put("state_name", statesdto1.getName());
			// A duplicate state_id breaks the primary key. SQLiteDatabase.insert then returns -1
			// instead of throwing, and the loop still goes on to the districts.
			db.insert("state", null, values);
			insertMasterDistricts(statesdto1.getDistricts(), statesdto1.getId());

		}
	}
	/**
	 * Stores each district with the given state id as parent and then inserts its blocks under the
	 * district's id. An empty array inserts nothing.
	 */
	public void insertMasterDistricts(Districts districtsDto[], String dstateid){
		for(int i=0;i< districtsDto.length; i++){
			SQLiteDatabase db=this.getWritableDatabase();
			ContentValues values=new ContentValues();
			Districts districtdto= districtsDto[i];
			values.put("district_id", districtdto.getId());
			values.put("district_name", districtdto.getName());
			values.put("state_id", dstateid);
			db.insert("district", null, values);
			// Blocks are linked through district_block_id, which getBlocks filters on later.
			insertMasterBlocks(districtdto.getBlocks(), districtdto.getId());
		}

	}


	/**
	 * Inserts one Classes row per DTO on a single writable connection. Keys for a null subject_id
	 * or status are left out, so those columns stay NULL.
	 */
	public void insertClasses(Class1[] class1Dto){
		SQLiteDatabase db=this.getWritableDatabase();
		for(int i=0;i< class1Dto.length; i++){
			ContentValues values=new ContentValues();
			values.put("class_id", class1Dto[i].getId());
			values.put("name", class1Dto[i].getName());

			if(class1Dto[i].getSubject_id()!=null){
				values.put("subject_id", class1Dto[i].getSubject_id());
			}

			if(class1Dto[i].getStatus()!=null){
				values.put("status", class1Dto[i].getStatus());
			}

			db.insert("Classes", null, values);

		}

	}


	/**
	 * Options of meeting, training, school visit and distance travel questions all go into this
	 * one table, keyed only by question_id.
	 */
	public void insertOption(String option_id, String option_name, String question_id){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("option_id", option_id);
		values.put("option_value", option_name);
		values.put("question_id", question_id);
		db.insert("options", null, values);
	}

	/**
	 * Test options go to test_options, so they never mix with the activity question options in
	 * options.
	 */
	public void insertTestOption(String option_id, String option_name, String question_id){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("option_id", option_id);
		values.put("option_value", option_name);
		values.put("question_id", question_id);
		db.insert("test_options", null, values);
	}

	/**
	 * Inserts each meeting question and then its options, with the question's server id as the
	 * link.
	 */
	public void insertMeetingQuestion(Meeting[] meetingDto){

		SQLiteDatabase db=this.getWritableDatabase();

		for(int i=0;i< meetingDto.length; i++){
			ContentValues values=new ContentValues();
			values.put("question_id", meetingDto[i].getId());
			values.put("state_id", meetingDto[i].getState_id());
			values.put("class_id", meetingDto[i].getClass_id());
			values.put("question", meetingDto[i].getQuestion());
			values.put("question_type", meetingDto[i].getQuestion_type());
			values.put("subject_wise", meetingDto[i].getSubject_wise());

			// The question row is written before its options. An exception while reading options
			// is caught below, so the question stays even if none of its options get stored.
			db.insert("meeting_question", null, values);

			// The null and length checks skip questions without options; any other error is
			// printed and the loop moves to the next question.
			try{
				if(meetingDto[i].getOptions()!=null&&meetingDto[i].getOptions().length>0){
					for(int j=0;j<meetingDto[i].getOptions().length;j++){
						Options options=meetingDto[i].getOptions()[j];
						insertOption(options.getId(), options.getName(), meetingDto[i].getId());
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}
	}

	/**
	 * Returns every meeting question for the state in table order. Class and subject_wise come
	 * back in the DTO but do not filter here.
	 */
	public List<Meeting> getReviewMeetingQuestion(String state_id){

		List<Meeting> questions=new ArrayList<Meeting>();

		SQLiteDatabase db=this.getReadableDatabase();
		String query="SELECT * FROM meeting_question WHERE state_id = ?";
		Cursor cursor = db.rawQuery(query, new String[]{""+state_id});

		if (cursor.moveToFirst()) {
			do {
				Meeting meeting=new Meeting();
				meeting.setId(cursor.getString(cursor.getColumnIndex("question_id")));
				meeting.setState_id(cursor.getString(cursor.getColumnIndex("state_id")));
				meeting.setClass_id(cursor.getString(cursor.getColumnIndex("class_id")));
				meeting.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
				meeting.setQuestion_type(cursor.getString(cursor.getColumnIndex("question_type")));
				meeting.setSubject_wise(cursor.getString(cursor.getColumnIndex("subject_wise")));

				questions.add(meeting);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return questions;
	}

	/**
	 * Looks options up by question_id alone, so a question id found in more than one question
	 * table returns the options stored under that id for all of them.
	 */
	public List<Options> getQuestionOptions(String question_id){

		List<Options> optionsList=new ArrayList<Options>();

		SQLiteDatabase db=this.getReadableDatabase();
		String query="SELECT * FROM options where question_id = ?";
		Cursor cursor=db.rawQuery(query, new String[]{""+question_id});
		if (cursor.moveToFirst()) {
			do {
				Options options=new Options();
				String option_id=cursor.getString(cursor.getColumnIndex("option_id"));
				String option_name=cursor.getString(cursor.getColumnIndex("option_value"));
				options.setId(option_id);
				options.setName(option_name);
				optionsList.add(options);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return optionsList;
	}

    /**
     * Same pattern as insertMeetingQuestion, for training questions. Options go to the shared
     * options table keyed by the training question id.
     */
    public void insertTrainingQuestion(Traning[] questions) {

        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < questions.length; i++) {
            ContentValues values = new ContentValues();
            values.put("question_id", questions[i].getId());
            values.put("state_id", questions[i].getState_id());
            values.put("class_id", questions[i].getClass_id());
            values.put("question", questions[i].getQuestion());
            values.put("question_type", questions[i].getQuestion_type());
            values.put("subject_wise", questions[i].getSubject_wise());
            db.insert("traning_question", null, values);
            try {

                if (null != questions[i].getOptions() && questions[i].getOptions().length > 0) {

                    for (int j = 0; j < questions[i].getOptions().length; j++) {
                        String opId = questions[i].getOptions()[j].getId();
                        String opName = questions[i].getOptions()[j].getName();
                        insertOption(opId, opName, questions[i].getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * This overload fills the distance_travel_question master table. The other
     * insertDistanceTravel, which takes a status, writes DistanceTravel activity rows.
     */
    public void insertDistanceTravel(Long_distance_travel[] long_distance_travels) {

        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < long_distance_travels.length; i++) {
            ContentValues values = new ContentValues();
            values.put("question_id", long_distance_travels[i].getId());
            values.put("state_id", long_distance_travels[i].getState_id());
            values.put("class_id", long_distance_travels[i].getClass_id());
            values.put("question", long_distance_travels[i].getQuestion());
            values.put("question_type", long_distance_travels[i].getQuestion_type());
            values.put("subject_wise", long_distance_travels[i].getSubject_wise());
            db.insert("distance_travel_question", null, values);
            try {

                if (null != long_distance_travels[i].getOptions() && long_distance_travels[i].getOptions().length > 0) {

                    for (int j = 0; j < long_distance_travels[i].getOptions().length; j++) {
                        String opId = long_distance_travels[i].getOptions()[j].getId();
                        String opName = long_distance_travels[i].getOptions()[j].getName();
                        insertOption(opId, opName, long_distance_travels[i].getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same pattern for school visit questions. getSchoolVisitQuestion later filters them by state
     * and class.
     */
    public void insertSchoolVisitQuestion(School_visit[] questions) {

        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < questions.length; i++) {
            ContentValues values = new ContentValues();
            values.put("question_id", questions[i].getId());
            values.put("state_id", questions[i].getState_id());
            values.put("class_id", questions[i].getClass_id());
            values.put("question", questions[i].getQuestion());
            values.put("question_type", questions[i].getQuestion_type());
            values.put("subject_wise", questions[i].getSubject_wise());
            db.insert("school_visit_question", null, values);
            try {

                if (null != questions[i].getOptions() && questions[i].getOptions().length > 0) {

                    for (int j = 0; j < questions[i].getOptions().length; j++) {
                        String opId = questions[i].getOptions()[j].getId();
                        String opName = questions[i].getOptions()[j].getName();
                        insertOption(opId, opName, questions[i].getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores each survey's header and then its questions with the survey's server id.
     * no_of_questions records how many observations came with it.
     */
    public void insertSurvey(Survey[] survey) {

        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < survey.length; i++) {
            ContentValues values = new ContentValues();
            values.put("title", survey[i].getTitle());
            values.put("display_level", survey[i].getDisplay_level());
            values.put("take_location", survey[i].getTake_location());
            values.put("survey_id", survey[i].getSurvey_id());
            // For example, a survey with 7 observations stores 7. A null or empty observation
            // array stores 0, and insertSurveyQuestion is skipped for it.
            if (null != survey[i].getObservations() && survey[i].getObservations().length > 0) {
                values.put("no_of_questions", survey[i].getObservations().length);
            } else
                values.put("no_of_questions", 0);


            // The header is inserted before the questions. If storing questions throws, the header
            // stays and the error is printed.
            db.insert("surveys", null, values);
            try {

                if (null != survey[i].getObservations() && survey[i].getObservations().length > 0) {
                    // Questions carry survey_id so getSurveyQuestion and getSurveyQuestionOptions
                    // can select them per survey.
                    insertSurveyQuestion(survey[i].getSurvey_id(), survey[i].getObservations());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds one Survey with its questions. If no row matches, the returned Survey has only its
     * default field values.
     */
    public Survey getSurvey(int survey_id) {
        Survey survey = new Survey();
        SQLiteDatabase db = this.getReadableDatabase();
        // survey_id is written into the SQL text in quotes. The column's INT affinity turns the
        // quoted number back into an integer before comparing, so it still matches.
        String selectQuery = "SELECT * FROM surveys WHERE survey_id = '" + survey_id + "'";
        // Questions are loaded before the header query, and the same array is attached to the
        // result whichever header row matched last.
        SurveyQuestion[] questions = getSurveyQuestion(survey_id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                survey.setId(cursor.getInt(cursor.getColumnIndex("id")));
                survey.setDisplay_level(cursor.getString(cursor.getColumnIndex("display_level")));
                survey.setTake_location(cursor.getInt(cursor.getColumnIndex("take_location")));
                survey.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                survey.setSurvey_id(cursor.getInt(cursor.getColumnIndex("survey_id")));
                survey.setNo_of_questions(cursor.getInt(cursor.getColumnIndex("no_of_questions")));
                survey.setObservations(questions);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return survey;
    }

    /**
     * Returns every survey header without its questions. Use getSurvey when the observations are
     * needed.
     */
    public List<Survey> getSurveys() {
        List<Survey> surveyList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM surveys";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Survey survey = new Survey();
                survey.setId(cursor.getInt(cursor.getColumnIndex("id")));
                survey.setDisplay_level(cursor.getString(cursor.getColumnIndex("display_level")));
                survey.setTake_location(cursor.getInt(cursor.getColumnIndex("take_location")));
                survey.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                survey.setSurvey_id(cursor.getInt(cursor.getColumnIndex("survey_id")));
                survey.setNo_of_questions(cursor.getInt(cursor.getColumnIndex("no_of_questions")));
                surveyList.add(survey);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return surveyList;
    }

    /**
     * Adds one row per leave type with earned and taken counts. deleteLeaveData clears the table
     * before a reload.
     */
    public void insertLeaveCredit(LeaveCredit[] leaveCredits) {

        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < leaveCredits.length; i++) {
            ContentValues values = new ContentValues();
            values.put("leave_type", leaveCredits[i].getLeave_type());
            values.put("leaves_earned", leaveCredits[i].getLeave_earned());
            values.put("leaves_taken", leaveCredits[i].getLeave_taken());

            db.insert("leave_credits", null, values);
        }
    }

    /**
     * The type must not be null, because isEmpty is called on it directly.
     */
    public List<LeaveCredit> getLeaveCredit(String leave_type) {

        List<LeaveCredit> typeList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery;
        String[] selectionArgs = null;
        // An empty type selects every leave credit row. Any other value filters on leave_type
        // through a bound argument.
        if (leave_type.isEmpty())
            selectQuery = "SELECT * FROM leave_credits";
        else {
            selectQuery = "SELECT * FROM leave_credits WHERE leave_type = ?";
            selectionArgs = new String[]{leave_type};
        }
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                LeaveCredit leaveCredit = new LeaveCredit();
                leaveCredit.setId(cursor.getInt(cursor.getColumnIndex("id")));
                leaveCredit.setLeave_type(cursor.getString(cursor.getColumnIndex("leave_type")));
                // The columns are declared INTEGER but can hold fractions, because SQLite keeps a
                // non-integral value such as 8.5 as REAL. getFloat returns it intact.
                leaveCredit.setLeave_earned(cursor.getFloat(cursor.getColumnIndex("leaves_earned")));
                leaveCredit.setLeave_taken(cursor.getFloat(cursor.getColumnIndex("leaves_taken")));
                typeList.add(leaveCredit);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return typeList;
    }

    /**
     * Moves value days from earned to taken for the leave type. For example, earned 10 and taken 2
     * with value 1.5 become earned 8.5 and taken 3.5.
     */
    public void updateLeaveCredit(String type, float value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues res_values = new ContentValues();
        List<LeaveCredit> creditList = getLeaveCredit(type);
        // The numbers come from the first matching row, so at least one row of this type must
        // exist. get(0) on an empty list throws.
        float credit_earned = creditList.get(0).getLeave_earned();
        float leave_taken = creditList.get(0).getLeave_taken();

        // The UPDATE below writes the new pair to every row of this type, not only the first one
        // read.
        res_values.put("leaves_earned", (credit_earned - value));
        res_values.put("leaves_taken", (leave_taken + value));
        db.update("leave_credits", res_values, "leave_type=?", new String[]
                {type + ""});
    }

    /**
     * Stores each spark with its server ids. id is the primary key, so a repeated id makes insert
     * return -1, and that spark is skipped.
     */
    public void insertSpark(Spark[] list) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < list.length; i++) {
            ContentValues values = new ContentValues();
            values.put("id", list[i].getId());
            values.put("name", list[i].getName());
            values.put("login_id", list[i].getLogin_id());
            values.put("state_id", list[i].getState_id());
            values.put("spark_id", list[i].getSpark_id());
            db.insert("sparks", null, values);

        }
    }

    /**
     * Empties sparks while keeping the table, usually before insertSpark loads a fresh list.
     */
    public void deleteSparks() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "DELETE FROM sparks";
        db.execSQL(selectQuery);
    }


    /**
     * Reads every spark row. spark_id is a TEXT column read with getInt, which converts numeric
     * text and gives 0 otherwise.
     */
    public List<Spark> getSparks() {
        List<Spark> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM sparks";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Spark spark = new Spark();
                spark.setId(cursor.getInt(cursor.getColumnIndex("id")));
                spark.setName(cursor.getString(cursor.getColumnIndex("name")));
                spark.setLogin_id(cursor.getString(cursor.getColumnIndex("login_id")));
                spark.setState_id(cursor.getInt(cursor.getColumnIndex("state_id")));
                spark.setSpark_id(cursor.getInt(cursor.getColumnIndex("spark_id")));
                list.add(spark);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the sparks of one state as unselected SparkItems (status false). Each item's id is
     * the spark_id column, not the local id.
     */
    public ArrayList<SparkItem> getSparksByState(int state_id) {
        Log.d("inside db sparks ", String.valueOf(state_id));
        ArrayList<SparkItem> sparkList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // state_id is an int, so joining it into the SQL text gives a plain number literal.
        String selectQuery = "SELECT * FROM sparks WHERE state_id = " + state_id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The login to leave out is the "username" login detail stored in Preferences.
        String login_id = Preferences.getInstance().getLoginDetails(context, "username");
        if (cursor.moveToFirst()) {
            do {
                SparkItem dto = new SparkItem();
                // The logged-in user is left out of the list
                if (!cursor.getString(cursor.getColumnIndex("login_id")).equals(login_id)) {
                    dto.setId(cursor.getInt(cursor.getColumnIndex("spark_id")));
                    dto.setName(cursor.getString(cursor.getColumnIndex("name")));
                    dto.setLoginId(cursor.getString(cursor.getColumnIndex("login_id")));
                    dto.setStatus(false);
                    sparkList.add(dto);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return sparkList;
    }

    /**
     * Adds one meet_with row per name. SQLite's AUTOINCREMENT assigns the ids that getMeetWith
     * returns.
     */
    public void insertMeetWith(String[] list) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < list.length; i++) {
            ContentValues values = new ContentValues();
            values.put("name", list[i]);
            db.insert("meet_with", null, values);

        }
    }

    /**
     * Returns all meet_with entries in table order with their local ids.
     */
    public List<MeetWith> getMeetWith() {
        List<MeetWith> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM meet_with";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                MeetWith with = new MeetWith();
                with.setId(cursor.getInt(cursor.getColumnIndex("id")));
                with.setName(cursor.getString(cursor.getColumnIndex("name")));
                list.add(with);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /*
     * Clears all surveys together with their questions and options
     */
    public void deleteSurveyData(){
        // The rows are deleted but the tables remain, so insertSurvey can refill them straight
        // away without a schema change.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("surveys",null,null);
        db.delete("survey_questions",null,null);
        db.delete("survey_options",null,null);
    }

    /**
     * Inserting test questions to local db
     */
    public void insertTestQuestion(TestQuestion[] questions) {
        // Stores each test question and then its options in test_options, with the question's
        // server id as the link.
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < questions.length; i++) {
            ContentValues values = new ContentValues();
            values.put("question_id", questions[i].getId());
            values.put("state_id", questions[i].getState_id());
            values.put("class_id", questions[i].getClass_id());
            values.put("subject_id", questions[i].getSubject_id());
            values.put("question", questions[i].getQuestion());
            values.put("question_type", questions[i].getQuestion_type());
            values.put("test_type", questions[i].getTest_type());

            db.insert("test_questions", null, values);
            try {
                if (null != questions[i].getOptions() && questions[i].getOptions().length > 0) {

                    for (int j = 0; j < questions[i].getOptions().length; j++) {
                        String opId = questions[i].getOptions()[j].getId();
                        String opName = questions[i].getOptions()[j].getName();
                        insertTestOption(opId, opName, questions[i].getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Function to get test questions from local db based on state, class, subject and test type
     */
    public List<TestQuestion> getTestQuestion(Integer state_id,Integer class_id,Integer subject_id,String testType) {

        // String.valueOf turns a null Integer into the text "null", which matches no stored row,
        // so a null argument gives an empty list.
        List<TestQuestion> qList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();


        String selectQuery = "SELECT * FROM test_questions WHERE state_id = ? and class_id = ? and subject_id = ? and test_type = ?";


        // All four filters are bound arguments. state_id's integer affinity converts the numeric
        // text, and the TEXT class and subject columns compare as text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(state_id), String.valueOf(class_id),
                String.valueOf(subject_id), String.valueOf(testType)});

        if (cursor.moveToFirst()) {
            do {
                // subject_id and test_type are used to filter but are not copied into the returned
                // questions.
                TestQuestion question = new TestQuestion();
                question.setId(cursor.getString(cursor.getColumnIndex("question_id")));
                question.setState_id(cursor.getString(cursor.getColumnIndex("state_id")));
                question.setClass_id(cursor.getString(cursor.getColumnIndex("class_id")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question.setQuestion_type(cursor.getString(cursor.getColumnIndex("question_type")));

                qList.add(question);
            } while (cursor.moveToNext());
        }


        cursor.close();
        return qList;
    }

    /**
     * Counts the stored test responses of the given test type
     */
    public int getTotalTestResponses(String testType){
        // Counts every stored result of this test type, synced or not. getTotalSyncedTestResponses
        // counts only the uploaded part.
        String countQuery = "SELECT COUNT(*) FROM sampark_tests WHERE test_type = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(testType)});

        int size=0;
        if(cursor.moveToFirst()){
            do{
                size=cursor.getInt(0);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return size;
    }

    /**
     * Counts only the responses of this test type that are marked is_synced = 1.
     */
    public int getTotalSyncedTestResponses(String testType){
        // For example, with 10 results of a type stored and 6 marked synced, this returns 6 and
        // getTotalTestResponses returns 10.
        String countQuery = "SELECT COUNT(*) FROM sampark_tests WHERE is_synced = 1 and test_type = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(testType)});

        int size=0;
        if(cursor.moveToFirst()){
            do{
                size=cursor.getInt(0);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return size;
    }

    /**
     * To get stored test responses which are not yet synced
     */
    public List<BaseLineInfo> getBaseLineForSync() {
        // Unlike the activity readers, this one has no status filter: every test result not yet
        // synced is returned for upload.
        List<BaseLineInfo> list = new ArrayList<BaseLineInfo>();
        String query = "SELECT * FROM sampark_tests WHERE is_synced= 0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if(cursor.moveToFirst()){
            do{
                BaseLineInfo dto = new BaseLineInfo();
                dto.setId(cursor.getInt(cursor.getColumnIndex("id")));
                dto.setSchool_id(cursor.getString(cursor.getColumnIndex("school_id")));
                dto.setSubject_id(cursor.getInt(cursor.getColumnIndex("subject_id")));
                dto.setClass_id(cursor.getInt(cursor.getColumnIndex("class_id")));
                dto.setStudent_name(cursor.getString(cursor.getColumnIndex("student_name")));
                dto.setGender(cursor.getString(cursor.getColumnIndex("student_gender")));
                dto.setStudent_roll_no(cursor.getString(cursor.getColumnIndex("student_roll_no")));
                dto.setDate_of_test(cursor.getString(cursor.getColumnIndex("date_of_test")));
                dto.setTest_type(cursor.getString(cursor.getColumnIndex("test_type")));
                dto.setJsonAssesmentArray(cursor.getString(cursor.getColumnIndex("answers")));
                list.add(dto);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the options of one test question from test_options in insertion order.
     */
    public List<Options> getTestQuestionOptions(String question_id) {
        List<Options> options=new ArrayList<Options>();
        String mainquery ="SELECT * FROM test_options where question_id = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(mainquery, new String[]{String.valueOf(question_id)});

        if (cursor.moveToFirst()) {
            do{
                Options op1 = new Options();
                op1.setId(cursor.getString(cursor.getColumnIndex("option_id")));
                op1.setName(cursor.getString(cursor.getColumnIndex("option_value")));
                options.add(op1);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return options;
    }

    /**
     * Sets the sync flag of one tracking row, usually to 1 after upload.
     */
    public void updateTracking(int id, int status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sync", status);
        db.update("tracking", values, "id=?", new String[]{id + ""});
    }


    /**
     * Appends one tracking event. syn is stored as the row's sync flag, so a row inserted with 0
     * later shows up in getTrackingData.
     */
    public void insertTracking(DashboardAttendanceDto data, int syn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("location", data.getLocation());
        values.put("lat", data.getLat());
        values.put("lon", data.getLog());
        values.put("accuracy", data.getAccuracy());
        values.put("battery", data.getBattery_status());
        values.put("time", data.getTime());
        values.put("event", data.getEvent());
        values.put("early_out_reason", data.getEarly_out_reason());
        values.put("sync", syn);
        db.insert("tracking", null, values);
    }

    /**
     * Despite the name, order by id desc picks the most recently inserted attendance-out row for
     * the date. If none exists, the DTO comes back with default values.
     */
    public DashboardAttendanceDto getFirstAttendanceOut(String date){
        DashboardAttendanceDto dto=new DashboardAttendanceDto();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tracking WHERE event = 'attendance-out' and time like ? order by id desc limit 1";
        // In LIKE, '_' matches any single character and '%' any run. The pattern date + "_%"
        // therefore matches times that start with date and have at least one more character.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{date + "_%"});

        if (cursor.moveToFirst()) {
            do {
                dto.setId(cursor.getInt(cursor.getColumnIndex("id")));
                dto.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                dto.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                dto.setLog(cursor.getString(cursor.getColumnIndex("lon")));
                dto.setAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                dto.setTime(cursor.getString(cursor.getColumnIndex("time")));
                dto.setEvent(cursor.getString(cursor.getColumnIndex("event")));
                dto.setEarly_out_reason(cursor.getString(cursor.getColumnIndex("early_out_reason")));
                dto.setBattery_status(cursor.getString(cursor.getColumnIndex("battery")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dto;
    }

    /**
     * Picks the earliest inserted attendance-in row for the date, using ascending id. The same
     * LIKE pattern selects the day.
     */
    public DashboardAttendanceDto getFirstAttendanceIn(String date){
        DashboardAttendanceDto dto=new DashboardAttendanceDto();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tracking WHERE event = 'attendance-in' and time like ? order by id asc limit 1";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{date + "_%"});

        if (cursor.moveToFirst()) {
            do {
                dto.setId(cursor.getInt(cursor.getColumnIndex("id")));
                dto.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                dto.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                dto.setLog(cursor.getString(cursor.getColumnIndex("lon")));
                dto.setAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                dto.setTime(cursor.getString(cursor.getColumnIndex("time")));
                dto.setEvent(cursor.getString(cursor.getColumnIndex("event")));
                dto.setEarly_out_reason(cursor.getString(cursor.getColumnIndex("early_out_reason")));
                dto.setBattery_status(cursor.getString(cursor.getColumnIndex("battery")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dto;
    }

    /**
     * Returns the latest attendance-in row on any date. The date filter is left out, so an earlier
     * day's check-in is found when today has none.
     */
    public DashboardAttendanceDto getAttendanceForTimeOut(){
        DashboardAttendanceDto dto=new DashboardAttendanceDto();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tracking WHERE event = 'attendance-in' order by id desc limit 1";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                dto.setId(cursor.getInt(cursor.getColumnIndex("id")));
                dto.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                dto.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                dto.setLog(cursor.getString(cursor.getColumnIndex("lon")));
                dto.setAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                dto.setTime(cursor.getString(cursor.getColumnIndex("time")));
                dto.setEvent(cursor.getString(cursor.getColumnIndex("event")));
                dto.setEarly_out_reason(cursor.getString(cursor.getColumnIndex("early_out_reason")));
                dto.setBattery_status(cursor.getString(cursor.getColumnIndex("battery")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dto;
    }

    /**
     * Each DTO carries the row id, so the caller can pass it to updateTracking once the row is
     * uploaded.
     */
    public List<DashboardAttendanceDto> getTrackingData() {
        List<DashboardAttendanceDto> trackingList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // only rows that are not yet synced
        String selectQuery = "SELECT * FROM tracking WHERE sync = 0";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DashboardAttendanceDto tracking = new DashboardAttendanceDto();
                tracking.setId(cursor.getInt(cursor.getColumnIndex("id")));
                tracking.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                tracking.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                tracking.setLog(cursor.getString(cursor.getColumnIndex("lon")));
                tracking.setAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));

                tracking.setTime(cursor.getString(cursor.getColumnIndex("time")));

                tracking.setEvent(cursor.getString(cursor.getColumnIndex("event")));
                tracking.setEarly_out_reason(cursor.getString(cursor.getColumnIndex("early_out_reason")));
                tracking.setBattery_status(cursor.getString(cursor.getColumnIndex("battery")));
                // Adding tracking to list
                trackingList.add(tracking);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return trackingList;
    }

    /**
     * Returns the school visit questions for one state and class, with both values bound as text.
     */
    public List<School_visit> getSchoolVisitQuestion(String stateId, String classId)
    {
        List<School_visit> questionList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM school_visit_question WHERE state_id = ? and class_id = ? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stateId), String.valueOf(classId)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                School_visit school_visit = new School_visit();
                school_visit.setId(cursor.getString(cursor.getColumnIndex("question_id")));
                school_visit.setState_id(cursor.getString(cursor.getColumnIndex("state_id")));
                school_visit.setClass_id(cursor.getString(cursor.getColumnIndex("class_id")));
                school_visit.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                school_visit.setQuestion_type(cursor.getString(cursor.getColumnIndex("question_type")));
                school_visit.setSubject_wise(cursor.getString(cursor.getColumnIndex("subject_wise")));
                // Adding question to list
                questionList.add(school_visit);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return questionList;
    }

    /**
     * Reads training questions into School_visit objects, which carry the same fields as the
     * school visit questions.
     */
    public List<School_visit> getTrainingQuestion(String stateId, String classId)
    {
        List<School_visit> questionList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM traning_question WHERE state_id = ? and class_id = ? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stateId), String.valueOf(classId)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                School_visit school_visit = new School_visit();
                school_visit.setId(cursor.getString(cursor.getColumnIndex("question_id")));
                school_visit.setState_id(cursor.getString(cursor.getColumnIndex("state_id")));
                school_visit.setClass_id(cursor.getString(cursor.getColumnIndex("class_id")));
                school_visit.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                school_visit.setQuestion_type(cursor.getString(cursor.getColumnIndex("question_type")));
                school_visit.setSubject_wise(cursor.getString(cursor.getColumnIndex("subject_wise")));
                // Adding question to list
                questionList.add(school_visit);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return questionList;
    }

    /**
     * Same mapping as getTrainingQuestion, for the distance travel questions.
     */
    public List<School_visit> getDistanceTravelQuestion(String stateId, String classId)
    {
        List<School_visit> questionList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM distance_travel_question WHERE state_id = ? and class_id = ? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stateId), String.valueOf(classId)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                School_visit school_visit = new School_visit();
                school_visit.setId(cursor.getString(cursor.getColumnIndex("question_id")));
                school_visit.setState_id(cursor.getString(cursor.getColumnIndex("state_id")));
                school_visit.setClass_id(cursor.getString(cursor.getColumnIndex("class_id")));
                school_visit.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                school_visit.setQuestion_type(cursor.getString(cursor.getColumnIndex("question_type")));
                school_visit.setSubject_wise(cursor.getString(cursor.getColumnIndex("subject_wise")));
                // Adding question to list
                questionList.add(school_visit);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return questionList;
    }


    /**
     * Returns the subjects taught in one class of a state by joining state_subject to subject.
     */
    public List<StateWiseSubjectToggleButton> getStateWiseSubjectToggleBtn(String stateId,String classId) {
        List<StateWiseSubjectToggleButton> subjectList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "SELECT  sj.* FROM  state_subject ss " +
                " inner join " +
                " subject sj on ss.subject_id = sj.subject_id where " +
                "  ss.state_id  = ? " +
                " and ss.class_id = ?";
        // stateId goes through String.valueOf, so a null state becomes "null" and matches nothing.
        String[] args = new String[]{String.valueOf(stateId), classId};

        // class "0" means all subjects
        if (classId.equalsIgnoreCase("0")) {
            // With class "0" the query switches to the whole subject table with no bound
            // arguments, ignoring the state.
            sql = "SELECT * FROM  subject";
            args = null;
        }

        Cursor cursor = db.rawQuery(sql, args);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                StateWiseSubjectToggleButton stateSubject = new StateWiseSubjectToggleButton();
                stateSubject.setSubject_id(cursor.getString(cursor.getColumnIndex("subject_id")));
                stateSubject.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));

                subjectList.add(stateSubject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subjectList;
    }

    /**
     * Returns the distinct classes that teach any of the given subjects in the state. For example,
     * subjects 3 and 5 give "ss.subject_id in (3,5)".
     */
    public List<Classes> getStateSubjectClasses(int stateId, List<String> subjectArray) {

        List<Classes> classList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // The subject ids and the state id are joined straight into the SQL text. group by
        // class_id keeps one row per class even when several subjects match.
        String sql = " SELECT c.class_id, c.name FROM  state_subject ss, Classes c" +
                " where ss.class_id = c.class_id and" +
                " ss.state_id = " + stateId + " and ss.subject_id in (" + TextUtils.join(",",subjectArray) + ") " +
                " group by c.class_id";


        Cursor cursor = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Classes stateClass = new Classes();
                stateClass.setId(cursor.getString(cursor.getColumnIndex("class_id")));
                stateClass.setName(cursor.getString(cursor.getColumnIndex("name")));
                classList.add(stateClass);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return classList;
    }

    /**
     * Returns every class except those failing class_id > 0. class_id is TEXT, so SQLite compares
     * it as text with '0', which leaves out the "0" entry.
     */
    public List<Classes> getClasses() {

        List<Classes> classList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = " SELECT class_id,name FROM  Classes" + " where " + "class_id > 0";


        Cursor cursor = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Classes stateClass = new Classes();
                stateClass.setId(cursor.getString(cursor.getColumnIndex("class_id")));
                stateClass.setName(cursor.getString(cursor.getColumnIndex("name")));
                classList.add(stateClass);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return classList;
    }

    /**
     * Returns only the classes that have school visit questions for the state. distinct removes
     * the repeats caused by one row per question.
     */
    public List<SchoolVisitClassesDto> getSchoolVisitClasses(int stateId) {

        List<SchoolVisitClassesDto> classList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = " SELECT distinct svq.class_id,cl.name FROM  school_visit_question svq " +
                " inner join " +
                " Classes cl on svq.class_id =cl.class_id where " +
                "   svq.state_id  = " + stateId;

        Cursor cursor = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SchoolVisitClassesDto stateClass = new SchoolVisitClassesDto();
                stateClass.setClass_id(cursor.getString(cursor.getColumnIndex("class_id")));
                stateClass.setName(cursor.getString(cursor.getColumnIndex("name")));
                classList.add(stateClass);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return classList;
    }

    /**
     * Same query against traning_question, giving the classes that have training questions for the
     * state.
     */
    public List<TrainingClassesDto> getTrainingClasses(int stateId) {

        List<TrainingClassesDto> classList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = " SELECT distinct svq.class_id,cl.name FROM  traning_question svq " +
                " inner join " +
                " Classes cl on svq.class_id =cl.class_id where " +
                "   svq.state_id  = " + stateId;

        Cursor cursor = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TrainingClassesDto stateClass = new TrainingClassesDto();
                stateClass.setClass_id(cursor.getString(cursor.getColumnIndex("class_id")));
                stateClass.setName(cursor.getString(cursor.getColumnIndex("name")));
                classList.add(stateClass);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return classList;
    }

    /**
     * Same query against distance_travel_question.
     */
    public List<TrainingClassesDto> getDistaceTravelClasses(int stateId) {

        List<TrainingClassesDto> classList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = " SELECT distinct svq.class_id,cl.name FROM  distance_travel_question svq " +
                " inner join " +
                " Classes cl on svq.class_id =cl.class_id where " +
                "   svq.state_id  = " + stateId;

        Cursor cursor = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TrainingClassesDto stateClass = new TrainingClassesDto();
                stateClass.setClass_id(cursor.getString(cursor.getColumnIndex("class_id")));
                stateClass.setName(cursor.getString(cursor.getColumnIndex("name")));
                classList.add(stateClass);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return classList;
    }


    /**
     * Stores the state, class and subject links that the subject and class queries join through.
     */
    public void insertStateSubjects(StateSubjects[] subjectList) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < subjectList.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("state_id", subjectList[i].getState_id());
            cv.put("class_id", subjectList[i].getClass_id());
            cv.put("subject_id", subjectList[i].getSubject_id());

            db.insert("state_subject", null, cv);
        }
    }

    /**
     * Stores each mode's server id, name and is_autocalculated flag. The flag column exists only
     * after dbVersion13.
     */
    public void insertTravelMode(TravelMode[] travelModeList) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < travelModeList.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("travel_id", travelModeList[i].getId());
            cv.put("travel_name", travelModeList[i].getName());
            cv.put("is_autocalculated", travelModeList[i].getIs_autocalculated());

            db.insert("travel_mode", null, cv);
        }
    }


    /**
     * Each TravelMode gets the local autoincrement id, not travel_id, together with its name and
     * is_autocalculated flag.
     */
    public List<TravelMode> getTravelModeData() {
        List<TravelMode> modes = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM travel_mode";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TravelMode mode = new TravelMode();

                // The id passed to setId is the local row id, which starts again at 1 after the
                // table is rebuilt.
                mode.setId(cursor.getInt(cursor.getColumnIndex("id")));
                mode.setName(cursor.getString(cursor.getColumnIndex("travel_name")));
                mode.setIs_autocalculated(cursor.getInt(cursor.getColumnIndex("is_autocalculated")));
                modes.add(mode);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return modes;
    }

    /**
     * Returns only the mode names, in row order, for a simple list.
     */
    public List<String> getTravelModes() {
        List<String> modes = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM travel_mode";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String mode = cursor.getString(cursor.getColumnIndex("travel_name"));
                modes.add(mode);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return modes;
    }

    /**
     * Adds each block under the given district id. Duplicate block ids make insert return -1, and
     * the loop carries on.
     */
    public void insertMasterBlocks(Blocks[] master_block,String district_id) {
        for (int i = 0; i < master_block.length; i++) {
            SQLiteDatabase db = this.getWritableDatabase();
            Blocks block = master_block[i];
            ContentValues cv = new ContentValues();
            cv.put("block_id", block.getId());
            cv.put("block_name", block.getName());
            cv.put("district_block_id", district_id);

            db.insert("block", null, cv);
        }
    }

    /**
     * Inserts one cluster linked to its block. Unlike the state tree insert, the caller handles
     * each cluster separately.
     */
    public void insertMasterClusters(Clusters master_cluster,String block_id) {
            SQLiteDatabase db = this.getWritableDatabase();
            Clusters cluster=master_cluster;
            ContentValues cv = new ContentValues();
            cv.put("cluster_id", cluster.getId());
            cv.put("cluster_name", cluster.getName());
            cv.put("block_cluster_id", block_id);

            db.insert("cluster", null, cv);
    }

    /**
     * Inserts one school linked to its cluster, with its coordinates and high-enrollment flag.
     */
    public void insertMasterSchool(Schools master_school,String cluster_id) {
            SQLiteDatabase db = this.getWritableDatabase();
                Schools school=master_school;
            ContentValues cv = new ContentValues();
            cv.put("school_id", school.getId());
            cv.put("dise_code", school.getDise_code());
            cv.put("school_name", school.getName());
            cv.put("cluster_school_id", cluster_id);
            cv.put("latitude", school.getLatitude());
            cv.put("longitude", school.getLongnitude());
            cv.put("is_high_enroll", school.getIs_high_enrolled());

            db.insert("school", null, cv);
    }

    /**
     * Only non-null values are put. When both are null the ContentValues is empty, and SQLite
     * cannot form a row from it.
     */
    public void insertSubjects(String code, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        if (code != null) {
            cv.put("subject_id", code);
        }
        if (value != null) {
            cv.put("subject_name", value);
        }
        db.insert("subject", null, cv);
    }

    /**
     * Returns 1 when a subject with this id exists and 0 otherwise, so the caller can skip
     * duplicate subject inserts.
     */
    public int checkIfSubjectsExists(String key) {
        int cursorToExists = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT EXISTS(SELECT * FROM subject WHERE subject_id = ?)";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(key)});
        cursorToExists = cursorToSubjectCheck(cursor, db);
        cursor.close();
        return cursorToExists;
    }

    public int cursorToSubjectCheck(Cursor cursor, SQLiteDatabase db) {
        // value of the last row, 0 when there is none
        int cursorExists = 0;
        if (cursor.moveToFirst()) {
            do {
                cursorExists = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        return cursorExists;
    }

    /**
     * Returns 1 when a contact with this server contact_id exists, else 0.
     */
    public int checkIfContactExists(String key) {
        int cursorToExists = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT EXISTS(SELECT * FROM contact_table WHERE contact_id = ?)";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(key)});
        cursorToExists = cursorToContactCheck(cursor, db);
        cursor.close();
        return cursorToExists;
    }

    public int cursorToContactCheck(Cursor cursor, SQLiteDatabase db) {
        // value of the last row, 0 when there is none
        int cursorExists = 0;
        if (cursor.moveToFirst()) {
            do {
                cursorExists = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        return cursorExists;
    }

    /**
     * Stores one contact and fills in defaults for missing sync fields.
     */
    public void insertContacts(ContactDetail contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("contact_id", contact.getId());
        cv.put("district_id", contact.getDistrict_id());
        cv.put("block_id", contact.getBlock_id());
        cv.put("cluster_id", contact.getCluster_id());
        cv.put("firstname", contact.getFirstname());
        cv.put("lastname", contact.getLastname());
        cv.put("mobile", contact.getMobile());
        cv.put("designation", contact.getDesignation());
        cv.put("source", contact.getSource());
        // A null sync flag is stored as 1, so contacts built without one are treated as already
        // synced.
        if (contact.getIs_synched()==null)
        {
            cv.put("is_synced", 1);
        }
        else
        {
            cv.put("is_synced", contact.getIs_synched());
        }
        if (contact.getCreated_date()==null)
        {
            // Without a created date the current local time is stored as yyyyMMdd_HHmmss: eight
            // date digits, an underscore, six time digits. The update methods later match on this
            // string.
            cv.put("created_date", new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()));
        }
        else
        {
            cv.put("created_date", contact.getCreated_date());
        }
        // A missing contact_updated is stored as 0, meaning no local edit yet.
        if (contact.getContact_updated()==null)
        {
            cv.put("contact_updated", 0);
        }
        else
        {
            cv.put("contact_updated", contact.getContact_updated());
        }
        db.insert("contact_table", null, cv);
    }

    /**
     * Overwrites every stored field of the contact whose contact_id equals con_id and sets
     * contact_updated to 1.
     */
    public void updateContact(EditContactPayloadData contact, int con_id) {
        // getReadableDatabase normally returns the same writable connection as
        // getWritableDatabase, so the update below can write through it.
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("contact_id", contact.getContact_id());
        values.put("district_id", contact.getDistrict_id());
        values.put("block_id", contact.getBlock_id());
        values.put("cluster_id", contact.getCluster_id());
        values.put("firstname", contact.getFirstname());
        values.put("lastname", contact.getLastname());
        values.put("mobile", contact.getMobile());
        values.put("designation", contact.getDesignation());
        values.put("source", contact.getSource());
        values.put("is_synced", contact.getIs_synched());
        values.put("created_date", contact.getCreated_date());
        values.put("contact_updated", 1);

        // con_id is joined into the WHERE text as an int. No bound arguments are passed.
        db.update("contact_table", values, "contact_id=" + con_id, null);
        Log.d("updtae",""+con_id);
    }

    /**
     * Updates a contact found by its created_date string. This is used while the contact has no
     * server contact_id yet, and it sets contact_updated to 1.
     */
    public void updateContactWithCreatedDate(EditContactPayloadData contact, String createdDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("firstname", contact.getFirstname());
        values.put("lastname", contact.getLastname());
        values.put("mobile", contact.getMobile());
        values.put("designation", contact.getDesignation());
        values.put("contact_updated", 1);

        db.update("contact_table", values, "created_date = ?", new String[]{String.valueOf(createdDate)});
        Log.d("updtae",""+createdDate);
    }

    /**
     * After an offline edit has reached the server, marks the contact matched by created_date as
     * synced and stores the server id in contact_id.
     */
    public void updatWhenEditContactOffline(String createdDate,int con_id)
    {
        ContentValues values = new ContentValues();
        values.put("is_synced", "1");
        values.put("contact_updated", "1");
        values.put("contact_id", con_id);

        getReadableDatabase().update("contact_table", values, "created_date = ?",
                new String[]{String.valueOf(createdDate)});
    }


    /**
     * Writes one stage of a review meeting. Status 0 records check-in, status 1 closes the open
     * meeting, and any other status saves the details and sync state. id <= 0 inserts a new row
     * and id > 0 updates that row.
     */
    public void insertReviewMeeting(int meetingStatus, Location lastLocation, int is_synced, String sync_error, String date
            ,String activity,ReviewMeetingDto meetingDto, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        // Code 4 marks a meeting in the recent-activity Preferences, the same code used for its
        // activity_log rows.
        Preferences.getInstance().setRecentActivityPreferences(context,
                4, meetingStatus);

        if (meetingStatus == 0) //check in
        {
            // lastLocation must not be null for check-in and check-out, and also for any insert,
            // because the activity log address is taken from it.
            Preferences.getInstance().setRecentActivityAddress(context,
                    AppUtils.getCompleteAddressString(lastLocation.getLatitude(),
                            lastLocation.getLongitude(), context));

            cv.put("activity_type", activity);
            cv.put("status", meetingStatus);
            cv.put("address", AppUtils.getCompleteAddressString(lastLocation.getLatitude(), lastLocation.getLongitude(), context));
            cv.put("latitude", lastLocation.getLatitude());
            cv.put("longnitude", lastLocation.getLongitude());
            cv.put("accuracy", lastLocation.getAccuracy());
            cv.put("created_date", date);
        } else if (meetingStatus == 1) //check out
        {

            Preferences.getInstance().setRecentActivityAddress(context,
                    AppUtils.getCompleteAddressString(lastLocation.getLatitude(),
                            lastLocation.getLongitude(), context));
            cv.put("status", meetingStatus);
            cv.put("out_date", date);
            cv.put("address_out", AppUtils.getCompleteAddressString(lastLocation.getLatitude(), lastLocation.getLongitude(), context));
            cv.put("latitude_out", lastLocation.getLatitude());
            cv.put("longnitude_out", lastLocation.getLongitude());
            cv.put("accuracy_out", lastLocation.getAccuracy());
            // Every meeting still at status 0 is closed, not only one with a given id, so at most
            // one open meeting is expected at a time.
            String selection = "status=?";
            String[] selectionArgs = {"0"};
            db.update("Meeting", cv, selection, selectionArgs);
            // All activity_log rows still at status 0 are also closed, with the check-out address.
            updateActivityLogByStatus(AppUtils.getCompleteAddressString(lastLocation.getLatitude(), lastLocation.getLongitude(), context));
            // Check-out returns here, so the insert and update paths below never see status 1.
            return;
        } else {



            // Without a DTO only status and the sync fields are written. That is the form a sync
            // result update takes.
            if (meetingDto != null) {

                // The nested getData().getType_info() chain must be non-null whenever meetingDto
                // is given.
                cv.put("internal_meeting", meetingDto.getData().getType_info().getIs_internal());
                cv.put("meeting_block_id", meetingDto.getData().getType_info().getBlock_id());
                cv.put("meeting_cluster_id", meetingDto.getData().getType_info().getCluster_id());
                cv.put("district_id", meetingDto.getData().getType_info().getDistrict_id());
                cv.put("state_id", meetingDto.getData().getType_info().getStateid());
                cv.put("meeting_number_of_attendees", meetingDto.getData().getType_info().getNo_of_attendees());
                cv.put("meeting_duration", meetingDto.getData().getType_info().getDuration());
                cv.put("designation", meetingDto.getData().getType_info().getDesignation());
                cv.put("meeting_type", meetingDto.getData().getType_info().getMeetingType());
                // The address column gets the location text from the form, replacing the check-in
                // address on the same row.
                cv.put("address", meetingDto.getData().getType_info().getLocation());
                cv.put("meeting_answer", meetingDto.getData().getType_info().getAssesmentArray());

                cv.put("meeting_travel_mode", meetingDto.getData().getType_info().getTravelMode());
                cv.put("travel_cost", meetingDto.getData().getType_info().getTravelCost());

            }

            cv.put("is_synced", is_synced);
            cv.put("sync_error", sync_error);
            cv.put("status", meetingStatus);
        }
        // Check-in with id <= 0 creates the row. The new row id becomes the activity_id in
        // activity_log.
        if(id <= 0) // insert new meeting
        {
            // db.insert returns -1 if the insert fails, and that value is then logged as the
            // activity id.
            long activiy_log_id = db.insert("Meeting", null, cv);
            insertActivityLog(activiy_log_id,4,meetingStatus,AppUtils.getCompleteAddressString(lastLocation.getLatitude(), lastLocation.getLongitude(), context));
        } else // update existing meeting
        {
            String selection = "id=?";
            String[] selectionArgs = {(id + "")};
            // The update matches the row by id, and updateActivityLog then resets that entry's
            // address to an empty string.
            db.update("Meeting", cv, selection, selectionArgs);
            updateActivityLog(id,4,meetingStatus,"");
        }
    }

	/**
	 * Status 0 stores a full test result. Any other status rewrites only the sync flag, error and
	 * status of an existing result.
	 */
	public void insertBaseLine(int status,int isSynced,String error,String date,BaseLineDto baseLineDto,int id){
		SQLiteDatabase db=getWritableDatabase();
		ContentValues cv =new  ContentValues();
		if (status==0) {
			cv.put("school_id", baseLineDto.getData().getType_info().getSchool_id());

			cv.put("subject_id", baseLineDto.getData().getType_info().getSubject_id());
			cv.put("class_id", baseLineDto.getData().getType_info().getClass_id());
			cv.put("student_name", baseLineDto.getData().getType_info().getStudent_name());
			cv.put("student_gender", baseLineDto.getData().getType_info().getGender());
			cv.put("student_roll_no", baseLineDto.getData().getType_info().getStudent_roll_no());
			cv.put("date_of_test", baseLineDto.getData().getType_info().getDate_of_test());
			cv.put("test_type", baseLineDto.getData().getType_info().getTest_type());
			
			cv.put("is_synced", isSynced);
			cv.put("sync_error", error);
			cv.put("answers", baseLineDto.getData().getType_info().getAssesmentArray());
			cv.put("status", status);
		}else {
			// This branch is for sync results, so the student and answer fields stay as first
			// stored.
			cv.put("is_synced", isSynced);
			cv.put("sync_error", error);
			cv.put("status", status);
		}
		// id <= 0 inserts a new result, and id > 0 updates that row. The same status can therefore
		// be used to edit an existing result.
		if (id<=0) {
			db.insert("sampark_tests", null, cv);
		} else {
			db.update("sampark_tests", cv, "id=?", new String[]{""+id});
		}
	}
	
	/**
	 * Clears local history: deletes synced rows from the activity, test and attendance tables,
	 * then closes every activity still open.
	 */
	public void updateOldActivities(){
		// getWritableDatabase returns the same cached connection on every call, so each statement
		// runs on one database.
		getWritableDatabase().execSQL("DELETE FROM Meeting WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM SchoolVisit WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM Training WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM DistanceTravel WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM sampark_tests WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM attendance WHERE is_synced = 1");
		
		// Open activities (status 0) are closed with out_date copied from created_date, which
		// makes their duration zero. Attendance has no open state and is not touched.
		getWritableDatabase().execSQL(" Update Meeting set out_date = created_date , status = 1 WHERE status = 0");
		getWritableDatabase().execSQL(" Update Training set out_date = created_date , status = 1 WHERE status = 0");
		getWritableDatabase().execSQL(" Update SchoolVisit set out_date = created_date , status = 1 WHERE status = 0");
		getWritableDatabase().execSQL(" Update DistanceTravel set out_date = created_date , status = 1 WHERE status = 0");

	}
	
	/**
	 * Writes attendance. Status 1 stores a fresh entry with location, and any other status stores
	 * travel and sync details. _id <= 0 inserts and _id > 0 updates.
	 */
	public void insertAttendance(int status, Location location, int isSynced,String errorMessage, String date, AttendanceInfo att, int _id){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv =new  ContentValues();
		if (status==1) { // fresh attendance
			
			// The date is split at '_' and the part before it is taken as the day. For a
			// yyyyMMdd_HHmmss stamp that is the eight-digit date.
			String[] todayDate = date.split("_");
			// A fresh attendance is stored only when that day has at least one training, meeting,
			// school visit or distance travel. Otherwise nothing is written.
			if(checkTodaysActivities(todayDate[0]) <= 0){
				return; 
			}
			
			// location must not be null in this branch because its coordinates are read directly.
			String address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
			cv.put("status", status);
			cv.put("address", address);
			cv.put("latitude", location.getLatitude());
			cv.put("longnitude", location.getLongitude());
			cv.put("accuracy", location.getAccuracy());
			cv.put("created_date", date);
			
		}
		else{ // save for sending
			
			try {
				// A null att leaves travel mode and cost unset. Any exception from its getters is
				// printed, and status and sync fields are still written.
				if(att != null){
					cv.put("attendance_travel_mode", att.getTravelMode());
					cv.put("travel_cost", att.getTravelCost());				
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			cv.put("status", status);
			cv.put("is_synced", isSynced);
			cv.put("sync_error", errorMessage);
		}
		
		// Unlike the activity methods, attendance writes no activity_log row.
		if (_id<=0) {
			db.insert("attendance", null, cv);
		} else {
			db.update("attendance", cv, "id=?", new String[]{""+_id});
		}
	}

	/**
	 * Returns attendance saved for sending (status 2) that is not yet synced, with travel cost
	 * read as a float.
	 */
	public List<AttendanceInfo> getAttendanceForSync(){
		String query = "SELECT * FROM attendance WHERE is_synced= 0 AND status = 2";
		List<AttendanceInfo> attendanceInfoList = new ArrayList<>();
		Cursor c = getReadableDatabase().rawQuery(query, null);
		if(c.moveToFirst()){
			do{
				AttendanceInfo attendanceInfo=new  AttendanceInfo();
				attendanceInfo.setId(c.getInt(c.getColumnIndex("id")));
				attendanceInfo.setDate(c.getString(c.getColumnIndex("created_date")));
				attendanceInfo.setLocation(c.getString(c.getColumnIndex("address")));
				attendanceInfo.setLat(c.getString(c.getColumnIndex("latitude")));
				attendanceInfo.setLon(c.getString(c.getColumnIndex("longnitude")));
				attendanceInfo.setAccuracy(c.getString(c.getColumnIndex("accuracy")));
				attendanceInfo.setTravelMode(c.getString(c.getColumnIndex("attendance_travel_mode")));
				attendanceInfo.setTravelCost(c.getFloat(c.getColumnIndex("travel_cost")));
				attendanceInfoList.add(attendanceInfo);
			}while(c.moveToNext());
		}
		c.close();
		return attendanceInfoList;

	}
	/**
	 * Writes one stage of a school visit with the same status rules as insertReviewMeeting, using
	 * activity code 3.
	 */
	public void insertSchoolVist(int status,Location location,int isSynced,String error,String date,String type,SchoolVisitInfo schoolVisitInfo,int id){
		SQLiteDatabase db=getWritableDatabase();
		ContentValues cv =new  ContentValues();
		// The recent-activity Preferences get code 3 and the current status before any branch
		// runs, check-out included.
		Preferences.getInstance().setRecentActivityPreferences(context, 3, status);
		if (status==0) {
			// Check-in stores the geocoded address twice: in address, and in captured_address_in,
			// which keeps it if the details save later overwrites address.
			String address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
			Preferences.getInstance().setRecentActivityAddress(context, address);
			cv.put("status", status);
			cv.put("activity_type", type);
			cv.put("address", address);
			cv.put("captured_address_in", address);
			cv.put("latitude", location.getLatitude());
			cv.put("longnitude", location.getLongitude());
			cv.put("accuracy", location.getAccuracy());
			cv.put("created_date", date);
		}else {
			if(status == 1){
				String address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
				Preferences.getInstance().setRecentActivityAddress(context, address);
				
				cv.put("status", status);
				cv.put("out_date", date);
				cv.put("address_out", address);
				cv.put("captured_address_out", address);
				cv.put("latitude_out", location.getLatitude());
				cv.put("longnitude_out", location.getLongitude());
				cv.put("accuracy_out", location.getAccuracy());
				// Closes every visit still at status 0, not one chosen by id, and then closes the
				// open activity_log rows.
				db.update("SchoolVisit",cv,"status=?",new String[]{"0"});

				String addressLog = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
				updateActivityLogByStatus(addressLog);

				// Returning here means check-out never reaches the insert or update path below.
				return;
			}			
			try {
				// A null schoolVisitInfo saves only status and sync fields. Any exception from its
				// getters is printed, and those fields are still saved.
				if(schoolVisitInfo != null){
					cv.put("school_visit_date", schoolVisitInfo.getDate());
					cv.put("school_visit_duration", schoolVisitInfo.getDuration());
					cv.put("school_visit_district_id", schoolVisitInfo.getDistrict_id());
					cv.put("school_visit_block_id", schoolVisitInfo.getBlock_id());
					cv.put("school_visit_cluster_id", schoolVisitInfo.getCluster_id());
					cv.put("school_visit_cluster_id", schoolVisitInfo.getCluster_id());
					cv.put("school_answer", schoolVisitInfo.getAssesmentArray());
					cv.put("school_visit_school_id", schoolVisitInfo.getSchool_id());
					cv.put("school_visit_travel_mode", schoolVisitInfo.getTravelMode());
					cv.put("travel_cost", schoolVisitInfo.getTravelCost());
					cv.put("selected_subjects", schoolVisitInfo.getSelectedSubjects());
					cv.put("selected_classes", schoolVisitInfo.getSelectedClasses());
					cv.put("school_visit_dise_code", schoolVisitInfo.getSchool_dise_code());  
					cv.put("school_visit_state_id", schoolVisitInfo.getState_id());
					// The form's location text replaces the check-in address in address.
					// captured_address_in still holds the geocoded one.
					cv.put("address", schoolVisitInfo.getLocation());
					cv.put("selected_classes", schoolVisitInfo.getSelectedClasses());
					cv.put("selected_subjects", schoolVisitInfo.getSelectedSubjects());
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}			
			cv.put("status", status);
			cv.put("is_synced", isSynced);
			cv.put("sync_error", error);
		}
		// id <= 0 inserts and logs with the current location, so location must be non-null on that
		// path. id > 0 updates and clears the log entry's address.
		if (id<=0) {
			long _id = db.insert("SchoolVisit", null, cv);
			String addressLog = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
			insertActivityLog(_id, 3, status, addressLog);
		} else {
			db.update("SchoolVisit", cv, "id=?", new String[]{""+id});
			updateActivityLog(id, 3, status, "");
		}

	}
	/**
	 * Returns school visits saved with their details (status 2) and not yet synced, with every
	 * column the upload needs.
	 */
	public List<SchoolVisitInfo> getSchoolVisitForSync(){
		String query = "SELECT * FROM SchoolVisit WHERE is_synced= 0 AND status = 2";
		List<SchoolVisitInfo> schoolInfoList = new ArrayList<SchoolVisitInfo>();
		Cursor c=getReadableDatabase().rawQuery(query, null);
		if(c.moveToFirst()){
			do{
				SchoolVisitInfo schoolVisit=new  SchoolVisitInfo();
				schoolVisit.setId(c.getInt(c.getColumnIndex("id")));
				// The visit date comes from school_visit_date, set by the details save, not from
				// created_date as in the other activity readers.
				schoolVisit.setDate(c.getString(c.getColumnIndex("school_visit_date")));
				schoolVisit.setDate_out(c.getString(c.getColumnIndex("out_date")));
				schoolVisit.setDuration(c.getString(c.getColumnIndex("school_visit_duration")));
				schoolVisit.setDistrict_id(c.getInt(c.getColumnIndex("school_visit_district_id")));
				schoolVisit.setBlock_id(c.getInt(c.getColumnIndex("school_visit_block_id")));
				schoolVisit.setCluster_id(c.getInt(c.getColumnIndex("school_visit_cluster_id")));
				schoolVisit.setSchool_id(c.getInt(c.getColumnIndex("school_visit_school_id")));
				schoolVisit.setSchool_dise_code(c.getString(c.getColumnIndex("school_visit_dise_code")));
				schoolVisit.setState_id(c.getInt(c.getColumnIndex("school_visit_state_id")));
				
				schoolVisit.setLocation(c.getString(c.getColumnIndex("address")));
				schoolVisit.setLat(c.getString(c.getColumnIndex("latitude")));
				schoolVisit.setLon(c.getString(c.getColumnIndex("longnitude")));
				schoolVisit.setAccuracy(c.getString(c.getColumnIndex("accuracy")));
				
				schoolVisit.setLocation_out(c.getString(c.getColumnIndex("address_out")));
				schoolVisit.setLat_out(c.getString(c.getColumnIndex("latitude_out")));
				schoolVisit.setLon_out(c.getString(c.getColumnIndex("longnitude_out")));
				schoolVisit.setAccuracy_out(c.getString(c.getColumnIndex("accuracy_out")));
				schoolVisit.setJsonAssesmentArray(c.getString(c.getColumnIndex("school_answer")));
				schoolVisit.setSelectedSubjects(c.getString(c.getColumnIndex("selected_subjects")));
				schoolVisit.setSelectedClasses(c.getString(c.getColumnIndex("selected_classes"))); 
				schoolVisit.setTravelMode(c.getString(c.getColumnIndex("school_visit_travel_mode")));
				schoolVisit.setTravelCost(c.getFloat(c.getColumnIndex("travel_cost")));
				schoolVisit.setCaptured_address_in(c.getString(c.getColumnIndex("captured_address_in")));
				schoolVisit.setCaptured_address_out(c.getString(c.getColumnIndex("captured_address_out")));
				schoolInfoList.add(schoolVisit);
			}while(c.moveToNext());
		}
		c.close();
		return schoolInfoList;

	}
	
	/**
	 * Returns meetings saved with their details (status 2) and not yet synced.
	 */
	public List<MeetingInfo> getMeetingForSync(){
		String query = "SELECT * FROM Meeting WHERE is_synced= 0 AND status = 2";
		List<MeetingInfo> meetingInfoList = new ArrayList<MeetingInfo>();
		Cursor c=getReadableDatabase().rawQuery(query, null);
		if(c.moveToFirst()){
			do{
				MeetingInfo meetingInfo=new  MeetingInfo();
				meetingInfo.setId(c.getInt(c.getColumnIndex("id")));
				meetingInfo.setDate(c.getString(c.getColumnIndex("created_date")));
				meetingInfo.setDate_out(c.getString(c.getColumnIndex("out_date")));
				meetingInfo.setDuration(c.getString(c.getColumnIndex("meeting_duration")));
				meetingInfo.setActivity_type(c.getString(c.getColumnIndex("activity_type")));
				meetingInfo.setStateid(c.getInt(c.getColumnIndex("state_id")));
				meetingInfo.setDistrict_id(c.getInt(c.getColumnIndex("district_id")));
				meetingInfo.setIs_internal(c.getString(c.getColumnIndex("internal_meeting")));
				meetingInfo.setBlock_id(c.getInt(c.getColumnIndex("meeting_block_id")));
				meetingInfo.setCluster_id(c.getInt(c.getColumnIndex("meeting_cluster_id")));
				meetingInfo.setMeetingType(c.getString(c.getColumnIndex("meeting_type")));
				// meeting_number_of_attendees is a TEXT column read with getInt. Numeric text
				// converts, and anything else becomes 0.
				meetingInfo.setNo_of_attendees(c.getInt(c.getColumnIndex("meeting_number_of_attendees")));
				meetingInfo.setDesignation(c.getString(c.getColumnIndex("designation")));
				meetingInfo.setLocation(c.getString(c.getColumnIndex("address")));
				meetingInfo.setLat(c.getString(c.getColumnIndex("latitude")));
				meetingInfo.setLon(c.getString(c.getColumnIndex("longnitude")));
				meetingInfo.setAccuracy(c.getString(c.getColumnIndex("accuracy")));
				meetingInfo.setJsonAssesmentArray(c.getString(c.getColumnIndex("meeting_answer")));
				
				meetingInfo.setLocation_out(c.getString(c.getColumnIndex("address_out")));
				meetingInfo.setLat_out(c.getString(c.getColumnIndex("latitude_out")));
				meetingInfo.setLon_out(c.getString(c.getColumnIndex("longnitude_out")));
				meetingInfo.setAccuracy_out(c.getString(c.getColumnIndex("accuracy_out")));
				meetingInfo.setCaptured_address_in(c.getString(c.getColumnIndex("captured_address_in")));
				meetingInfo.setCaptured_address_out(c.getString(c.getColumnIndex("captured_address_out")));
				meetingInfo.setTravelMode(c.getString(c.getColumnIndex("meeting_travel_mode")));
				meetingInfo.setTravelCost(c.getFloat(c.getColumnIndex("travel_cost")));
				meetingInfoList.add(meetingInfo);
			}while(c.moveToNext());
		}
		c.close();
		return meetingInfoList;
	}
	/**
	 * Returns the open training (status 0, unsynced). If several match, the last row read wins. If
	 * none match, the TrainingInfo keeps its default values.
	 */
	public TrainingInfo getTrainingForTimeOut(){
		TrainingInfo training = new TrainingInfo();
		String query = "SELECT * FROM Training WHERE is_synced= 0 AND status = 0";
		Cursor c = getReadableDatabase().rawQuery(query, null);
		if(c.moveToFirst()){
			do{
				training.setId(c.getInt(c.getColumnIndex("id")));
				training.setDate(c.getString(c.getColumnIndex("created_date")));
				training.setDate_out(c.getString(c.getColumnIndex("out_date")));
				training.setState_id(c.getInt(c.getColumnIndex("training_state_id")));
				training.setDistrict_id(c.getInt(c.getColumnIndex("training_district_id")));
				training.setBlock_id(c.getInt(c.getColumnIndex("training_block_id")));
				training.setActivity_type(c.getString(c.getColumnIndex("activity_type")));
				training.setDuration(c.getString(c.getColumnIndex("training_duration")));
				training.setTraining_subject(c.getInt(c.getColumnIndex("training_subjects_id")));
				training.setTraning_type(c.getString(c.getColumnIndex("training_type")));	
				training.setNo_of_attendees(c.getInt(c.getColumnIndex("training_number_of_attendees")));	
				training.setNo_of_invitees(c.getInt(c.getColumnIndex("training_number_of_invitees")));
				training.setLocation(c.getString(c.getColumnIndex("address")));
				training.setLat(c.getString(c.getColumnIndex("latitude")));
				training.setLon(c.getString(c.getColumnIndex("longnitude")));
				training.setAccuracy(c.getString(c.getColumnIndex("accuracy")));
				training.setJsonAssesmentArray(c.getString(c.getColumnIndex("training_answer")));
				
				training.setLocation_out(c.getString(c.getColumnIndex("address_out")));
				training.setLat_out(c.getString(c.getColumnIndex("latitude_out")));
				training.setLon_out(c.getString(c.getColumnIndex("longnitude_out")));
				training.setTraining_early_out_reason(c.getString(c.getColumnIndex("training_early_out_reason")));
				training.setAccuracy_out(c.getString(c.getColumnIndex("accuracy_out")));
				training.setCaptured_address_in(c.getString(c.getColumnIndex("captured_address_in")));
				training.setCaptured_address_out(c.getString(c.getColumnIndex("captured_address_out")));

			}while(c.moveToNext());
		}
		c.close();
		return training;
	}
	/**
	 * Returns trainings saved with their details (status 2) and not yet synced, including the
	 * early-out reason and travel fields.
	 */
	public List<TrainingInfo> getTrainingForSync(){
		String query = "SELECT * FROM Training WHERE is_synced= 0 AND status = 2";
		List<TrainingInfo> trainingInfoList = new ArrayList<TrainingInfo>();
		Cursor c=getReadableDatabase().rawQuery(query, null);
		if(c.moveToFirst()){
			do{
				TrainingInfo training=new TrainingInfo();
				training.setId(c.getInt(c.getColumnIndex("id")));
				training.setDate(c.getString(c.getColumnIndex("created_date")));
				training.setDate_out(c.getString(c.getColumnIndex("out_date")));
				training.setState_id(c.getInt(c.getColumnIndex("training_state_id")));
				training.setDistrict_id(c.getInt(c.getColumnIndex("training_district_id")));
				training.setBlock_id(c.getInt(c.getColumnIndex("training_block_id")));
				training.setActivity_type(c.getString(c.getColumnIndex("activity_type")));
				training.setDuration(c.getString(c.getColumnIndex("training_duration")));
				training.setTraining_subject(c.getInt(c.getColumnIndex("training_subjects_id")));
				training.setTraning_type(c.getString(c.getColumnIndex("training_type")));	
				training.setNo_of_attendees(c.getInt(c.getColumnIndex("training_number_of_attendees")));	
				training.setNo_of_invitees(c.getInt(c.getColumnIndex("training_number_of_invitees")));
				training.setLocation(c.getString(c.getColumnIndex("address")));
				training.setLat(c.getString(c.getColumnIndex("latitude")));
				training.setLon(c.getString(c.getColumnIndex("longnitude")));
				training.setAccuracy(c.getString(c.getColumnIndex("accuracy")));
				training.setJsonAssesmentArray(c.getString(c.getColumnIndex("training_answer")));
				
				training.setLocation_out(c.getString(c.getColumnIndex("address_out")));
				training.setLat_out(c.getString(c.getColumnIndex("latitude_out")));
				training.setLon_out(c.getString(c.getColumnIndex("longnitude_out")));
				training.setAccuracy_out(c.getString(c.getColumnIndex("accuracy_out")));
				training.setTraining_early_out_reason(c.getString(c.getColumnIndex("training_early_out_reason")));
				training.setCaptured_address_in(c.getString(c.getColumnIndex("captured_address_in")));
				training.setCaptured_address_out(c.getString(c.getColumnIndex("captured_address_out")));
				training.setTravelMode(c.getString(c.getColumnIndex("training_travel_mode")));
				training.setTravelCost(c.getFloat(c.getColumnIndex("travel_cost")));
				trainingInfoList.add(training);
			}while(c.moveToNext());
		}
		c.close();
		return trainingInfoList;

	}

    /**
     * Returns distance travels saved with their details (status 2) and not yet synced, including
     * the five cost columns and the pickup and drop locations.
     */
    public List<DistanceTravelInfo> getDistanceTravelForSync() {
        List<DistanceTravelInfo> distancetravelforsync = new ArrayList<>();
        String selectQuery = "SELECT * FROM DistanceTravel WHERE is_synced= 0 AND status = 2";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                DistanceTravelInfo info = new DistanceTravelInfo();
                info.setId(c.getInt(c.getColumnIndex("id")));
                info.setDate(c.getString(c.getColumnIndex("created_date")));
                info.setDate_out(c.getString(c.getColumnIndex("out_date")));
                info.setActivity_type(c.getString(c.getColumnIndex("activity_type")));
                info.setDuration(c.getString(c.getColumnIndex("distancetravel_duration")));
                info.setTravelMode(c.getString(c.getColumnIndex("distancetravel_mode")));
                info.setTravelCost(c.getFloat(c.getColumnIndex("travel_cost")));
                info.setFrom_local_cost(c.getFloat(c.getColumnIndex("from_local_cost")));
                info.setDestination_travel_cost(c.getFloat(c.getColumnIndex("destination_travel_cost")));
                info.setPublic_transport_cost(c.getFloat(c.getColumnIndex("public_transport_cost")));
                info.setPaid_for_sparks(c.getString(c.getColumnIndex("distancetravel_paid_for")));
                info.setReason(c.getString(c.getColumnIndex("distancetravel_reason")));
                // stays_require and travel_to are the columns that insertDistanceTravel writes
                // during the details save.
                info.setStays_require(c.getString(c.getColumnIndex("stays_require")));
                info.setTravel_to(c.getString(c.getColumnIndex("travel_to")));
                info.setPickupAddres(c.getString(c.getColumnIndex("pickup_distancetravel_address")));
                info.setPickuplat(c.getString(c.getColumnIndex("pickup_distancetravel_latitude")));
                info.setPickuplon(c.getString(c.getColumnIndex("pickup_distancetravel_longnitude")));
                info.setPickupaccuracy(c.getString(c.getColumnIndex("pickup_distancetravel_accuracy")));
                info.setDropAddres(c.getString(c.getColumnIndex("drop_distancetravel_address")));
                info.setDroplat(c.getString(c.getColumnIndex("drop_distancetravel_latitude")));
                info.setDroplon(c.getString(c.getColumnIndex("drop_distancetravel_longnitude")));
                info.setDropaccuracy(c.getString(c.getColumnIndex("drop_distancetravel_accuracy")));
                info.setCaptured_address_in(c.getString(c.getColumnIndex("captured_address_in")));
                info.setCaptured_address_out(c.getString(c.getColumnIndex("captured_address_out")));
                info.setAssesmentQuestion(c.getString(c.getColumnIndex("distancetravel_answer")));
                // Adding distance travel to list
                distancetravelforsync.add(info);
            } while (c.moveToNext());
        }
        c.close();
        return distancetravelforsync;
    }

   
    /**
     * Writes one stage of a training with the same status rules as the other activities, using
     * code 2. reason is stored only at check-out.
     */
    public void insertTraining(String reason, int status, Location location, int is_synced, String sync_error, String date, String activity_type, TrainingDTo activityObj, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Code 2 marks a training in the recent-activity Preferences.
        Preferences.getInstance().setRecentActivityPreferences(context, 2, status);

        // Check-in keeps the geocoded address in both address and captured_address_in.
        if (status == 0) {
            String address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
            Preferences.getInstance().setRecentActivityAddress(context, address);
            values.put("status", status);
            values.put("activity_type", activity_type);
            values.put("address", address);
            values.put("captured_address_in", address);
            values.put("latitude", location.getLatitude());
            values.put("longnitude", location.getLongitude());
            values.put("accuracy", location.getAccuracy());
            values.put("created_date", date);
        } else if (status == 1) {
            String out_address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
            Preferences.getInstance().setRecentActivityAddress(context, out_address);
            values.put("status", status);
            values.put("out_date", date);
            values.put("address_out", out_address);
            values.put("captured_address_out", out_address);
            values.put("latitude_out", location.getLatitude());
            values.put("longnitude_out", location.getLongitude());
            values.put("accuracy_out", location.getAccuracy());
            // The early-out reason is written with the check-out fields onto the open training.
            values.put("training_early_out_reason", reason);
            // closes the training that is still open (status 0)
            db.update("Training",
                    values,
                    "status=?",
                    new String[]{"0"});

            updateActivityLogByStatus(AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context));
            return;
        } else {
            // A null activityObj saves only status and sync fields. A failure inside the DTO chain
            // is printed, and the remaining fields are still saved.
            if (activityObj != null) {
                try {

                    values.put("training_district_id", activityObj.getData().getType_info().getDistrict_id());
                    values.put("training_block_id", activityObj.getData().getType_info().getBlock_id());
                    values.put("training_type", activityObj.getData().getType_info().getTraning_type());
                    values.put("training_duration", activityObj.getData().getType_info().getTraining_duration());
                    values.put("training_subjects_id", activityObj.getData().getType_info().getTraining_subject());
                    values.put("training_number_of_invitees", activityObj.getData().getType_info().getNo_of_invitees());
                    values.put("training_number_of_attendees", activityObj.getData().getType_info().getNo_of_attendees());
                    values.put("training_state_id",activityObj.getData().getType_info().getState_id());
                    values.put("address", activityObj.getData().getType_info().getLocation());
                    values.put("training_travel_mode", activityObj.getData().getType_info().getTravelMode());
                    values.put("travel_cost", activityObj.getData().getType_info().getTravelCost());
                    values.put("training_answer",activityObj.getData().getType_info().getAssesmentArray());
                    values.put("activity_type", activity_type);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            values.put("status", status);
            values.put("is_synced", is_synced);
            values.put("sync_error", sync_error);
        }
        // insertActivityLog gets the new row id straight from db.insert. location is read here, so
        // it must be non-null on the insert path.
        if (id <= 0) {
            insertActivityLog(db.insert("Training", null, values), 2, status, AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context));
        } else {
            db.update("Training", values, "id=?", new String[]{id + ""});
            updateActivityLog(id, 2, status, "");
        }
    }


    /**
     * Writes one stage of a distance travel with code 5. Check-in fills the pickup columns and
     * check-out fills the drop columns.
     */
    public void insertDistanceTravel(int status, Location location, int is_synced, String sync_error, String date, String activity_type, DistanceTravelDTO activityObj, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Code 5 marks a distance travel in the recent-activity Preferences.
        Preferences.getInstance().setRecentActivityPreferences(context, 5, status);

        if (status == 0) {
            String address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
            Preferences.getInstance().setRecentActivityAddress(context, address);
            values.put("status", status);
            values.put("activity_type", activity_type);
            // The check-in location is stored as the pickup point, and captured_address_in keeps
            // the geocoded pickup address.
            values.put("pickup_distancetravel_address", address);
            values.put("captured_address_in", address);
            values.put("pickup_distancetravel_latitude", location.getLatitude());
            values.put("pickup_distancetravel_longnitude", location.getLongitude());
            values.put("pickup_distancetravel_accuracy", location.getAccuracy());
            values.put("created_date", date);
        } else if (status == 1) {
            String out_address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
            Preferences.getInstance().setRecentActivityAddress(context, out_address);
            values.put("status", status);
            values.put("drop_distancetravel_address", out_address);
            values.put("captured_address_out", out_address);
            values.put("drop_distancetravel_latitude", location.getLatitude());
            values.put("drop_distancetravel_longnitude", location.getLongitude());
            values.put("drop_distancetravel_accuracy", location.getAccuracy());
            values.put("out_date", date);
            // closes the distance travel that is still open (status 0)
            db.update("DistanceTravel",
                    values,
                    "status=?",
                    new String[]{"0"});

            updateActivityLogByStatus(AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context));
            return;
        } else {
            // The details save can replace the pickup and drop addresses with the text from the
            // form. The captured_address columns keep the geocoded ones.
            if (activityObj != null) {
                try {

                    values.put("pickup_distancetravel_address", activityObj.getData().getType_info().getPickupAddres());
                    values.put("distancetravel_duration", activityObj.getData().getType_info().getDuration());
                    values.put("drop_distancetravel_address", activityObj.getData().getType_info().getDropAddres());
                    values.put("distancetravel_answer", activityObj.getData().getType_info().getAssesmentQuestion());
                    values.put("distancetravel_mode", activityObj.getData().getType_info().getTravelMode());
                    values.put("travel_cost", activityObj.getData().getType_info().getTravelCost());
                    values.put("travel_to", activityObj.getData().getType_info().getTravel_to());
                    values.put("stays_require", activityObj.getData().getType_info().getStays_require());
                    values.put("from_local_cost", activityObj.getData().getType_info().getFrom_local_cost());
                    values.put("destination_travel_cost", activityObj.getData().getType_info().getDestination_travel_cost());
                    values.put("public_transport_cost", activityObj.getData().getType_info().getPublic_transport_cost());
                    values.put("distancetravel_paid_for", activityObj.getData().getType_info().getPaid_for_sparks());
                    values.put("distancetravel_reason", activityObj.getData().getType_info().getReason());
                    values.put("distancetravel_reason", activityObj.getData().getType_info().getReason());
                    values.put("distancetravel_reason", activityObj.getData().getType_info().getReason());
                    values.put("activity_type", activity_type);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            values.put("status", status);
            values.put("is_synced", is_synced);
            values.put("sync_error", sync_error);


        }
        // A new row is logged with the current location. An update resets the log entry's address
        // to an empty string.
        if (id <= 0) {
            insertActivityLog(db.insert("DistanceTravel", null, values), 5, status, AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context));
        } else {
            db.update("DistanceTravel", values, "id=?", new String[]{id + ""});
            updateActivityLog(id, 5, status, "");
        }
    }


    /**
     * Merges closed and detailed activities from five tables into one list ordered newest first.
     */
    public List<ActivityDTO> getAllActivityData() {
        List<ActivityDTO> alldata = new ArrayList<>();

        // Open activities (status 0) are left out, because every reader below selects status 1 or
        // 2 only.
        alldata.addAll(getMeetingActivityData());
        alldata.addAll(getTraingActivityData());
        alldata.addAll(getSchoolVisitActivityData());
        alldata.addAll(getDistanceTravelActivityData());
        alldata.addAll(getAttendanceActivityData());

        // newest first
        Collections.sort(alldata, new Comparator<ActivityDTO>(){
            @Override
            public int compare(ActivityDTO a, ActivityDTO b){
                // created_date strings are compared as text. This gives time order only for
                // fixed-width stamps such as yyyyMMdd_HHmmss. Collections.sort is stable, so equal
                // dates keep the merge order: meeting, training, school visit, distance travel,
                // attendance.
                if((a.getDate().compareTo(b.getDate())) == 0) {
                    return 0;
                } else if((a.getDate().compareTo(b.getDate())) > 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });

        return alldata;
    }

    /**
     * Maps closed or detailed meetings onto the common ActivityDTO used by the activity list.
     */
    private List<ActivityDTO> getMeetingActivityData() {
        List<ActivityDTO> meetings = new ArrayList<>();
        String selectQuery = "SELECT * FROM Meeting WHERE status in (1,2)";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ActivityDTO meeting = new ActivityDTO();
                meeting.setId(c.getInt(c.getColumnIndex("id")));
                // accuracy is a REAL column read with getLong, so the fraction is dropped. For
                // example, 12.7 becomes 12.
                meeting.setAccuracy(c.getLong(c.getColumnIndex("accuracy")));
                meeting.setAddress(c.getString(c.getColumnIndex("address")));
                meeting.setLattitude(c.getString(c.getColumnIndex("latitude")));
                meeting.setLongitude(c.getString(c.getColumnIndex("longnitude")));
                meeting.setDate(c.getString(c.getColumnIndex("created_date")));
                meeting.setActivityType(c.getString(c.getColumnIndex("activity_type")));
                meeting.setStatus(c.getInt(c.getColumnIndex("status")));
                meeting.setIsSynced(c.getInt(c.getColumnIndex("is_synced")));
                meeting.setOut_date(c.getString(c.getColumnIndex("out_date")));
                meeting.setSync_error(c.getString(c.getColumnIndex("sync_error")));

                // Adding meeting to list
                meetings.add(meeting);
            } while (c.moveToNext());
        }
        c.close();
        return meetings;
    }

    /**
     * Same mapping for school visits.
     */
    private List<ActivityDTO> getSchoolVisitActivityData() {
        List<ActivityDTO> schools = new ArrayList<>();
        String selectQuery = "SELECT * FROM SchoolVisit WHERE status in(1,2)";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ActivityDTO school = new ActivityDTO();
                school.setId(c.getInt(c.getColumnIndex("id")));
                school.setAccuracy(c.getLong(c.getColumnIndex("accuracy")));
                school.setAddress(c.getString(c.getColumnIndex("address")));
                school.setLattitude(c.getString(c.getColumnIndex("latitude")));
                school.setLongitude(c.getString(c.getColumnIndex("longnitude")));
                school.setDate(c.getString(c.getColumnIndex("created_date")));
                school.setActivityType(c.getString(c.getColumnIndex("activity_type")));
                school.setStatus(c.getInt(c.getColumnIndex("status")));
                school.setIsSynced(c.getInt(c.getColumnIndex("is_synced")));
                school.setOut_date(c.getString(c.getColumnIndex("out_date")));
                school.setSync_error(c.getString(c.getColumnIndex("sync_error")));

                // Adding school to list
                schools.add(school);
            } while (c.moveToNext());
        }
        c.close();
        return schools;
    }


    /**
     * Same mapping for trainings. Their latitude, longitude and accuracy columns are TEXT and
     * convert on read.
     */
    private List<ActivityDTO> getTraingActivityData() {
        List<ActivityDTO> training = new ArrayList<>();
        String selectQuery = "SELECT * FROM Training WHERE status in(1,2) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ActivityDTO train = new ActivityDTO();
                train.setId(c.getInt(c.getColumnIndex("id")));
                train.setAccuracy(c.getLong(c.getColumnIndex("accuracy")));
                train.setAddress(c.getString(c.getColumnIndex("address")));
                train.setLattitude(c.getString(c.getColumnIndex("latitude")));
                train.setLongitude(c.getString(c.getColumnIndex("longnitude")));
                train.setDate(c.getString(c.getColumnIndex("created_date")));
                train.setActivityType(c.getString(c.getColumnIndex("activity_type")));
                train.setStatus(c.getInt(c.getColumnIndex("status")));
                train.setIsSynced(c.getInt(c.getColumnIndex("is_synced")));
                train.setOut_date(c.getString(c.getColumnIndex("out_date")));
                train.setSync_error(c.getString(c.getColumnIndex("sync_error")));
                // Adding to list
                training.add(train);
            } while (c.moveToNext());
        }
        c.close();
        return training;
    }


    /**
     * Distance travel has no plain location columns, so the pickup columns fill the DTO's location
     * fields.
     */
    private List<ActivityDTO> getDistanceTravelActivityData() {
        List<ActivityDTO> distancetravel = new ArrayList<>();
        String selectQuery = "SELECT * FROM DistanceTravel WHERE status in(1,2) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ActivityDTO travel = new ActivityDTO();
                travel.setId(c.getInt(c.getColumnIndex("id")));
                travel.setAccuracy(c.getLong(c.getColumnIndex("pickup_distancetravel_accuracy")));
                travel.setAddress(c.getString(c.getColumnIndex("pickup_distancetravel_address")));
                travel.setLattitude(c.getString(c.getColumnIndex("pickup_distancetravel_latitude")));
                travel.setLongitude(c.getString(c.getColumnIndex("pickup_distancetravel_longnitude")));
                travel.setDate(c.getString(c.getColumnIndex("created_date")));
                travel.setActivityType(c.getString(c.getColumnIndex("activity_type")));
                travel.setStatus(c.getInt(c.getColumnIndex("status")));
                travel.setIsSynced(c.getInt(c.getColumnIndex("is_synced")));
                travel.setOut_date(c.getString(c.getColumnIndex("out_date")));
                travel.setSync_error(c.getString(c.getColumnIndex("sync_error")));
                // Adding to list
                distancetravel.add(travel);
            } while (c.moveToNext());
        }
        c.close();
        return distancetravel;
    }

    /**
     * Attendance rows join the list with a fixed activity type.
     */
    private List<ActivityDTO> getAttendanceActivityData() {
        List<ActivityDTO> attendanceActivities = new ArrayList<>();
        String selectQuery = "SELECT * FROM attendance WHERE status in(1,2) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ActivityDTO attendance = new ActivityDTO();
                attendance.setId(c.getInt(c.getColumnIndex("id")));
                attendance.setAccuracy(c.getLong(c.getColumnIndex("accuracy")));
                attendance.setAddress(c.getString(c.getColumnIndex("address")));
                attendance.setLattitude(c.getString(c.getColumnIndex("latitude")));
                attendance.setLongitude(c.getString(c.getColumnIndex("longnitude")));
                attendance.setDate(c.getString(c.getColumnIndex("created_date")));
                // Every attendance row is labelled "attendance-out", whatever its status.
                attendance.setActivityType("attendance-out");
                attendance.setStatus(c.getInt(c.getColumnIndex("status")));
                attendance.setIsSynced(c.getInt(c.getColumnIndex("is_synced")));
                // Attendance has no out_date column, so created_date is used for both dates.
                attendance.setOut_date(c.getString(c.getColumnIndex("created_date")));
                attendance.setSync_error(c.getString(c.getColumnIndex("sync_error")));
                // Adding to list
                attendanceActivities.add(attendance);
            } while (c.moveToNext());
        }
        c.close();
        return attendanceActivities;
    }

    /**
     * Returns the open cursor for one distance travel row. The caller must close it.
     */
    public Cursor getDistanceTravelDetails(int id) {
        String selectQuery = "SELECT * FROM DistanceTravel t where t.id=" + id;

        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(selectQuery, null);
    }

    /**
     * Returns at most one entry for the id, since id is the primary key, with the addresses,
     * reason, travel mode and cost.
     */
    public List<DistanceTravelInfo> getDistanceTravelData(int id) {
        List<DistanceTravelInfo> distancetravel = new ArrayList<>();
        String selectQuery = "SELECT * FROM DistanceTravel WHERE id= " + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                DistanceTravelInfo train = new DistanceTravelInfo();
                train.setId(c.getInt(c.getColumnIndex("id")));
                train.setPickupAddres(c.getString(c.getColumnIndex("pickup_distancetravel_address")));
                train.setDropAddres(c.getString(c.getColumnIndex("drop_distancetravel_address")));
                train.setReason(c.getString(c.getColumnIndex("distancetravel_reason")));
                train.setTravelMode(c.getString(c.getColumnIndex("distancetravel_mode")));
                train.setTravelCost(c.getFloat(c.getColumnIndex("travel_cost")));
                // Adding to list
                distancetravel.add(train);
            } while (c.moveToNext());
        }
        c.close();
        return distancetravel;
    }

    /**
     * Returns an open cursor over the training joined with its block, subject, district and state
     * names. The caller must close it.
     */
    public Cursor getTrainingDetails(int id) {
        String selectQuery = "SELECT * FROM Training t "
                + "left join Block b on b.block_id=t.training_block_id  "
                + "left join subject s on s.subject_id=t.training_subjects_id  "
                + "left join district d on d.district_id=t.training_district_id  "
                + "left join state s on s.state_id=t.training_state_id  "
                + "where t.id=" + id;

        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(selectQuery, null);
    }

    /**
     * Returns an open cursor over the meeting with its state, block, cluster and district names.
     * The caller closes it.
     */
    public Cursor getMeetingDetails(int id) {
        String selectQuery = "SELECT * FROM meeting rv "
                + " left join state s on s.state_id=rv.state_id "
                + "left join Block b on b.block_id=rv.meeting_block_id "
                + " left join cluster c on c.cluster_id=rv.meeting_cluster_id "
                + " left join district d on d.district_id=rv.district_id "
                + " where rv.id= " + id;

        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(selectQuery, null);
    }

    /**
     * The block join is an inner join, so a visit whose block_id matches no block row gives an
     * empty cursor. The caller closes the cursor.
     */
    public Cursor getSchoolVisitDetails(int id) {
        String selectQuery = "SELECT * FROM SchoolVisit sv "
                + "inner join Block b on b.block_id=sv.school_visit_block_id "
                + " left join cluster c on c.cluster_id=sv.school_visit_cluster_id "
                + " left join school s on s.school_id =sv.school_visit_school_id "
                + "left join district d on d.district_id=sv.school_visit_district_id "
                + " left join state s on s.state_id=sv.school_visit_state_id "
                + " where id=" + id;

        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(selectQuery, null);
    }

    /**
     * Stores the logged-in user. CONFLICT_REPLACE replaces any existing row with the same
     * login_id, so logging in again overwrites it.
     */
    public void insertUser(UserInfo user, String version) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("login_id", user.getLogin_id());
            values.put("name", user.getName());
            values.put("email", user.getEmail());
            values.put("role", user.getRole());
            values.put("user_group", user.getUser_group());
            values.put("state_id", user.getState_id());
            values.put("district_id", user.getDistrict_id());
            // The whole UserInfo's toString result is kept in district_block_json.
            // cursorToUserInfo hands it back through setResponseJson.
            values.put("district_block_json", user.toString());
            values.put("auth_token", user.getAuth_token());
            values.put("mobile", user.getMobile());
            values.put("app_version", version);
            // Any exception is logged under "Exception Founddd" and not rethrown, so the caller
            // gets no sign of a failed save.
            db.insertWithOnConflict("user_details", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Log.d("Exception Founddd", e.toString());
        }
    }


    /**
     * Refreshes profile fields for an existing login_id and leaves auth_token and app_version
     * unchanged.
     */
    public void updateUser(UserInfo user) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("name", user.getName());
            values.put("email", user.getEmail());
            values.put("role", user.getRole());
            values.put("user_group", user.getUser_group());
            values.put("state_id", user.getState_id());
            values.put("district_id", user.getDistrict_id());
            values.put("district_block_json", user.toString());
            values.put("mobile", user.getMobile());
            db.update("user_details", values, "login_id = ?", new String[]{"" + user.getLogin_id()});
        } catch (Exception e) {
            Log.d("Exception Founddd", e.toString());
        }
    }

    /**
     * Returns the matching user, combined with that user's data_status values, as a list of zero
     * or one entries.
     */
    public ArrayList<UserInfo> getUser(String phoneNo){
        String selectQuery = "SELECT * FROM user_details WHERE login_id = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(phoneNo)});
        ArrayList<UserInfo> user = cursorToUserInfo(cursor, db);
        return user;
    }

    /**
     * Returns all states. The reader takes id and name from columns 0 and 1.
     */
    public List<States> getStates()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllStates = "SELECT * FROM state";


        Cursor cursor = db.rawQuery(selectAllStates, null);
        return cursorToStates(cursor,db);
    }

    /**
     * Reads by position, which matches createState's column order: state_id, then state_name.
     */
    private List<States> cursorToStates(Cursor cursor, SQLiteDatabase db) {
        List<States> stateList = new ArrayList<States>();
        if (cursor.moveToFirst()) {
            do {
                States states = new States();
                states.setId(cursor.getString(0));
                states.setName(cursor.getString(1));
                stateList.add(states);
            } while (cursor.moveToNext());
        }
        return stateList;
    }

    /**
     * With allRecord false, the district id is joined into the SQL text. With true, every district
     * is returned.
     */
    public List<Districts> getDistricts(String user_district_id, boolean allRecord){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllDistricts = "";
        if(allRecord){
            selectAllDistricts =  "SELECT * FROM district";
        }else{
            selectAllDistricts =  "SELECT * FROM district WHERE district_id = " +user_district_id;
        }
        Cursor cursor = db.rawQuery(selectAllDistricts, null);
        return cursorToDistricts(cursor,db);
    }

    /**
     * Like getDistricts, but the single-district case matches on the name through a bound
     * argument.
     */
    public List<Districts> getDistrictsByName(String user_district_name, boolean allRecord){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        if(allRecord){
            cursor = db.rawQuery("SELECT * FROM district", null);
        }else{
            cursor = db.rawQuery("SELECT * FROM district WHERE district_name = ?",
                    new String[]{String.valueOf(user_district_name)});
        }
        return cursorToDistricts(cursor,db);
    }


    /**
     * Returns the districts of one state. stateId is joined into the SQL text.
     */
    public List<Districts> getDistrictsByState(String stateId){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllDistricts =  "SELECT * FROM district WHERE state_id = "+stateId;
        Cursor cursor = db.rawQuery(selectAllDistricts, null);
        return cursorToDistricts(cursor,db);
    }

    /**
     * Columns 0 and 1 are district_id and district_name, in createDistrict's order.
     */
    private List<Districts> cursorToDistricts(Cursor cursor, SQLiteDatabase db) {
        List<Districts> districtList = new ArrayList<Districts>();
        if (cursor.moveToFirst()) {
            do {
                Districts districts = new Districts();
                districts.setId(cursor.getString(0));
                districts.setName(cursor.getString(1));
                districtList.add(districts);

            } while (cursor.moveToNext());
        }
        return districtList;
    }

    /**
     * Returns the blocks whose district_block_id equals the given district id.
     */
    public List<Blocks> getBlocks(String district_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllBlocks = "SELECT * FROM block WHERE district_block_id = " + district_id;
        Cursor cursor = db.rawQuery(selectAllBlocks, null);
        List<Blocks> blockList = cursorToBlock(cursor, db);
        return blockList;
    }

    /**
     * Reads block_id and block_name by position.
     */
    private List<Blocks> cursorToBlock(Cursor cursor, SQLiteDatabase db) {
        List<Blocks> blockList = new ArrayList<Blocks>();
        if (cursor.moveToFirst()) {
            do {
                Blocks blocks = new Blocks();
                blocks.setId(cursor.getString(0));
                blocks.setName(cursor.getString(1));
                blockList.add(blocks);
            } while (cursor.moveToNext());
        }
        return blockList;
    }

    /**
     * Returns the clusters under a block, read by position in cursorToCluster.
     */
    public List<Clusters> getClusters(String block_id){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllClusters = "SELECT * FROM cluster WHERE block_cluster_id = " + block_id;
        Cursor cursor = db.rawQuery(selectAllClusters, null);
        List<Clusters> clusterList = cursorToCluster(cursor, db);
        return clusterList;
    }

    private List<Clusters> cursorToCluster(Cursor cursor, SQLiteDatabase db) {
        List<Clusters> clusterList = new ArrayList<Clusters>();
        if (cursor.moveToFirst()) {
            do {
                Clusters clusters = new Clusters();
                clusters.setId(cursor.getString(0));
                clusters.setName(cursor.getString(1));
                clusterList.add(clusters);
            } while (cursor.moveToNext());
        }
        return clusterList;
    }

    /**
     * Returns every school of a cluster, high enrollment or not.
     */
    public List<Schools> getSchools(String cluster_id){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllSchools = "SELECT * FROM school WHERE cluster_school_id = " + cluster_id;
        Cursor cursor = db.rawQuery(selectAllSchools, null);
        List<Schools> schoolList = cursorToSchools(cursor, db);
        return schoolList;
    }

    /**
     * Returns only the high-enrollment schools (is_high_enroll = 1) of a cluster. The cluster id
     * is bound as an argument.
     */
    public List<Schools> getSchools1(String cluster_id){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllSchools = "SELECT * FROM school WHERE is_high_enroll = 1 AND cluster_school_id = ?";
        Cursor cursor = db.rawQuery(selectAllSchools, new String[]{String.valueOf(cluster_id)});
        List<Schools> schoolList = cursorToSchools(cursor, db);
        return schoolList;
    }

    /**
     * Positions 0 to 5 follow createSchool's column order. A reordered CREATE would shift every
     * field read here.
     */
    private List<Schools> cursorToSchools(Cursor cursor, SQLiteDatabase db) {
        List<Schools> schoolList = new ArrayList<Schools>();
        if (cursor.moveToFirst()) {
            do {
                Schools schools = new Schools();
                schools.setId(cursor.getString(0));
                schools.setDise_code(cursor.getString(1));
                schools.setName(cursor.getString(2));
                schools.setIs_high_enrolled(cursor.getInt(3));
                schools.setLatitude(cursor.getString(4));
                schools.setLongnitude(cursor.getString(5));
                schoolList.add(schools);
            } while (cursor.moveToNext());
        }
        return schoolList;
    }

    /**
     * Returns every subject as id and name pairs read by position.
     */
    public List<Subjects> getSubjects(){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllSubjects =  "SELECT * FROM subject";
        Cursor cursor = db.rawQuery(selectAllSubjects, null);
        return cursorToSubjects(cursor,db);
    }

    /**
     * Returns each subject taught anywhere in the state once. group by collapses the repeats from
     * several classes.
     */
    public List<Subjects> getStateSubjects(int state_id){
        List<Subjects> stateSubjectList = new ArrayList<Subjects>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor ss = db.rawQuery(" SELECT s.subject_id, s.subject_name " +
                "FROM  state_subject ss, subject s " +
                "where ss.subject_id = s.subject_id and ss.state_id = "+state_id+" group by s.subject_id",null);

        if (ss.moveToFirst()) {
            do {
                Subjects subjects = new Subjects();
                subjects.setId(ss.getString(0));
                subjects.setName(ss.getString(1));
                stateSubjectList.add(subjects);
            } while (ss.moveToNext());
        }
        return stateSubjectList;
    }

    private List<Subjects> cursorToSubjects(Cursor cursor, SQLiteDatabase db) {
        List<Subjects> subjectList = new ArrayList<Subjects>();
        if (cursor.moveToFirst()) {
            do {
                Subjects subjects = new Subjects();
                subjects.setId(cursor.getString(0));
                subjects.setName(cursor.getString(1));
                subjectList.add(subjects);
            } while (cursor.moveToNext());
        }
        return subjectList;
    }

    private ArrayList<String> cursorToNoVisit(Cursor cursor, SQLiteDatabase db) {
        ArrayList<String> noVisitList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                noVisitList.add(cursor.getString(0));
                noVisitList.add(cursor.getString(1));
                noVisitList.add(cursor.getString(2));
                noVisitList.add(cursor.getString(3));
                noVisitList.add(cursor.getString(4));
            } while (cursor.moveToNext());
        }
        return noVisitList;
    }

    /**
     * Returns the first column of the matching user row, or "" when the login_id has no row.
     */
    public String getAuthToken(String login_id){
        String authToken = "";
        SQLiteDatabase db = this.getReadableDatabase();

        String selectAuthToken = "SELECT auth_token FROM user_details WHERE login_id = ?";

        Cursor cursor = db.rawQuery(selectAuthToken, new String[]{String.valueOf(login_id)});
        if(cursor.moveToFirst()){
            authToken = cursor.getString(0);
        }
        cursor.close();
        return authToken;
    }

    /**
     * For each user row, fills the profile and then the counters from data_status, after making
     * sure that row exists.
     */
    public ArrayList<UserInfo> cursorToUserInfo(Cursor cursor, SQLiteDatabase db) {
        ArrayList<UserInfo> userInfoList = new ArrayList<>();
        SQLiteDatabase db1 = this.getReadableDatabase();

        if (cursor.moveToFirst()) {
            do {
                UserInfo userInfo = new UserInfo();
                String loginId = cursor.getString(cursor.getColumnIndex("login_id"));
                userInfo.setLogin_id(loginId);
                userInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
                userInfo.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                userInfo.setRole(cursor.getString(cursor.getColumnIndex("role")));
                userInfo.setUser_group(cursor.getString(cursor.getColumnIndex("user_group")));
                userInfo.setState_id(cursor.getString(cursor.getColumnIndex("state_id")));
                userInfo.setDistrict_id(cursor.getString(cursor.getColumnIndex("district_id")));
                userInfo.setResponseJson(cursor.getString(cursor.getColumnIndex("district_block_json")));
                userInfo.setAuth_token(cursor.getString(cursor.getColumnIndex("auth_token")));
                userInfo.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                // CheckDataStatus inserts a data_status row when one is missing, so the query that
                // follows normally finds it.
                CheckDataStatus(loginId);

                Cursor cursor1 = db1.rawQuery("SELECT * FROM data_status WHERE login_id = ?",
                        new String[]{String.valueOf(loginId)});
                if (cursor1.moveToFirst()) {
                    userInfo.setState_data_status(cursor1.getInt(cursor1.getColumnIndex("state_data_status")));
                    userInfo.setMaster_data_status(cursor1.getInt(cursor1.getColumnIndex("master_data_status")));
                    userInfo.setAssessment_data_status(cursor1.getInt(cursor1.getColumnIndex("assessment_data_status")));
                    userInfo.setTest_data_status(cursor1.getInt(cursor1.getColumnIndex("test_data_status")));
                    userInfo.setTotal_states(cursor1.getInt(cursor1.getColumnIndex("total_states")));
                    userInfo.setTotal_districts(cursor1.getInt(cursor1.getColumnIndex("total_districts")));
                    userInfo.setTotal_blocks(cursor1.getInt(cursor1.getColumnIndex("total_blocks")));
                    userInfo.setTotal_clusters(cursor1.getInt(cursor1.getColumnIndex("total_clusters")));
                    userInfo.setTotal_schools(cursor1.getInt(cursor1.getColumnIndex("total_schools")));
                    userInfo.setTotal_classes(cursor1.getInt(cursor1.getColumnIndex("total_classes")));
                    userInfo.setTotal_subjects(cursor1.getInt(cursor1.getColumnIndex("total_subjects")));
                    userInfo.setTotal_state_subjects(cursor1.getInt(cursor1.getColumnIndex("total_state_subjects")));
                    userInfo.setTotal_questions(cursor1.getInt(cursor1.getColumnIndex("total_questions")));
                    userInfo.setTotal_test_questions(cursor1.getInt(cursor1.getColumnIndex("total_test_questions")));
                    userInfo.setTotal_travel_modes(cursor1.getInt(cursor1.getColumnIndex("total_travel_modes")));
                    userInfo.setNotification(cursor1.getString(cursor1.getColumnIndex("notification")));
                    userInfo.setLast_updated(cursor1.getString(cursor1.getColumnIndex("last_updated")));
                } else {
                    userInfo.setState_data_status(2);
                    userInfo.setMaster_data_status(2);
                    userInfo.setAssessment_data_status(2);
                    userInfo.setTest_data_status(2);
                    userInfo.setTotal_states(0);
                    userInfo.setTotal_districts(0);
                    userInfo.setTotal_blocks(0);
                    userInfo.setTotal_clusters(0);
                    userInfo.setTotal_schools(0);
                    userInfo.setTotal_classes(0);
                    userInfo.setTotal_subjects(0);
                    userInfo.setTotal_state_subjects(0);
                    userInfo.setTotal_questions(0);
                    userInfo.setTotal_test_questions(0);
                    userInfo.setTotal_travel_modes(0);
                    userInfo.setNotification("");
                    userInfo.setLast_updated("");
                }
                cursor1.close();

                userInfoList.add(userInfo);
            } while (cursor.moveToNext());
        }
        return userInfoList;
    }

    /**
     * Empties every table listed in sqlite_master but keeps the schema. Clearing sqlite_sequence
     * makes AUTOINCREMENT ids start from 1 again.
     */
    public void deleteAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Get a list of all table names
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        List<String> tables = new ArrayList<>();
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }

        // The names are collected first and deleted afterwards, so the DELETEs do not run while
        // the sqlite_master cursor is being read.
        for (String table : tables) {
            db.execSQL("DELETE FROM " + table);
        }
    }

    // Copies the record into the table of the new activity type and relinks its activity log entry
    public ActivityDTO changeActivityType(Context context,String oldActivityType,int id,String newActivityType){
        // Copies the location, time and status of one activity into a new row of another activity
        // type. The log entry is pointed at the new row. The old row stays until delete1 removes
        // it.
        SQLiteDatabase db = this.getWritableDatabase();
        int logOldId= 0;
        int logNewId = 0;
        String activityType="";
        String address="";
        String latitude="";
        String longnitude="";
        String address_out= "";
        String latitude_out= "";
        String longnitude_out= "";
        Long accuracy = null;
        String created_date="";
        String out_date="";
        Long accuracy_out=null;
        int status =0;
        String getQuery = null;
        // The old type is matched against localized string resources. The new type is matched
        // against the fixed labels further down.
        if(context.getString(R.string.reviewMeeting).equals(oldActivityType)){
            logOldId = 4;
            getQuery = "select * from Meeting where id="+id;
        }else if(context.getString(R.string.schoolVisit).equals(oldActivityType)){
            logOldId = 3;
            getQuery = "select * from SchoolVisit where id="+id;
        }else if(context.getString(R.string.training).equals(oldActivityType)){
            logOldId = 2;
            getQuery = "select * from Training where id="+id;
        }else if(context.getString(R.string.distance_travel).equals(oldActivityType)){
            logOldId = 5;
            getQuery = "select * from DistanceTravel where id="+id;
        }

        // Only the location, time and status fields are read. Form details such as answers, ids
        // and costs are not carried over.
        Cursor c = db.rawQuery(getQuery,null);
        // For distance travel, the pickup and drop columns fill the same in and out variables as
        // the other tables' plain columns.
        if(c != null && c.moveToFirst()){
            if(context.getString(R.string.reviewMeeting).equals(oldActivityType)){
                status= c.getInt(c.getColumnIndex("status"));
                activityType=c.getString(c.getColumnIndex("activity_type"));
                address = c.getString(c.getColumnIndex("address"));
                latitude = c.getString(c.getColumnIndex("latitude"));
                longnitude = c.getString(c.getColumnIndex("longnitude"));
                accuracy = c.getLong(c.getColumnIndex("accuracy"));
                address_out = c.getString(c.getColumnIndex("address_out"));
                latitude_out = c.getString(c.getColumnIndex("latitude_out"));
                longnitude_out = c.getString(c.getColumnIndex("longnitude_out"));
                accuracy_out = c.getLong(c.getColumnIndex("accuracy_out"));
                created_date=c.getString(c.getColumnIndex("created_date"));
                out_date=c.getString(c.getColumnIndex("out_date"));
            }else if(context.getString(R.string.schoolVisit).equals(oldActivityType)){
                status= c.getInt(c.getColumnIndex("status"));
                activityType=c.getString(c.getColumnIndex("activity_type"));
                address = c.getString(c.getColumnIndex("address"));
                latitude = c.getString(c.getColumnIndex("latitude"));
                longnitude = c.getString(c.getColumnIndex("longnitude"));
                accuracy = c.getLong(c.getColumnIndex("accuracy"));
                address_out = c.getString(c.getColumnIndex("address_out"));
                latitude_out = c.getString(c.getColumnIndex("latitude_out"));
                longnitude_out = c.getString(c.getColumnIndex("longnitude_out"));
                accuracy_out = c.getLong(c.getColumnIndex("accuracy_out"));
                created_date=c.getString(c.getColumnIndex("created_date"));
                out_date=c.getString(c.getColumnIndex("out_date"));
            } else if(context.getString(R.string.training).equals(oldActivityType)){
                status= c.getInt(c.getColumnIndex("status"));
                activityType=c.getString(c.getColumnIndex("activity_type"));
                address = c.getString(c.getColumnIndex("address"));
                latitude = c.getString(c.getColumnIndex("latitude"));
                longnitude = c.getString(c.getColumnIndex("longnitude"));
                accuracy = c.getLong(c.getColumnIndex("accuracy"));
                address_out = c.getString(c.getColumnIndex("address_out"));
                latitude_out = c.getString(c.getColumnIndex("latitude_out"));
                longnitude_out = c.getString(c.getColumnIndex("longnitude_out"));
                accuracy_out = c.getLong(c.getColumnIndex("accuracy_out"));
                created_date=c.getString(c.getColumnIndex("created_date"));
                out_date=c.getString(c.getColumnIndex("out_date"));
            } else if(context.getString(R.string.distance_travel).equals(oldActivityType)){
                status= c.getInt(c.getColumnIndex("status"));
                activityType=c.getString(c.getColumnIndex("activity_type"));
                address = c.getString(c.getColumnIndex("pickup_distancetravel_address"));
                latitude = c.getString(c.getColumnIndex("pickup_distancetravel_latitude"));
                longnitude = c.getString(c.getColumnIndex("pickup_distancetravel_longnitude"));
                accuracy = c.getLong(c.getColumnIndex("pickup_distancetravel_accuracy"));
                address_out = c.getString(c.getColumnIndex("drop_distancetravel_address"));
                latitude_out = c.getString(c.getColumnIndex("drop_distancetravel_latitude"));
                longnitude_out = c.getString(c.getColumnIndex("drop_distancetravel_longnitude"));
                accuracy_out = c.getLong(c.getColumnIndex("drop_distancetravel_accuracy"));
                created_date=c.getString(c.getColumnIndex("created_date"));
                out_date=c.getString(c.getColumnIndex("out_date"));
            }
        }else{
            // If the row is missing, empty values are copied, so the new row gets empty strings
            // and status 0.
            status= 0;
            activityType="";
            address = "";
            latitude = "";
            longnitude = "";
            accuracy = null;
            address_out = "";
            latitude_out = "";
            longnitude_out = "";
            accuracy_out = null;
            created_date="";
            out_date="";
        }
        if (c != null) {
            c.close();
        }
        // Only the four labels "Review Meeting", "School Visit", "Training" and "LD Travel" create
        // a row and set recId.
        Long recId = null;
        ActivityDTO activityDTO = new ActivityDTO();
        ContentValues values = new ContentValues();

        // Each branch writes the target table's own activity_type value and its numeric log code.
        if(newActivityType.equals("Review Meeting")){
            logNewId=4;
            values.put("status",status);
            values.put("activity_type","review_meeting");
            values.put("address",address);
            values.put("latitude",latitude);
            values.put("longnitude",longnitude);
            values.put("accuracy",accuracy);
            values.put("address_out",address_out);
            values.put("latitude_out",latitude_out);
            values.put("longnitude_out",longnitude_out);
            values.put("accuracy_out",accuracy_out);
            values.put("created_date",created_date);
            values.put("out_date",out_date);

            recId=db.insert("Meeting", null, values);
            activityType="review_meeting";
        }else if(newActivityType.equals("School Visit")){
            logNewId=3;
            values.put("status",status);
            values.put("activity_type","school_visit");
            values.put("address",address);
            values.put("latitude",latitude);
            values.put("longnitude",longnitude);
            values.put("accuracy",accuracy);
            values.put("address_out",address_out);
            values.put("latitude_out",latitude_out);
            values.put("longnitude_out",longnitude_out);
            values.put("accuracy_out",accuracy_out);
            values.put("created_date",created_date);
            values.put("out_date",out_date);
            recId=db.insert("SchoolVisit", null, values);
            activityType="school_visit";
        }else if(newActivityType.equals("Training")){
            logNewId=2;
            values.put("status",status);
            values.put("activity_type","training");
            values.put("address",address);
            values.put("latitude",latitude);
            values.put("longnitude",longnitude);
            values.put("accuracy",accuracy);
            values.put("address_out",address_out);
            values.put("latitude_out",latitude_out);
            values.put("longnitude_out",longnitude_out);
            values.put("accuracy_out",accuracy_out);
            values.put("created_date",created_date);
            values.put("out_date",out_date);
            recId=db.insert("Training", null, values);
            activityType="training";
        }else if(newActivityType.equals("LD Travel")){
            logNewId=5;
            values.put("status",status);
            values.put("activity_type","distance_travel");
            values.put("pickup_distancetravel_address",address);
            values.put("pickup_distancetravel_latitude",latitude);
            values.put("pickup_distancetravel_longnitude",longnitude);
            values.put("pickup_distancetravel_accuracy",accuracy);
            values.put("drop_distancetravel_address",address_out);
            values.put("drop_distancetravel_latitude",latitude_out);
            values.put("drop_distancetravel_longnitude",longnitude_out);
            values.put("drop_distancetravel_accuracy",accuracy_out);
            values.put("created_date",created_date);
            values.put("out_date",out_date);
            recId=db.insert("DistanceTravel", null, values);
            activityType="distance_travel";
        }else{
            activityType="";
        }

        // The new row id becomes the returned DTO's id. The DTO is marked unsynced with an empty
        // sync error.
        int newRecId = recId.intValue();
        activityDTO.setId(newRecId);
        activityDTO.setAccuracy(accuracy);
        activityDTO.setAddress(address);
        activityDTO.setLattitude(latitude);
        activityDTO.setLongitude(longnitude);
        activityDTO.setAccuracy_out(accuracy_out);
        activityDTO.setAddress_out(address_out);
        activityDTO.setLattitude_out(latitude_out);
        activityDTO.setLongitude_out(longnitude_out);
        activityDTO.setDate(created_date);
        activityDTO.setActivityType(activityType);
        activityDTO.setStatus(status);
        activityDTO.setIsSynced(0);
        activityDTO.setOut_date(out_date);
        activityDTO.setSync_error("");

        // The log entry is moved from the old id and code to the new id and code, so the next
        // check-out still closes it.
        updateActivityLogChangeActivity(id,logOldId,newRecId,logNewId);

        return activityDTO;
    }

    /**
     * Deletes one activity by type and id, then removes its activity_log entry using the same
     * numeric code.
     */
    public void delete1(Context context,String activityType,int id){
        String getQuery = null;
        int code = 0;
        if(context.getString(R.string.reviewMeeting).equals(activityType)){
            code = 4;
            getQuery = "delete from Meeting where id="+id;
        }else if(context.getString(R.string.schoolVisit).equals(activityType)){
            code = 3;
            getQuery = "delete from SchoolVisit where id="+id;
        }else if(context.getString(R.string.training).equals(activityType)){
            code = 2;
            getQuery = "delete from Training where id="+id;
        }else if(context.getString(R.string.distance_travel).equals(activityType)){
            code = 5;
            getQuery = "delete from DistanceTravel where id="+id;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // The type must be one of the four activity labels. Otherwise no statement is chosen for
        // execSQL.
        db.execSQL(getQuery);
        deleteActivityLog(id,code);
    }

    /**
     * Returns true when any unsynced training, meeting or school visit exists. Distance travel is
     * not counted.
     */
    public boolean checkIfActivityOnNonVisitDay(String login_id){
        SQLiteDatabase db = this.getReadableDatabase();
        int training=0,meeting=0,schoolVisit = 0;

        // COUNT(*) gives one row, so each loop runs once.
        Cursor c2 = db.rawQuery("SELECT COUNT(*) FROM Training WHERE is_synced = 0",null);
        if (c2.moveToFirst()) {
            do {
                training = c2.getInt(0);
            } while (c2.moveToNext());
        }

        Cursor c3 = db.rawQuery("SELECT COUNT(*) FROM Meeting WHERE is_synced = 0",null);
        if (c3.moveToFirst()) {
            do {
                meeting = c3.getInt(0);
            } while (c3.moveToNext());
        }

        Cursor c4 = db.rawQuery("SELECT COUNT(*) FROM SchoolVisit WHERE is_synced = 0",null);
        if (c4.moveToFirst()) {
            do {
                schoolVisit = c4.getInt(0);
            } while (c4.moveToNext());
        }

        c2.close();
        c3.close();
        c4.close();
        // For example, 1 training, 0 meetings and 2 visits give 3 and the method returns true.
        int activityCount = training+meeting+schoolVisit;
        return activityCount > 0;
    }

    /**
     * Empties leave_credits before a fresh insertLeaveCredit load.
     */
    public void deleteLeaveData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("leave_credits",null,null);
    }

    /**
     * Empties test questions and their options. Stored results in sampark_tests stay.
     */
    public void deleteTestData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("test_questions",null,null);
        db.delete("test_options",null,null);
    }

    /**
     * Shared by getLastActivityId across calls. When a table is empty, the id from an earlier
     * call, or 0 before any call, is returned.
     */
    int update_row_id;

    /**
     * Set by getLastActivityId from the activity code. An unknown code keeps the table chosen by
     * the previous call.
     */
    String TABLE_NAME;

    /**
     * Shared by getLastStayClaimDate across calls. An empty StayClaim table returns the date read
     * earlier, or null.
     */
    String sc_created_date;


    //method for delete assessment master data
    public void deleteAssessmentData() {
        // Removes the activity questions, their shared options, classes, subjects and
        // state-subject links, but leaves the survey and test tables.
        SQLiteDatabase db1 = this.getWritableDatabase();
        db1.delete("school_visit_question", null, null);
        db1.delete("meeting_question", null, null);
        db1.delete("options", null, null);

        db1.delete("traning_question", null, null);
        db1.delete("state_subject", null, null);
        db1.delete("Classes", null, null);
        db1.delete("subject", null, null);
        db1.delete("distance_travel_question", null, null);

    }

    //method for delete state, district and block data
    public void deleteStateData() {
        // Removes the top three levels of the location tree. deleteMasterData removes clusters and
        // schools.
        SQLiteDatabase db1 = this.getWritableDatabase();
        db1.delete("state", null, null);
        db1.delete("district", null, null);
        db1.delete("block", null, null);

    }


    /**
     * Clears location, master and assessment data, in that order, before a full reload.
     */
    public void deleteRecords() {
        deleteStateData();
        deleteMasterData();
        deleteAssessmentData();
    }

    //method for delete cluster, school and other master data
    public void deleteMasterData() {
        // Removes clusters, schools, travel modes, meet_with names and survey headers. Survey
        // questions and options are cleared only by deleteSurveyData.
        SQLiteDatabase db1 = this.getWritableDatabase();
        db1.delete("cluster", null, null);
        db1.delete("school", null, null);
        db1.delete("travel_mode", null, null);
        db1.delete("meet_with", null, null);
        db1.delete("surveys", null, null);

    }

    /**
     * Empties contact_table, unsynced local contacts included.
     */
    public void deleteContacts() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        db1.delete("contact_table", null, null);
    }

    /**
     * Runs any SQL text and returns two cursors. Index 0 holds the results when there are rows,
     * and index 1 is a one-column "message" cursor saying "Success" or giving the error text.
     */
    public ArrayList<Cursor> getData(String Query) {
        //get writable database
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        String[] columns = new String[]{"message"};
        //an array list of cursor to save two cursors one has results from the query
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        // The message cursor is built in memory and needs no database.
        MatrixCursor Cursor2 = new MatrixCursor(columns);
        // Both slots start as null, so a caller can tell an empty or failed query by a null result
        // cursor.
        alc.add(null);
        alc.add(null);


        try {
            String maxQuery = Query;
            //execute the query results will be save in Cursor c
            Cursor c = sqlDB.rawQuery(maxQuery, null);


            //add value to cursor2
            Cursor2.addRow(new Object[]{"Success"});

            alc.set(1, Cursor2);
            // getCount runs the query. The result cursor is returned positioned on its first row
            // only when it has rows.
            if (null != c && c.getCount() > 0) {


                alc.set(0, c);
                c.moveToFirst();

                return alc;
            }
            return alc;
        } catch (SQLException sqlEx) {
            // SQL errors are caught here and their text goes into the message cursor instead of
            // being thrown.
            Log.d("printing exception", sqlEx.getMessage());
            //if any exceptions are triggered save the error message to cursor2
            Cursor2.addRow(new Object[]{"" + sqlEx.getMessage()});
            //save cursor2 and return
            alc.set(1, Cursor2);
            return alc;
        } catch (Exception ex) {

            Log.d("printing exception", ex.getMessage());

            //if any exceptions are triggered save the error message to cursor]
            //and save it to arraylist
            Cursor2.addRow(new Object[]{"" + ex.getMessage()});
            alc.set(1, Cursor2);
            return alc;
        }
    }




    /**
     * Returns at most 50 high-enrollment schools with only name and dise code filled.
     */
    public ArrayList<Schools> getHighEnrollSchooll() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM school WHERE is_high_enroll = 1 limit 50", null);

        ArrayList<Schools> school_datas = new ArrayList<>();

        while (res.moveToNext()) {

            Schools school = new Schools();
            school.setName(res.getString(res.getColumnIndex("school_name")));
            school.setDise_code(res.getString(res.getColumnIndex("dise_code")));
            school_datas.add(school);

        }
        return school_datas;


    }


    /**
     * Sums the unsynced rows of the four activity tables, whatever their status.
     */
    public int checkNotSyncedActivities() {
        SQLiteDatabase db = this.getWritableDatabase();
        int total_act = 0;
        int train_count = 0;
        int meet_count = 0;
        int visit_count = 0;
        int travel_count = 0;

        Cursor res_train = db.rawQuery("SELECT COUNT(*) FROM Training WHERE is_synced = 0", null);
        if (res_train.moveToFirst()) {

            do {
                train_count = res_train.getInt(0);
            } while (res_train.moveToNext());

        }


        Cursor cursor_meet = db.rawQuery("SELECT COUNT(*) FROM Meeting WHERE is_synced = 0", null);
        if (cursor_meet.moveToFirst()) {

            do {
                meet_count = cursor_meet.getInt(0);
            } while (cursor_meet.moveToNext());

        }

        Cursor cursor_visit = db.rawQuery("SELECT COUNT(*) FROM SchoolVisit WHERE is_synced = 0", null);
        if (cursor_visit.moveToFirst()) {

            do {
                visit_count = cursor_visit.getInt(0);
            } while (cursor_visit.moveToNext());

        }

        Cursor cursor_distance = db.rawQuery("SELECT COUNT(*) FROM DistanceTravel WHERE is_synced = 0", null);
        if (cursor_distance.moveToFirst()) {

            do {
                travel_count = cursor_distance.getInt(0);
            } while (cursor_distance.moveToNext());

        }
        res_train.close();
        cursor_meet.close();
        cursor_visit.close();
        cursor_distance.close();


        // For example, 2 trainings, 1 meeting, 0 visits and 3 travels give 6.
        total_act = train_count + meet_count + visit_count + travel_count;


        return total_act;
    }


    /**
     * Returns 1 when any tracking row has this event and a time starting with mDate, else 0.
     */
    public int checkTrackingData(String events, String mDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        // mDate + "%" matches by prefix. Any '%' or '_' inside mDate would also act as a wildcard.
        Cursor res = db.rawQuery("SELECT * FROM tracking WHERE time like ? and event = ?", new String[]{mDate + "%", String.valueOf(events)});
        boolean found = res.moveToFirst();
        res.close();
        if (found) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Counts activities of all four types whose created_date starts with the given day.
     * insertAttendance uses this count to decide whether to store attendance.
     */
    public int checkTodaysActivities(String todaysDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        int total_act = 0;
        int training_count = 0;
        int meeting_count = 0;
        int visit_count = 0;
        int travel_count = 0;

        // For example, with "D" as the day, this matches D_093000 and any other stamp beginning
        // with D.
        Cursor training_res = db.rawQuery("SELECT COUNT(*) FROM Training WHERE created_date like ?", new String[]{todaysDate + "%"});
        if (training_res.moveToFirst()) {

            do {
                training_count = training_res.getInt(0);
            } while (training_res.moveToNext());

        }


        Cursor meeting_cursor = db.rawQuery("SELECT COUNT(*) FROM Meeting WHERE created_date like ?", new String[]{todaysDate + "%"});
        if (meeting_cursor.moveToFirst()) {

            do {
                meeting_count = meeting_cursor.getInt(0);
            } while (meeting_cursor.moveToNext());

        }

        Cursor visit_cursor = db.rawQuery("SELECT COUNT(*) FROM SchoolVisit WHERE created_date like ?", new String[]{todaysDate + "%"});
        if (visit_cursor.moveToFirst()) {

            do {
                visit_count = visit_cursor.getInt(0);
            } while (visit_cursor.moveToNext());

        }

        Cursor cursor_distance = db.rawQuery("SELECT COUNT(*) FROM DistanceTravel WHERE created_date like ?", new String[]{todaysDate + "%"});
        if (cursor_distance.moveToFirst()) {

            do {
                travel_count = cursor_distance.getInt(0);
            } while (cursor_distance.moveToNext());

        }
        training_res.close();
        meeting_cursor.close();
        visit_cursor.close();
        cursor_distance.close();


        total_act = training_count + meeting_count + visit_count + travel_count;


        return total_act;
    }

    /**
     * Counts unsynced activities at status 1, meaning checked out but without the details save
     * that writes a later status.
     */
    public int checkNotFilleddActivities() {
        SQLiteDatabase db = this.getWritableDatabase();
        int total_act = 0;
        int train_count = 0;
        int meet_count = 0;
        int visit_count = 0;
        int travel_count = 0;

        Cursor res_train = db.rawQuery("SELECT COUNT(*) FROM Training WHERE is_synced = 0 AND status in(1)", null);
        if (res_train.moveToFirst()) {

            do {
                train_count = res_train.getInt(0);
            } while (res_train.moveToNext());

        }


        Cursor cursor_meet = db.rawQuery("SELECT COUNT(*) FROM Meeting WHERE is_synced = 0 AND status in(1)", null);
        if (cursor_meet.moveToFirst()) {

            do {
                meet_count = cursor_meet.getInt(0);
            } while (cursor_meet.moveToNext());

        }

        Cursor cursor_visit = db.rawQuery("SELECT COUNT(*) FROM SchoolVisit WHERE is_synced = 0 AND status in(1)", null);
        if (cursor_visit.moveToFirst()) {

            do {
                visit_count = cursor_visit.getInt(0);
            } while (cursor_visit.moveToNext());

        }

        Cursor cursor_distance = db.rawQuery("SELECT COUNT(*) FROM DistanceTravel WHERE is_synced = 0 AND status in(1)", null);
        if (cursor_distance.moveToFirst()) {

            do {
                travel_count = cursor_distance.getInt(0);
            } while (cursor_distance.moveToNext());

        }
        res_train.close();
        cursor_meet.close();
        cursor_visit.close();
        cursor_distance.close();


        total_act = train_count + meet_count + visit_count + travel_count;


        return total_act;
    }

    /**
     * Removes every stored user, including auth tokens. data_status rows stay.
     */
    public void deleteUserInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from user_details");
    }


    /**
     * Returns the drop address of one distance travel, or null when the id has no row.
     */
    public String getDistanceTravelDropAddress(int travel_id) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM DistanceTravel WHERE id = " + travel_id, null);

        res.moveToFirst();
        String address = null;
        if (res.moveToFirst()) {

            address = res.getString(res.getColumnIndex("drop_distancetravel_address"));

        }
        res.close();

        return address;


    }

    /**
     * Returns the id of the newest row in the table chosen by the activity code (1 attendance, 2
     * Training, 3 SchoolVisit, 4 Meeting, 5 DistanceTravel).
     */
    public Integer getLastActivityId(int actity_type) {

        if (actity_type == 2) {
            TABLE_NAME = "Training";
        }
        if (actity_type == 3) {
            TABLE_NAME = "SchoolVisit";
        }
        if (actity_type == 4) {
            TABLE_NAME = "Meeting";
        }

        if (actity_type == 5) {
            TABLE_NAME = "DistanceTravel";
        }
        if (actity_type == 1) {
            TABLE_NAME = "attendance";
        }

        SQLiteDatabase db = this.getReadableDatabase();

        // The table name comes from the shared field, so it is joined into the SQL text.
        Cursor res = db.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY id DESC LIMIT 1", null);

        res.moveToFirst();
        if (res.moveToFirst()) {

            update_row_id = res.getInt(res.getColumnIndex("id"));
        }
        res.close();


        return update_row_id;


    }

    /**
     * Returns the date of the most recently inserted stay claim, kept in the shared
     * sc_created_date field.
     */
    public String getLastStayClaimDate() {


        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM StayClaim ORDER BY id DESC LIMIT 1", null);

        res.moveToFirst();
        if (res.moveToFirst()) {

            sc_created_date = res.getString(res.getColumnIndex("date"));
        }
        res.close();


        return sc_created_date;


    }


    /**
     * Stores each question under the survey id, then its options with both the survey id and the
     * question id.
     */
    public void insertSurveyQuestion(int survey_id, SurveyQuestion[] surveyQuestions) {

        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < surveyQuestions.length; i++) {

            ContentValues contentValues = new ContentValues();

            contentValues.put("survey_id", survey_id);
            contentValues.put("question_id", surveyQuestions[i].getId());
            contentValues.put("question", surveyQuestions[i].getQuestion());
            contentValues.put("question_type", surveyQuestions[i].getQuestion_type());
            // The question is inserted before its options. An exception while storing options is
            // printed, and the question stays.
            db.insert("survey_questions", null, contentValues);
            try {

                if (surveyQuestions[i].getOptions() != null && surveyQuestions[i].getOptions().length > 0) {
                    for (int j = 0; j < surveyQuestions[i].getOptions().length; j++) {
                        Options options = surveyQuestions[i].getOptions()[j];
                        insertSurveyOption(survey_id, options.getId(), options.getName(), surveyQuestions[i].getId());
                    }

                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    }


    /**
     * Options carry survey_id as well as question_id, so getSurveyQuestionOptions can tell apart
     * equal question ids from different surveys.
     */
    public void insertSurveyOption(int survey_id, String option_id, String option_name, String question_id) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("survey_id", survey_id);
        contentValues.put("option_id", option_id);
        contentValues.put("option_value", option_name);
        contentValues.put("question_id", question_id);
        db.insert("survey_options", null, contentValues);


    }


    /**
     * Returns the questions of one survey, or of all surveys when survey_id is 0 or less, as an
     * array sized to the row count.
     */
    public SurveyQuestion[] getSurveyQuestion(int survey_id) {

        SQLiteDatabase db = this.getReadableDatabase();

        String query;

        // The id is an int and is joined into the SQL text as a number.
        if (survey_id > 0) {
            query = "SELECT * FROM survey_questions where survey_id = " + survey_id;
        } else {
            query = "SELECT * FROM survey_questions";
        }

        Cursor res = db.rawQuery(query, null);

        // The array length is set from getCount before reading, so every slot gets filled in the
        // loop below.
        SurveyQuestion[] dropDownContents = new SurveyQuestion[res.getCount()];
        int i = 0;
        if (res.moveToFirst()) {

            do {
                SurveyQuestion questions = new SurveyQuestion();
                questions.setId(res.getString(res.getColumnIndex("question_id")));
                questions.setQuestion(res.getString(res.getColumnIndex("question")));
                questions.setQuestion_type(res.getString(res.getColumnIndex("question_type")));

                dropDownContents[i] = questions;
                i++;
            } while (res.moveToNext());

        }
        res.close();

        return dropDownContents;


    }

    //count the sampark tests of the given test type
    public int getTotalSurveyResponses(String testType) {

        // The rows counted are in sampark_tests, filtered by test_type, not in survey_responses.
        SQLiteDatabase db = this.getReadableDatabase();
        int totalTest = 0;
        Cursor res = db.rawQuery("SELECT COUNT(*) FROM sampark_tests WHERE test_type = ?", new String[]{String.valueOf(testType)});
        if (res.moveToFirst()) {

            do {
                totalTest = res.getInt(0);
            } while (res.moveToNext());

        }
        return totalTest;
    }

    /**
     * Counts uploaded survey responses (is_synced = 1) across all surveys.
     */
    public int getTotalSyncedSurveyResponses() {

        SQLiteDatabase db = this.getReadableDatabase();
        int totalSurvey = 0;
        Cursor res = db.rawQuery("SELECT COUNT(*) FROM survey_responses WHERE is_synced = 1 ", null);
        if (res.moveToFirst()) {

            do {
                totalSurvey = res.getInt(0);
            } while (res.moveToNext());

        }
        return totalSurvey;
    }

    /**
     * Returns every survey response not yet synced, with its location ids and serialized answers.
     */
    public List<SurveyInfo> getSurveyForSync() {
        List<SurveyInfo> surveyInfos = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM survey_responses WHERE is_synced= 0", null);

        if (res.moveToFirst()) {

            do {
                SurveyInfo dataInfo = new SurveyInfo();

                dataInfo.setId(res.getInt(res.getColumnIndex("id")));
                dataInfo.setState_id(res.getString(res.getColumnIndex("state_id")));
                dataInfo.setDate_of_test(res.getString(res.getColumnIndex("date_of_test")));
                dataInfo.setDistrict_id(res.getString(res.getColumnIndex("district_id")));
                dataInfo.setBlock_id(res.getString(res.getColumnIndex("block_id")));
                dataInfo.setCluster_id(res.getString(res.getColumnIndex("cluster_id")));
                dataInfo.setSchool_id(res.getString(res.getColumnIndex("school_id")));
                dataInfo.setSurvey_id(res.getString(res.getColumnIndex("survey_id")));
                dataInfo.setDisplay_level(res.getString(res.getColumnIndex("display_level")));
                dataInfo.setJsonAssesmentArray(res.getString(res.getColumnIndex("answers")));
                dataInfo.setAddress(res.getString(res.getColumnIndex("address")));
                dataInfo.setLatitude(res.getString(res.getColumnIndex("latitude")));
                dataInfo.setLongitude(res.getString(res.getColumnIndex("longitude")));

                surveyInfos.add(dataInfo);
            } while (res.moveToNext());

        }

        res.close();
        return surveyInfos;
    }

    //get List of options based on Question_id
    public List<Options> getSurveyQuestionOptions(int survey_id, String question_id) {
        List<Options> optionsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // The question id is bound as an argument, while survey_id, an int, is joined into the SQL
        // text.
        Cursor res = db.rawQuery("SELECT * FROM survey_options where question_id = ? and survey_id = " + survey_id, new String[]{String.valueOf(question_id)});

        if (res.moveToFirst()) {

            do {
                Options options = new Options();

                options.setId(res.getString(res.getColumnIndex("option_id")));
                options.setName(res.getString(res.getColumnIndex("option_value")));


                optionsList.add(options);
            } while (res.moveToNext());

        }

        res.close();
        return optionsList;
    }


    /**
     * Status 0 stores a full survey response. Any other status updates only is_synced, sync_error
     * and status. row_id <= 0 inserts and row_id > 0 updates that row.
     */
    public void insertSurveyObservation(int status, int is_synced, String error_str, String dateOfTest, SurveyDto dto, int row_id) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The nested DTO chain must be non-null on this path. The answers are stored as the
        // serialized assessment array.
        if (status == 0) {

            contentValues.put("survey_id", dto.getData().getType_info().getSurvey_id());
            contentValues.put("state_id", dto.getData().getType_info().getState_id());
            contentValues.put("date_of_test", dateOfTest);
            contentValues.put("district_id", dto.getData().getType_info().getDistrict_id());
            contentValues.put("block_id", dto.getData().getType_info().getBlock_id());
            contentValues.put("cluster_id", dto.getData().getType_info().getCluster_id());
            contentValues.put("school_id", dto.getData().getType_info().getSchool_id());
            contentValues.put("survey_id", dto.getData().getType_info().getSurvey_id());
            contentValues.put("display_level", dto.getData().getType_info().getDisplay_level());
            contentValues.put("address", dto.getData().getType_info().getAddress());
            contentValues.put("latitude", dto.getData().getType_info().getLatitude());
            contentValues.put("longitude", dto.getData().getType_info().getLongitude());
            contentValues.put("is_synced", is_synced);
            contentValues.put("sync_error", error_str);
            contentValues.put("answers", dto.getData().getType_info().getAssesmentArray());
            contentValues.put("status", status);

        } else {
            contentValues.put("is_synced", is_synced);
            contentValues.put("sync_error", error_str);
            contentValues.put("status", status);

        }
        // The same row_id rule as the other insert methods lets one call both create a response
        // and record its sync result later.
        if (row_id <= 0) {

            db.insert("survey_responses", null, contentValues);
        } else {
            db.update("survey_responses", contentValues, "id=?", new String[]{row_id + ""});


        }
    }

    /**
     * Status 0 stores a full stay claim. Any other status only sets is_synced on the existing row.
     * row_id <= 0 inserts.
     */
    public void insertStayClaim(int status, int is_synced, String error_str, String createdDate, StayClaimDTO stayClaimDTO, int row_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        if (status == 0) {

            contentValues.put("accomodation_type", stayClaimDTO.getData().getType_info().getAccomodation_type());

            contentValues.put("hotel_address", stayClaimDTO.getData().getType_info().getHotel_address());
            contentValues.put("reason", stayClaimDTO.getData().getType_info().getReason());
            contentValues.put("manual_rent", stayClaimDTO.getData().getType_info().getManual_rent());
            // The spark list is stored as its toString text, and getStayClaimForSync hands that
            // text back unchanged.
            contentValues.put("stay_with_sparks", stayClaimDTO.getData().getType_info().getStay_with_sparks().toString());
            contentValues.put("hotel_logo", stayClaimDTO.getData().getType_info().getHotel_logo());
            contentValues.put("accuracy", stayClaimDTO.getData().getType_info().getAccuracy());
            contentValues.put("lat", stayClaimDTO.getData().getType_info().getLat());
            contentValues.put("lon", stayClaimDTO.getData().getType_info().getLon());
            contentValues.put("local_id", stayClaimDTO.getData().getType_info().getLocal_id());
            contentValues.put("activity_type", stayClaimDTO.getData().getType_info().getActivity_type());
            contentValues.put("captured_address", stayClaimDTO.getData().getType_info().getCaptured_address());
            contentValues.put("date", createdDate);
            contentValues.put("is_synced", is_synced);

        } else {

            // StayClaim has no sync_error or status column, so a sync result updates only
            // is_synced.
            contentValues.put("is_synced", is_synced);


        }
        if (row_id <= 0) {
            db.insert("StayClaim", null, contentValues);
        } else {

            db.update("StayClaim", contentValues, "id=?", new String[]{row_id + ""});
        }
    }

    /**
     * Returns the newest activity_log row, which has the highest id, or an empty ActivityLog when
     * the table is empty.
     */
    public ActivityLog getActivityLog() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM activity_log ORDER BY id DESC LIMIT 1", null);

        ActivityLog log = new ActivityLog();

        // The query returns at most one row, so moving to the last row and then back to the first
        // reads that same row.
        res.moveToLast();
        if (res.moveToFirst()) {

            log.setId(res.getInt(res.getColumnIndex("id")));
            log.setActivity_id(res.getInt(res.getColumnIndex("activity_id")));
            log.setActivity_type(res.getInt(res.getColumnIndex("activity_type")));
            log.setActivity_status(res.getInt(res.getColumnIndex("activity_status")));
            log.setActivity_address(res.getString(res.getColumnIndex("activity_address")));
        }
        res.close();
        return log;

    }

    /**
     * Adds a log entry for a newly inserted activity. activity_id is the id that db.insert
     * returned for the activity row.
     */
    public void insertActivityLog(long activity_id, int activity_type, int activity_status, String activity_address) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("activity_id", activity_id);
        contentValues.put("activity_type", activity_type);
        contentValues.put("activity_status", activity_status);
        contentValues.put("activity_address", activity_address);
        db.insert("activity_log", null, contentValues);


    }

    /**
     * Matches the entry by activity id and type and rewrites its status and address. Callers pass
     * "", which clears the stored address.
     */
    public void updateActivityLog(long activity_id, int activity_type, int activity_status, String activity_address) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("activity_id", activity_id);
        contentValues.put("activity_type", activity_type);
        contentValues.put("activity_status", activity_status);
        contentValues.put("activity_address", activity_address);
        // An activity with no log entry makes this UPDATE match nothing, and no new entry is
        // created.
        db.update("activity_log", contentValues, " activity_id=? AND activity_type=?", new String[]{activity_id + "", "" + activity_type});


    }

    /**
     * Used by changeActivityType to point an existing log entry at the copied row in the new
     * table.
     */
    public void updateActivityLogChangeActivity(long old_activity_id, int old_activity_type, int new_activity_id, int new_activity_type) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("activity_id", new_activity_id);
        contentValues.put("activity_type", new_activity_type);

        db.update("activity_log", contentValues, " activity_id=? AND activity_type=?", new String[]{old_activity_id + "", "" + old_activity_type});


    }

    /**
     * Closes every open log entry (status 0), setting status 1 and the check-out address. It does
     * not pick one activity by id.
     */
    public void updateActivityLogByStatus(String close_address) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("activity_status", 1);
        contentValues.put("activity_address", close_address);
        // With a single open activity at a time, this touches exactly the entry of the activity
        // being checked out.
        db.update("activity_log", contentValues, " activity_status=?", new String[]{""+0});


    }

    /**
     * Removes the log entry for one activity, using the same numeric type code as delete1.
     */
    public void deleteActivityLog(int activity_id, int activity_type) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("activity_log", "activity_type=? and activity_id=?", new String[]{activity_type + "", activity_id + ""});

    }

    /**
     * Returns every stay claim not yet synced. The TEXT location and rent columns are read as
     * floats.
     */
    public List<StayClaimInfo> getStayClaimForSync() {
        List<StayClaimInfo> stayClaimInfos = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM StayClaim WHERE is_synced= 0", null);

        if (res.moveToFirst()) {

            do {
                StayClaimInfo dataInfo = new StayClaimInfo();

                dataInfo.setId(res.getInt(res.getColumnIndex("id")));
                dataInfo.setAccomodation_type(res.getString(res.getColumnIndex("accomodation_type")));
                dataInfo.setManual_rent(res.getFloat(res.getColumnIndex("manual_rent")));
                dataInfo.setReason(res.getString(res.getColumnIndex("reason")));
                dataInfo.setStay_with_sparks(res.getString(res.getColumnIndex("stay_with_sparks")));

                dataInfo.setHotel_address(res.getString(res.getColumnIndex("hotel_address")));
                dataInfo.setHotel_logo(res.getString(res.getColumnIndex("hotel_logo")));
                dataInfo.setAccuracy(res.getFloat(res.getColumnIndex("accuracy")));
                dataInfo.setLat(res.getFloat(res.getColumnIndex("lat")));
                dataInfo.setLon(res.getFloat(res.getColumnIndex("lon")));
                dataInfo.setLocal_id(res.getInt(res.getColumnIndex("local_id")));
                dataInfo.setActivity_type(res.getString(res.getColumnIndex("activity_type")));
                dataInfo.setCaptured_address(res.getString(res.getColumnIndex("captured_address")));
                dataInfo.setDate(res.getString(res.getColumnIndex("date")));


                stayClaimInfos.add(dataInfo);
            } while (res.moveToNext());

        }

        res.close();
        return stayClaimInfos;
    }

}
