/*
 * Turns a list of LeaveCredit records into rows of the leave_type_list layout, one row per record,
 * each showing the leave type and its earned and taken totals. The ListView asks getCount how many
 * rows there are, then calls getView for each visible position, which reuses or inflates a row
 * view and fills its three TextViews from the record at that position. The inflater is fetched
 * lazily on the first getView call from the activity given to the constructor.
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

import com.tellanex.login.dtoMaster.LeaveCredit;

import java.text.DecimalFormat;
import java.util.List;

public class CustomActivityListLeaveType extends BaseAdapter {

    private TextView leaveType, leaveEarned, leaveTaken;
    List<LeaveCredit> leaveCreditList;
    LayoutInflater layoutInflaterActivity;
    Activity activityA;
    Animation scaleUp;
    private DecimalFormat decimalFormat;

    public CustomActivityListLeaveType(Activity activity, List<LeaveCredit> leaveCreditList) {
        this.leaveCreditList = leaveCreditList;
        this.activityA = activity;
        scaleUp = AnimationUtils.loadAnimation(activity, R.anim.scale_up_fast);
    }

    @Override
    public int getCount() {
        return leaveCreditList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself rather than the LeaveCredit, so a click handler has to
        // look the record up in its own list.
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

        // Inflating only when convertView is null lets the ListView recycle scrolled-off rows, so
        // every field below must be set on each call.
        if (convertView == null)
            convertView = layoutInflaterActivity.inflate(R.layout.leave_type_list, null);

        // These fields are overwritten on every call, so they only ever point at the row bound
        // most recently.
        leaveType = (TextView) convertView.findViewById(R.id.leaveType);
        leaveEarned = (TextView) convertView.findViewById(R.id.leaveEarned);
        leaveTaken = (TextView) convertView.findViewById(R.id.leaveTaken);

        if (leaveCreditList != null && leaveCreditList.size() > 0) {
            LeaveCredit leaveCredit = leaveCreditList.get(position);

            leaveType.setText(leaveCredit.getLeave_type());
            // Float.toString prints the raw float, so 2 becomes "Total Earned : 2.0" and 1.5
            // becomes "Total Earned : 1.5".
            leaveEarned.setText("Total Earned : " + Float.toString(leaveCredit.getLeave_earned()));
            leaveTaken.setText("Total Taken : " + Float.toString(leaveCredit.getLeave_taken()));
        }
        return convertView;
    }
}
