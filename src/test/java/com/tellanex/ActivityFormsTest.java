/*
 * Drives the activity list and the school-visit and training forms through Robolectric, against
 * the in-process stub server that AppTestBase starts before each test. Each test first calls
 * markedActivityList, which logs in with a GPS location at 23.2599, 77.4126 and marks attendance
 * and one activity IN and OUT, so the list holds that activity's row. The test then taps the row,
 * follows the screen it starts, chooses entries with pick and checks the stored rows with query.
 * Place names, question ids and option values are expected as the stub server's data and the
 * forms' own lists supply them.
 */
package com.tellanex;

import android.content.DialogInterface;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.activityDetails.SchoolVisitDetail;
import com.tellanex.login.LoginActivity;
import com.tellanex.util.UserProfileData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity list (ActivityTab), the school-visit and training forms with their questions, and the row icons. */
public class ActivityFormsTest extends AppTestBase {

    /**
     * A finished visit (status 2) with place ids filled opens the read-only SchoolVisitDetail
     * instead of the form; ids 1, 11, 111, 1111 and 1 must resolve to the names asserted below.
     */
    @Test
    public void finishedVisitOpensItsReadOnlyDetails() throws Exception {
        ListView list = markedActivityList(R.id.ll_school_visit);
        // There is no WHERE clause, so every SchoolVisit row is changed; the test relies on
        // markedActivityList having made a single visit. school_visit_date takes the row's own
        // created_date.
        db().getWritableDatabase().execSQL("UPDATE SchoolVisit SET status = 2, school_visit_date = created_date, school_visit_duration = ?, school_visit_state_id = ?,"
                + " school_visit_district_id = ?, school_visit_block_id = ?, school_visit_cluster_id = ?, school_visit_school_id = ?",
                new Object[]{"1:30", 1, 11, 111, 1111, 1});
        // The adapter was filled before the update, so the list is reloaded by leaving it and
        // coming back.
        list = reopenList(list);
        assertEquals("SV", text(row(list, 0), R.id.type));
        open(list, 0);
        SchoolVisitDetail detail = follow(SchoolVisitDetail.class);
        assertEquals("Madhya Pradesh", text(detail, R.id.tvVisitState));
        assertEquals("Bhopal", text(detail, R.id.tvVisitDistrict));
        assertEquals("Phanda", text(detail, R.id.tvVisitBlock));
        assertEquals("Phanda North", text(detail, R.id.tvVisitCluster));
        assertEquals("GPS Phanda", text(detail, R.id.tvVisitSchool));
        // The row was never sent to the server, so the detail's sync row reads Not Sync.
        assertEquals("Not Sync", text(detail, R.id.trSync));
    }

    @Test
    public void schoolVisitWithAssessmentIsStored() throws Exception {
        open(markedActivityList(R.id.ll_school_visit), 0);
        SchoolVisit visit = follow(SchoolVisit.class);
        // the coordinates of the IN fix reach the form (no address is resolved under the host)
        assertEquals("Latitude : 23.2599 ; Longitude : 77.4126", text(visit, R.id.etAddress));
        // Pressing before any spinner is chosen must be refused with this toast, and no assessment
        // screen starts.
        visit.findViewById(R.id.btTakeAssessment).performClick();
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());

        // Position 0 of each spinner is -Select-, so 1 is the first real entry; each pick refills
        // the spinner after it, so the order state, district, block, cluster, school matters.
        pick(visit, R.id.spinDistrict, 1);
        pick(visit, R.id.spinBlock, 1);
        pick(visit, R.id.spinCluster, 1);
        pick(visit, R.id.spinSchool, 1);
        fillSubjectClassAndTravel(visit);
        visit.findViewById(R.id.btTakeAssessment).performClick();

        TakeAssessment assessment = follow(TakeAssessment.class);
        // The accuracy of 10 set by hostReady reaches the assessment as the string "10".
        assertEquals("10", assessment.getIntent().getStringExtra("accuracy"));
        LinearLayout questions = assessment.findViewById(R.id.view_containter);
        ((ToggleButton) questions.findViewWithTag("201_1")).setChecked(true);
        // Question 202 is a spinner whose view id is 202; position 2 is expected to store value
        // "5".
        pick(assessment, 202, 2);
        // Submitting while text question 203 is empty is refused with this toast, even though 201
        // and 202 are answered.
        shadowOf(assessment).clickMenuItem(R.id.assessment_action);
        assertEquals("Please fill text in answer", ShadowToast.getTextOfLatestToast());
        ((EditText) assessment.findViewById(203)).setText("Kit in use");
        shadowOf(assessment).clickMenuItem(R.id.assessment_action);

