/*
 * Adapter that shows each Classes entry's name as the label of a checkbox in a class_list row,
 * recycling row views handed back by the list. getItem and getItemId both return the position, not
 * the Classes object.
 */
package com.tellanex;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tellanex.login.dtoMaster.Classes;

import java.util.List;

public class ClassListAdapter extends BaseAdapter {

    Animation scaleUp;
    Activity activityA;
    List<Classes> classList;
    LayoutInflater layoutInflaterActivity;

    /**
     * Holds only the checkbox of the row bound most recently; each getView overwrites it.
     */
    CheckBox className;
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public ClassListAdapter(Activity a, List<Classes> classList) {
        this.classList = classList;
        this.activityA = a;
        scaleUp = AnimationUtils.loadAnimation(a, R.anim.scale_up_fast);
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflater is fetched on the first getView and reused for every later row.
        if (layoutInflaterActivity == null)
            layoutInflaterActivity = (LayoutInflater) activityA
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused; its label and checked state are rebound below.
        if (view == null) {
            view = layoutInflaterActivity.inflate(R.layout.class_list, null);
        }
        className = (CheckBox) view.findViewById(R.id.className);
        final int rowPosition = i;
        className.setOnCheckedChangeListener(null);
        className.setChecked(checkedStates.get(rowPosition));
        className.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(rowPosition, isChecked);
            }
        });
        // The guard skips binding when the list is null or empty.
        if (classList != null && classList.size() > 0) {
            Classes dto = classList.get(i);
            className.setText(dto.getName());

        }
        return view;
    }
}
