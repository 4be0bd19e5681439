package com.tellanex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
*This class is responsible for handling "Plan" tab's functionality
*/
public class Plan extends Fragment {

    // boolean Flag to check whether a particular tab is visible to the user or not.
    static Boolean          activityTab;


    /**
    * <p>
    *     initializations and few methods invoked to setup things for this fragment.
    * </p>
    * {@inheritDoc}
    * @see Fragment
    */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initializing active tab with default value of false
        activityTab=false;

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.plan, container, false);
    }
}
