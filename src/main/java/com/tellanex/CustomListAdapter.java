/*
 * Shows rows of the custom_list_item layout built from three parallel string arrays, where index i
 * of the time, title and description arrays together make row i. getCount takes the row count from
 * the title array alone, and getView reuses or inflates a row and writes the three strings at that
 * position into it.
 */
package com.tellanex;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CustomListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater layoutInflater;
    TextView nTitle, description, knowMore, nTime;
    Context context;
    String[] title;
    String[] desc;
    String[] time;

    public CustomListAdapter(Activity act, String[] times, String[] titles, String[] description) {
        this.time = times;
        this.title = titles;
        this.desc = description;
        this.activity = act;
    }

    @Override
    public int getCount() {
        // Only the title array sets the count, so the time and description arrays must be at least
        // as long, or getView throws ArrayIndexOutOfBoundsException.
        return title.length;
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
        // The inflater is looked up once from the activity and kept for later rows.
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.custom_list_item, null);


        nTitle = (TextView) convertView.findViewById(R.id.title);
        nTime = (TextView) convertView.findViewById(R.id.dateTime);
        nTitle.setText(title[position]);
        nTime.setText(time[position]);

        description = (TextView) convertView.findViewById(R.id.description);
         description.setText(desc[position]);

        return convertView;
    }
}
