package com.tellanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tellanex.ActivityDTO;
import com.tellanex.R;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.login.dtoMaster.Blocks;
import com.tellanex.login.dtoMaster.Clusters;
import com.tellanex.login.dtoMaster.Districts;
import com.tellanex.login.dtoMaster.Schools;
import com.tellanex.login.dtoMaster.States;
import com.tellanex.login.dtoMaster.Subjects;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper serving the offline copy of login, location master data and activity records;
 * every query here reads one table and maps rows to plain objects, so column positions used below
 * depend on the table layout.
 */
public class OfflineData extends SQLiteOpenHelper {

    public ArrayList<UserInfo> getUser(String phoneNo){
        String selectQuery = "SELECT * FROM user_details WHERE login_id = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(phoneNo)});
        ArrayList<UserInfo> user = cursorToUserInfo(cursor, db);
        return user;
    }

    public List<States> getStates()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllStates = "SELECT * FROM state";


        Cursor cursor = db.rawQuery(selectAllStates, null);
        return cursorToStates(cursor,db);
    }

    /**
     * Rows are read by position: column 0 is the id and column 1 the name, so SELECT * relies on
     * the table's column order.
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
     * With allRecord false, the id is appended to the SQL unquoted, so it must be a numeric
     * string; an empty id makes the statement invalid.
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
     * Same as getDistricts but matches by name through a bound argument, so names with quotes need
     * no escaping.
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
     * stateId is appended unquoted and must be numeric.
     */
    public List<Districts> getDistrictsByState(String stateId){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllDistricts =  "SELECT * FROM district WHERE state_id = "+stateId;
        Cursor cursor = db.rawQuery(selectAllDistricts, null);
        return cursorToDistricts(cursor,db);
    }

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
     * district_id is appended unquoted and must be numeric; an empty list is returned when no
     * block matches.
     */
    public List<Blocks> getBlocks(String district_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllBlocks = "SELECT * FROM block WHERE district_block_id = " + district_id;
        Cursor cursor = db.rawQuery(selectAllBlocks, null);
        List<Blocks> blockList = cursorToBlock(cursor, db);
        return blockList;
    }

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
     * block_id is appended unquoted and must be numeric.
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
     * cluster_id is appended unquoted and must be numeric.
     */
    public List<Schools> getSchools(String cluster_id){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllSchools = "SELECT * FROM school WHERE cluster_school_id = " + cluster_id;
        Cursor cursor = db.rawQuery(selectAllSchools, null);
        List<Schools> schoolList = cursorToSchools(cursor, db);
        return schoolList;
    }

    /**
     * Like getSchools but limited to rows with is_high_enroll = 1, with the cluster id bound as an
     * argument.
     */
    public List<Schools> getSchools1(String cluster_id){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllSchools = "SELECT * FROM school WHERE is_high_enroll = 1 AND cluster_school_id = ?";
        Cursor cursor = db.rawQuery(selectAllSchools, new String[]{String.valueOf(cluster_id)});
        List<Schools> schoolList = cursorToSchools(cursor, db);
        return schoolList;
    }

    /**
     * Expects school columns in the order id, dise code, name, high-enrolment flag, latitude,
     * longitude.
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

    public List<Subjects> getSubjects(){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllSubjects =  "SELECT * FROM subject";
        Cursor cursor = db.rawQuery(selectAllSubjects, null);
        return cursorToSubjects(cursor,db);
    }

    /**
     * Joins state_subject to subject for one state; group by subject_id keeps each subject once
     * even if it is linked to the state more than once.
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

    /**
     * Flattens the first five columns of every row into one list, so each row adds five entries in
     * column order.
     */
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
     * Returns the stored token for the login, or an empty string when no row matches.
     */
    public String getAuthToken(String login_id){
        String NoSchoolVisit = new String();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectActivities = "SELECT auth_token FROM user_details WHERE login_id = ?";

        Cursor cursor = db.rawQuery(selectActivities, new String[]{String.valueOf(login_id)});
        if(cursor.moveToFirst()){
            NoSchoolVisit = cursor.getString(0);
        }
        return NoSchoolVisit;
    }

    /**
     * Builds one UserInfo per user_details row and joins its data_status row by login_id; columns
     * are read by name, so their order in user_details does not matter.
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
                // Runs before the data_status lookup so that any status row it creates or updates
                // is seen by the query below.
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

                userInfoList.add(userInfo);
            } while (cursor.moveToNext());
        }
        return userInfoList;
    }

    /**
     * Empties every table listed in sqlite_master while keeping the schema; the tables list is
     * filled first so the deletes do not run while that cursor is being read.
     */
    public void deleteAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Get a list of all table names
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        List<String> tables = new ArrayList<>();
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }

        for (String table : tables) {
            db.execSQL("DELETE FROM " + table);
        }
    }

    // Copies the record into the table of the new activity type and relinks its activity log entry
    public ActivityDTO changeActivityType(Context context,String oldActivityType,int id,String newActivityType){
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
        // Old types are matched against localized resource strings, while new types below are
        // matched against fixed English labels; both sets must be kept in step with the callers.
        if(context.getString(R.string.reviewMeeting).equals(oldActivityType)){
            // Log codes per type: Training 2, SchoolVisit 3, Meeting 4, DistanceTravel 5; the same
            // codes are used by delete1 and must stay aligned with the activity log.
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

        // getQuery stays null when oldActivityType matches none of the four resource strings, so
        // rawQuery is called with no SQL.
        Cursor c = db.rawQuery(getQuery,null);
        if(c != null && c.moveToFirst()){
            if(context.getString(R.string.reviewMeeting).equals(oldActivityType)){
                status= c.getInt(c.getColumnIndex("status"));
                activityType=c.getString(c.getColumnIndex("activity_type"));
                address = c.getString(c.getColumnIndex("address"));
                latitude = c.getString(c.getColumnIndex("latitude"));
                longnitude = c.getString(c.getColumnIndex("longnitude"));
                // getLong returns 0 for a NULL column, so a missing accuracy comes back as 0
                // rather than null; only the not-found branch yields null.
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
        Long recId = null;
        ActivityDTO activityDTO = new ActivityDTO();
        ContentValues values = new ContentValues();

        // Status, positions, accuracy and both dates are carried over; any other columns of the
        // old row are not copied and take their table defaults.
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

        // recId stays null when newActivityType matches none of the four labels, so unboxing here
        // throws; insert itself returns -1 on failure, which would be stored as the new id.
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
        // The copied record is new to the server, so it is reported as unsynced with no sync
        // error.
        activityDTO.setIsSynced(0);
        activityDTO.setOut_date(out_date);
        activityDTO.setSync_error("");

        // The log is pointed at the new row, but the old row is not deleted here; the caller
        // removes it if needed.
        updateActivityLogChangeActivity(id,logOldId,newRecId,logNewId);

        return activityDTO;
    }

    /**
     * Deletes one activity row and its activity log entry; an unknown activityType leaves getQuery
     * null and execSQL is called with no SQL.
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
        db.execSQL(getQuery);
        deleteActivityLog(id,code);
    }

    /**
     * Returns true when any Training, Meeting or SchoolVisit row is unsynced; DistanceTravel is
     * not counted and login_id is not used to filter.
     */
    public boolean checkIfActivityOnNonVisitDay(String login_id){
        SQLiteDatabase db = this.getReadableDatabase();
        int training=0,meeting=0,schoolVisit = 0;

        // COUNT(*) always yields exactly one row, so the loop sets the count once and an empty
        // table gives 0.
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

        int activityCount = training+meeting+schoolVisit;
        return activityCount > 0;
    }

    public void deleteLeaveData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("leave_credits",null,null);
    }

    /**
     * Clears test questions and their options together so no options are left without questions.
     */
    public void deleteTestData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("test_questions",null,null);
        db.delete("test_options",null,null);
    }



}
