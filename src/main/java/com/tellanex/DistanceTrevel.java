/*
 * Collects the details of one long-distance trip (addresses, travel mode, destination, reason,
 * stays, duration, cost and accompanying sparks) and hands them to DistanceTravelQuestion as
 * intent extras. onCreate wires two dialogs: one sums three cost fields into the travel cost box,
 * the other lets the user tick sparks state by state. The ticks are stored on the StateItem spark
 * objects in statesArrayList, which the dialog's state spinner, onitemClick and the picker's
 * submit handler all share. The duration fields are prefilled from the in and out timestamps
 * passed in the launching intent. The assessment button validates the form, builds an "H:M"
 * duration string and starts the next screen.
 */
package com.tellanex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tellanex.Adapter.SelectSparkDTAdapter;
import com.tellanex.Adapter.TempAdapter;
import com.tellanex.DistanceTravelDto.DistanceTravelDTO;
import com.tellanex.DistanceTravelDto.DistanceTravelInfo;
import com.tellanex.DistanceTravelDto.DistanceTravelPayLoadData;
import com.tellanex.SparksByStateDto.SparkItem;
import com.tellanex.SparksByStateDto.StateItem;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dtoMaster.Spark;
import com.tellanex.login.dtoMaster.States;
import com.tellanex.login.dtoMaster.TravelMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Expects the launching intent to carry "id", "date", "out_date", "address", "accuracy" and the
 * lat/lon extras, all of which are read in onCreate.
 */
public class DistanceTrevel extends AppCompatActivity {

    private String date_in,out_datetime,Address;
    /**
     * Row key passed in as "id" (0 when absent), used to look up the stored drop address and
     * forwarded unchanged to the next screen.
     */
    private int row_id;
    private EditText etPickupAddress;
    private EditText etDropAddress;
    private Spinner spinnerTravelMode;
    private Spinner spinnerTravelTo;
    private Button longDistanceAssesment;
    DistanceTravelDTO distanceTravelDTo = new DistanceTravelDTO();
    DistanceTravelPayLoadData distanceTravelPayLoadData = new DistanceTravelPayLoadData();
    DistanceTravelInfo distanceTravelInfo = new DistanceTravelInfo();
    /**
     * One StateItem per stored state, each holding that state's sparks; the tick status on each
     * spark is the only record of the picker selection.
     */
    final ArrayList<StateItem> statesArrayList = new ArrayList<>();
    private List<TravelMode> travelModes;
    List<String> travelModesArray = new ArrayList<>();
    private List<States> travelToStates;
    List<String> travelToArray = new ArrayList<>();
    private Spinner spinnerReasonOfTravel;
    private EditText etHrs;
    private EditText etMins;
    private Spinner spinnerStaysRequire;
    private String lat;
    private String lon;
    private String accuracy;
    private String travelDuration;
    /**
     * Trip length split into whole hours and leftover minutes; both stay 0 when the in/out times
     * cannot be parsed.
     */
    private long hours1, mins1;
    TextView travelCostTitle;
    private EditText travelCost;
    /**
     * Parallel lists filled by the picker's submit: index n of spark_ids and of spark_names
     * describe the same ticked spark.
     */
    ArrayList spark_ids = new ArrayList();
    ArrayList spark_names = new ArrayList();
    int k = 0;

    private EditText from_local_cost, destination_travel_cost, public_transport_cost;
    private Button submit_cost;
    /**
     * Boxed values set only by the cost dialog's submit; they stay null until that dialog has been
     * submitted at least once.
     */
    Float cost1, cost2, cost3;
    List<States> statesList = new ArrayList<>();
    private List<Spark> paidForSparks;
    /**
     * Position chosen in the picker's state spinner; onitemClick uses it to find which state's
     * spark list the clicked row belongs to.
     */
    private int Selected_State_Index = 0;
    private int Selected_Spark_Index = 0;
    ListView lv;
    Button submit;

