/*
 * Renders each state in a list as one text row using the spinner item layout. The row position
 * also serves as the item id.
 */
package com.tellanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellanex.R;
import com.tellanex.SparksByStateDto.StateItem;

import java.util.ArrayList;

/**
 * custom adapter for state spinner item
 */
public class TempAdapter extends BaseAdapter {
    ArrayList<StateItem> states = new ArrayList<StateItem>();
    Context context;
    private static LayoutInflater inflater=null;

    public TempAdapter(Context context, ArrayList<StateItem> states) {
        this.context=context;
        this.states=states;
         inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the StateItem typed as Object, so a caller needs a cast to read its fields.
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an item's id shifts when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi;
        vi = inflater.inflate(R.layout.spinneritem,null);
        TextView name;
        name = (TextView) vi.findViewById(R.id.stateItemId);
        // Shows only the state's name. getCount, getItem and getView all read the same list, so
        // positions line up with items.
        name.setText(states.get(position).getName());
        return vi;


    }
}
