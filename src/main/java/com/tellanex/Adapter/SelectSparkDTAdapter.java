/*
 * Backs a list of sparks in which each row shows a label and a checkbox, and passes checkbox
 * clicks to the hosting DistanceTrevel screen by row position. The constructor stores the list
 * reference it is given. Each row's checked state is read from those same items whenever the row
 * is drawn.
 */
package com.tellanex.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tellanex.DistanceTrevel;
import com.tellanex.R;
import com.tellanex.SparksByStateDto.SparkItem;

import java.util.ArrayList;

/**
 * Custom adapter for show checkbox with spark text view in distance travel
 */
public class SelectSparkDTAdapter extends BaseAdapter {
    ArrayList<SparkItem> sparks = new ArrayList<SparkItem>();
    Context context;
    private static LayoutInflater inflater=null;

    public SelectSparkDTAdapter(Context context, ArrayList<SparkItem> sparks) {
        this.context=context;
        this.sparks=sparks;
         inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        return sparks.size();
    }

    @Override
    public Object getItem(int position) {
        return sparks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi;
        vi = inflater.inflate(R.layout.select_sparks_row_item,null);
        TextView name;
        name = (TextView) vi.findViewById(R.id.tvSparkName);
        // The label joins name and login id. For example, name North with login id 17 shows "North
        // (17)".
        name.setText(sparks.get(position).getName()+" ("+sparks.get(position).getLoginId()+")");
        final CheckBox status = (CheckBox)vi.findViewById(R.id.cbSparkStatus);
        // The context must be a DistanceTrevel, or the cast throws when the box is tapped. The
        // handler receives only the row position, not the item, so positions must still match the
        // list at click time.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DistanceTrevel) context).onitemClick(position);
            }
        });
        // Setting the checked state from code does not fire the click listener, so only user taps
        // reach onitemClick.
        status.setChecked(sparks.get(position).getStatus());
        Log.d("inside adapter", String.valueOf(sparks.get(position).getStatus()));
        return vi;


    }
}
