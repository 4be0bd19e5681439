/*
 * Shows a fixed list of five entries built from three parallel arrays through CustomListAdapter.
 * Tapping a row opens InfoDetail and passes that row's title, description and time as extras named
 * "title", "desc" and "time".
 */
package com.tellanex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

public class Info extends Fragment {
    /**
     * title, time and des are read by the same row index, so all three must keep the same length
     * and order.
     */
    String[] title = {"Title1","Title2","Title3","Title4","Title5"};
    String[] time = {"Monday 5:00pm","Tuesday 5:00pm","Wed 5:00pm","Thu 5:00pm","Friday 5:00pm"};
    String[] des = {"Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod","Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod","Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod","Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod","Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod"};
    CustomListAdapter customListAdapter;
    ListView listView;
    TextView titleText;
    View infoView;
    static Boolean activityTab;
    Toolbar toolbar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        infoView = inflater.inflate(R.layout.info,container,false);
        // The shared static flag is reset to false each time this view is created.
        activityTab = false;
        customListAdapter = new CustomListAdapter(getActivity(),time,title,des);
        listView = (ListView)infoView.findViewById(R.id.listView);
        listView.setAdapter(customListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra keys must match the ones InfoDetail reads.
                Intent infoDetail = new Intent(getActivity(),InfoDetail.class);
                infoDetail.putExtra("title",title[position]);
                infoDetail.putExtra("desc", des [position]);
                infoDetail.putExtra("time",time[position]);
                startActivity(infoDetail);
            }
        });
        return infoView;
    }
    @Override
    public void onResume(){
        super.onResume();

    }

}
