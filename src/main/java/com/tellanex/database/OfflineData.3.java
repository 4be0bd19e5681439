package com.tellanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.tellanex.login.dtoMaster.Class1;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.Meeting;
import com.tellanex.login.dtoMaster.Options;
import com.tellanex.login.dtoMaster.States;
import com.tellanex.util.Preferences;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OfflineData extends SQLiteOpenHelper{

	String createTableLeaveCredit="CREATE TABLE IF NOT EXISTS leave_credits(id INTEGER PRIMARY KEY AUTOINCREMENT, leave_type TEXT , leaves_earned INTEGER, leaves_taken INTEGER)";
	String createTableAttendanceRegularization="CREATE TABLE IF NOT EXISTS attendance_regularizations(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"attendance_type TEXT , attendance_date TEXT, is_synced INTEGER default 0, sync_error TEXT, created_date TEXT, status INTEGER )";
	String createTableMeetWith="CREATE TABLE IF NOT EXISTS meet_with(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT )";

	String createTableSurvey="CREATE TABLE IF NOT EXISTS surveys(id INTEGER PRIMARY KEY AUTOINCREMENT, survey_id INT , title TEXT, display_level TEXT, take_location INT, no_of_questions INT )";

	String alterLeaveRequest1="ALTER TABLE leave_request ADD COLUMN is_synced INTEGER DEFAULT 0";
	String alterLeaveRequest2="ALTER TABLE leave_request ADD COLUMN sync_error TEXT";
	String alterLeaveRequest3="ALTER TABLE leave_request ADD COLUMN created_date TEXT";
	String alterLeaveRequest4="ALTER TABLE leave_request ADD COLUMN status INTEGER";

	String createTableSurveyQuestion="CREATE TABLE IF NOT EXISTS survey_questions(id INTEGER PRIMARY KEY AUTOINCREMENT, survey_id INTEGER , question_id INTEGER , question TEXT, question_type TEXT )";
	String createTableSurveyOption="CREATE TABLE IF NOT EXISTS survey_options(id INTEGER PRIMARY KEY AUTOINCREMENT, survey_id INTEGER , option_id TEXT , option_value TEXT, question_id TEXT  )";


	String alterUserGroup="ALTER TABLE user_details ADD COLUMN user_group TEXT DEFAULT ''";



	String createTableSparks="CREATE TABLE IF NOT EXISTS sparks(id INTEGER PRIMARY KEY, name TEXT, login_id TEXT, state_id INTEGER )";
	String alterTableSparks="ALTER TABLE sparks ADD COLUMN spark_id TEXT ";

	String alterDistanceTravel1 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_stays_require TEXT";
	String alterDistanceTravel2 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_to TEXT";
	String alterDistanceTravel3 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_paid_for TEXT";
	String alterDistanceTravel4 = "ALTER TABLE DistanceTravel ADD COLUMN distancetravel_bill TEXT";
	String alterDistanceTravel5 = "ALTER TABLE DistanceTravel ADD COLUMN travel_cost_source DECIMAL DEFAULT 0";
	String alterDistanceTravel6 = "ALTER TABLE DistanceTravel ADD COLUMN travel_cost_destination DECIMAL DEFAULT 0";
	String alterDistanceTravel7 = "ALTER TABLE DistanceTravel ADD COLUMN from_local_cost DECIMAL DEFAULT 0";
	String alterDistanceTravel8 = "ALTER TABLE DistanceTravel ADD COLUMN destination_travel_cost DECIMAL DEFAULT 0";
	String alterDistanceTravel9 = "ALTER TABLE DistanceTravel ADD COLUMN public_transport_cost DECIMAL DEFAULT 0";
	String alterDistanceTravel10 = "ALTER TABLE DistanceTravel ADD COLUMN travel_to TEXT";
	String alterDistanceTravel11 = "ALTER TABLE DistanceTravel ADD COLUMN stays_require TEXT";

	String createTableActivityLog="CREATE TABLE IF NOT EXISTS activity_log(id INTEGER PRIMARY KEY, " +
			"activity_id INTEGER, activity_status INTEGER, activity_address TEXT, activity_type INTEGER )";

	Context context;

	public void dbVersion14(SQLiteDatabase db){
		db.execSQL(createTableAttendance);
	}

	public void dbVersion15(SQLiteDatabase db){
		db.execSQL(createTableMeetWith);
		db.execSQL(createTableSurvey);
		db.execSQL(createTableSurveyQuestion);
		db.execSQL(createTableSurveyOption);
		db.execSQL(createTableSurveyResponses);
	}

	/**
	 * Applies schema version 16. The CREATE statements use IF NOT EXISTS and the ALTERs tolerate
	 * failure, so running this on a database that already has part of the change does not abort
	 * the upgrade.
	 */
	public void dbVersion16(SQLiteDatabase db){
		db.execSQL(createTableLeaveCredit);
		db.execSQL(createTableAttendanceRegularization);
		// Each ALTER runs in its own try block because SQLite has no ADD COLUMN IF NOT EXISTS; if
		// the column is already there the statement throws, and catching it lets the remaining
		// columns still be added.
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
			db.execSQL(alterUserGroup);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sparks must exist before alterTableSparks below adds spark_id to it.
		db.execSQL(createTableSparks);

		try {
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

		db.execSQL(createTableStayClaim);
		// If sparks was just created above, this adds spark_id; if the column is already present
		// the error is caught.
		try {
			db.execSQL(alterTableSparks);
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.execSQL(createTableActivityLog);

	}


	/**
	 * Calls getInstance first so the helper is set up before the path is read; the returned path
	 * names UserInfo.db whether or not the file has been created yet.
	 */
	public static String getDatabasePath(Context context){
		OfflineData.getInstance(context);
		File file = context.getDatabasePath("UserInfo.db");
		return file.toString();
	}



	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("myTag", "This is my message");
		// The incremental path runs only when the target is 16; each older version replays every
		// later step in order, since each step assumes the tables and columns of the one before
		// it. An oldVersion below 9 with newVersion 16 matches no branch and changes nothing.
		if(newVersion==16){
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
			dropTables(db);
			createTables(db);
		}



	}

	/**
	 * Returns 1 when a user_details row has this login_id and 0 otherwise, since SQL EXISTS yields
	 * a single 0 or 1 row.
	 */
	public int checkIfUserExists(String login_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The empty-string prefix turns a null login_id into the text "null", so a null argument
		// matches only a row storing that literal text rather than failing.
		Cursor cursor = db.rawQuery("SELECT EXISTS(SELECT * FROM user_details WHERE login_id = ?)", new String[]{""+login_id});
		return cursorToUserCheck(cursor, db);
	}

	/**
	 * Keeps the first column of the last row read; with a single-row EXISTS or COUNT query that is
	 * the only value. An empty cursor yields 0.
	 */
	public int cursorToUserCheck(Cursor cursor, SQLiteDatabase db) {
		int user = 0;
		if(cursor.moveToFirst() ) {
			do {
				user = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		return user;
	}

	public int checkIfDistrictExists(String districtId) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT EXISTS(SELECT * FROM district WHERE district_id = ?)", new String[]{""+districtId});
		return cursorToDistrictCheck(cursor, db);
	}

	/**
	 * Same rule as cursorToUserCheck: 1 if the district row exists, 0 if not or if the cursor is
	 * empty.
	 */
	public int cursorToDistrictCheck(Cursor cursor, SQLiteDatabase db) {
		int user = 0;
		if(cursor.moveToFirst() ) {
			do {
				user = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		return user;
	}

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
	 * Totals the four question tables; for example 10 school, 5 training, 3 meeting and 2 travel
	 * rows give 20.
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
	 * Creates data_status if needed and ensures a row exists for this login_id, so later UPDATE
	 * calls have a row to change instead of silently matching nothing.
	 */
	public void CheckDataStatus(String login_id) {

		SQLiteDatabase db = this.getWritableDatabase();

		db.execSQL(createDataStatus);

		String selectQuery = "SELECT * FROM data_status WHERE login_id = ?";
		Cursor data = db.rawQuery(selectQuery, new String[]{""+login_id});
		// Only inserts when no row exists, so repeated calls never create duplicate rows for a
		// login_id and never reset counts already stored.
		if (!data.moveToFirst() ){ // row does not exist yet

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
	}

	/**
	 * Updates only the row for login_id; if CheckDataStatus was not called first for that id, no
	 * row matches and nothing is written.
	 */
	public void updateStatesTotals(int total_states, int total_districts, int total_blocks,String login_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_states", total_states);
		values.put("total_districts", total_districts);
		values.put("total_blocks", total_blocks);

		db.update("data_status", values, "login_id = ?", new String[]{""+login_id});
	}

	public void updateAssessmentTotals(int total_questions, int total_classes, int total_subjects, int total_state_subjects,String login_id){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_classes", total_classes);
		values.put("total_subjects", total_subjects);
		values.put("total_state_subjects", total_state_subjects);
		values.put("total_questions", total_questions);

		db.update("data_status", values, "login_id = ?", new String[]{""+login_id});
	}

	public void updateTestQuestionsTotals(int total_test_questions, String login_id){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_test_questions", total_test_questions);

		db.update("data_status", values, "login_id = ?", new String[]{""+login_id});
	}

	public void updateMasterTotals(int total_clusters, int total_schools, int total_travel_modes, String login_id){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("total_clusters", total_clusters);
		values.put("total_schools", total_schools);
		values.put("total_travel_modes", total_travel_modes);

		db.update("data_status", values, "login_id = ?", new String[]{""+login_id});
	}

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
	 * Calls CheckDataStatus first so the row is guaranteed to exist before the UPDATE.
	 */
	public void updateStateDataStatus(String state_data_status, String login_id) {
		CheckDataStatus(login_id);
		SQLiteDatabase db = this.getWritableDatabase();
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
	 * Reads a COUNT(*) result; an empty cursor returns 0.
	 */
	public int cursorToRecordCount(Cursor cursor, SQLiteDatabase db) {
		int count = 0;
		if(cursor.moveToFirst() ) {
			do {
				count = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		return count;
	}


	/**
	 * Inserts each state and then its districts, which in turn insert their blocks, so the whole
	 * state tree is written in one call. Each row is a separate insert with no surrounding
	 * transaction, so a failure part way leaves earlier rows in place.
	 */
	public void insertMasterStates(States[] statesDto){
		for(int i=0;i< statesDto.length; i++){
			SQLiteDatabase db=this.getWritableDatabase();
			ContentValues values=new ContentValues();
			States statesdto1=statesDto[i];
			values.put("state_id", statesdto1.getId());
			values.put("state_name", statesdto1.getName());
			db.insert("state", null, values);
			// The state id is passed down so every district row is linked to its parent state.
			insertMasterDistricts(statesdto1.getDistricts(), statesdto1.getId());

		}
	}
	public void insertMasterDistricts(Districts districtsDto[], String dstateid){
		for(int i=0;i< districtsDto.length; i++){
			SQLiteDatabase db=this.getWritableDatabase();
			ContentValues values=new ContentValues();
			Districts districtdto= districtsDto[i];
			values.put("district_id", districtdto.getId());
			values.put("district_name", districtdto.getName());
			values.put("state_id", dstateid);
			db.insert("district", null, values);
			// The district id is passed down so block rows are linked to their district.
			insertMasterBlocks(districtdto.getBlocks(), districtdto.getId());
		}

	}


	public void insertClasses(Class1[] class1Dto){
		SQLiteDatabase db=this.getWritableDatabase();
		for(int i=0;i< class1Dto.length; i++){
			ContentValues values=new ContentValues();
			values.put("class_id", class1Dto[i].getId());
			values.put("name", class1Dto[i].getName());

			// subject_id and status are left out of the row when null, so the column takes its
			// table default instead of an explicit NULL.
			if(class1Dto[i].getSubject_id()!=null){
				values.put("subject_id", class1Dto[i].getSubject_id());
			}

			if(class1Dto[i].getStatus()!=null){
				values.put("status", class1Dto[i].getStatus());
			}

			db.insert("Classes", null, values);

		}

	}


	public void insertOption(String option_id, String option_name, String question_id){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("option_id", option_id);
		values.put("option_value", option_name);
		values.put("question_id", question_id);
		db.insert("options", null, values);
	}

	public void insertTestOption(String option_id, String option_name, String question_id){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("option_id", option_id);
		values.put("option_value", option_name);
		values.put("question_id", question_id);
		db.insert("test_options", null, values);
	}

	/**
	 * Stores each meeting question and then its options keyed by the same question id, which is
	 * how getQuestionOptions finds them later.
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

			db.insert("meeting_question", null, values);

			// An error while inserting options is caught per question, so the question row stays
			// stored and the remaining questions still load.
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
	 * Builds Meeting objects for one state from meeting_question. Options are not loaded here;
	 * fetch them with getQuestionOptions using the question id. Returns an empty list when no rows
	 * match.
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
	 * Returns the options stored for one question id, or an empty list when there are none.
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



}
