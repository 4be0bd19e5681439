/*
 * Turns a list of Survey records into rows of the survey_list layout, each showing only the survey
 * title. The ListView sizes itself from getCount and calls getView per position, which reuses or
 * inflates a row and writes the title of the survey at that position. The inflater is fetched from
 * the constructor's activity on the first getView call.
 */
package com.tellanex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellanex.login.dtoMaster.Survey;

import java.text.DecimalFormat;
import java.util.List;

// Custom adapter class for the Survey list;

public class CustomActivityListSurvey extends BaseAdapter {

    private TextView surveyTitle;
    List<Survey> surveyList;
    LayoutInflater layoutInflaterActivity;
    Activity activityA;
    Animation scaleUp;
    private DecimalFormat decimalFormat;

    public CustomActivityListSurvey(Activity activity, List<Survey> surveyList) {
        this.surveyList = surveyList;
        this.activityA = activity;
        scaleUp = AnimationUtils.loadAnimation(activity, R.anim.scale_up_fast);
    }

    @Override
    public int getCount() {
        return surveyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the Survey; DataCollection resolves taps by indexing its own
        // survey list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (layoutInflaterActivity == null) {
            layoutInflaterActivity = (LayoutInflater) activityA.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            decimalFormat = new DecimalFormat("#.##");
        }

        if (convertView == null)
            convertView = layoutInflaterActivity.inflate(R.layout.survey_list, null);

        // A recycled row still carries the previous title until it is overwritten below.
        surveyTitle = (TextView) convertView.findViewById(R.id.surveyTitle);

        if (surveyList != null && surveyList.size() > 0) {
            Survey survey = surveyList.get(position);
            surveyTitle.setText(survey.getTitle());
        }
        return convertView;
    }
}
