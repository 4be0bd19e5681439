/*
 * Lists schools with their name, code and distance. getView reuses or inflates a row, fills the
 * texts from the Schools item at that position and shows the distance rounded to two decimals with
 * a "Km" suffix. The formatter is created together with the inflater on the first getView call, so
 * both exist before any row is filled.
 */
package com.tellanex;

import android.app.Activity;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellanex.login.dtoMaster.Schools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CustomActivityListAdapter2 extends BaseAdapter {
    List<Schools> activityList;
    LayoutInflater layoutInflaterActivity;
    Activity activityA;
    Animation scaleUp;
    private TextView schoolName1, school_dice_code1, distacne;
    /**
     * Rounds to at most two decimals and uses a dot as separator whatever the device locale.
     */
    private DecimalFormat decimalFormat;

    public CustomActivityListAdapter2(Activity activityA,
                                      List<Schools> receiverTypeList) {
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

        if (layoutInflaterActivity == null) {
            layoutInflaterActivity = (LayoutInflater) activityA
                    .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

        }
        if (convertView == null) {
            convertView = layoutInflaterActivity.inflate(
                    R.layout.custom_list_activity2, null);
        }

        schoolName1 = (TextView) convertView.findViewById(R.id.schoolName1);
        school_dice_code1 = (TextView) convertView.findViewById(R.id.school_dice_code1);
        distacne = (TextView) convertView.findViewById(R.id.distance);
        // Made visible on every call because a reused row may have had this line hidden for a zero
        // distance.
        distacne.setVisibility(View.VISIBLE);

        if (activityList != null && activityList.size() > 0) {
            Schools schools = activityList.get(position);
            schoolName1.setText(schools.getName());
            school_dice_code1.setText(schools.getDise_code());

            Double dis = schools.getDiatance();
            // The distance is rounded to at most two decimals by formatting and parsing back, e.g.
            // 3.14159 becomes 3.14 and 0.004 becomes 0. The format always uses a decimal point
            // so Float.valueOf can read it back; a school whose distance was never set counts as 0.
            float dis_round = Float.valueOf(decimalFormat.format(dis));
            // Float's own text form is used, so 2.5 shows as "2.5 Km" and a whole value 3 shows as
            // "3.0 Km"; a distance that rounds to 0 hides the line.
            distacne.setText(dis_round + " Km");
            if (dis_round == 0)
                distacne.setVisibility(View.GONE);


        }

        return convertView;
    }
}
