/*
 * Drives the app end to end against the local stub server. It logs in through the UI and creates
 * records, partly by pressing dashboard toggles and partly by writing straight into the offline
 * database. It then triggers a sync and checks both the local sync flags and what the server
 * stored. The first test covers every record type going through; the second covers a record the
 * server refuses, then a session the server no longer knows, which must send the user back to the
 * login screen.
 */
package com.tellanex;

import android.content.DialogInterface;
import android.location.Location;
import android.widget.ListView;

import com.tellanex.BaseLineDto.BaseLineDto;
import com.tellanex.BaseLineDto.BaseLineInfo;
import com.tellanex.BaseLineDto.BaseLinePayloadData;
import com.tellanex.Dashboard.AttendanceInfo;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.DistanceTravelDto.DistanceTravelDTO;
import com.tellanex.DistanceTravelDto.DistanceTravelInfo;
import com.tellanex.DistanceTravelDto.DistanceTravelPayLoadData;
import com.tellanex.ReviewMeetingDto.MeetingInfo;
import com.tellanex.ReviewMeetingDto.ReviewMeetingDto;
import com.tellanex.ReviewMeetingDto.ReviewMeetingPayloadData;
import com.tellanex.SchoolVisitDto.SchoolVisitInfo;
import com.tellanex.StayClaimDto.StayClaimDTO;
import com.tellanex.StayClaimDto.StayClaimInfo;
import com.tellanex.StayClaimDto.StayClaimPayLoadData;
import com.tellanex.SurveyDto.SurveyDto;
import com.tellanex.SurveyDto.SurveyInfo;
import com.tellanex.SurveyDto.SurveyPayloadData;
import com.tellanex.TrainingDto.TrainingDTo;
import com.tellanex.TrainingDto.TrainingInfo;
import com.tellanex.TrainingDto.TrainingPayloadData;
import com.tellanex.database.OfflineData;
import com.tellanex.login.LoginActivity;
import com.tellanex.stubserver.StubServer;
import com.tellanex.util.Config;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SyncTest extends AppTestBase {

    /**
     * Joins the sync flag of every row in the nine tables that hold outgoing records into one
     * comma list, tracking first. With two tracking rows and one row in each other table it yields
     * ten values, so a single string compare checks them all.
     */
    private static final String SYNCED = "SELECT group_concat(s) FROM (SELECT sync s FROM tracking UNION ALL SELECT is_synced FROM SchoolVisit"
            + " UNION ALL SELECT is_synced FROM Training UNION ALL SELECT is_synced FROM Meeting UNION ALL SELECT is_synced FROM DistanceTravel"
            + " UNION ALL SELECT is_synced FROM attendance UNION ALL SELECT is_synced FROM sampark_tests"
            + " UNION ALL SELECT is_synced FROM survey_responses UNION ALL SELECT is_synced FROM StayClaim)";

    @Test
    public void syncSendsEveryFinishedRecordAndMarksItSynced() throws Exception {
        hostReady(23.2599, 77.4126);
        DashboardActivity dashboard = login();
        // Attendance in and out bracket the four activity toggles, each pressed twice; per the
        // assertion below, only the two attendance presses add tracking events.
        mark(dashboard, R.id.dashboard_attendance_togglebtn);
        for (int toggle : new int[]{R.id.dashboard_school_visit_togglebtn, R.id.dashboard_training_togglebtn,
                R.id.dashboard_review_meeting_togglebtn, R.id.dashboard_others_togglebtn}) {
            mark(dashboard, toggle);
            mark(dashboard, toggle);
        }
        mark(dashboard, R.id.dashboard_attendance_togglebtn);
        assertEquals("attendance-in,attendance-out", query("SELECT group_concat(event) FROM tracking"));

        // What the forms store when filled (TakeAssessment, TrainingQuestion, ReviewMeetingQuestion,
        // DistanceTravelQuestion, Attendance, BaseLineQuestion, SurveyObservation, StayClaim).
        OfflineData db = db();
        SchoolVisitInfo visit = new SchoolVisitInfo();
        // The row the toggles left in SchoolVisit supplies the date, since the stub server refuses
        // a school_visit record whose type_info has no date.
        visit.setDate(query("SELECT created_date FROM SchoolVisit"));
        db.insertSchoolVist(2, null, 0, "", "", dashboard.getString(R.string.schoolVisit), visit, 1);
        TrainingPayloadData training = new TrainingPayloadData();
        training.setType_info(new TrainingInfo());
        TrainingDTo trainingDTo = new TrainingDTo();
        trainingDTo.setData(training);
        db.insertTraining("", 2, null, 0, "", "", dashboard.getString(R.string.training), trainingDTo, 1);
        ReviewMeetingPayloadData meeting = new ReviewMeetingPayloadData();
        meeting.setType_info(new MeetingInfo());
        ReviewMeetingDto meetingDto = new ReviewMeetingDto();
        meetingDto.setData(meeting);
        db.insertReviewMeeting(2, null, 0, "", "", dashboard.getString(R.string.reviewMeeting), meetingDto, 1);
        DistanceTravelPayLoadData travel = new DistanceTravelPayLoadData();
        travel.setType_info(new DistanceTravelInfo());
        DistanceTravelDTO travelDto = new DistanceTravelDTO();
        travelDto.setData(travel);
        db.insertDistanceTravel(2, null, 0, "", "", dashboard.getString(R.string.distance_travel), travelDto, 1);
        AttendanceInfo attendance = new AttendanceInfo();
        attendance.setTravelMode("Bus");
        db.insertAttendance(2, null, 0, "", "", attendance, 1);
        BaseLineInfo test = new BaseLineInfo();
        // The stub server refuses a testline record that lacks school_id or date_of_test, so both
        // are filled.
        test.setSchool_id("101");
        test.setTest_type("base_line");
        test.setDate_of_test("20240105");
        BaseLinePayloadData testData = new BaseLinePayloadData();
        testData.setType_info(test);
        BaseLineDto testDto = new BaseLineDto();
        testDto.setData(testData);
        db.insertBaseLine(0, 0, "", "", testDto, 0);
        SurveyInfo survey = new SurveyInfo();
        // survey_test records need a survey_id on the stub server.
        survey.setSurvey_id("1");
        SurveyPayloadData surveyData = new SurveyPayloadData();
        surveyData.setType_info(survey);
        SurveyDto surveyDto = new SurveyDto();
        surveyDto.setData(surveyData);
        db.insertSurveyObservation(0, 0, "", "20240105_101010", surveyDto, 0);
        StayClaimInfo stay = new StayClaimInfo();
        stay.setStay_with_sparks("[3]");
        StayClaimPayLoadData stayData = new StayClaimPayLoadData();
        stayData.setType_info(stay);
        StayClaimDTO stayDto = new StayClaimDTO();
        stayDto.setData(stayData);
        db.insertStayClaim(0, 0, "", "20240105_101010", stayDto, 0);
        // Ten zeros means two tracking rows plus exactly one row in each other table, all still
        // unsynced; an extra row anywhere would lengthen the string and fail this check.
        assertEquals("0,0,0,0,0,0,0,0,0,0", query(SYNCED));

        sync(dashboard);
        // Sync runs in the background, so the test polls until every flag has turned to 1 rather
        // than checking once.
        waitFor("every record synced", () -> "1,1,1,1,1,1,1,1,1,1".equals(query(SYNCED)));
        // One post per tracking row, attendance-in and attendance-out.
        assertEquals(2, server.received("tracking").size());
        // Each table goes to its own endpoint: DistanceTravel to other_activity, attendance to
        // attendance_out, sampark_tests to testline, survey_responses to survey_test and StayClaim
        // to stay_activity. Each posted record must carry local row id 1.
        for (String endpoint : new String[]{"school_visit", "training", "meeting", "other_activity", "attendance_out",
                "testline", "survey_test", "stay_activity"}) {
            assertEquals(endpoint, 1, server.received(endpoint).get(0).get("local_id").getAsInt());
        }
        // The four activity tables also move to status 2 after a successful upload.
        assertEquals("2,2,2,2", query("SELECT group_concat(status) FROM (SELECT status FROM SchoolVisit UNION ALL"
                + " SELECT status FROM Training UNION ALL SELECT status FROM Meeting UNION ALL SELECT status FROM DistanceTravel)"));
    }

    @Test
    public void refusedRecordKeepsItsErrorAndAnExpiredSessionLogsOut() throws Exception {
        hostReady(23.2599, 77.4126);
        DashboardActivity dashboard = login();
        // A school visit whose form gave no date: the server refuses it.
        Location here = new Location("gps");
        // These three writes leave a single SchoolVisit row, as the query below reads exactly one
        // value. The finishing write passes an empty SchoolVisitInfo, so type_info reaches the
        // server without a date.
        db().insertSchoolVist(0, here, 0, "", "20240105_100000", dashboard.getString(R.string.schoolVisit), null, 0);
        db().insertSchoolVist(1, here, 0, "", "20240105_110000", dashboard.getString(R.string.schoolVisit), null, 0);
        db().insertSchoolVist(2, null, 0, "", "", dashboard.getString(R.string.schoolVisit), new SchoolVisitInfo(), 1);

        sync(dashboard);
        // The refused row stays at is_synced 0 and keeps the server's message in sync_error.
        waitFor("the refusal stored", () -> "0|Missing field: date".equals(query("SELECT is_synced || '|' || sync_error FROM SchoolVisit")));
        // The stub server keeps only records it accepts, so nothing is listed for school_visit.
        assertTrue(server.received("school_visit").isEmpty());
        dashboard.findViewById(R.id.dashboard_btn_change).performClick();
        idle();
        ListView list = (ListView) dashboard.findViewById(R.id.listActivity);
        // The activity list shows the stored error text on the refused row.
        assertEquals("Missing field: date", text(row(list, 0), R.id.tvError));

        // The server restarts and no longer knows the session: the list's alert leads to the login.
        server.stop();
        // Port 0 lets the system pick a free port, so the base URL must be pointed at it. The new
        // server starts with an empty token map, so it answers the saved auth token with the
        // invalid-token reply.
        server = StubServer.start(0);
        Config.baseUrl = server.baseUrl();
        sync(dashboard);
        waitFor("the alert", () -> latestDialogText().equals("Invalid token, please login again"));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        follow(LoginActivity.class);
        // Confirming the alert removes the stored login for the user, while the record stays
        // unsynced for a later sync.
        assertTrue(db().getUser("asha").isEmpty());
        assertEquals("0", query("SELECT is_synced FROM SchoolVisit"));
    }
}
