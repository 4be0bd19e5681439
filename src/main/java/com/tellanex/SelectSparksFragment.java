/*
 * Shows a list of spark items passed in through its arguments and flips an item's status each time
 * its row is tapped. It requires its host activity to implement OnFragmentInteractionListener,
 * checked when it is attached, and drops that reference when it is detached.
 */
package com.tellanex;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tellanex.Adapter.SelectSparkDTAdapter;
import com.tellanex.SparksByStateDto.SparkItem;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class SelectSparksFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    public SelectSparksFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so it is not recreated with
        // the activity.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        final ArrayList<SparkItem> sparksList = (ArrayList<SparkItem>) this.getArguments().getSerializable("sparksList");
        // The fragment must be created with arguments holding a "sparksList" entry; without
        // arguments getArguments() returns null and the view cannot be built.
        Log.d("test", sparksList + "");
        View rootView = inflater.inflate(R.layout.select_sparks, container, false);
        ListView lv = rootView.findViewById(R.id.selectSparkslv);
        lv.setAdapter(new SelectSparkDTAdapter(inflater.getContext(), sparksList));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping a row flips that item's status in the list taken from the arguments; the
                // row's appearance is not changed here.
                Boolean flag = sparksList.get(position).getStatus();
                sparksList.get(position).setStatus(!flag);
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails right away with a
        // RuntimeException naming that host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The host is handed a Uri describing the interaction.
         */
        void onFragmentInteraction(Uri uri);
    }
}
