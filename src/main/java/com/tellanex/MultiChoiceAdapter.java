/*
 * Adapts a list of Options into rows of a ListView, showing each option's name as a CheckBox
 * label. Rows are inflated from multi_choice_option_list and reused through convertView.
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

import com.tellanex.login.dtoMaster.Options;

import java.util.List;

public class MultiChoiceAdapter extends BaseAdapter {

    List<Options> optionList;
    Activity activity;
    LayoutInflater layoutInflaterActivity;
    CheckBox optionName;
    Animation scaleUp ;
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public MultiChoiceAdapter(Activity activity, List<Options> optionList) {
        this.optionList = optionList;
        this.activity = activity;
        scaleUp = AnimationUtils.loadAnimation(activity,R.anim.scale_up_fast);
    }

    @Override
    public int getCount() {
        return optionList.size();
    }

    /**
     * Returns the position itself, not the Options object, so callers must index optionList
     * themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched lazily on the first getView and then reused.
        if (layoutInflaterActivity == null) {
            layoutInflaterActivity = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = layoutInflaterActivity.inflate(R.layout.multi_choice_option_list, null);
        }
        // The field is overwritten on every call, so it only ever holds the checkbox of the row
        // bound last.
        optionName = (CheckBox) convertView.findViewById(R.id.optionName);
        // A recycled row's checked state is rebound for this position.
        final int rowPosition = position;
        optionName.setOnCheckedChangeListener(null);
        optionName.setChecked(checkedStates.get(rowPosition));
        optionName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(rowPosition, isChecked);
            }
        });
        // With a null or empty list no label is set; getCount would already have failed on a null
        // list.
        if (optionList != null && optionList.size() > 0) {
            final Options options = optionList.get(position);
            optionName.setText(options.getName());
        }
        return convertView;
    }
}