        // Status 2 marks the visit finished; the ids follow from picking position 1 in each
        // spinner, and the address is the text the form showed.
        assertEquals("2|1|11|111|1111|1|Latitude : 23.2599 ; Longitude : 77.4126", query("SELECT status, school_visit_state_id,"
                + " school_visit_district_id, school_visit_block_id, school_visit_cluster_id, school_visit_school_id, address FROM SchoolVisit"));
        String answers = query("SELECT school_answer FROM SchoolVisit");
        // Answers are stored as JSON text: the toggle keeps its string tag 201_1 with numeric
        // value 1, the spinner answer gets id 202_1 with the string "5", and the text answer keeps
        // numeric id 203.
        assertTrue(answers, answers.contains("\"id\":\"201_1\",\"value\":1") && answers.contains("\"id\":\"202_1\",\"value\":\"5\"")
                && answers.contains("\"id\":203,\"value\":\"Kit in use\""));
    }

    @Test
    public void trainingWithQuestionsIsStored() throws Exception {
        open(markedActivityList(R.id.ll_training), 0);
        Training training = follow(Training.class);
        pick(training, R.id.spinDistrict, 1);
        pick(training, R.id.spinBlock, 1);
        // Training type position 2 is stored as Half Day, as the check below expects.
        pick(training, R.id.spinTrainingType, 2);
        pick(training, R.id.spinTrainingSubjects, 1);
        pick(training, R.id.spinTravelMode, 2);
        ((EditText) training.findViewById(R.id.etNumberOfInvitees)).setText("10");
        ((EditText) training.findViewById(R.id.etNumberOfAttendees)).setText("0");
        // Zero attendees is rejected with an error on the field itself rather than a toast, and no
        // question screen starts.
        training.findViewById(R.id.assesment_tranning_btn).performClick();
        assertEquals("Attendees cannot be zero.", ((EditText) training.findViewById(R.id.etNumberOfAttendees)).getError().toString());
        ((EditText) training.findViewById(R.id.etNumberOfAttendees)).setText("8");
        training.findViewById(R.id.assesment_tranning_btn).performClick();

        TrainingQuestion questions = follow(TrainingQuestion.class);
        ((ToggleButton) questions.findViewById(301)).setChecked(true);
        // With only 301 answered, the unanswered spinner question 302 brings this toast and
        // nothing is stored.
        shadowOf(questions).clickMenuItem(R.id.assessment_action);
        assertEquals("Please Select Your Answer From Given Options", ShadowToast.getTextOfLatestToast());
        // Position 3 of question 302 is expected to store value "9".
        pick(questions, 302, 3);
        shadowOf(questions).clickMenuItem(R.id.assessment_action);

        // District 11 and block 111 come from picking position 1, Half Day from type position 2,
        // and invitees 10 and attendees 8 as typed; status 2 marks it finished.
        assertEquals("2|11|111|Half Day|1|10|8|Latitude : 23.2599 ; Longitude : 77.4126", query("SELECT status, training_district_id,"
                + " training_block_id, training_type, training_subjects_id, training_number_of_invitees, training_number_of_attendees, address FROM Training"));
        String answers = query("SELECT training_answer FROM Training");
        // Unlike the visit's toggle tag, toggle 301 is stored under its numeric view id; 302's
        // choice is stored as the string "9".
        assertTrue(answers, answers.contains("\"id\":301,\"value\":1") && answers.contains("\"id\":302,\"value\":\"9\""));
    }

    @Test
    public void unsyncedActivityChangesTypeThenIsDeleted() throws Exception {
        ListView list = markedActivityList(R.id.ll_school_visit);
        // The edit icon opens a list of activity types; item 1 is the training entry, as the
        // confirmation text shows.
        row(list, 0).findViewById(R.id.edit).performClick();
        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        assertEquals("Are you sure want to change School Visit to Training", latestDialogText());
        // Confirming moves the activity: the SchoolVisit row is removed and a Training row with
        // status 1, activity_type training and the same latitude is inserted.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", query("SELECT COUNT(*) FROM SchoolVisit"));
        assertEquals("1|training|23.2599", query("SELECT status, activity_type, latitude FROM Training"));
        assertEquals("1", query("SELECT COUNT(*) FROM Training"));
        // row redraws from the adapter, which already shows the new type T without the list being
        // reopened.
        assertEquals("T", text(row(list, 0), R.id.type));

        // Confirmed delete removes the Training row and every activity_log row, and the adapter
        // drops to zero rows.
        row(list, 0).findViewById(R.id.delete).performClick();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", query("SELECT COUNT(*) FROM Training"));
        assertEquals("0", query("SELECT COUNT(*) FROM activity_log"));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void otherDistrictPathLoadsLastDistrictAndOtherClusterOrSchool() throws Exception {
        ListView list = markedActivityList(R.id.ll_school_visit);
        // Ashta gets a cluster without schools; Sehore gets a block without clusters.
        db().getWritableDatabase().execSQL("INSERT INTO cluster (cluster_id, cluster_name, block_cluster_id) VALUES (?, ?, ?)", new Object[]{"1212", "Ashta Rural", "121"});
        db().getWritableDatabase().execSQL("INSERT INTO block (block_id, block_name, district_block_id) VALUES (?, ?, ?)", new Object[]{"122", "Rehti", "12"});
        open(list, 0);
        SchoolVisit visit = follow(SchoolVisit.class);
        // The last district entry is Other, which makes the state spinner and the second district
        // spinner spinDistrict1 take over.
        pick(visit, R.id.spinDistrict, items(visit, R.id.spinDistrict).size() - 1);
        pick(visit, R.id.spinState, 1);
        // After state position 1, spinDistrict1 lists that state's districts; position 2 below
        // takes Sehore, the last one.
        assertEquals(Arrays.asList("-Select-", "Bhopal", "Sehore"), items(visit, R.id.spinDistrict1));
        pick(visit, R.id.spinDistrict1, 2);
        // Rehti, inserted above, is listed beside Ashta under Sehore.
        assertEquals(Arrays.asList("-Select-", "Ashta", "Rehti"), items(visit, R.id.spinBlock));

        pick(visit, R.id.spinBlock, 1);
        // Cluster position 2 is Ashta Rural, the inserted cluster without schools, so the school
        // spinner offers only Other.
        pick(visit, R.id.spinCluster, 2);
        assertEquals(Arrays.asList("-Select-", "Other"), items(visit, R.id.spinSchool));
        pick(visit, R.id.spinCluster, 1);
        // Cluster position 1 has schools, so the list has three entries: -Select-, Other and one
        // more.
        assertEquals(3, items(visit, R.id.spinSchool).size());

        pick(visit, R.id.spinBlock, 2);
        // Rehti has no clusters, so the cluster spinner offers only Other, and so does the school
        // spinner after it.
        assertEquals(Arrays.asList("-Select-", "Other"), items(visit, R.id.spinCluster));
        pick(visit, R.id.spinCluster, 1);
        assertEquals(Arrays.asList("-Select-", "Other"), items(visit, R.id.spinSchool));
        // Choosing Other at school position 1 makes the form take the code typed into
        // etOtherSchool instead of a listed school.
        pick(visit, R.id.spinSchool, 1);
        ((EditText) visit.findViewById(R.id.etOtherSchool)).setText("23330199901");
        fillSubjectClassAndTravel(visit);
        visit.findViewById(R.id.btTakeAssessment).performClick();
        TakeAssessment assessment = follow(TakeAssessment.class);
        // The typed code travels as school_dise_code, and the school id extra is 0 rather than the
        // -1 default, so it is set even though no listed school was chosen.
        assertEquals("23330199901", assessment.getIntent().getStringExtra("school_dise_code"));
        assertEquals(0L, assessment.getIntent().getLongExtra(assessment.getString(R.string.schoolId), -1));
    }

    @Test
    public void restartedAppStillOpensTheVisitFormWithTheUsersDistricts() throws Exception {
        // Run only to leave a stored login and a recorded activity behind.
        markedActivityList(R.id.ll_school_visit);
        // a new process: the profile is read back from the stored login record by the auto-login
        java.lang.reflect.Field profile = UserProfileData.class.getDeclaredField("sInstance");
        profile.setAccessible(true);
        // Clearing the singleton stands for a new process: getUserInfo returns null until the
        // auto-login sets the profile again.
        profile.set(null, null);
        // No credentials are typed here; the login screen must move on to the dashboard by itself
        // from the stored login record.
        Robolectric.buildActivity(LoginActivity.class).setup();
        DashboardActivity dashboard = follow(DashboardActivity.class);
        // On a fresh dashboard one press switches to the activity list, and idle lets its loading
        // run.
        dashboard.findViewById(R.id.dashboard_btn_change).performClick();
        idle();
        open((ListView) dashboard.findViewById(R.id.listActivity), 0);
        SchoolVisit visit = follow(SchoolVisit.class);
        // The district spinner is rebuilt from the restored profile: the user's districts Bhopal
        // and Sehore, then Other.
        assertEquals(Arrays.asList("-Select-", "Bhopal", "Sehore", "Other"), items(visit, R.id.spinDistrict));
    }

    /** Back to the dashboard and to the list again, which reloads it. */
    private static ListView reopenList(ListView list) {
        // The list's context is the dashboard, so its change button can be pressed directly.
        DashboardActivity dashboard = (DashboardActivity) list.getContext();
        // Two presses, each followed by idle so its work runs: away from the list and back, which
        // rebuilds the adapter with the current rows.
        dashboard.findViewById(R.id.dashboard_btn_change).performClick();
        idle();
        dashboard.findViewById(R.id.dashboard_btn_change).performClick();
        idle();
        return dashboard.findViewById(R.id.listActivity);
    }

    /** The first subject and class offered, and the travel mode that needs no cost. */
    private static void fillSubjectClassAndTravel(android.app.Activity form) {
        ((CheckBox) ((LinearLayout) form.findViewById(R.id.llSubject)).getChildAt(0).findViewById(R.id.subjectName)).setChecked(true);
        ((CheckBox) ((LinearLayout) form.findViewById(R.id.llClass)).getChildAt(0).findViewById(R.id.className)).setChecked(true);
        pick(form, R.id.spinTravelMode, 2);
    }

    /**
     * Returns each adapter item's toString in order; because the loop checks the adapter first, it
     * returns an empty list when the spinner has no adapter.
     */
    private static List<String> items(android.app.Activity screen, int spinner) {
        List<String> items = new ArrayList<>();
        Adapter adapter = ((Spinner) screen.findViewById(spinner)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }
}
