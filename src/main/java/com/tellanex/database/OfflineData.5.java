package com.tellanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import com.tellanex.Dashboard.DashboardAttendanceDto;
import com.tellanex.ReviewMeetingDto.ReviewMeetingDto;
import com.tellanex.SchoolVisitDto.SchoolVisitClassesDto;
import com.tellanex.SchoolVisitDto.StateWiseSubjectToggleButton;
import com.tellanex.TrainingDto.TrainingClassesDto;
import com.tellanex.editContactDto.EditContactPayloadData;
import com.tellanex.getContactDto.ContactDetail;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Classes;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.School_visit;
import com.tellanex.login.dtoMaster.Schools;
import com.tellanex.login.dtoMaster.StateSubjects;
import com.tellanex.login.dtoMaster.TravelMode;
import com.tellanex.util.AppUtils;
import com.tellanex.util.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OfflineData extends SQLiteOpenHelper {
    Context context;

    /**
     * Returns the tracking rows not yet synced, or an empty list when there are none.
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
                // The "lon" column is stored through setLog.
                tracking.setLog(cursor.getString(cursor.getColumnIndex("lon")));
                tracking.setAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));

                tracking.setTime(cursor.getString(cursor.getColumnIndex("time")));

                tracking.setEvent(cursor.getString(cursor.getColumnIndex("event")));
                tracking.setEarly_out_reason(cursor.getString(cursor.getColumnIndex("early_out_reason")));
                // The "battery" column maps to the battery status field.
                tracking.setBattery_status(cursor.getString(cursor.getColumnIndex("battery")));
                // Adding tracking to list
                trackingList.add(tracking);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return trackingList;
    }

    /**
     * Returns the school visit questions for one state and class.
     */
    public List<School_visit> getSchoolVisitQuestion(String stateId, String classId)
    {
        List<School_visit> questionList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Questions are matched on both state and class; an empty list means none are stored for
        // that pair.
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
     * Same shape as getSchoolVisitQuestion, reading the traning_question table.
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
     * Same shape as getSchoolVisitQuestion, reading the distance_travel_question table.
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
     * Lists the subjects mapped to a state and class, or all subjects when classId is "0".
     */
    public List<StateWiseSubjectToggleButton> getStateWiseSubjectToggleBtn(String stateId,String classId) {
        List<StateWiseSubjectToggleButton> subjectList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Selecting only sj.* keeps the result to the subject columns read below.
        String sql = "SELECT  sj.* FROM  state_subject ss " +
                " inner join " +
                " subject sj on ss.subject_id = sj.subject_id where " +
                "  ss.state_id  = ? " +
                " and ss.class_id = ?";
        String[] args = new String[]{String.valueOf(stateId), classId};

        // class "0" means all subjects
        if (classId.equalsIgnoreCase("0")) {
            // Class "0" ignores stateId and returns every subject. classId must not be null, or
            // equalsIgnoreCase throws.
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
     * Returns the classes in the given state that have at least one of the listed subjects.
     */
    public List<Classes> getStateSubjectClasses(int stateId, List<String> subjectArray) {

        List<Classes> classList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // The ids are joined straight into the SQL text, so subjectArray must hold plain numeric
        // ids. For example, state 3 with ["1","2"] gives "ss.state_id = 3 and ss.subject_id in
        // (1,2)". An empty list gives "in ()".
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

    public List<Classes> getClasses() {

        List<Classes> classList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Rows with class_id 0 or less are left out.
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
     * Lists the classes that have school visit questions for this state, with their names from
     * Classes.
     */
    public List<SchoolVisitClassesDto> getSchoolVisitClasses(int stateId) {

        List<SchoolVisitClassesDto> classList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // DISTINCT yields each class once, even though a class has many question rows.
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
     * Lists the classes that have training questions for this state.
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
     * Lists the classes that have distance travel questions for this state.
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
     * Inserts one state_subject row per element with no prior delete, so running it again adds
     * duplicate rows.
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
     * Inserts one row per mode with no prior delete, so running it again adds duplicates.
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


    public List<TravelMode> getTravelModeData() {
        List<TravelMode> modes = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM travel_mode";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TravelMode mode = new TravelMode();

                // The id is read from column "id", while insertTravelMode writes the mode id to
                // "travel_id".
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
     * Returns only the mode names, in the order the rows come back.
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
     * Every block in the array is linked to the same district_id. Each insert stands alone, so a
     * failure partway leaves the earlier rows in place.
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
     * Inserts a single cluster linked to block_id.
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
     * Inserts a single school linked to cluster_id.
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
     * A null code or value is left out of the row, so that column takes its table default.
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
     * Returns 1 when a subject with this id is stored, otherwise 0.
     */
    public int checkIfSubjectsExists(String key) {
        int cursorToExists = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT EXISTS(SELECT * FROM subject WHERE subject_id = ?)";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(key)});
        cursorToExists = cursorToSubjectCheck(cursor, db);
        return cursorToExists;
    }

    /**
     * Returns the first column of the last row, or 0 when the cursor is empty. The cursor passed
     * in is not closed here.
     */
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
     * Returns 1 when a contact with this contact_id is stored, otherwise 0.
     */
    public int checkIfContactExists(String key) {
        int cursorToExists = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        // EXISTS always returns exactly one row, holding 1 or 0.
        String selectQuery = "SELECT EXISTS(SELECT * FROM contact_table WHERE contact_id = ?)";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(key)});
        cursorToExists = cursorToContactCheck(cursor, db);
        return cursorToExists;
    }

    /**
     * Same as cursorToSubjectCheck: the cursor holds one EXISTS row, so the result is 1 or 0. The
     * cursor is not closed here.
     */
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
     * Inserts one contact row, filling in defaults for the sync flag, creation time and edited
     * flag when the DTO leaves them null.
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
        // A contact without a sync flag is taken as already synced (1).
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
            // Offline contacts get a local timestamp such as 20240101_093000. The update methods
            // below use this value to find the row again, so it should be unique per contact.
            cv.put("created_date", new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()));
        }
        else
        {
            cv.put("created_date", contact.getCreated_date());
        }
        // Contacts default to not edited locally (0).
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
     * Overwrites every stored field of one contact from the edit payload. Null getters store NULL,
     * unlike insertContacts, which fills in defaults.
     */
    public void updateContact(EditContactPayloadData contact, int con_id) {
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
        // contact_updated is always set to 1 here, whatever the payload holds.
        values.put("contact_updated", 1);

        // Only rows whose contact_id equals con_id are changed; the stored contact_id may be
        // replaced by the value carried in the payload.
        db.update("contact_table", values, "contact_id=" + con_id, null);
        Log.d("updtae",""+con_id);
    }

    public void updateContactWithCreatedDate(EditContactPayloadData contact, String createdDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("firstname", contact.getFirstname());
        values.put("lastname", contact.getLastname());
        values.put("mobile", contact.getMobile());
        values.put("designation", contact.getDesignation());
        values.put("contact_updated", 1);

        // Matches rows by created_date, so every contact sharing that timestamp is changed.
        // created_date is the only handle a contact created offline has before it gets a
        // contact_id.
        db.update("contact_table", values, "created_date = ?", new String[]{String.valueOf(createdDate)});
        Log.d("updtae",""+createdDate);
    }

    /**
     * Marks a contact created offline as synced and updated, and stores the contact_id it was
     * given, finding the row by its created_date.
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
     * Writes a Meeting row for check-in, check-out or meeting details, selected by meetingStatus,
     * and keeps the activity log and recent-activity preferences in step. The address is looked up
     * from lastLocation each time it is stored.
     */
    public void insertReviewMeeting(int meetingStatus, Location lastLocation, int is_synced, String sync_error, String date
            ,String activity,ReviewMeetingDto meetingDto, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        // The recent-activity preference is written before the row, with 4 as the activity kind,
        // so it is set even if the insert or update that follows does nothing.
        Preferences.getInstance().setRecentActivityPreferences(context,
                4, meetingStatus);

        // Status 0 is check-in and 1 is check-out; any other status stores the meeting details
        // together with the sync state. Only the check-in and check-out branches read lastLocation
        // here, but the insert path below reads it for every status, so it must not be null when
        // inserting.
        if (meetingStatus == 0) //check in
        {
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
            String selection = "status=?";
            String[] selectionArgs = {"0"};
            // Check-out updates every Meeting row still at status 0 rather than one row by id, so
            // it closes whatever check-in is open. If several rows are at status 0, all of them
            // get the same out values.
            db.update("Meeting", cv, selection, selectionArgs);
            updateActivityLogByStatus(AppUtils.getCompleteAddressString(lastLocation.getLatitude(), lastLocation.getLongitude(), context));
            // Return early so the insert-or-update step below does not run for a check-out; the
            // update above has already written the row.
            return;
        } else {



            // A null meetingDto still writes the row, but only with is_synced, sync_error and
            // status.
            if (meetingDto != null) {

                cv.put("internal_meeting", meetingDto.getData().getType_info().getIs_internal());
                cv.put("meeting_block_id", meetingDto.getData().getType_info().getBlock_id());
                cv.put("meeting_cluster_id", meetingDto.getData().getType_info().getCluster_id());
                cv.put("district_id", meetingDto.getData().getType_info().getDistrict_id());
                cv.put("state_id", meetingDto.getData().getType_info().getStateid());
                cv.put("meeting_number_of_attendees", meetingDto.getData().getType_info().getNo_of_attendees());
                cv.put("meeting_duration", meetingDto.getData().getType_info().getDuration());
                cv.put("designation", meetingDto.getData().getType_info().getDesignation());
                cv.put("meeting_type", meetingDto.getData().getType_info().getMeetingType());
                cv.put("address", meetingDto.getData().getType_info().getLocation());
                cv.put("meeting_answer", meetingDto.getData().getType_info().getAssesmentArray());

                cv.put("meeting_travel_mode", meetingDto.getData().getType_info().getTravelMode());
                cv.put("travel_cost", meetingDto.getData().getType_info().getTravelCost());

            }

            cv.put("is_synced", is_synced);
            cv.put("sync_error", sync_error);
            cv.put("status", meetingStatus);
        }
        // Any non-positive id inserts a new Meeting row and logs it under the new row id; a
        // positive id updates that row and its activity log entry. Status 1 never reaches here
        // because the check-out branch returns first.
        if(id <= 0) // insert new meeting
        {
            long activiy_log_id = db.insert("Meeting", null, cv);
            insertActivityLog(activiy_log_id,4,meetingStatus,AppUtils.getCompleteAddressString(lastLocation.getLatitude(), lastLocation.getLongitude(), context));
        } else // update existing meeting
        {
            String selection = "id=?";
            String[] selectionArgs = {(id + "")};
            db.update("Meeting", cv, selection, selectionArgs);
            updateActivityLog(id,4,meetingStatus,"");
        }
    }

}
