/*
 * Records a stay claim. The user picks the sparks who stayed along in a reusable dialog,
 * photographs a hotel logo, and chooses an accommodation type and a reason for the stay. Meanwhile
 * a current location is fixed by polling the location provider. handleNewLocation stores each fix
 * in mLastLocation. The CountDownTimer in get_cur_location polls that field and hands a chosen fix
 * to setCurrentAddress, which fills the coordinate strings and the address. On confirmed submit
 * the fields are packed into StayClaimInfo, wrapped in StayClaimPayLoadData and then StayClaimDTO,
 * and passed to OfflineData.insertStayClaim before the screen closes.
 */
package com.tellanex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tellanex.Adapter.SelectSparkFragmentAdapter;
import com.tellanex.Adapter.TempAdapter;
import com.tellanex.Dashboard.LocationProvider1;
import com.tellanex.SparksByStateDto.SparkItem;
import com.tellanex.SparksByStateDto.StateItem;
import com.tellanex.StayClaimDto.StayClaimDTO;
import com.tellanex.StayClaimDto.StayClaimInfo;
import com.tellanex.StayClaimDto.StayClaimPayLoadData;
import com.tellanex.database.OfflineData;
import com.tellanex.login.dtoMaster.States;
import com.tellanex.util.AppUtils;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback1;
import com.tellanex.util.Preferences;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StayClaim extends AppCompatActivity implements DialogInterface.OnClickListener, LocationProvider1.LocationCallback1{

    /**
     * Request code for the camera intent; onActivityResult handles only results that carry it.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Created in onCreate; it reports fixes through handleNewLocation, and is stopped in onStop
     * and disconnected in onDestroy.
     */
    private LocationProvider1 locationProvider;
    EditText logo,per_day_room_rent,hotel_location;
    ListView lv;
    Spinner spinAccomodationType,spinReasonForStay;
    Button submit;
    ProgressDialog progressDialog;
    /**
     * cap_address holds the address text chosen when the fix was taken and is sent as the captured
     * address; str_sparks_ids is built only on submit.
     */
    String cap_address,str_sparks_ids,str_sparks_names;
    TextView selectedSparks;
    private Uri filePath;
    private Bitmap bitmap;
    CountDownTimer waitTimer = null;
    /**
     * A fix whose accuracy radius is under 51 m, e.g. 30, is accepted at once; one of 51 or more,
     * e.g. 80, is only collected for later sorting.
     */
    private int minAccuracy = 51;
    /**
     * Latest fix from handleNewLocation; null until the first one arrives.
     */
    private Location mLastLocation;
    /**
     * imageToUpload stays null if no photo was taken and is then sent as null; the coordinate
     * strings are set only by setCurrentAddress.
     */
    String imageToUpload,curLatitude,curLongitude;
    /**
     * Selected_State_Index is the state whose sparks the dialog list is showing; onitemClick uses
     * it to find the tapped spark.
     */
    private int Selected_State_Index = 0,Selected_Spark_Index = 0;
    /**
     * Built once per activity and filled on submit: the DTO wraps the payload, and the payload
     * wraps the info.
     */
    StayClaimDTO stayClaimDto = new StayClaimDTO();
    StayClaimPayLoadData stayClaimData = new StayClaimPayLoadData();
    StayClaimInfo stayClaimInfo = new StayClaimInfo();

    List<States> statesList = new ArrayList<States>();
    /**
     * One StateItem per offline state, each holding its own spark list whose status flags record
     * dialog selections across all states.
     */
    final ArrayList<StateItem> statesArrayList = new ArrayList<>();
    /**
     * Parallel lists rebuilt on each dialog submit: the ids are sent with the claim and the names
     * are shown in selectedSparks.
     */
    ArrayList spark_ids = new ArrayList<>();
    ArrayList spark_names = new ArrayList<>();
    int k=0;
    /**
     * Recomputed from scratch on every confirmed submit.
     */
    Boolean validation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (locationProvider == null) {
            locationProvider = new LocationProvider1(this, this);
        }
        locationProvider.connect();
        locationProvider.gpsListner();

        setContentView(R.layout.stay_claim);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarSC);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Stay Claim");
        // The toolbar's up arrow simply closes the screen without saving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hotel_location=(EditText)findViewById(R.id.etHotelLocation);

        logo=(EditText)findViewById(R.id.etUploadLogo);
        // Tapping the logo field opens the camera; the picture comes back through
        // onActivityResult.
        logo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent,PICK_IMAGE_REQUEST);
            }
        });

        // The spark dialog is built once and reused, so spark checks and the chosen state survive
        // closing and reopening it.
        final Dialog dialog=new Dialog(this);
        LayoutInflater factory=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = factory.inflate(R.layout.content_main,null,false);
        Spinner spinOptions = (Spinner)v.findViewById(R.id.spinStayWithSparks);
        lv=(ListView)v.findViewById(R.id.selectSparkslv);
        lv.setClickable(true);
        submit = (Button)v.findViewById(R.id.submit);

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setTitle("Select Sparks");
        ImageView imgClose = (ImageView) v.findViewById(R.id.ssClose);

        imgClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        selectedSparks = (TextView) findViewById(R.id.tvSelectedSparks);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                spark_ids.clear();
                spark_names.clear();
                k=0;
                // Checked sparks are collected from every state, not only the one shown, so
                // selections made under several states are combined.
                for(int i = 0; i< statesArrayList.size();i++){
                    for(int j = 0; j< statesArrayList.get(i).getSparks().size();j++){
                        if(statesArrayList.get(i).getSparks().get(j).getStatus()){

                            // k always equals the list size here, so add(k, ...) appends. Submit
                            // resets k and both lists first, so submitting twice gives no
                            // duplicates.
                            spark_ids.add(k, statesArrayList.get(i).getSparks().get(j).getId()) ;
                            spark_names.add(k,statesArrayList.get(i).getSparks().get(j).getName()+" ("+statesArrayList.get(i).getSparks().get(j).getLoginId()+")");
                            k++;
                        }
                    }
                }
                selectedSparks.setText("");
                // Each checked spark appears as its name followed by its login id in brackets,
                // joined by commas; with none checked the label is empty.
                selectedSparks.setText(TextUtils.join(",", spark_names));
                dialog.dismiss();
            }

        });
        /*States*/
        statesList = OfflineData.getInstance(getApplicationContext()).getStates();
        for(int i = 0;i< statesList.size();i++){
            StateItem stateItem = new StateItem();
            // State ids are parsed with Integer.parseInt, so a non-numeric id throws
            // NumberFormatException here and onCreate fails.
            stateItem.setId(Integer.parseInt(statesList.get(i).getId()));
            stateItem.setName(statesList.get(i).getName());
            stateItem.setSparks(OfflineData.getInstance(getApplicationContext()).getSparksByState(Integer.parseInt(statesList.get(i).getId())));
            Log.d("inside size ", String.valueOf(stateItem.getSparks().size()));

            statesArrayList.add(stateItem);
        }
        //select state
        spinOptions.setAdapter(new TempAdapter(getApplicationContext(),statesArrayList));

        Button spinStayWithSparksDialog = (Button) findViewById(R.id.spinStayWithSparksDialog);
        spinStayWithSparksDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lists are cleared on dialog submit, not on open, so closing the dialog with
                // the close icon keeps the previous selection and label.
                dialog.show();
            }
        });
        spinOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                Log.d("index ",String.valueOf(i));
                // Recorded so onitemClick toggles sparks in this state's list rather than in
                // another state's list.
                Selected_State_Index =i;
                Log.d("spark list ",String.valueOf(statesArrayList.get(i).getSparks().size()));
                lv.setAdapter(new SelectSparkFragmentAdapter(StayClaim.this,statesArrayList.get(i).getSparks()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        per_day_room_rent=(EditText)findViewById(R.id.etPerDayRoomRent);
        // Rent entry starts disabled and is enabled only for the two accommodation types that need
        // it.
        per_day_room_rent.setEnabled(false);

        spinAccomodationType= (Spinner) findViewById(R.id.spinAccomodationType);
        List<String> list_acc_type = new ArrayList<String>();
        list_acc_type.add("Not Required");
        list_acc_type.add("Sampark Provided");
        list_acc_type.add("With Friend (Own arrangement)");
        list_acc_type.add("Government Provided");
        list_acc_type.add("Government Provided(Partially)");
        list_acc_type.add("Hotel");

        ArrayAdapter<String> dataAdapter_acc_type = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_acc_type);
        dataAdapter_acc_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinAccomodationType.setAdapter(dataAdapter_acc_type);
        spinAccomodationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 4 and 5 are "Government Provided(Partially)" and "Hotel"; any other
                // choice clears and disables rent, so a stale value is not carried over.
                if (position == 4 || position == 5) {
                    per_day_room_rent.setEnabled(true);
                } else {
                    per_day_room_rent.setText("");
                    per_day_room_rent.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        spinReasonForStay=(Spinner)findViewById(R.id.spinReasonForStay);
        List<String> list_reason_for_stay = new ArrayList<String>();
        list_reason_for_stay.add("Capacity Building");
        list_reason_for_stay.add("Teacher Training");
        list_reason_for_stay.add("School Visit");
        list_reason_for_stay.add("Meeting");
        list_reason_for_stay.add("Internal Meeting");
        list_reason_for_stay.add("State Review");

        ArrayAdapter<String> dataAdapter_res_for_stay = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_reason_for_stay);
        dataAdapter_res_for_stay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinReasonForStay.setAdapter(dataAdapter_res_for_stay);

        // The location fix starts as soon as the screen opens, so it can arrive before the user
        // submits.
        get_cur_location();

        // Captured once when the screen is created, so the claim date is the opening time, not the
        // submit time; the pattern gives year, month, day, an underscore, then hours, minutes and
        // seconds.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

        Button stay_claim_submit = (Button) findViewById(R.id.stay_claim_submit_btn);
        stay_claim_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything in callback runs only after the user confirms with Yes; choosing No
                // leaves the form untouched.
                DialogAlert.getInstance().showAlertWithTwoButton(StayClaim.this, "Are you sure you want to submit?", "Stay Claim", "Yes", "No", new ICallback1() {
                    @Override
                    public void callback() {

                        // These two types require a non-empty rent; for any other type rent is
                        // forced to "0", so the later Float.parseFloat always has a number to
                        // read.
                        if ((spinAccomodationType.getSelectedItem().toString() == "Hotel")||(spinAccomodationType.getSelectedItem().toString() == "Government Provided(Partially)"))
                        {
                            if(per_day_room_rent.getText().toString().length()>0)
                                validation = true;
                            else
                                validation = false;
                        }
                        else
                        {
                            per_day_room_rent.setText("0");
                            validation = true;
                        }
                        if (mLastLocation == null || curLatitude == null || curLongitude == null)
                            validation = false;
                        if(validation) {
                            // List.toString gives the ids bracketed and comma-separated, e.g. [12,
                            // 40]; with no sparks chosen it is "[]".
                            str_sparks_ids = spark_ids.toString();

                            stayClaimInfo.setStay_with_sparks(str_sparks_ids);
                            stayClaimInfo.setHotel_logo(imageToUpload);
                            stayClaimInfo.setHotel_address(hotel_location.getText().toString());
                            stayClaimInfo.setReason(spinReasonForStay.getSelectedItem().toString());
                            stayClaimInfo.setManual_rent(Float.parseFloat(per_day_room_rent.getText().toString()));
                            stayClaimInfo.setAccomodation_type(spinAccomodationType.getSelectedItem().toString());
                            // This step needs a location fix. mLastLocation and the coordinate
                            // strings are null until a fix arrives, so the claim is rejected
                            // above until then.
                            stayClaimInfo.setAccuracy(mLastLocation.getAccuracy());
                            stayClaimInfo.setCaptured_address(cap_address);
                            stayClaimInfo.setLon(Float.parseFloat(curLongitude));
                            stayClaimInfo.setLat(Float.parseFloat(curLatitude));
                            // The local id is always 0 and the date is the timestamp taken in
                            // onCreate; the info's activity type and the payload type are both
                            // "hotel_stay".
                            stayClaimInfo.setLocal_id(0);
                            stayClaimInfo.setDate(timeStamp);
                            stayClaimInfo.setActivity_type("hotel_stay");

                            // The auth token is looked up in OfflineData by the logged-in user
                            // name from Preferences, and the same name is set as the payload user.
                            stayClaimData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user))));
                            stayClaimData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(), getString(R.string.user)));
                            stayClaimData.setType_info(stayClaimInfo);
                            stayClaimData.setType("hotel_stay");

                            stayClaimDto.setData(stayClaimData);

                            /*write to DB*/
                            OfflineData.getInstance(StayClaim.this).insertStayClaim(0, 0, "", timeStamp, stayClaimDto,0);

                            // The claim is only stored through OfflineData before this toast;
                            // finish then closes the screen, so a second submit needs a new
                            // screen.
                            Toast.makeText(getApplicationContext(),"Stay Claim Submitted Successfully",Toast.LENGTH_LONG).show();
                            finish();
                        }
                        else
                        {
                            // Reached when rent is empty for a type that needs it, or when no
                            // location fix has set the coordinates yet.
                            Toast.makeText(getApplicationContext(),"Enter Correct Data",Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void NOcallback() {
                    }
                });
            }
        });
    }


    /**
     * Flips the status of the tapped spark in the state currently chosen in the dialog spinner,
     * then sets a fresh adapter so the list redraws with the new state. i must be within that
     * state's spark list.
     */
    public void onitemClick(int i)
    {
        Log.d("inside item clicked", String.valueOf(i));
        Selected_Spark_Index = i;
        statesArrayList.get(Selected_State_Index).getSparks().get(Selected_Spark_Index).setStatus(!statesArrayList.get(Selected_State_Index).getSparks().get(Selected_Spark_Index).getStatus());
        lv.setAdapter(new SelectSparkFragmentAdapter(this,statesArrayList.get(Selected_State_Index).getSparks()));

    }

    public void get_cur_location()
    {
        hotel_location.setText("");

        final ArrayList<Location> locationAccuracyList = new ArrayList<>();

        // When AppUtils reports GPS off, nothing is requested, and the coordinates stay null, so
        // submit is refused.
        if (AppUtils.checkGPSStatus(getApplicationContext())) {
            progressDialog = ProgressDialog.show(this, "Fetching Current Location...", getString(R.string.progress_dialog));
            // The progress dialog ignores outside touches and stays up until setCurrentAddress or
            // onFinish dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);
            locationProvider.requestLocationUpdates();

            // Poll the latest fix every 4 s for up to 20 s and use the most accurate one
            waitTimer = new CountDownTimer(20000, 4000) {
                int i=0;

                @Override
                public void onTick(long millisUntilFinished) {

                    if(mLastLocation!=null) {

                        // A fix under 51 m wins at once: it goes to index 0, the timer is
                        // cancelled so onFinish never runs, and setCurrentAddress uses it.
                        if (mLastLocation.getAccuracy() < minAccuracy) {

                            Log.e("Location",mLastLocation.toString());
                            locationAccuracyList.add(0, mLastLocation);
                            waitTimer.cancel();
                            setCurrentAddress(locationAccuracyList);

                        } else {
                            // Weaker fixes pile up. At four entries the timer is cancelled and the
                            // list is sorted by accuracy ascending, e.g. radii 90, 60, 120, 75
                            // become 60, 75, 90, 120, so the 60 m fix is used.
                            locationAccuracyList.add(mLastLocation);
                            Log.e("Location : ", mLastLocation.toString());
                            if (locationAccuracyList.size()>=4) {

                                waitTimer.cancel();
                                Collections.sort(locationAccuracyList, new Comparator<Location>() {
                                    @Override
                                    public int compare(Location lhs, Location rhs) {
                                        // Smaller accuracy radius sorts first; equal radii compare
                                        // as 0.
                                        if (lhs.getAccuracy() == rhs.getAccuracy()) {
                                            return 0;
                                        } else if (lhs.getAccuracy() > rhs.getAccuracy()) {
                                            return 1;
                                        } else {
                                            return -1;
                                        }
                                    }
                                });
                                setCurrentAddress(locationAccuracyList);
                            }
                        }
                    } else {
                            // With no fix yet, updates are requested again and whatever the
                            // provider returns is stored in mLastLocation.
                            Toast.makeText(getApplicationContext(), "Requesting For Update Location", Toast.LENGTH_SHORT).show();
                            mLastLocation=locationProvider.requestLocationUpdates();
                    }

                }

                @Override
                public void onFinish() {
                    // Runs only if no tick cancelled the timer, meaning no fix was accepted in the
                    // 20 s; the coordinates stay null, so submit is refused.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;

                    Toast.makeText(getApplicationContext(), "Sorry, No Location Found", Toast.LENGTH_SHORT).show();
                }
            }.start();
        }
    }

    /**
     * The address text and the stored coordinates both come from the best fix, index 0.
     */
    private void setCurrentAddress(ArrayList<Location> locationAccuracyList) {

        double lon = locationAccuracyList.get(0).getLongitude();
        double lat = locationAccuracyList.get(0).getLatitude();

        // Kept as strings and parsed to Float only on submit.
        curLatitude = Double.toString(lat);
        curLongitude = Double.toString(lon);

        String cur_address = AppUtils.getCompleteAddressString(locationAccuracyList.get(0).getLatitude(), locationAccuracyList.get(0).getLongitude(), StayClaim.this);
        // When the address lookup returns an empty string, the coordinates themselves become both
        // the shown and the captured address.
        if (cur_address.isEmpty()) {
            hotel_location.setText("Longitude : " + lon + "; " + "Latitude : " + lat);
            cap_address = "Longitude : " + lon + "; " + "Latitude : " + lat;
        } else {
            hotel_location.setText(cur_address);
            cap_address = cur_address;
        }
        // Dismissed here because the timer was cancelled before this call, so its onFinish will
        // not run to do it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result with extras is handled; a cancelled capture leaves any
        // earlier picture and encoding in place.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getExtras() != null ) {
            ImageView imageView=(ImageView)findViewById(R.id.imagePreview);
            // ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail bitmap under
            // the "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
            imageView.setImageBitmap(bitmap);

            ByteArrayOutputStream stream=new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the bytes are then
            // Base64-encoded with DEFAULT flags, which insert line breaks.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,stream);
            byte[] imageByte = stream.toByteArray();
            imageToUpload = Base64.encodeToString(imageByte, Base64.DEFAULT);
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int selectedspark) {
        Log.d("interface", String.valueOf(selectedspark));

    }
    @Override
    public void onStop() {
        // Location updates stop whenever the screen leaves the foreground.
        super.onStop();
        if(locationProvider!=null) {
            locationProvider.stopLocationUpdates();
        }
    }
    @Override
    public void onDestroy() {
        // Cancelling the timer keeps ticks from running against a destroyed activity, and
        // dismissing the progress dialog avoids leaking its window.
        super.onDestroy();
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if(locationProvider!=null) {
            locationProvider.disconnect();
        }
    }

    @Override
    public void handleNewLocation(Location location) {
        mLastLocation = location;
    }

    @Override
    public void onGoogleClientConnected() {
        locationProvider.checkForGPS();
    }

}
