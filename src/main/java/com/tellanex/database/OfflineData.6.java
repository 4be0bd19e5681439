package com.tellanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import com.tellanex.BaseLineDto.BaseLineDto;
import com.tellanex.Dashboard.AttendanceInfo;
import com.tellanex.ReviewMeetingDto.MeetingInfo;
import com.tellanex.SchoolVisitDto.SchoolVisitInfo;
import com.tellanex.TrainingDto.TrainingInfo;
import com.tellanex.util.AppUtils;
import com.tellanex.util.Preferences;
import java.util.ArrayList;
import java.util.List;

/*
 * SQLite helper that keeps baselines, attendance, school visits, meetings
 * and trainings offline until they are synced.
 */
public class OfflineData extends SQLiteOpenHelper{
	Context context;
	/**
	 * With status 0, the full test row is written: school, subject, class, student, test date,
	 * test type and answers. With any other status, only status, is_synced and sync_error change.
	 * id <= 0 inserts a row, and any other value updates the row with that id, so a nonzero status
	 * is normally used with an existing id.
	 */
	public void insertBaseLine(int status,int isSynced,String error,String date,BaseLineDto baseLineDto,int id){
		SQLiteDatabase db=getWritableDatabase();
		ContentValues cv =new  ContentValues();
		// baseLineDto and its type info are read only in this branch, so they may be null when
		// status is not 0.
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
			cv.put("is_synced", isSynced);
			cv.put("sync_error", error);
			cv.put("status", status);
		}
		if (id<=0) {
			db.insert("sampark_tests", null, cv);
		} else {
			db.update("sampark_tests", cv, "id=?", new String[]{""+id});
		}
	}
	
	/**
	 * Deletes rows that are already synced first. It then closes every row still open (status 0)
	 * by copying created_date into out_date and setting status to 1, so a visit left open is
	 * recorded with zero duration instead of staying open. Attendance and baseline rows are only
	 * deleted, never closed.
	 */
	public void updateOldActivities(){
		getWritableDatabase().execSQL("DELETE FROM Meeting WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM SchoolVisit WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM Training WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM DistanceTravel WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM sampark_tests WHERE is_synced = 1");
		getWritableDatabase().execSQL("DELETE FROM attendance WHERE is_synced = 1");
		
		getWritableDatabase().execSQL(" Update Meeting set out_date = created_date , status = 1 WHERE status = 0");
		getWritableDatabase().execSQL(" Update Training set out_date = created_date , status = 1 WHERE status = 0");
		getWritableDatabase().execSQL(" Update SchoolVisit set out_date = created_date , status = 1 WHERE status = 0");
		getWritableDatabase().execSQL(" Update DistanceTravel set out_date = created_date , status = 1 WHERE status = 0");

	}
	
	/**
	 * With status 1, a new attendance row is written with location and created_date. With any
	 * other status, only travel details and sync state are written. _id <= 0 inserts a row, and
	 * any other value updates that id.
	 */
	public void insertAttendance(int status, Location location, int isSynced,String errorMessage, String date, AttendanceInfo att, int _id){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv =new  ContentValues();
		if (status==1) { // fresh attendance
			
			// Only the text before the first underscore in date is passed to the check. date must
			// be non-null; a date with no underscore is passed whole.
			String[] todayDate = date.split("_");
			// When checkTodaysActivities returns zero or less, nothing is stored and the caller
			// gets no signal of that.
			if(checkTodaysActivities(todayDate[0]) <= 0){
				return; 
			}
			
			// location must be non-null on this path, since it is read for the address,
			// coordinates and accuracy.
			String address = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
			cv.put("status", status);
			cv.put("address", address);
			cv.put("latitude", location.getLatitude());
			cv.put("longnitude", location.getLongitude());
			cv.put("accuracy", location.getAccuracy());
			cv.put("created_date", date);
			
		}
		else{ // save for sending
			
			// If reading the travel fields throws, the error is printed and the row is still saved
			// with its status and sync fields, but without travel data.
			try {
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
		
		if (_id<=0) {
			db.insert("attendance", null, cv);
		} else {
			db.update("attendance", cv, "id=?", new String[]{""+_id});
		}
	}

	/**
	 * Returns only unsynced attendance in status 2, the status these readers treat as ready to
	 * send. When there are no such rows, the list is empty and never null.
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
				// getFloat yields 0 when travel_cost is null, so a missing cost is sent as 0.
				attendanceInfo.setTravelCost(c.getFloat(c.getColumnIndex("travel_cost")));
				attendanceInfoList.add(attendanceInfo);
			}while(c.moveToNext());
		}
		c.close();
		return attendanceInfoList;

	}
	/**
	 * Records a school visit through its stages, keyed by status: 0 opens a visit at the current
	 * location, 1 closes every open visit, and any other status stores the form details along with
	 * sync state. The recent-activity preference is written with type 3 and this status before
	 * anything else, so it changes even when nothing is saved. location must be non-null for
	 * statuses 0 and 1, and whenever id <= 0, because the address lookup after the insert reads
	 * it.
	 */
	public void insertSchoolVist(int status,Location location,int isSynced,String error,String date,String type,SchoolVisitInfo schoolVisitInfo,int id){
		SQLiteDatabase db=getWritableDatabase();
		ContentValues cv =new  ContentValues();
		Preferences.getInstance().setRecentActivityPreferences(context, 3, status);
		if (status==0) {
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
				// The close step matches on status 0, not on id, so every open visit is closed
				// with this location. This assumes only one visit is open at a time.
				db.update("SchoolVisit",cv,"status=?",new String[]{"0"});

				String addressLog = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
				updateActivityLogByStatus(addressLog);

				// Returns early so the insert-or-update by id below is skipped. The activity log
				// was already updated by status just above, so it is not written a second time.
				return;
			}			
			try {
				// Each column is put at most once in the stored row; a second put of the same key
				// simply replaces the first value.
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
					// address is overwritten with the location held in the form, replacing the
					// address captured when the visit opened.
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
		if (id<=0) {
			long _id = db.insert("SchoolVisit", null, cv);
			String addressLog = AppUtils.getCompleteAddressString(location.getLatitude(), location.getLongitude(), context);
			// The new row id returned by insert links the activity log entry to this visit. The
			// log type 3 matches the one written to the recent-activity preference.
			insertActivityLog(_id, 3, status, addressLog);
		} else {
			db.update("SchoolVisit", cv, "id=?", new String[]{""+id});
			updateActivityLog(id, 3, status, "");
		}

	}
	/**
	 * Selects only unsynced visits in status 2. Visits still open (0) or closed but without form
	 * details (1) are not sent. Returns an empty list when none match.
	 */
	public List<SchoolVisitInfo> getSchoolVisitForSync(){
		String query = "SELECT * FROM SchoolVisit WHERE is_synced= 0 AND status = 2";
		List<SchoolVisitInfo> schoolInfoList = new ArrayList<SchoolVisitInfo>();
		Cursor c=getReadableDatabase().rawQuery(query, null);
		if(c.moveToFirst()){
			do{
				SchoolVisitInfo schoolVisit=new  SchoolVisitInfo();
				schoolVisit.setId(c.getInt(c.getColumnIndex("id")));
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
	 * Same selection rule as the other sync readers: is_synced 0 and status 2. An empty table
	 * gives an empty list.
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
	 * Returns a TrainingInfo object in every case, never null. With no open unsynced training,
	 * every field keeps its default. With several open trainings, the same object is refilled on
	 * each row, so the fields come from the last row the cursor returns.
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
	 * Same selection rule as the other sync readers. Unlike the time-out reader, a fresh
	 * TrainingInfo is built for each row, so each row comes back as its own entry.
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
	

}