    TextView selectedSparks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.long_distance_travel);
        etPickupAddress = (EditText) findViewById(R.id.etAddress);
        etDropAddress = (EditText) findViewById(R.id.etAddress_rm);
        etHrs = (EditText) findViewById(R.id.etHrs);
        etMins = (EditText) findViewById(R.id.etMins);
        longDistanceAssesment = (Button) findViewById(R.id.longDistanceAssesment);
        spinnerReasonOfTravel=(Spinner)findViewById(R.id.spinReasonOfTravel);
        spinnerTravelMode = findViewById(R.id.spinTravelMode);
        spinnerTravelTo = (Spinner) findViewById(R.id.spinTravelTo);
        spinnerStaysRequire = (Spinner) findViewById(R.id.spinStaysRequire);
        travelCostTitle = (TextView) findViewById(R.id.tvCost);
        travelCost = findViewById(R.id.ttCost);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Distance Travel");


        // The cost dialog is built once here and reused, so values typed into it persist between
        // openings.
        final Dialog dialog_tc = new Dialog(DistanceTrevel.this);
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View li=inflater.inflate(R.layout.travel_cost_dt,null,false);
        dialog_tc.setContentView(li);
        dialog_tc.setCancelable(true);
        dialog_tc.setTitle("Travel Cost");

        from_local_cost = (EditText) dialog_tc.findViewById(R.id.etFromLocalCost);
        destination_travel_cost = (EditText) dialog_tc.findViewById(R.id.etDestinationTravelCost);
        public_transport_cost = (EditText) dialog_tc.findViewById(R.id.etpublicTrasportCost);
        submit_cost = (Button) dialog_tc.findViewById(R.id.submit);


        // The cost box opens the breakdown dialog on tap instead of being filled directly.
        travelCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_tc.show();
            }
        });

        ImageView close = (ImageView) dialog_tc.findViewById(R.id.ssClose);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_tc.dismiss();
            }
        });

        submit_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0. For example, 120.5, empty and 30 give cost1 = 120.5,
                // cost2 = 0 and cost3 = 30.
                try{
                if(!from_local_cost.getText().toString().isEmpty()){
                    cost1 = Float.parseFloat(from_local_cost.getText().toString());
                }
                else{
                    cost1 = 0.0f;
                }

                if(!destination_travel_cost.getText().toString().isEmpty()){
                    cost2 = Float.parseFloat(destination_travel_cost.getText().toString());
                }
                else{
                    cost2 = 0.0f;
                }

                if(!public_transport_cost.getText().toString().isEmpty()){
                    cost3 = Float.parseFloat(public_transport_cost.getText().toString());
                }
                else{
                    cost3 = 0.0f;
                }

                }
                catch(NumberFormatException e){
                    Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                    return;
                }

                // With the example above, the sum 150.5 is written to the cost box as "150.5".
                Float cost = cost1 + cost2 + cost3;
                travelCost.setText(cost.toString());
                dialog_tc.dismiss();
            }
        });

         // Spark picker dialog: a state spinner on top and a list of that state's sparks below.
         final Dialog dialog = new Dialog(DistanceTrevel.this);
        LayoutInflater infla=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lu=infla.inflate(R.layout.content_main,null,false);
        dialog.setContentView(lu);

        final Spinner spinner=(Spinner)dialog.findViewById(R.id.spinStayWithSparks);


        lv = (ListView) dialog.findViewById(R.id.selectSparkslv);
        lv.setClickable(true);

        submit = (Button)dialog.findViewById(R.id.submit);

        dialog.setCancelable(true);
        dialog.setTitle("Select Sparks");
        ImageView close1 = (ImageView) dialog.findViewById(R.id.ssClose);

        close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        selectedSparks = (TextView)findViewById(R.id.tvSelectedSparks);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each submit restarts selection collection from empty. The ticked status on each
                // spark is kept, so earlier ticks are collected again here.
                spark_ids.clear();
                spark_names.clear();
                k = 0;
                for(int i = 0 ; i < statesArrayList.size(); i++){
                    for(int j = 0; j < statesArrayList.get(i).getSparks().size(); j++){
                        if(statesArrayList.get(i).getSparks().get(j).getStatus()){
                            // k is the next insert position. It stays in step with the list sizes
                            // only because both lists are cleared and k is reset to 0 each time
                            // the picker is submitted.
                            spark_ids.add(k, statesArrayList.get(i).getSparks().get(j).getId());
                            spark_names.add(k,statesArrayList.get(i).getSparks().get(j).getName() + " (" + statesArrayList.get(i).getSparks().get(j).getLoginId() + ")");
                            k++;
                        }
                    }
                }
                selectedSparks.setText("");
                selectedSparks.setText(TextUtils.join(",", spark_names));
                dialog.dismiss();
            }
        });


        // State ids are stored as strings and parsed to int here. A non-numeric id throws
        // NumberFormatException and stops onCreate.
        statesList =  OfflineData.getInstance(DistanceTrevel.this.getApplicationContext()).getStates();

        StateItem sp;
        for(int i = 0;i<statesList.size();i++){
            sp = new StateItem();
            sp.setId(Integer.parseInt(statesList.get(i).getId()));
            sp.setName(statesList.get(i).getName());
            // Each state's sparks are loaded once here. Later tick changes mutate these objects
            // and are not written back to OfflineData.
            sp.setSparks(OfflineData.getInstance(DistanceTrevel.this.getApplicationContext()).getSparksByState(Integer.parseInt(statesList.get(i).getId())));
            Log.d("inside size ", String.valueOf(sp.getSparks().size()));
            statesArrayList.add(sp);
        }

        spinner.setAdapter(new TempAdapter(getApplicationContext(),statesArrayList));


        final Button select_sparks = (Button) findViewById(R.id.spinStayWithSparksDialog);

        select_sparks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the picker keeps the current selection. It is collected again only when
                // the picker is submitted.
                dialog.show();
            }
        });

        // Switching state shows that state's sparks. Ticks made under other states survive because
        // they live on the spark objects, not in the adapter.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("index ", String.valueOf(i));
                Selected_State_Index = i;
                Log.d("spark list ", String.valueOf(statesArrayList.get(i).getSparks().size()));
                lv.setAdapter(new SelectSparkDTAdapter(DistanceTrevel.this,statesArrayList.get(i).getSparks()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Missing int or long extras fall back to 0, so accuracy becomes "0" when absent.
        Intent i = getIntent();
        row_id = i.getIntExtra("id", 0);
        date_in = i.getStringExtra("date");
        Address = i.getStringExtra("address");
        out_datetime = i.getStringExtra("out_date");
        lat = getIntent().getExtras().getString(getString(R.string.lat));
        lon = getIntent().getExtras().getString(getString(R.string.lon));
        accuracy = String.valueOf(i.getLongExtra("accuracy", 0));

        etPickupAddress.setText(Address);

        // The drop-address field is prefilled from the stored trip row matching row_id.
        String pickupAddress = OfflineData.getInstance(DistanceTrevel.this).getDistanceTravelDropAddress(row_id);

        etDropAddress.setText(pickupAddress);

        // The cost row starts hidden and becomes visible only when a travel mode with
        // is_autocalculated == 0 is picked.
        travelCostTitle.setVisibility(View.GONE);
        travelCost.setVisibility(View.GONE);

        travelModes = OfflineData.getInstance(DistanceTrevel.this).getTravelModeData();

        // "-Select-" occupies position 0, so spinner position p maps to travelModes.get(p - 1).
        // For example, position 2 is travelModes[1].
        travelModesArray.clear();
        travelModesArray.add(0, "-Select-");

        for (int ind = 0; ind < travelModes.size(); ind++) {
            travelModesArray.add(ind + 1, travelModes.get(ind).getName());
        }
        setSpinners(spinnerTravelMode);

        travelToStates = OfflineData.getInstance(DistanceTrevel.this).getStates();

        // Two fixed destinations fill positions 1 and 2, so the stored state at index n appears at
        // spinner position n + 3.
        travelToArray.clear();
        travelToArray.add(0, "-Select-");
        travelToArray.add(1, "HO");
        travelToArray.add(2, "Mumbai");

        for (int ind = 0; ind < travelToStates.size(); ind++) {
            travelToArray.add(ind + 3, travelToStates.get(ind).getName());
        }
        paidForSparks = OfflineData.getInstance(DistanceTrevel.this).getSparks();

        String sparkName = "";

        for (int ind = 0; ind < paidForSparks.size(); ind++) {
            sparkName = (paidForSparks.get(ind).getName() + " - " + paidForSparks.get(ind).getLogin_id() + " (" + paidForSparks.get(ind).getState_id() + ")");
        }

        setSpinners(spinnerTravelTo);

        setSpinners(spinnerReasonOfTravel);
        setSpinners(spinnerStaysRequire);

        // dateFormatter keeps only the clock time, so the date portions of the in and out stamps
        // play no part in the duration.
        String in_time = dateFormatter(date_in);
        String out_time = dateFormatter(out_datetime);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date1 = null;
        Date date2 = null;
        long mins = 0;
        long hours = 0;
        try {
            date1 = format.parse(in_time);
            date2 = format.parse(out_time);
            // Both times were parsed from "HH:mm" only, so the difference counts minutes within
            // one day. For example, in 10:15 and out 12:40 gives 145 minutes, which becomes 2
            // hours 25 minutes. If the out time is earlier than the in time, out is taken to fall
            // on the next day.
            mins = (date2.getTime() - date1.getTime()) / 1000 / 60; //Diff in minutes
            // For example, in 23:30 and out 00:15 give -1395 minutes, and adding 1440 yields 45.
            if (mins < 0) {
                mins += TimeUnit.DAYS.toMinutes(1);
            }
            // At 59 minutes or less the hours stay 0 and the minutes are kept as they are. For
            // example, 45 becomes 0 h 45 min.
            if (mins > 59) {
                hours = mins / 60;
                mins = mins % 60;
            }
            else {
                hours = 0;
            }
            hours1 = hours;
            mins1 = mins;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A zero-length duration, which is also what a parse failure leaves, is prefilled as 0 h 1
        // min so the form passes the zero-duration check below without editing.
        if(hours1 == 0 && mins1 == 0){
            etHrs.setText(hours1+"");
            etMins.setText(1+"");
        }
        else
        {
            etHrs.setText(hours1+"");
            etMins.setText(mins1+"");
        }

        longDistanceAssesment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the literal texts "0" and "00" count as zero. Values such as "000" are not
                // rejected by these checks.
                if((etHrs.getText().toString().equals("0") || etHrs.getText().toString().equals("00"))
                        && (etMins.getText().toString().equals("0")|| etMins.getText().toString().equals("00")))
                {
                    Toast.makeText(getApplicationContext(),"Both hours and minutes cannot be zero",Toast.LENGTH_SHORT).show();
                }
                else if (etHrs.getText().toString().trim().length() == 0 && etMins.getText().toString().equals("0")) {
                    Toast.makeText(getApplicationContext(),"Both hours and minutes cannot be zero",Toast.LENGTH_SHORT).show();
                    etHrs.setText("");
                    etMins.setText("");

                } else if (etMins.getText().toString().trim().length() == 0 && etHrs.getText().toString().equals("0")) {
                    Toast.makeText(getApplicationContext(),"Both hours and minutes cannot be zero",Toast.LENGTH_SHORT).show();
                    etHrs.setText("");
                    etMins.setText("");

                }
                else if (TextUtils.isEmpty(etPickupAddress.getText().toString()) || TextUtils.isEmpty(etDropAddress.getText().toString()) ||
                        spinnerTravelMode.getSelectedItemPosition() == 0 || spinnerTravelTo.getSelectedItemPosition() == 0 || spinnerReasonOfTravel.getSelectedItemPosition() == 0 ||
                        spinnerStaysRequire.getSelectedItemPosition() == 0) {

                    Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();

                }

                else {

                    // Reaching this branch means the travel mode is at a position above 0. A mode
                    // with is_autocalculated == 0 requires a manual cost, and parsing it serves
                    // only to confirm that it is numeric.
                    if(spinnerTravelMode.getSelectedItemPosition() > 0){
                        if(travelModes.get(spinnerTravelMode.getSelectedItemPosition() - 1).getIs_autocalculated() == 0){
                            try{
                                if(travelCost.getText().toString().isEmpty()){
                                    Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                else{
                                    Float cost = Float.parseFloat(travelCost.getText().toString());
                                }
                            }
                            catch(NumberFormatException e){
                                Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    else if(spinnerTravelTo.getSelectedItemPosition() > 0){
                        if(travelModes.get(spinnerTravelTo.getSelectedItemPosition() - 1).getIs_autocalculated() == 0){
                            try{
                                if(travelCost.getText().toString().isEmpty()){
                                    Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                else{
                                    Float cost = Float.parseFloat(travelCost.getText().toString());
                                }
                            }
                            catch(NumberFormatException e){
                                Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    else if(spinnerReasonOfTravel.getSelectedItemPosition() > 0){
                        if(travelModes.get(spinnerReasonOfTravel.getSelectedItemPosition() - 1).getIs_autocalculated() == 0){
                            try{
                                if(travelCost.getText().toString().isEmpty()){
                                    Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                else{
                                    Float cost = Float.parseFloat(travelCost.getText().toString());
                                }
                            }
                            catch(NumberFormatException e){
                                Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    else if(spinnerStaysRequire.getSelectedItemPosition() > 0){
                        if(travelModes.get(spinnerStaysRequire.getSelectedItemPosition() - 1).getIs_autocalculated() == 0){
                            try{
                                if(travelCost.getText().toString().isEmpty()){
                                    Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                else{
                                    Float cost = Float.parseFloat(travelCost.getText().toString());
                                }
                            }
                            catch(NumberFormatException e){
                                Toast.makeText(getApplicationContext(),"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }



                   // A blank side is padded with "00". For example, hours "2" with blank minutes
                   // gives "2:00", and "1" with "30" gives "1:30". No zero-padding is added to
                   // non-blank values.
                   if(!TextUtils.isEmpty(etHrs.getText()) && !TextUtils.isEmpty(etMins.getText()))
                   {
                        travelDuration=etHrs.getText().toString()+":"+etMins.getText().toString();
                   }
                   else if(TextUtils.isEmpty(etHrs.getText().toString()) && !TextUtils.isEmpty(etMins.getText().toString()))
                   {
                       travelDuration ="00"+":"+etMins.getText().toString();
                   }
                   else if(!TextUtils.isEmpty(etHrs.getText().toString()) && TextUtils.isEmpty(etMins.getText()))
                   {
                       travelDuration =etHrs.getText().toString()+":"+"00";
                   }
                   else if(TextUtils.isEmpty(etHrs.getText().toString()) && TextUtils.isEmpty(etMins.getText().toString()))
                   {
                       travelDuration = "24:00";
                   }
                   else
                   {
                       travelDuration = "24:00";
                   }

                   Log.d("finalduration", travelDuration);


                    String strTravelMode = null;
                    String strReasonOfTravel = null;
                    String strStaysRequire = null;
                    String strTravelTo = null;

                    // The spinner adapters hold plain strings, so the selected item is the
                    // displayed text, such as "-Select-" or a mode name.
                    if (spinnerTravelMode != null && spinnerTravelMode.getSelectedItem() != null) {
                        strTravelMode = (String) spinnerTravelMode.getSelectedItem();
                    }
                    if (spinnerReasonOfTravel != null && spinnerReasonOfTravel.getSelectedItem() != null) {
                        strReasonOfTravel = (String) spinnerReasonOfTravel.getSelectedItem();
                    }
                    if (spinnerStaysRequire != null && spinnerStaysRequire.getSelectedItem() != null) {
                        strStaysRequire = (String) spinnerStaysRequire.getSelectedItem();
                    }
                    if (spinnerTravelTo != null && spinnerTravelTo.getSelectedItem() != null) {
                        strTravelTo = (String) spinnerTravelTo.getSelectedItem();
                    }


                    // stateid is always 0. The cost extras are Floats that may still be null, and
                    // the spark ids travel as ArrayList.toString() text, for example "[3, 7]".
                    startActivity(new Intent(DistanceTrevel.this, DistanceTravelQuestion.class)
                            .putExtra("id", row_id)
                            .putExtra("stateid", 0)
                            .putExtra(getString(R.string.pickupaddress), etPickupAddress.getText().toString())
                            .putExtra(getString(R.string.dropaddress), etDropAddress.getText().toString())
                            .putExtra(getString(R.string.travelmode), strTravelMode)
                            .putExtra("travelcost", travelCost.getText().toString())
                            .putExtra("from_local_cost", cost1)
                            .putExtra("destination_travel_cost", cost2)
                            .putExtra("public_transport_cost", cost3)
                            .putExtra(getString(R.string.duration), travelDuration)
                            .putExtra(getString(R.string.resaon), strReasonOfTravel)
                            .putExtra(getString(R.string.travelto), strTravelTo)
                            .putExtra(getString(R.string.staysrequire), strStaysRequire)
                            .putExtra("paidForSparks", spark_ids.toString()));
                }
            }
        });

    }

    /**
     * Flips the tick on the clicked spark of the currently selected state, then rebuilds the list
     * adapter so the row redraws with its new status.
     */
    public void onitemClick(int postion)
    {
        Log.d("inside item clicked", String.valueOf(postion));
        Selected_Spark_Index = postion;
        statesArrayList.get(Selected_State_Index).getSparks().get(Selected_Spark_Index).setStatus(!statesArrayList.get(Selected_State_Index).getSparks().get(Selected_Spark_Index).getStatus());
        lv.setAdapter(new SelectSparkDTAdapter(DistanceTrevel.this,statesArrayList.get(Selected_State_Index).getSparks()));
    }

    /**
     * Picks an adapter and a selection listener by the spinner's view id. An id outside the four
     * handled ones leaves the spinner untouched.
     */
    private void setSpinners(Spinner spinner) {

        if (spinner.getId() == R.id.spinTravelMode) {

            ArrayAdapter sTravelModesArrayAdapter;
            sTravelModesArrayAdapter = new ArrayAdapter(DistanceTrevel.this, android.R.layout.simple_spinner_item, travelModesArray);
            sTravelModesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Position 0 ("-Select-") leaves the cost row's visibility as it was.
                    if(i > 0){
                        if(travelModes.get(i-1).getIs_autocalculated() == 0){
                            travelCostTitle.setVisibility(View.VISIBLE);
                            travelCost.setVisibility(View.VISIBLE);
                        }
                        else{
                            travelCostTitle.setVisibility(View.GONE);
                            travelCost.setVisibility(View.GONE);
                            travelCost.setText("");
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            spinner.setAdapter(sTravelModesArrayAdapter);
        } else if (spinner.getId() == R.id.spinReasonOfTravel) {
            // Entries come from the reasonOfTravel string array resource, and position 0 is
            // treated as unchosen by the submit check.
            String[] staysrequired=getResources().getStringArray(R.array.reasonOfTravel);
            ArrayAdapter staysWithArrayAdapter = new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_item,staysrequired);
            staysWithArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Colours the collapsed spinner's shown row, its only child view, black after
                    // each selection.
                    if (adapterView.getChildCount() > 0) {
                        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    if (adapterView.getChildCount() > 0) {
                        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
            });

            spinner.setAdapter(staysWithArrayAdapter);


        } else if (spinner.getId() == R.id.spinStaysRequire) {
            // Entries come from the staysRequired string array resource. The listener only sets
            // the shown text colour.
            String[] staysrequired=getResources().getStringArray(R.array.staysRequired);
            ArrayAdapter staysWithArrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, staysrequired);
            staysWithArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    if (adapterView.getChildCount() > 0) {
                        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    if (adapterView.getChildCount() > 0) {
                        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
            });

            spinner.setAdapter(staysWithArrayAdapter);


        } else if (spinner.getId() == R.id.spinTravelTo) {

            // Uses travelToArray, so the fixed and stored-state destinations must be filled before
            // this call.
            ArrayAdapter travelToAdapter = new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_item,travelToArray);

            travelToAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (adapterView.getChildCount() > 0) {
                        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                    if (adapterView.getChildCount() > 0) {
                        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                    }
                }
            });
            spinner.setAdapter(travelToAdapter);
        }
    }

    // Takes "yyyyMMdd_HHmmss" and returns the time part as "HH:mm"
    private String dateFormatter(String date) {
        if (date != null) {
            // Only the first two pieces of the split are read, so any text after a second "_" is
            // ignored.
            String actual[] = date.split("_");
            String datepart = actual[0];

            SimpleDateFormat stout = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdout = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat stime = new SimpleDateFormat("HHmmss");
            SimpleDateFormat sttime = new SimpleDateFormat("HH:mm");
            Date d = null;
            String strDate;
            String strTime;
            String str = null;
            try {
                d = stout.parse(datepart);
                strDate = sdout.format(d);
                d = stime.parse(actual[1]);
                strTime = sttime.format(d);
                str = strDate + " " + strTime;
                return strTime;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar menu items
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and returns to the previous activity.
            case android.R.id.home:
                finish();
                return true;
            // The training action is consumed without doing anything here.
            case R.id.training_action:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.done_menu, menu);
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        menu.getItem(5).setVisible(false);
        menu.getItem(6).setVisible(false);
        menu.getItem(8).setVisible(false);
        menu.getItem(9).setVisible(false);
        menu.getItem(10).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();
        // Acts only on finger-up or move while an EditText has focus. Views whose class name
        // starts with "android.webkit." are skipped.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts screen coordinates into the focused view's parent space, where getLeft,
            // getRight, getTop and getBottom are measured. A touch outside that rectangle
            // dismisses the keyboard.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the decor view's window token, so it hides the soft keyboard for the whole window
     * whichever view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
