package com.tellanex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.tellanex.StayClaimDto.StayClaimDTO;
import com.tellanex.StayClaimDto.StayClaimInfo;
import com.tellanex.SurveyDto.SurveyDto;
import com.tellanex.SurveyDto.SurveyInfo;
import com.tellanex.login.dtoMaster.ActivityLog;
import com.tellanex.login.dtoMaster.Options;
import com.tellanex.login.dtoMaster.Schools;
import com.tellanex.login.dtoMaster.SurveyQuestion;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for the app's offline store; cursors are read with getColumnIndex, so a renamed
 * column yields -1 and the getter throws at read time rather than at schema change.
 */
public class OfflineData extends SQLiteOpenHelper {

    /**
     * Holds the last id found by getLastActivityId; it keeps its old value between calls, so an
     * empty table returns the id from the previous lookup (0 only before any row was found).
     */
    int update_row_id;

    /**
     * Set by getLastActivityId from the activity type; an unmapped type reuses whatever table the
     * previous call chose.
     */
    String TABLE_NAME;

    /**
     * Cached result of getLastStayClaimDate; with an empty StayClaim table the previous date (or
     * null on first use) is returned.
     */
    String sc_created_date;


    //method for delete assessment master data
    public void deleteAssessmentData() {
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
        SQLiteDatabase db1 = this.getWritableDatabase();
        db1.delete("state", null, null);
        db1.delete("district", null, null);
        db1.delete("block", null, null);

    }


    public void deleteRecords() {
        deleteStateData();
        deleteMasterData();
        deleteAssessmentData();
    }

