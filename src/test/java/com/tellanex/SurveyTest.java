/*
 * Walks the data collection flow. A survey is picked from the fetched list, its location screen is
 * filled level by level, and the question screens are answered until completion, after which the
 * stored row is read from the local database. The first test covers a survey that records a
 * location fix with its answers. The second covers one that hides the location section and needs
 * only district and block.
 */
package com.tellanex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.SurveyDto.SurveyInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SurveyTest extends AppTestBase {

    @Test
    public void schoolSurveyStoresAnswersWithTheHostsFix() throws Exception {
        // The coordinates given to hostReady are the ones expected back on the stored row, within
        // 1e-9.
        hostReady(23.2599, 77.4126);
        SurveyLocation location = openSurvey(login(), 0);
        pick(location, R.id.spinDistrict, 1);
        pick(location, R.id.spinBlock, 1);
        pick(location, R.id.spinCluster, 1);
        pick(location, R.id.spinSchool, 1);
        location.findViewById(R.id.btnGetLocation).performClick();
        idle();
        assertTrue(((EditText) location.findViewById(R.id.etLocation)).getText().length() > 0);
        location.findViewById(R.id.btnFillSurvey).performClick();

        SurveyObservation question = follow(SurveyObservation.class);
        ((ToggleButton) question.findViewById(601)).setChecked(true);
        question.findViewById(R.id.survey_submit).performClick();
        question = follow(SurveyObservation.class);
        View container = question.findViewById(R.id.view_containter);
        // The checkbox is matched by its Library label among the touchable views of the question
        // container.
        for (View box : container.getTouchables()) {
            if (box instanceof CheckBox && "Library".equals(((CheckBox) box).getText().toString())) {
                ((CheckBox) box).setChecked(true);
            }
        }
        question.findViewById(R.id.survey_submit).performClick();
        follow(SurveyComplete.class);

        List<SurveyInfo> stored = db().getSurveyForSync();
        assertEquals(1, stored.size());
        SurveyInfo row = stored.get(0);
        assertEquals("1", row.getSurvey_id());
        assertEquals("1111", row.getCluster_id());
        assertEquals("1", row.getSchool_id());
        assertEquals(23.2599, Double.parseDouble(row.getLatitude()), 1e-9);
        assertEquals(77.4126, Double.parseDouble(row.getLongitude()), 1e-9);
        // The toggle answer is stored as the number 1, while the checkbox answer is a string
        // holding a JSON list, hence the escaped quotes.
        assertEquals("[{\"id\":601,\"value\":1},{\"id\":602,\"value\":\"[\\\"14\\\"]\"}]", row.getAssesmentArray());
    }

    @Test
    public void surveyWithoutLocationStartsOnceItsLevelIsChosen() throws Exception {
        SurveyLocation location = openSurvey(login(), 1);
        // Survey 1 hides the location section, and filling with no level chosen is refused.
        assertEquals(View.GONE, location.findViewById(R.id.rlLocation).getVisibility());
        location.findViewById(R.id.btnFillSurvey).performClick();
        assertEquals("Please Fill All The Details", ShadowToast.getTextOfLatestToast());

        pick(location, R.id.spinDistrict, 1);
        pick(location, R.id.spinBlock, 1);
        // District and block are enough to start this survey. Submitting a question with nothing
        // chosen is refused by toast.
        location.findViewById(R.id.btnFillSurvey).performClick();
        SurveyObservation question = follow(SurveyObservation.class);
        question.findViewById(R.id.survey_submit).performClick();
        assertEquals("Please Select Your Answer From Given Options", ShadowToast.getTextOfLatestToast());
    }

    /** Opens Data Collection from the drawer, waits for the fetched surveys and taps one. */
    private static SurveyLocation openSurvey(DashboardActivity dashboard, int position) throws Exception {
        DataCollection surveys = drawer(dashboard, R.id.nav_datacollection, DataCollection.class);
        final ListView list = surveys.findViewById(R.id.listDataCollection);
        // The list fills from the server's response, so the click waits until both surveys are in.
        waitFor("the surveys", () -> list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(position);
        return follow(SurveyLocation.class);
    }
}
