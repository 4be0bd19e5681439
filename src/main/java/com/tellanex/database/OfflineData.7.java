package com.tellanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;

import com.tellanex.ActivityDTO;
import com.tellanex.DistanceTravelDto.DistanceTravelDTO;
import com.tellanex.DistanceTravelDto.DistanceTravelInfo;
import com.tellanex.TrainingDto.TrainingDTo;
import com.tellanex.login.dto.UserInfo;
import com.tellanex.util.AppUtils;
import com.tellanex.util.Preferences;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OfflineData extends SQLiteOpenHelper {
    Context context;

    /**
     * Returns distance travels with status 2 that have not been synced yet. Returns an empty list
     * if none match.
     */
    public List<DistanceTravelInfo> getDistanceTravelForSync() {
        List<DistanceTravelInfo> distancetravelforsync = new ArrayList<>();
        String selectQuery = "SELECT * FROM DistanceTravel WHERE is_synced= 0 AND status = 2";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                DistanceTravelInfo info = new DistanceTravelInfo();
                // getColumnIndex returns -1 for a column missing from the table, and reading with
                // -1 throws, so these names must match the schema exactly, including spellings
                // such as longnitude.
                info.setId(c.getInt(c.getColumnIndex("id")));
                info.setDate(c.getString(c.getColumnIndex("created_date")));
                info.setDate_out(c.getString(c.getColumnIndex("out_date")));
                info.setActivity_type(c.getString(c.getColumnIndex("activity_type")));
                info.setDuration(c.getString(c.getColumnIndex("distancetravel_duration")));
                info.setTravelMode(c.getString(c.getColumnIndex("distancetravel_mode")));
                // The cost columns are read as float, so decimal places may shift compared with
                // the stored value.
                info.setTravelCost(c.getFloat(c.getColumnIndex("travel_cost")));
                info.setFrom_local_cost(c.getFloat(c.getColumnIndex("from_local_cost")));
                info.setDestination_travel_cost(c.getFloat(c.getColumnIndex("destination_travel_cost")));
                info.setPublic_transport_cost(c.getFloat(c.getColumnIndex("public_transport_cost")));
                info.setPaid_for_sparks(c.getString(c.getColumnIndex("distancetravel_paid_for")));
                info.setReason(c.getString(c.getColumnIndex("distancetravel_reason")));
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
     * Records one step of a training. Status 0 stores the check-in location, status 1 stores the
     * check-out and closes the open row, and any other status saves the form fields from
     * activityObj. location is read in every branch that reaches the insert, so it must not be
     * null unless the row is updated by a positive id.
     */
    public void insertTraining(String reason, int status, Location location, int is_synced, String sync_error, String date, String activity_type, TrainingDTo activityObj, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The recent-activity preference is written before the status branches, so it is set even
        // when the insert or update below does nothing.
        Preferences.getInstance().setRecentActivityPreferences(context, 2, status);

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
            values.put("training_early_out_reason", reason);
            // closes the training that is still open (status 0)
            db.update("Training",
                    values,
                    "status=?",
                    new String[]{"0"});

            updateActivityLogByStatus(AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context));
            return;
        } else {
            // A null activityObj still writes status and sync fields, so the row exists without
            // the form data. If a getter fails partway through, the values put before the
            // exception are kept and the row is still written.
            if (activityObj != null) {
                try {

                    values.put("training_district_id", activityObj.getData().getType_info().getDistrict_id());
                    values.put("training_block_id", activityObj.getData().getType_info().getBlock_id());
                    // Getter names such as getTraning_type are kept as the DTO spells them.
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
        // A non-positive id means the row has no local record yet, so a new row is inserted and
        // the row id returned by insert is passed on to the activity log; a positive id rewrites
        // that existing row instead.
        if (id <= 0) {
            insertActivityLog(db.insert("Training", null, values), 2, status, AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context));
        } else {
            db.update("Training", values, "id=?", new String[]{id + ""});
            updateActivityLog(id, 2, status, "");
        }
    }


    /**
     * Same flow as insertTraining: status 0 stores the pickup point, status 1 stores the drop
     * point and closes the open row, and any other status copies the form fields from activityObj.
     * The value 5 passed to the preferences and activity log marks this activity kind, where
     * training uses 2.
     */
    public void insertDistanceTravel(int status, Location location, int is_synced, String sync_error, String date, String activity_type, DistanceTravelDTO activityObj, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        Preferences.getInstance().setRecentActivityPreferences(context, 5, status);

        if (status == 0) {
            String address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
            Preferences.getInstance().setRecentActivityAddress(context, address);
            values.put("status", status);
            values.put("activity_type", activity_type);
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
                    // The same key is put three times; ContentValues keeps only the last value, so
                    // the row stores one reason.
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
        if (id <= 0) {
            // When the insert fails, db.insert returns -1, and that -1 is passed on to the
            // activity log as the row id.
            insertActivityLog(db.insert("DistanceTravel", null, values), 5, status, AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context));
        } else {
            db.update("DistanceTravel", values, "id=?", new String[]{id + ""});
            updateActivityLog(id, 5, status, "");
        }
    }


    /**
     * Joins the completed activities from all five tables into one list. Attendance rows only
     * appear with the fixed activity type set below.
     */
    public List<ActivityDTO> getAllActivityData() {
        List<ActivityDTO> alldata = new ArrayList<>();

        alldata.addAll(getMeetingActivityData());
        alldata.addAll(getTraingActivityData());
        alldata.addAll(getSchoolVisitActivityData());
        alldata.addAll(getDistanceTravelActivityData());
        alldata.addAll(getAttendanceActivityData());

        // newest first
        Collections.sort(alldata, new Comparator<ActivityDTO>(){
            @Override
            public int compare(ActivityDTO a, ActivityDTO b){
                // Dates are compared as plain strings, so the newest-first order holds only while
                // every table stores created_date in a format whose text order matches time order.
                // A null created_date in any row throws here.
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

    private List<ActivityDTO> getMeetingActivityData() {
        List<ActivityDTO> meetings = new ArrayList<>();
        String selectQuery = "SELECT * FROM Meeting WHERE status in (1,2)";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ActivityDTO meeting = new ActivityDTO();
                meeting.setId(c.getInt(c.getColumnIndex("id")));
                // Accuracy is read with getLong, so any fraction stored from Location.getAccuracy
                // is dropped.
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
     * For distance travel the pickup columns stand in for the generic address and location fields,
     * so the list shows where the trip started.
     */
    private List<ActivityDTO> getDistanceTravelActivityData() {
        List<ActivityDTO> distancetravel = new ArrayList<>();
        String selectQuery = "SELECT * FROM DistanceTravel WHERE status in(1,2) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ActivityDTO train = new ActivityDTO();
                train.setId(c.getInt(c.getColumnIndex("id")));
                train.setAccuracy(c.getLong(c.getColumnIndex("pickup_distancetravel_accuracy")));
                train.setAddress(c.getString(c.getColumnIndex("pickup_distancetravel_address")));
                train.setLattitude(c.getString(c.getColumnIndex("pickup_distancetravel_latitude")));
                train.setLongitude(c.getString(c.getColumnIndex("pickup_distancetravel_longnitude")));
                train.setDate(c.getString(c.getColumnIndex("created_date")));
                train.setActivityType(c.getString(c.getColumnIndex("activity_type")));
                train.setStatus(c.getInt(c.getColumnIndex("status")));
                train.setIsSynced(c.getInt(c.getColumnIndex("is_synced")));
                train.setOut_date(c.getString(c.getColumnIndex("out_date")));
                train.setSync_error(c.getString(c.getColumnIndex("sync_error")));
                // Adding to list
                distancetravel.add(train);
            } while (c.moveToNext());
        }
        c.close();
        return distancetravel;
    }

    private List<ActivityDTO> getAttendanceActivityData() {
        List<ActivityDTO> training = new ArrayList<>();
        String selectQuery = "SELECT * FROM attendance WHERE status in(1,2) ";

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
                // The attendance table has no activity_type or out_date column read here, so the
                // type is fixed and created_date is reused as the out date.
                train.setActivityType("attendance-out");
                train.setStatus(c.getInt(c.getColumnIndex("status")));
                train.setIsSynced(c.getInt(c.getColumnIndex("is_synced")));
                train.setOut_date(c.getString(c.getColumnIndex("created_date")));
                train.setSync_error(c.getString(c.getColumnIndex("sync_error")));
                // Adding to list
                training.add(train);
            } while (c.moveToNext());
        }
        c.close();
        return training;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getDistanceTravelDetails(int id) {
        String selectQuery = "SELECT * FROM DistanceTravel t where t.id=" + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        return c;
    }

    /**
     * Filters on one id, so the list holds at most one entry if id is the key.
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
     * Both the subject and state joins use the alias s. With SELECT * the columns are returned
     * from every joined table, so repeated column names can come back more than once in the
     * cursor. The caller must close the cursor.
     */
    public Cursor getTrainingDetails(int id) {
        String selectQuery = "SELECT * FROM Training t "
                + "left join Block b on b.block_id=t.training_block_id  "
                + "left join subject s on s.subject_id=t.training_subjects_id  "
                + "left join district d on d.district_id=t.training_district_id  "
                + "left join state s on s.state_id=t.training_state_id  "
                + "where t.id=" + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        return c;
    }

    /**
     * Columns with the same name in meeting and the joined tables appear more than once under
     * SELECT *. The caller must close the cursor.
     */
    public Cursor getMeetingDetails(int id) {
        String selectQuery = "SELECT * FROM meeting rv "
                + " left join state s on s.state_id=rv.state_id "
                + "left join Block b on b.block_id=rv.meeting_block_id "
                + " left join cluster c on c.cluster_id=rv.meeting_cluster_id "
                + " left join district d on d.district_id=rv.district_id "
                + " where rv.id= " + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        return c;
    }

    public Cursor getSchoolVisitDetails(int id) {
        // The inner join on Block drops any visit whose block id has no match, so the cursor is
        // empty for such visits. The caller must close the cursor.
        String selectQuery = "SELECT * FROM SchoolVisit sv "
                + "inner join Block b on b.block_id=sv.school_visit_block_id "
                + " left join cluster c on c.cluster_id=sv.school_visit_cluster_id "
                + " left join school s on s.school_id =sv.school_visit_school_id "
                + "left join district d on d.district_id=sv.school_visit_district_id "
                + " left join state s on s.state_id=sv.school_visit_state_id "
                + " where id=" + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        return c;
    }

    /**
     * CONFLICT_REPLACE deletes a row that clashes on a unique key and inserts a new one, so a
     * repeated login replaces the stored user rather than adding a second one. Failures are only
     * logged, and the caller is not told.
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
            // The whole user object's toString is stored as the district and block JSON, so that
            // column holds whatever UserInfo.toString produces.
            values.put("district_block_json", user.toString());
            values.put("auth_token", user.getAuth_token());
            values.put("mobile", user.getMobile());
            values.put("app_version", version);
            db.insertWithOnConflict("user_details", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Log.d("Exception Founddd", e.toString());
        }
    }


    /**
     * Updates the row for this login id but leaves auth_token and app_version as they were. If no
     * row matches, nothing changes and no error is raised.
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

}