    //method for delete cluster, school and other master data
    public void deleteMasterData() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        db1.delete("cluster", null, null);
        db1.delete("school", null, null);
        db1.delete("travel_mode", null, null);
        db1.delete("meet_with", null, null);
        db1.delete("surveys", null, null);

    }

    public void deleteContacts() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        db1.delete("contact_table", null, null);
    }

    /**
     * Runs an arbitrary SQL string and returns two cursors: index 0 holds the result (null when
     * the query returns no rows or fails) and index 1 holds a one-column "message" cursor with
     * "Success" or the error text.
     */
    public ArrayList<Cursor> getData(String Query) {
        //get writable database
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        String[] columns = new String[]{"message"};
        //an array list of cursor to save two cursors one has results from the query
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        MatrixCursor Cursor2 = new MatrixCursor(columns);
        // Both slots are filled with null first so set(0) and set(1) below never go out of bounds.
        alc.add(null);
        alc.add(null);


        try {
            String maxQuery = Query;
            //execute the query results will be save in Cursor c
            Cursor c = sqlDB.rawQuery(maxQuery, null);


            //add value to cursor2
            Cursor2.addRow(new Object[]{"Success"});

            alc.set(1, Cursor2);
            if (null != c && c.getCount() > 0) {


                alc.set(0, c);
                // The result cursor is handed back already positioned on its first row; callers
                // must not skip a row with an initial moveToNext.
                c.moveToFirst();

                return alc;
            }
            return alc;
        } catch (SQLException sqlEx) {
            // Log.d with a null message throws, so an exception without a message escapes this
            // handler.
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
     * Returns at most 50 schools flagged is_high_enroll = 1, carrying only name and dise_code; an
     * empty list when none match.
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
     * Sums unsynced rows (is_synced = 0) across Training, Meeting, SchoolVisit and DistanceTravel;
     * e.g. 2 + 0 + 3 + 1 gives 4.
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

            // COUNT(*) returns exactly one row, so this loop reads a single value; the count is 0
            // when no rows match.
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


        total_act = train_count + meet_count + visit_count + travel_count;


        return total_act;
    }


    /**
     * Returns 1 if any tracking row for the given event has a time starting with mDate, else 0;
     * mDate must use the same leading format as the stored time text.
     */
    public int checkTrackingData(String events, String mDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM tracking WHERE time like ? and event = ?", new String[]{mDate + "%", String.valueOf(events)});
        if (res.moveToFirst()) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Counts activities whose created_date text starts with todaysDate, so the date string must
     * match the stored prefix format exactly; an empty string matches every row.
     */
    public int checkTodaysActivities(String todaysDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        int total_act = 0;
        int training_count = 0;
        int meeting_count = 0;
        int visit_count = 0;
        int travel_count = 0;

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


        total_act = training_count + meeting_count + visit_count + travel_count;


        return total_act;
    }

    /**
     * Like checkNotSyncedActivities, but only rows with status 1 are counted, so the result is
     * never larger than that method's total.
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


        total_act = train_count + meet_count + visit_count + travel_count;


        return total_act;
    }

    public void deleteUserInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from user_details");
    }


    /**
     * Returns the drop address for one DistanceTravel row, or null when the id does not exist.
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
     * Maps activity type to table: 1 attendance, 2 Training, 3 SchoolVisit, 4 Meeting, 5
     * DistanceTravel. Returns the highest id in that table, or the cached update_row_id when the
     * table has no rows.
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

        // The table name is concatenated, not bound, because SQLite cannot bind identifiers; a
        // type outside 1..5 on the first call leaves TABLE_NAME null and the query names a table
        // "null".
        Cursor res = db.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY id DESC LIMIT 1", null);

        res.moveToFirst();
        if (res.moveToFirst()) {

            update_row_id = res.getInt(res.getColumnIndex("id"));
        }
        res.close();


        return update_row_id;


    }

    /**
     * Returns the date of the StayClaim row with the highest id; with no rows it returns the value
     * cached by an earlier call.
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
     * Inserts each question with the given survey_id and then its options. A failure while
     * inserting options is logged and the loop goes on, so a question may be stored without some
     * or all of its options; the question insert itself is outside the try.
     */
    public void insertSurveyQuestion(int survey_id, SurveyQuestion[] surveyQuestions) {

        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < surveyQuestions.length; i++) {

            ContentValues contentValues = new ContentValues();

            contentValues.put("survey_id", survey_id);
            contentValues.put("question_id", surveyQuestions[i].getId());
            contentValues.put("question", surveyQuestions[i].getQuestion());
            contentValues.put("question_type", surveyQuestions[i].getQuestion_type());
            db.insert("survey_questions", null, contentValues);
            try {

                if (surveyQuestions[i].getOptions() != null && surveyQuestions[i].getOptions().length > 0) {
                    for (int j = 0; j < surveyQuestions[i].getOptions().length; j++) {
                        Options options = surveyQuestions[i].getOptions()[j];
                        // Options are keyed by survey_id and the question's own id, which is how
                        // getSurveyQuestionOptions finds them again.
                        insertSurveyOption(survey_id, options.getId(), options.getName(), surveyQuestions[i].getId());
                    }

                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    }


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
     * A survey_id of 0 or less returns the questions of every survey. The array is sized from the
     * row count, so it holds exactly one entry per row; options are not filled in here.
     */
    public SurveyQuestion[] getSurveyQuestion(int survey_id) {

        SQLiteDatabase db = this.getReadableDatabase();

        String query;

        if (survey_id > 0) {
            query = "SELECT * FROM survey_questions where survey_id = " + survey_id;
        } else {
            query = "SELECT * FROM survey_questions";
        }

        Cursor res = db.rawQuery(query, null);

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
     * Returns all survey responses not yet synced; answers holds the stored assessment array text
     * unchanged.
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
     * status 0 stores the full survey response; any other status writes only is_synced, sync_error
     * and status. row_id of 0 or less inserts a new row; a positive row_id updates that row, so a
     * non-zero status with row_id <= 0 inserts a row holding only those three fields.
     */
    public void insertSurveyObservation(int status, int is_synced, String error_str, String dateOfTest, SurveyDto dto, int row_id) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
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
        if (row_id <= 0) {

            db.insert("survey_responses", null, contentValues);
        } else {
            db.update("survey_responses", contentValues, "id=?", new String[]{row_id + ""});


        }
    }

    /**
     * Same insert/update rule as insertSurveyObservation: status 0 writes every stay-claim field,
     * other statuses only is_synced. stay_with_sparks is stored as its toString text and is read
     * back as a string.
     */
    public void insertStayClaim(int status, int is_synced, String error_str, String createdDate, StayClaimDTO stayClaimDTO, int row_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        if (status == 0) {

            contentValues.put("accomodation_type", stayClaimDTO.getData().getType_info().getAccomodation_type());

            contentValues.put("hotel_address", stayClaimDTO.getData().getType_info().getHotel_address());
            contentValues.put("reason", stayClaimDTO.getData().getType_info().getReason());
            contentValues.put("manual_rent", stayClaimDTO.getData().getType_info().getManual_rent());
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

            contentValues.put("is_synced", is_synced);


        }
        if (row_id <= 0) {
            db.insert("StayClaim", null, contentValues);
        } else {

            db.update("StayClaim", contentValues, "id=?", new String[]{row_id + ""});
        }
    }

    /**
     * Returns the newest activity_log row, or an ActivityLog with default field values when the
     * log is empty; callers must handle that empty object, since null is never returned.
     */
    public ActivityLog getActivityLog() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM activity_log ORDER BY id DESC LIMIT 1", null);

        ActivityLog log = new ActivityLog();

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
     * Updates every log row matching both activity_id and activity_type; if none match, nothing is
     * written and no row is inserted.
     */
    public void updateActivityLog(long activity_id, int activity_type, int activity_status, String activity_address) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("activity_id", activity_id);
        contentValues.put("activity_type", activity_type);
        contentValues.put("activity_status", activity_status);
        contentValues.put("activity_address", activity_address);
        db.update("activity_log", contentValues, " activity_id=? AND activity_type=?", new String[]{activity_id + "", "" + activity_type});


    }

    /**
     * Moves log rows from the old id/type pair to the new one, leaving status and address
     * unchanged.
     */
    public void updateActivityLogChangeActivity(long old_activity_id, int old_activity_type, int new_activity_id, int new_activity_type) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("activity_id", new_activity_id);
        contentValues.put("activity_type", new_activity_type);

        db.update("activity_log", contentValues, " activity_id=? AND activity_type=?", new String[]{old_activity_id + "", "" + old_activity_type});


    }

    /**
     * Closes every open log entry (status 0) at once, setting status 1 and the given closing
     * address.
     */
    public void updateActivityLogByStatus(String close_address) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("activity_status", 1);
        contentValues.put("activity_address", close_address);
        db.update("activity_log", contentValues, " activity_status=?", new String[]{""+0});


    }

    /**
     * Removes the log rows with this type and id; matching no rows is not an error.
     */
    public void deleteActivityLog(int activity_id, int activity_type) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("activity_log", "activity_type=? and activity_id=?", new String[]{activity_type + "", activity_id + ""});

    }

    public List<StayClaimInfo> getStayClaimForSync() {
        List<StayClaimInfo> surveyInfos = new ArrayList<>();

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


                surveyInfos.add(dataInfo);
            } while (res.moveToNext());

        }

        res.close();
        return surveyInfos;
    }

}
