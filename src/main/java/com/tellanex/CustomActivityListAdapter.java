/*
 * Fills each row of a list of logged activities. getView inflates or reuses a row layout, looks up
 * its child views into adapter fields, colors the badge by sync status, then hands off to one
 * helper per activity type. The helpers share those view fields, so they only work right after
 * getView has looked them up for the current row. Each helper first calls hideItems to reset which
 * optional lines are shown, because a reused row keeps the visibility left by whatever activity it
 * showed before, and only then fills the texts.
 */
package com.tellanex;

import android.app.Activity;
import android.app.Service;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellanex.activityDetails.ActivityModel;

import java.util.List;

public class CustomActivityListAdapter extends BaseAdapter {
    List<ActivityModel> activityList;
    LayoutInflater layoutInflaterActivity;
    Activity activityA;
    Animation scaleUp;
    /**
     * These view fields point at the children of whichever row getView handled last; every call
     * overwrites them, so they hold no per-row state.
     */
    TextView activityText, schoolSubjectMeetingWith, date, type, attendees, cluster, mode;
    RelativeLayout activityType;
    CardView activityLayout;

    public CustomActivityListAdapter(Activity activityA,
                                     List<ActivityModel> receiverTypeList) {
        activityList = receiverTypeList;
        this.activityA = activityA;
        scaleUp = AnimationUtils.loadAnimation(activityA, R.anim.scale_up_fast);
    }

