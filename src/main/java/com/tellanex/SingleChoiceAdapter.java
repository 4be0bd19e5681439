/*
 * Renders a list of Options as rows with a CheckBox labelled with each option's name. It holds the
 * activity and list given to its constructor, gets the inflater lazily, and reuses recycled row
 * views.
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

public class SingleChoiceAdapter extends BaseAdapter
{
    LayoutInflater layoutInflaterActivity;
    List<Options> optionList;
    Activity activityA;
    Animation scaleUp;
    CheckBox optionName;
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public SingleChoiceAdapter(Activity activity, List<Options> list)
    {
        optionList = list;
        activityA = activity;
        scaleUp = AnimationUtils.loadAnimation(activityA, R.anim.scale_up_fast);
    }

    @Override
    public int getCount()
    {
        return optionList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the Options object, so callers that need the option
        // must index optionList themselves.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // The inflater is fetched from the activity on the first getView call and reused
        // afterwards.
        if (layoutInflaterActivity == null)
        {
            layoutInflaterActivity = (LayoutInflater) activityA.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled row is reused; its label and checked state are rebound below.
        if (convertView == null)
        {
            convertView = layoutInflaterActivity.inflate(R.layout.single_choice_option_list, null);
        }
        // The field holds the CheckBox of whichever row was bound last and is overwritten on every
        // call.
        optionName = (CheckBox) convertView.findViewById(R.id.optionName);
        final int rowPosition = position;
        optionName.setOnCheckedChangeListener(null);
        optionName.setChecked(checkedStates.get(rowPosition));
        optionName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                checkedStates.put(rowPosition, isChecked);
            }
        });


        // When the list is empty, no text is set; getCount is then 0, so no rows are asked for.
        if (optionList != null && optionList.size() > 0)
        {
            Options options = optionList.get(position);
            optionName.setText(options.getName());
        }

        return convertView;
    }
}
