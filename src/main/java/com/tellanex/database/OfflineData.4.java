package com.tellanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.tellanex.BaseLineDto.BaseLineInfo;
import com.tellanex.Dashboard.DashboardAttendanceDto;
import com.tellanex.SparksByStateDto.SparkItem;
import com.tellanex.login.dtoMaster.LeaveCredit;
import com.tellanex.login.dtoMaster.Long_distance_travel;
import com.tellanex.login.dtoMaster.MeetWith;
import com.tellanex.login.dtoMaster.Options;
import com.tellanex.login.dtoMaster.School_visit;
import com.tellanex.login.dtoMaster.Spark;
import com.tellanex.login.dtoMaster.Survey;
import com.tellanex.login.dtoMaster.SurveyQuestion;
import com.tellanex.login.dtoMaster.TestQuestion;
import com.tellanex.login.dtoMaster.Traning;
import com.tellanex.util.Preferences;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for offline data. Each insert method adds rows with db.insert and never
 * clears first, so calling one twice with the same input stores every row twice. Only deleteSparks
 * and deleteSurveyData empty tables here.
 */
public class OfflineData extends SQLiteOpenHelper {

    Context context;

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

                // Options go in after the question row. An exception while reading or inserting
                // them is printed and swallowed, so the question stays stored and the loop moves
                // on to the next question.
                if (null != questions[i].getOptions() && questions[i].getOptions().length > 0) {

                    for (int j = 0; j < questions[i].getOptions().length; j++) {
                        String opId = questions[i].getOptions()[j].getId();
                        String opName = questions[i].getOptions()[j].getName();
                        // Options are keyed by the question's id as given by getId. The same
                        // insertOption is used for training, distance-travel and school-visit
                        // questions, so all three share one option store.
                        insertOption(opId, opName, questions[i].getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same pattern as insertTrainingQuestion, but it writes into distance_travel_question.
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
     * Same pattern as insertTrainingQuestion, but it writes into school_visit_question.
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
     * Stores each survey together with its question count. A null or empty observations array is
     * stored as 0 questions, and the question insert is then skipped.
     */
    public void insertSurvey(Survey[] survey) {

        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < survey.length; i++) {
            ContentValues values = new ContentValues();
            values.put("title", survey[i].getTitle());
            values.put("display_level", survey[i].getDisplay_level());
            values.put("take_location", survey[i].getTake_location());
            values.put("survey_id", survey[i].getSurvey_id());
            if (null != survey[i].getObservations() && survey[i].getObservations().length > 0) {
                values.put("no_of_questions", survey[i].getObservations().length);
            } else
                values.put("no_of_questions", 0);


            db.insert("surveys", null, values);
            try {

                if (null != survey[i].getObservations() && survey[i].getObservations().length > 0) {
                    // Questions are linked by survey_id, not by the local row id. A failure here
                    // is printed and swallowed, so the survey row has already been written with a
                    // no_of_questions count that may not match the questions actually stored.
                    insertSurveyQuestion(survey[i].getSurvey_id(), survey[i].getObservations());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns a new, empty Survey when no row matches. If several rows share the survey_id, the
     * fields come from the last row, because each pass of the loop overwrites the same object.
     */
    public Survey getSurvey(int survey_id) {
        Survey survey = new Survey();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM surveys WHERE survey_id = '" + survey_id + "'";
        // Questions are read before the survey row itself. The same array is attached on every
        // pass of the loop, so it is set even if the survey row is absent only when at least one
        // row exists.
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
     * Returns the surveys without their observations. Use getSurvey to get the questions attached.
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
     * An empty leave_type returns every credit row. Otherwise it returns only the rows of that
     * type, and the type is passed as a bound argument. A null leave_type throws on isEmpty.
     */
    public List<LeaveCredit> getLeaveCredit(String leave_type) {

        List<LeaveCredit> typeList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery;
        String[] selectionArgs = null;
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
                leaveCredit.setLeave_earned(cursor.getFloat(cursor.getColumnIndex("leaves_earned")));
                leaveCredit.setLeave_taken(cursor.getFloat(cursor.getColumnIndex("leaves_taken")));
                typeList.add(leaveCredit);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return typeList;
    }

    /**
     * Moves value from earned to taken for the given leave type. For example, earned 5.0, taken
     * 1.0 and value 1.5 give earned 3.5 and taken 2.5. Both numbers come from the first matching
     * row, but the update writes to every row of that type. No row for the type throws
     * IndexOutOfBoundsException, and an empty type reads all rows but updates none.
     */
    public void updateLeaveCredit(String type, float value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues res_values = new ContentValues();
        List<LeaveCredit> creditList = getLeaveCredit(type);
        float credit_earned = creditList.get(0).getLeave_earned();
        float leave_taken = creditList.get(0).getLeave_taken();

        res_values.put("leaves_earned", (credit_earned - value));
        res_values.put("leaves_taken", (leave_taken + value));
        db.update("leave_credits", res_values, "leave_type=?", new String[]
                {type + ""});
    }

    /**
     * The id column is set from the input rather than generated. Whether a repeated id fails or is
     * skipped depends on the table definition, and db.insert returns -1 instead of throwing.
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
     * The DELETE is run through rawQuery, and the cursor is closed straight away without being
     * stepped.
     */
    public void deleteSparks() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "DELETE FROM sparks";
        Cursor cursor = db.rawQuery(selectQuery, null);

        cursor.close();
    }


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
     * Builds the spark picker list for one state. Each item's id is spark_id, not the local id
     * column, and every item starts unselected.
     */
    public ArrayList<SparkItem> getSparksByState(int state_id) {
        Log.d("inside db sparks ", String.valueOf(state_id));
        ArrayList<SparkItem> sparkList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM sparks WHERE state_id = " + state_id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The current username comes from preferences through the context field. A null context or
        // a missing value goes to Preferences unchanged.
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
     * Each name becomes one row. The id column is not set here, so getMeetWith reads whatever id
     * the table assigns.
     */
    public void insertMeetWith(String[] list) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < list.length; i++) {
            ContentValues values = new ContentValues();
            values.put("name", list[i]);
            db.insert("meet_with", null, values);

        }
    }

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
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("surveys",null,null);
        db.delete("survey_questions",null,null);
        db.delete("survey_options",null,null);
    }

    /**
     * Inserting test questions to local db
     */
    public void insertTestQuestion(TestQuestion[] questions) {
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
                        // Linked by the question's id from getId. getTestQuestionOptions looks
                        // them up by the same value.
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

        List<TestQuestion> qList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();


        String selectQuery = "SELECT * FROM test_questions WHERE state_id = ? and class_id = ? and subject_id = ? and test_type = ?";


        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(state_id), String.valueOf(class_id),
                String.valueOf(subject_id), String.valueOf(testType)});

        if (cursor.moveToFirst()) {
            do {
                TestQuestion question = new TestQuestion();
                // The returned question carries question_id as its id, not the row id. That is the
                // key getTestQuestionOptions expects. Options, subject and test type are not
                // filled in.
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
        String countQuery = "SELECT COUNT(*) FROM sampark_tests WHERE test_type = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(testType)});

        int size=0;
        if(cursor.moveToFirst()){
            do{
                size=cursor.getInt(0);
            }while (cursor.moveToNext());
        }
        return size;
    }

    /**
     * Counts only the responses of this test type that are marked is_synced = 1. Its cursor is not
     * closed either.
     */
    public int getTotalSyncedTestResponses(String testType){
        String countQuery = "SELECT COUNT(*) FROM sampark_tests WHERE is_synced = 1 and test_type = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(testType)});

        int size=0;
        if(cursor.moveToFirst()){
            do{
                size=cursor.getInt(0);
            }while (cursor.moveToNext());
        }
        return size;
    }

    /**
     * To get stored test responses which are not yet synced
     */
    public List<BaseLineInfo> getBaseLineForSync() {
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
     * question_id must be the value stored by insertTestOption, which is the question's getId. It
     * returns an empty list when there is no match.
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
     * Sets the sync flag of a single tracking row, matched by its local id.
     */
    public void updateTracking(int id, int status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sync", status);
        db.update("tracking", values, "id=?", new String[]{id + ""});
    }


    /**
     * syn is written straight into the sync column. updateTracking later changes it by row id.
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
     * Despite the name, this returns the latest attendance-out for the date, because it orders by
     * id descending, not the earliest. The date + "_%" pattern needs at least one character after
     * the date in time, so an exact match with nothing following is not found. It returns an empty
     * dto when there is no match.
     */
    public DashboardAttendanceDto getFirstAttendanceOut(String date){
        DashboardAttendanceDto dto=new DashboardAttendanceDto();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tracking WHERE event = 'attendance-out' and time like ? order by id desc limit 1";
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
     * Returns the earliest attendance-in for the date, using the lowest id. It uses the same LIKE
     * date + "_%" matching as the out query and returns an empty dto when nothing matches.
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
     * Returns the most recent attendance-in on any date, by highest id. It returns an empty dto if
     * none has been recorded.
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
}
