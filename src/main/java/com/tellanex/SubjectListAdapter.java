/*
 * Binds a subject list to checkbox rows and keeps each row's checked state in a boolean array
 * indexed by position, because ListView reuses row views for other positions. The array is sized
 * from the list when the adapter is built. getView detaches the old listener before restoring a
 * row's state, then attaches one that records the user's changes.
 */
package com.tellanex;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tellanex.login.dtoMaster.Subjects;

import java.util.List;

public class SubjectListAdapter extends BaseAdapter {

    List<Subjects> subjectList;
    /**
     * One flag per subject at construction time; positions beyond that size are never recorded.
     */
    boolean []subjectChecked;
    Activity activity;
    LayoutInflater layoutInflaterActivity;
    CheckBox subjectName;
    Animation scaleUp;

    public SubjectListAdapter(Activity activity, List<Subjects> subjectList) {
        this.subjectList = subjectList;
        this.activity = activity;
        subjectChecked = new boolean[subjectList.size()];
        scaleUp = AnimationUtils.loadAnimation(activity,
                R.anim.scale_up_fast);
    }

    @Override
    public int getCount() {
        return subjectList.size();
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
    public View getView(final int position, View subView, ViewGroup parent) {

        // The inflater is fetched on the first row and reused for later rows.
        if (layoutInflaterActivity == null) {
            layoutInflaterActivity = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (subView == null) {
            subView = layoutInflaterActivity.inflate(R.layout.subject_list, null);
        }
        subjectName=(CheckBox) subView.findViewById(R.id.subjectName);
        // A reused row's checkbox takes its checked state from subjectChecked for this position.
        if(subjectList!=null && subjectList.size()>0)
        {
            Subjects subjects = subjectList.get(position);
            subjectName.setText(subjects.getName());
            // Removing the old listener first matters: otherwise setChecked on a reused row would
            // fire it and write this row's state into the slot of the position the view last
            // showed.
            subjectName.setOnCheckedChangeListener(null);
            subjectName.setChecked(position < subjectChecked.length && subjectChecked[position]);
            subjectName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The guard keeps positions added after construction from indexing past the
                    // array.
                    if (position < subjectChecked.length) {
                        subjectChecked[position] = isChecked;
                    }
                }
            });
        }

        return subView;

    }
}
