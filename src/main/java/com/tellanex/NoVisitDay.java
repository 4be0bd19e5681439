/*
 * Lets the user mark a day with no field activity: the date, chosen through a date dialog, and a
 * reason from a spinner, with free text for the last reason, are kept as a draft in Preferences on
 * every pause and restored on create. The toolbar action checks the form and, when online, builds
 * a nested DTO (VisitInfo inside NoVisitDayPayloadData inside NoVisitDayDto) and posts it through
 * SamparkApi. Offline, it only refuses days that already have activity. The success and error
 * listeners dismiss the progress dialog through clearView, which also wipes the form and the saved
 * draft, and then usually close the screen.
 */
package com.tellanex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellanex.Dashboard.DashboardActivity;
import com.tellanex.NoVisitDto.NoVisitDayDto;
import com.tellanex.NoVisitDto.NoVisitDayPayloadData;
import com.tellanex.NoVisitDto.NoVisitDayResponse;
import com.tellanex.NoVisitDto.VisitInfo;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback;
import com.tellanex.util.Preferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
* Activity which shows NoVisitDay Dialog and responsible for its job
* */
public class NoVisitDay extends AppCompatActivity implements View.OnClickListener {
    /**
     * Outer request object, built once per activity and filled again on each send; it wraps
     * noVisitDataPayload, which wraps visitInfo.
     */
    NoVisitDayDto noVisitDayDto           =new NoVisitDayDto();
    NoVisitDayPayloadData noVisitDataPayload  =new NoVisitDayPayloadData();

    // date and time formatter
    DateFormat format = new SimpleDateFormat("dd MMM ''yy", Locale.US);
    /**
     * Built in onCreate rather than here because its pattern comes from a string resource, which
     * needs the activity's context.
     */
    DateFormat serverDateFormat ;

    // progress bar
    ProgressDialog             progressdialog;

    // widgets
    ImageView                  imNoVisitDayCalender;
    /**
     * Its selected position is the reason code: 0 counts as no choice, and the last entry shows
     * the free-text box.
     */
    Spinner                    spinNoVisitReason;

    // data instances
    SamparkApi                 samparkapi;
    /**
     * Holds the server-formatted date and the reason text that are placed into the payload.
     */
    VisitInfo                  visitInfo                    =new VisitInfo();

    /**
     * The date field is written by the date dialog; the other-reason field is only shown for the
     * last spinner entry.
     */
    EditText                   tvNoVisitDate, otherReasonEditText;
    String                     novisitdate, novisitreason;

    // spinner no visit reason
    String items[] ;

    // toolbar
    private Toolbar                              toolbar;

    /**
     * Keeps the last parsed date between sends; if parsing fails, the earlier value is the one
     * that gets formatted.
     */
    Date date;

    // ----------------------------End Of Global Instances----------------------------------------------------------------



     /**
    * <p>
    *     initializations and few methods invoked to setup things for this activity.
    * </p>
    * {@inheritDoc}
    * @see AppCompatActivity
    */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Views must exist before setNoVisitDetails runs at the end, since it writes the restored
        // draft straight into them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.no_visit_day);

        // toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar11);
        setSupportActionBar(toolbar);
        // The Up arrow arrives as android.R.id.home in onOptionsItemSelected, which just finishes.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("No Activity Day");

