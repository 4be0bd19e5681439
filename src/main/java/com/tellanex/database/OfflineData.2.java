package com.tellanex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OfflineData extends SQLiteOpenHelper {

    Context context;
    private static OfflineData mInstance = null;

    public static final String DATABASE_NAME = "UserInfo.db";
    /**
     * When this value goes up, SQLiteOpenHelper calls onUpgrade on existing installs instead of
     * onCreate, so every new schema change also has to be handled there.
     */
    public static final int DATABASE_VERSION = 16;

    public static OfflineData getInstance(Context ctx) {

        // Not synchronized, so two threads calling this at once could each create their own
        // helper.
        if (mInstance == null) {
            // Keeping the application context stops the singleton from holding on to an Activity
            // for the life of the process.
            mInstance = new OfflineData(ctx.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Use the static method "getInstance()" to get the shared instance.
     */
    public OfflineData(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A brand-new database file has no tables yet, so dropTables only has work to do when
        // onCreate is reached some other way.
        dropTables(db);
        // Each fresh install builds the base schema and then replays every versioned update, so a
        // new database ends up the same as one upgraded step by step.
        createTables(db);
    }
 
    public void newUserSetup() {
        // Wipes and rebuilds every table, so all offline activity and master data is lost,
        // including rows not yet synced (is_synced = 0).
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping before creating matters because the CREATE statements use IF NOT EXISTS and
        // would otherwise keep the old tables and their columns, and the ALTER steps would then
        // fail on columns that already exist.
        dropTables(db);
        createTables(db);
    }

    /**
     * Every table the class can create must be listed here, or a reset keeps its stale rows and
     * the following CREATE IF NOT EXISTS leaves its old shape alone.
     */
    public void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS DistanceTravel");
        db.execSQL("DROP TABLE IF EXISTS tracking");
        db.execSQL("DROP TABLE IF EXISTS Meeting");
        db.execSQL("DROP TABLE IF EXISTS Training");
        db.execSQL("DROP TABLE IF EXISTS SchoolVisit");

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
        // Classes is also dropped a few lines above; the second drop does nothing because of IF
        // EXISTS.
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
            db.execSQL(createTableClasses);
            db.execSQL(createTableOption);
            db.execSQL(createTableStateSubject);
            // The update steps below alter tracking, Training, SchoolVisit, Meeting,
            // DistanceTravel, data_status and travel_mode, so all of them must be created above
            // first.
            db.execSQL(createTableTracking);
            db.execSQL(createTableDistnaceTravel);
            db.execSQL(createTableDistanceTrevelQuestion);
            db.execSQL(createTravelMode);

//      update DB
        dbVersion10(db);
        // Each dbVersionN step issues ALTER TABLE ADD COLUMN, which SQLite rejects when the column
        // already exists, so every step runs at most once per database; calling one twice on the
        // same database makes execSQL throw and stops the rest of table creation.
        dbVersion11(db);
        dbVersion12(db);
        // dbVersion13 adds columns to travel_mode, SchoolVisit, Training, Meeting and
        // DistanceTravel, so those tables must already exist before it runs.
        dbVersion13(db);
        // dbVersion14, dbVersion15 and dbVersion16 are called here but not defined in this file,
        // so any column or table they expect has to come from elsewhere in the class.
        dbVersion14(db);
        dbVersion15(db);
        dbVersion16(db);
    }

    //    update function

    public void dbVersion10(SQLiteDatabase db) {
        // This step expects tracking and Training to exist without these columns, which is the
        // state createTables leaves them in.
        db.execSQL(alterTrackingEarlyOut);
        db.execSQL(alterTrainingEarlyOut);
    }

    public void dbVersion11(SQLiteDatabase db) {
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
        db.execSQL(createTableTestQuestion);
        db.execSQL(createTableTestOption);
        // data_status is created in createTables without total_test_questions and
        // test_data_status, and these two statements add them.
        db.execSQL(alterDataStatusTotalTestQuestions);
        db.execSQL(alterDataStatusTotalTestDataStatus);
        // Assessment tables use CREATE IF NOT EXISTS, so rerunning these lines on their own has no
        // effect, unlike the ALTER statements in the same step.
        db.execSQL(createTableSamparkTest);
    }

    public void dbVersion13(SQLiteDatabase db) {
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

    String createTableTracking = "CREATE TABLE IF NOT EXISTS tracking("+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " +"location TEXT, " +"lat TEXT, " +
            "lon TEXT, " +
            "accuracy TEXT, " +
            "battery TEXT, " +
            "event TEXT, " +
            "time TEXT, " +
            "sync INTEGER " + ")";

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
     * One row per login_id, because inserting a second row with the same id fails under the
     * primary key.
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
     * The three *_data_status columns default to 2 on a new row, and test_data_status, added
     * later, uses the same default.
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

    String createState="CREATE TABLE IF NOT EXISTS state(state_id TEXT PRIMARY KEY, " +
            "state_name TEXT" + ")";
    String createDistrict="CREATE TABLE IF NOT EXISTS district(district_id TEXT PRIMARY KEY, " +
            "district_name TEXT, " +
            "state_id TEXT" + ")";
    /**
     * SQLite enforces these foreign keys only when foreign key support is turned on for the
     * connection.
     */
    String createBlock="CREATE TABLE IF NOT EXISTS block(block_id TEXT PRIMARY KEY, " +
            "block_name TEXT, " +
            "district_block_id TEXT, " +
            "FOREIGN KEY(district_block_id) REFERENCES district(district_id)" + ")";
    String createCluster="CREATE TABLE IF NOT EXISTS cluster(cluster_id TEXT PRIMARY KEY, " +
            "cluster_name TEXT, " +
            "block_cluster_id TEXT, " +
            "FOREIGN KEY(block_cluster_id) REFERENCES block(block_id)" + ")";
    String createSchool="CREATE TABLE IF NOT EXISTS school(school_id TEXT PRIMARY KEY, " +
            "dise_code TEXT, " +
            "school_name TEXT, " +
            "is_high_enroll INTEGER, " +
            "latitude TEXT, " +
            "longitude TEXT, " +
            "cluster_school_id TEXT, " +
            "FOREIGN KEY(cluster_school_id) REFERENCES cluster(cluster_id)" + ")";
    String createSubjects="CREATE TABLE IF NOT EXISTS subject(subject_id TEXT PRIMARY KEY, " +
            "subject_name TEXT" + ")";
    /**
     * This string shares the table name Classes with createTableClasses but has a different
     * layout; only createTableClasses is run in createTables.
     */
    String createClasses="CREATE TABLE IF NOT EXISTS Classes(subject_id TEXT PRIMARY KEY, " +
            "subject_name TEXT" + ")";
    String createLeaveRequestTable = "CREATE TABLE IF NOT EXISTS leave_request(leave_type TEXT, " +
            "from_date TEXT, " +
            "to_date TEXT, " +
            "total_days TEXT" + ")";
    /**
     * id is a plain INTEGER PRIMARY KEY with no AUTOINCREMENT, so after the highest id is deleted,
     * that id can be reused.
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
     * This is the Classes definition that createTables actually runs.
     */
    String createTableClasses = "CREATE TABLE IF NOT EXISTS Classes(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " class_id TEXT ," +
            " name TEXT," +
            " subject_id TEXT," +
            " status  TEXT" +
              " )";
    String createTableOption = "CREATE TABLE IF NOT EXISTS options(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " option_id TEXT ," +
            " option_value TEXT," +
            " question_id TEXT " +
              " )";
    String createTableStateSubject = "CREATE TABLE IF NOT EXISTS state_subject(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " state_id TEXT ," +
            " class_id TEXT," +
            " subject_id TEXT " +
              " )";
    String createTravelMode = "CREATE TABLE IF NOT EXISTS travel_mode(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " travel_id TEXT ," +
            " travel_name TEXT" +
              " )";



//    -------------- Activity Table Update ---------------------------
    String alterSchoolVisit = "ALTER TABLE SchoolVisit ADD COLUMN school_visit_dise_code TEXT ";
    String alterTrackingEarlyOut = "ALTER TABLE tracking ADD COLUMN early_out_reason TEXT ";
    String alterTrainingEarlyOut = "ALTER TABLE Training ADD COLUMN training_early_out_reason TEXT ";

    String alterSchoolVisitSubjects = "ALTER TABLE SchoolVisit ADD COLUMN selected_subjects TEXT ";
    String alterSchoolVisitClasses = "ALTER TABLE SchoolVisit ADD COLUMN selected_classes TEXT ";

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

    String alterDataStatusTotalTestQuestions = "ALTER TABLE data_status ADD COLUMN total_test_questions INT ";
    /**
     * An existing data_status row gets 2 in the new column when it is added, so older rows match
     * rows inserted later.
     */
    String alterDataStatusTotalTestDataStatus = "ALTER TABLE data_status ADD COLUMN test_data_status INT DEFAULT 2";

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
    /**
     * The travel mode columns default to NULL, so activities recorded before this step show no
     * mode, while travel_cost reads as 0.
     */
    String alterSVTravelMode = "ALTER TABLE SchoolVisit ADD COLUMN school_visit_travel_mode TEXT DEFAULT NULL";
    String alterTTravelMode = "ALTER TABLE Training ADD COLUMN training_travel_mode TEXT DEFAULT NULL";
    String alterMTravelMode = "ALTER TABLE Meeting ADD COLUMN meeting_travel_mode TEXT DEFAULT NULL";
    /**
     * DECIMAL gives NUMERIC affinity in SQLite, so costs are stored as integers or floating point
     * values, not fixed-point decimals.
     */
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

    /**
     * sparks is created without spark_id, so this ALTER has to run after createTableSparks and
     * only once.
     */
    String alterTableSparks = "ALTER TABLE sparks ADD COLUMN spark_id TEXT ";
//    --------------distance travel table alter---------------------
    String alterDistanceTravel1 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_stays_require TEXT";
    String alterDistanceTravel2 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_to TEXT";
    String alterDistanceTravel3 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_paid_for TEXT";
    String alterDistanceTravel4 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_bill TEXT";

    /**
     * Each cost column defaults to 0, so travel rows saved before this change read a zero cost for
     * every part of the trip.
     */
    String alterDistanceTravel5 = "ALTER TABLE DistanceTravel ADD COLUMN travel_cost_source DECIMAL DEFAULT 0";
    String alterDistanceTravel6 = "ALTER TABLE DistanceTravel ADD COLUMN travel_cost_destination DECIMAL DEFAULT 0";
    String alterDistanceTravel7 = "ALTER TABLE DistanceTravel ADD COLUMN from_local_cost DECIMAL DEFAULT 0";
    String alterDistanceTravel8 = "ALTER TABLE DistanceTravel ADD COLUMN destination_travel_cost DECIMAL DEFAULT 0";
    String alterDistanceTravel9 = "ALTER TABLE DistanceTravel ADD COLUMN public_transport_cost DECIMAL DEFAULT 0";
    /**
     * travel_to and stays_require sit alongside the similar distancetravel_to and
     * distancetravel_stays_require columns; they are separate columns and are not kept in step
     * with each other.
     */
    String alterDistanceTravel10 = "ALTER TABLE DistanceTravel ADD COLUMN travel_to TEXT";
    String alterDistanceTravel11 = "ALTER TABLE DistanceTravel ADD COLUMN stays_require TEXT";

//---------Create Table Activity Log-------------------------
    String createTableActivityLog = "CREATE TABLE IF NOT EXISTS activity_log(id INTEGER PRIMARY KEY, " +
            "activity_id INTEGER, " +
            "activity_status INTEGER, " +
            "activity_address TEXT, " +
            "activity_type INTEGER " +")";
}