    @Override
    public int getCount() {
        return activityList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once, on the first getView call, and kept for all later rows.
        if (layoutInflaterActivity == null) {
            layoutInflaterActivity = (LayoutInflater) activityA.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        }
        // A non-null convertView is a row handed back by the list for reuse, so only fresh rows
        // are inflated. Every text and visibility below has to be set again because a reused row
        // still holds its old values.
        if (convertView == null) {
            convertView = layoutInflaterActivity.inflate(R.layout.custom_list_activity, null);
        }
        // activityText and type are found by the same id, so both refer to one badge view: the
        // sync branch sets its color and the type helper sets its text.
        activityText = (TextView) convertView.findViewById(R.id.type);
        activityType = (RelativeLayout) convertView.findViewById(R.id.rlActivityType);
        activityLayout = (CardView) convertView.findViewById(R.id.rlActivityLayout);
        cluster = (TextView) convertView.findViewById(R.id.cluster);
        type = (TextView) convertView.findViewById(R.id.type);
        schoolSubjectMeetingWith = (TextView) convertView.findViewById(R.id.schoolName);
        date = (TextView) convertView.findViewById(R.id.date);
        attendees = (TextView) convertView.findViewById(R.id.attendees);
        mode = (TextView) convertView.findViewById(R.id.mode);

        if (!activityList.isEmpty()) {
            // Only the exact string "0" counts as unsynced and gets the orange badge; any other
            // value, e.g. "1", gets the green synced look.
            if (activityList.get(position).getIs_synched().equals("0")) {
                activityText.setTextColor(Color.parseColor("#FFA33B"));
                activityType.setBackgroundResource(R.drawable.unsync_textview_design);
                activityLayout.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                activityText.setTextColor(Color.parseColor("#47C639"));
                activityType.setBackgroundResource(R.drawable.sync_textview_design);
                activityLayout.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            // The type is matched against localized string resources, so stored types must equal
            // those resource texts. A type that matches none of the five calls no helper, so the
            // row keeps the texts and visibility of the reused view.
            if (activityList.get(position).getActivity_type().equals(activityA.getString(R.string.reviewMeeting))) {
                setReviewMeetingDetails(position);
            } else if (activityList.get(position).getActivity_type().equals(activityA.getString(R.string.training))) {
                setTrainingDetails(position);
            } else if (activityList.get(position).getActivity_type().equals(activityA.getString(R.string.noVisitDay))) {
                setNoVisitDetails(position);
            } else if (activityList.get(position).getActivity_type().equals(activityA.getString(R.string.schoolVisit))) {
                setSchoolVisitDetails(position);
            } else if (activityList.get(position).getActivity_type().equals(activityA.getString(R.string.call))) {
                setCallDetails(position);
            }

        }
        return convertView;
    }

    private void setTrainingDetails(int position) {
        hideItems("TR");
        type.setText("TR");
        schoolSubjectMeetingWith.setText("Subjects: " + activityList.get(position).getTraining_subjects());
        mode.setText("Mode: " + activityList.get(position).getTraining_type());
        cluster.setText("Block: " + activityList.get(position).getTraining_block());
        date.setText(activityList.get(position).getTraining_date());
        attendees.setText("No. of attendees: " + activityList.get(position).getTraining_number_of_attendees());
    }

    private void setReviewMeetingDetails(int position) {
        hideItems("RM");
        // The place of the meeting is chosen in this order: a non-null block wins, else a district
        // other than the "-Select-" placeholder, else the meeting is shown as internal.
        if (activityList.get(position).getMeeting_block() != null) {
            schoolSubjectMeetingWith.setText("Block: " + activityList.get(position).getMeeting_block());
        } else if (!activityList.get(position).getMeeting_district().equals("-Select-")) {
            schoolSubjectMeetingWith.setText("District: " + activityList.get(position).getMeeting_district());
        } else {
            schoolSubjectMeetingWith.setText("Internal Meeting");
        }

        // hideItems("RM") made the cluster line visible just above, so hiding it here has to come
        // after that call, or the reset would undo it.
        if (activityList.get(position).getMeeting_cluster() != null)
            cluster.setText("Cluster: " + activityList.get(position).getMeeting_cluster());
        else
            cluster.setVisibility(View.GONE);

        date.setText(activityList.get(position).getMeeting_date());

        type.setText("RM");

        attendees.setText("No. of attendees: " + activityList.get(position).getMeeting_number_of_attendees());
    }

    private void setNoVisitDetails(int position) {
        hideItems("NV");
        type.setText("NV");
        date.setText(activityList.get(position).getNo_visit_date());
        schoolSubjectMeetingWith.setText("Reason: " + activityList.get(position).getNo_visit_reason());
    }

    private void setSchoolVisitDetails(int position) {
        hideItems("SV");
        type.setText("SV");
        date.setText(activityList.get(position).getSchool_visit_date());
        schoolSubjectMeetingWith.setText("School: " + activityList.get(position).getSchool_visit_name());
        cluster.setText("Cluster: " + activityList.get(position).getSchool_visit_cluster());
    }

    private void setCallDetails(int position) {
        hideItems("CL");
        type.setText("CL");
        date.setText(activityList.get(position).getCallDate());
        // With no district, schoolName is cleared so the recycled view shows no earlier text.
        if (activityList.get(position).getCallDistrict() != null) {
            schoolSubjectMeetingWith.setText("District: " + activityList.get(position).getCallDistrict());
        } else {
            schoolSubjectMeetingWith.setText("");
        }
        // A block counts only if it is non-null, non-empty and not the "-SELECT-" placeholder
        // (case ignored), and the cluster must pass the same tests to be appended. For example,
        // block "B1" with cluster "-select-" shows just "Block: B1", while an empty block hides
        // the line entirely.
        if (activityList.get(position).getCallBlock() != null
                && !(activityList.get(position).getCallBlock().length() <= 0)
                && !(activityList.get(position).getCallBlock().equalsIgnoreCase("-SELECT-"))) {
            if (activityList.get(position).getCallCluster() != null
                    && !(activityList.get(position).getCallCluster().equalsIgnoreCase("-SELECT-"))
                    && !(activityList.get(position).getCallCluster().length() <= 0)) {
                cluster.setText("Block: " + activityList.get(position).getCallBlock() + "\nCluster: " + activityList.get(position).getCallCluster());
            } else {
                cluster.setText("Block: " + activityList.get(position).getCallBlock());
            }

        } else {
            cluster.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the visibility of the mode, cluster and attendees lines for a two-letter code: only TR
     * shows mode, only TR and RM show attendees, NV hides all three, and SV and CL show only
     * cluster. A code not listed here leaves visibility unchanged.
     */
    private void hideItems(String code) {
        if (code.equals("RM")) {
            mode.setVisibility(View.GONE);
            cluster.setVisibility(View.VISIBLE);
            attendees.setVisibility(View.VISIBLE);
        } else if (code.equals("TR")) {
            mode.setVisibility(View.VISIBLE);
            cluster.setVisibility(View.VISIBLE);
            attendees.setVisibility(View.VISIBLE);
        } else if (code.equals("NV")) {
            mode.setVisibility(View.GONE);
            cluster.setVisibility(View.GONE);
            attendees.setVisibility(View.GONE);
        } else if (code.equals("SV")) {
            mode.setVisibility(View.GONE);
            cluster.setVisibility(View.VISIBLE);
            attendees.setVisibility(View.GONE);
        } else if (code.equals("CL")) {
            attendees.setVisibility(View.GONE);
            mode.setVisibility(View.GONE);
            cluster.setVisibility(View.VISIBLE);
        }
    }
}