        // date and time formatter
        serverDateFormat= new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);

        tvNoVisitDate             =(EditText) findViewById(R.id.tvfromDateValue);
        // Disabled so the date cannot be typed; a black tint is applied so the field does not look
        // greyed out.
        tvNoVisitDate.setEnabled(false);
        tvNoVisitDate.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);

        imNoVisitDayCalender      =(ImageView) findViewById(R.id.imCalender);

        // The field and the icon share one handler, which opens the same date dialog for both.
        tvNoVisitDate.setOnClickListener(this);
        tvNoVisitDate.setClickable(true);
        imNoVisitDayCalender.setOnClickListener(this);
        spinNoVisitReason         =(Spinner) findViewById(R.id.spinNoVisitReason);
        otherReasonEditText       =(EditText) findViewById(R.id.etOtherReason);


        //display of other remark reason
        spinNoVisitReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Recolours the spinner's shown item to black; the check guards the moment before
                // the spinner has laid out a child.
                if(adapterView.getChildCount()>0)
                {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                }

                // Hidden first, then shown again only for the last reason, so moving off that
                // entry hides the box again.
                final LinearLayout edittextLayout=(LinearLayout)findViewById(R.id.llEditText);

                edittextLayout.setVisibility(View.GONE);

                // checking the remark position
                if(i==items.length-1) {
                    // With N reasons this is position N-1. The items array is assigned below,
                    // before the adapter is set, so it is filled by the time selection events
                    // arrive.
                    edittextLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                if(adapterView.getChildCount()>0)
                {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                }
            }
        });

        // No visit reason
        items                      = getResources().getStringArray(R.array.noVisitReason);

        // array adapter
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item,items);

        // drop down view set
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // giving adapter alive
        spinNoVisitReason.setAdapter(dataAdapter);

        // restoring values for Nov Visit Day
        setNoVisitDetails();
    }



    /**
     * <p>
     *     to handle click events
     * </p>
     * {@inheritDoc}
     * @see View
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Both cases make the same call, passing the date EditText as the view the dialog
            // works with.
            case R.id.tvfromDateValue:
                CommonMethods.showDateDialog(tvNoVisitDate,NoVisitDay.this,false,true,"","",false);
                break;

            case R.id.imCalender:
                CommonMethods.showDateDialog(tvNoVisitDate,NoVisitDay.this,false,true,"","",false);
                break;
        }
    }


    /**
     * <p>
     *     to handle click events
     * </p>
     * {@inheritDoc}
     * @see MenuItem
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;

            // Send action: checks the form, then either takes the offline branch or builds and
            // posts the request.
            case R.id.novisit_action:

                SimpleDateFormat ownformatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Calendar calander = Calendar.getInstance();
                String ownNoVisitID = ownformatter.format(calander.getTime());

                // Stops with a toast when the date is blank, no reason is chosen, or position 4 is
                // chosen with empty free text.
                if(ifAnyFieldEmpty()) {
                    Toast.makeText(this,"Please Fill All The Details",Toast.LENGTH_SHORT).show();
                }
                else {

                    // call method for network check that return true or false
                    boolean networkStatus = CommonMethods.isOnline(NoVisitDay.this);

                    // CommonMethods.isOnline decides whether the request is built at all; offline
                    // nothing is queued here.
                    if(!networkStatus) {


                        // Offline path: if the chosen day already has activity recorded, the
                        // request is refused and the form is cleared; otherwise the form stays
                        // as filled, to be sent once the device is online.
                        if(OfflineData.getInstance(NoVisitDay.this).checkIfActivityOnNonVisitDay(AppUtils.getDate(tvNoVisitDate.getText().toString()))){

                            DialogAlert.getInstance().showAlertWithOneButton(NoVisitDay.this,"Days already marked for activity , can't take this request.","Alert!", "OK", new ICallback() {
                                @Override
                                public void callback() {
                                    clearView();
                                }
                            });

                        }else {

                            // The day is free of activity, so the user is only told there is no
                            // internet and the draft remains.
                            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        //Formatting date
                        novisitdate     = tvNoVisitDate.getText().toString();

                        try {
                            // "dd MMM ''yy" produces exactly 10 characters (two-digit day, space,
                            // three-letter month, space, apostrophe, two-digit year), so the
                            // substring keeps just that part. A parse failure is only printed.
                            date         = format.parse(novisitdate.substring(0, 10));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Re-emits the parsed day in the server's pattern from
                        // R.string.dateFormat.
                        String calldate = serverDateFormat.format(date);

                        //Fetching No Visit Reason
                        novisitreason     =getNoVisitArray().get(1);

                        // pojo
                        visitInfo.setDate_of_no_visit(calldate);
                        visitInfo.setNo_visit_reason(novisitreason);

                        // payload pojo
                        noVisitDataPayload.setType_info(visitInfo);
                        // The type string and the fixed local id are sent as given on every
                        // request.
                        noVisitDataPayload.setType("novisitday");
                        noVisitDataPayload.setLocal_id(2345);
                        noVisitDataPayload.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
                        // The user name from Preferences is also the key used to look up the auth
                        // token in OfflineData.
                        noVisitDataPayload.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(),getString(R.string.user)));
                        noVisitDataPayload.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(),getString(R.string.user))));

                        // top pojo
                        noVisitDayDto.setData(noVisitDataPayload);

                        // calling service
                        callNoVisitRequest(noVisitDayDto);
                    }
                }
                // Returns true on every path of the send action, including a failed check.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }



    /**
     * <p>
     *     to set up menu items invisible
     * </p>
     * {@inheritDoc}
     * @see Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);

        // Index 3 and any items past index 10 keep their default visibility; the indexes depend on
        // the order of items in done_menu.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(4).setVisible(false);
        menu.getItem(5).setVisible(false);
        menu.getItem(6).setVisible(false);
        menu.getItem(7).setVisible(false);
        menu.getItem(8).setVisible(false);
        menu.getItem(9).setVisible(false);
        menu.getItem(10).setVisible(false);

        // The superclass result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * <p>
     *     to save the entered details and update the incomplete activity icon
     * </p>
     * {@inheritDoc}
     * @see Activity
     */
    @Override
     protected void onPause() {
         super.onPause();

         // Saves the date text, spinner position and free text on every pause, so
         // setNoVisitDetails can restore them on the next create.
         Preferences.getInstance().saveNoVisitDetails(getApplicationContext(),tvNoVisitDate.getText().toString(),spinNoVisitReason.getSelectedItemPosition(),otherReasonEditText.getText().toString());

         // handling incomplete activity icon
         if(TextUtils.isEmpty(tvNoVisitDate.getText().toString()) && TextUtils.isEmpty(otherReasonEditText.getText().toString()) && spinNoVisitReason.getSelectedItemPosition()<=0) {
             // The dashboard's incomplete marker for noVisitDay is cleared only when all three
             // inputs are empty or unchosen; any partial input turns it on.
             DashboardActivity.showHideIncompleteActivityIcon("noVisitDay",false);
         } else {
             DashboardActivity.showHideIncompleteActivityIcon("noVisitDay",true);
         }
    }


    /**
     * <p>
     *     to check if feild is empty
     * </p>
     */
    private boolean ifAnyFieldEmpty() {

        // Position 0 counts as no choice, and the free text is required only at position 4.
        return TextUtils.isEmpty(tvNoVisitDate.getText().toString()) || spinNoVisitReason.getSelectedItemPosition() == 0 || (spinNoVisitReason.getSelectedItemPosition() == 4 && TextUtils.isEmpty(otherReasonEditText.getText().toString()));
    }


    /**
     * <p>
     *     to set the data nov visit day
     * </p>
     */
    private void setNoVisitDetails() {

        // using setter to restore value
        spinNoVisitReason.setSelection(Preferences.getInstance().setNoVisitReason(getApplicationContext(),getString(R.string.noVisitReason)));
        // The spinner selection restored above needs the adapter that onCreate set just before
        // this call.
        tvNoVisitDate.setText(Preferences.getInstance().setNoVisitDateOrReason(getApplicationContext(),getString(R.string.dateOfNoVisit)));
        otherReasonEditText.setText(Preferences.getInstance().setNoVisitDateOrReason(getApplicationContext(),getString(R.string.noVisitOtherReason)));
    }


    /**
     * <p>
     *     to get the list of strings for no visit days
     * </p>
     */
    private ArrayList<String> getNoVisitArray() {

        // Builds two entries: index 0 is the date text and index 1 is the reason.
        ArrayList<String> al = new ArrayList<>();
        al.add(tvNoVisitDate.getText().toString());

        // other text
        if(spinNoVisitReason.getSelectedItem().toString().equalsIgnoreCase("Remark")) {

            // "Remark" is matched ignoring case against the selected label, so a label change in
            // the string array alters this branch.
            al.add(otherReasonEditText.getText().toString());

        } else {

            al.add(spinNoVisitReason.getSelectedItem().toString());
        }

        return al;
    }


    /**
     * <p>
     *     to call service class for posting data
     * </p>
     */
    private void callNoVisitRequest(NoVisitDayDto novisitdaydto)  {

        // api instance
        samparkapi= SamparkApi.getInstance(getApplicationContext());

        // progress loader
        progressdialog              = ProgressDialog.show(NoVisitDay.this, "", getString(R.string.progress_dialog));
        // Touching outside does not dismiss the loader; only clearView removes it, when a response
        // or error arrives.
        progressdialog.setCanceledOnTouchOutside(false);

        // The listeners are created fresh for each call; one of them handles the result, and both
        // clear the form.
        samparkapi.noVisitRequest(getNoVisitSuccess(), getNoVisitFaliure(), novisitdaydto);
    }


    /**
     * <p>
     *     to get the success data when posting of record of no visit day
     * </p>
     */
    private Response.Listener<NoVisitDayResponse> getNoVisitSuccess() {

        return new Response.Listener<NoVisitDayResponse>() {

            @Override
            public void onResponse(NoVisitDayResponse response) {

                // Status 200 ends the flow: the saved no-visit draft is cleared, the form
                // is cleared and the screen closes, even when the server reports a sync error.
                if(response !=null && response.getHttp_code()==200) {

                    // clear preference
                    Preferences.getInstance().clearNoVisitReason(getApplicationContext());

                    // if no error in sync
                    if(!response.getSync_error()){

                        // server saving it
                        Toast.makeText(getApplicationContext(),"successfully synced",Toast.LENGTH_SHORT).show();

                    }

                    // unique daily id for no visit id
                    SimpleDateFormat ownformatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    Calendar calander = Calendar.getInstance();
                    String ownNoVisitID = ownformatter.format(calander.getTime());

                    // Runs whether or not sync_error was set; only the success toast depends on
                    // it.
                    clearView();
                    finish();
                } else if(response !=null && response.getHttp_code()==401){
                    // On 401 the server message is shown, and pressing OK clears the form but
                    // keeps the screen open.
                    DialogAlert.getInstance().showAlertWithOneButton(NoVisitDay.this, response.getMessage().toString(), "Alert!", "OK", new ICallback() {
                        @Override
                        public void callback() {
                            clearView();
                        }
                    });
                }else if(CommonMethods.getPattern().matcher(response.getMessage().toString()).find()){
                    // Messages matching CommonMethods.getPattern also bring up the logout dialog
                    // after the form is cleared.
                    dumpDataWhenOnline(response.getMessage().toString());
                    CommonMethods.callLogoutDialog(getApplicationContext(),NoVisitDay.this,response.getMessage().toString());

                } else {
                    // Any other status is shown as a server error after the form and the draft are
                    // cleared.
                    dumpDataWhenOnline(response.getMessage().toString());
                    CommonMethods.serverResponseError(NoVisitDay.this,response.getMessage().toString());
                }
            }
        };
    }


    /**
     * <p>
     *     to clear the views and tell the user that the data was not posted
     * </p>
     */
    private void dumpDataWhenOnline(String response) {

        // Clears the form and the saved draft, so nothing is kept for a later retry.
        clearView();
        Toast.makeText(getApplicationContext(),"Data was not synced or posted",Toast.LENGTH_SHORT).show();

        // unique daily id for no visit id
        SimpleDateFormat ownformatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Calendar calander = Calendar.getInstance();
        String ownNoVisitID = ownformatter.format(calander.getTime());
    }


    /**
     * <p>
     *     to clear all the views
     * </p>
     */
    private void clearView() {

        if (progressdialog != null) {
            // The loader is dismissed and released only when it reports itself indeterminate;
            // otherwise it stays up.
            if (progressdialog.isIndeterminate()) {
                progressdialog.dismiss();
                progressdialog = null;
            }
        }

        // Resets to position 0, the no-choice entry, so the free-text box is hidden again by the
        // selection listener.
        spinNoVisitReason.setSelection(0);
        Preferences.getInstance().clearNoVisitReason(getApplicationContext());
        tvNoVisitDate.setText(null);
        otherReasonEditText.setText(null);
    }


    /**
     * <p>
     *     to get error from none of the mentioned events
     * </p>
     */
    private Response.ErrorListener getNoVisitFaliure() {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                // Tracks whether a dialog is open; when one is, its OK button does the finishing
                // instead.
                boolean dialogShown = false;
                // Passed to the dialogs so the screen closes only after the user presses OK.
                final ICallback finishOnOk = new ICallback() {
                    @Override
                    public void callback() {
                        finish();
                    }
                };
                try {
                    // A VolleyError without networkResponse throws here; the catch swallows it, no
                    // dialog opens, and the screen finishes below.
                    if (error.networkResponse.statusCode == 500) {
                        DialogAlert.getInstance().showAlertWithOneButton(NoVisitDay.this, AppUtils.ErrorMessage(error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;

                    } else if (error.networkResponse.statusCode == 503 || error == null) {
                        // A 503 gets the generic server_error text, while a 500 uses
                        // AppUtils.ErrorMessage built from the error.
                        DialogAlert.getInstance().showAlertWithOneButton(NoVisitDay.this,getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), finishOnOk);
                        dialogShown = true;
                    }
                } catch (Exception e) {
                    // no network response available, nothing to show
                }


                // unique daily id for no visit id
                SimpleDateFormat ownformatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Calendar calander = Calendar.getInstance();
                String ownNoVisitID = ownformatter.format(calander.getTime());
                // Always clears the form and draft, even when the request failed for a network
                // reason.
                clearView();
                if (!dialogShown) {
                    finish();
                }
            }
        };
    }


    /**
     * <p>
     *     to hide keyboard on touch outsides
     * </p>
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touches that end or move while an EditText outside a WebView has focus are checked.
        View v = getCurrentFocus();
        if ( v != null &&
                (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Puts the raw screen point in the view parent's coordinates: with the view at screen
            // x 100, left 20 and a touch at raw x 50, x = 50 + 20 − 100 = −30, which is less than
            // 20, so the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() ||
                    y > v.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(event);
    }


    /**
     * <p>
     *     to hide key board
     * </p>
     */
    public static void hideKeyboard(Activity activity) {
        // Uses the decor view's window token, so the keyboard closes whichever view holds the
        // focus.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
 }
