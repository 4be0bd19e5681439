/*
 * Shows the user's performance report: on create it builds a payload with the user, auth token and
 * app version, shows a loader and asks SamparkApi for the report. The success listener fills two
 * percentage labels and progress bars, then a table of visit and call figures for three months
 * named by AppUtils.getMonthInfo. The first of those months is split into fn1 and fn2, and the
 * other two are single numbers. A 401 opens the logout dialog, and request errors open an alert
 * that leaves the screen open. Every menu item, including Up, closes the screen.
 */
package com.tellanex;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tellanex.api.SamparkApi;
import com.tellanex.database.OfflineData;
import com.tellanex.reportDto.Percentage;
import com.tellanex.reportDto.Productivity;
import com.tellanex.reportDto.ReportDto;
import com.tellanex.reportDto.ReportPayloadData;
import com.tellanex.reportDto.ReportResponse;
import com.tellanex.util.AppUtils;
import com.tellanex.util.CommonMethods;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.Preferences;

import org.json.JSONObject;

public class Report extends AppCompatActivity {

    /**
     * Request payload and its wrapper, filled once in onCreate before the single request is made.
     */
    ReportPayloadData reportPayloadData=new ReportPayloadData();
    ReportDto reportDto=new ReportDto();

    // progress bar
    ProgressDialog progressdialog;
    /**
     * Month header labels and the per-row cells; the fn1 and fn2 cells belong to the first month
     * only.
     */
    TextView month1,month2,month3,visit_mnth_fn1,visit_mnth_fn2,visit_mnth2,visit_mnth3,call_mnth_fn1,call_mnth_fn2,call_mnth2,call_mnth3;

    // data instances
    SamparkApi  samparkapi;
    /**
     * Percentage labels and bars shown side by side for calls and visits.
     */
    TextView txt_callpercentage,txt_visitpercentage;
    ProgressBar call_progress,visit_progress;
    // toolbar
    private Toolbar                              toolbar;
    /**
    * <p>
    *     initializations and few methods invoked to setup things for this activity.
    * </p>
    * {@inheritDoc}
    * @see AppCompatActivity
    */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views are looked up before callReportRequest, since the listeners write to them.
        setContentView(R.layout.activity_report);

        // toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar14);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Performance");

        //getting the reference of text
        txt_callpercentage=(TextView)findViewById(R.id.call_percentage);
        txt_visitpercentage=(TextView)findViewById(R.id.visit_percentage);
        call_progress=(ProgressBar)findViewById(R.id.call_progressbar);
        visit_progress=(ProgressBar)findViewById(R.id.visit_progressbar);

        //setting request payload
        reportPayloadData.setUser(Preferences.getInstance().getLoginDetails(getApplicationContext(),getString(R.string.user)));
        // The user from Preferences is the key for the auth token stored in OfflineData.
        reportPayloadData.setAuth_token(OfflineData.getInstance(getApplicationContext()).getAuthToken(Preferences.getInstance().getLoginDetails(getApplicationContext(),getString(R.string.user))));
        reportPayloadData.setApp_version(String.valueOf(AppUtils.getAppVersion(getApplicationContext())));
        reportDto.setData(reportPayloadData);

        visit_mnth_fn1  =(TextView)findViewById(R.id.visit_row1);
        visit_mnth_fn2  =(TextView)findViewById(R.id.visit_row2);
        visit_mnth2 =(TextView)findViewById(R.id.visit_row3);
        visit_mnth3 =(TextView)findViewById(R.id.visit_row4);

        call_mnth_fn1  =(TextView)findViewById(R.id.call_row1);
        call_mnth_fn2  =(TextView)findViewById(R.id.call_row2);
        call_mnth2 =(TextView)findViewById(R.id.call_row3);
        call_mnth3 =(TextView)findViewById(R.id.call_row4);

        month1=(TextView)findViewById(R.id.head_row1);
        month2=(TextView)findViewById(R.id.head_row3);
        month3=(TextView)findViewById(R.id.head_row4);

        // call report request
        callReportRequest(reportDto);
    }

  //Call Service
    /**
    * <p>
    *   Call the report service with the given request
    * </p>
    * @see ReportDto
    */
    private void callReportRequest(ReportDto reportDto)
    {
        // api instance
        samparkapi= SamparkApi.getInstance(getApplicationContext());

        // progress loader
        progressdialog              = ProgressDialog.show(this, "Loading", getString(R.string.progress_dialog));
        // The loader stays up until one of the two listeners dismisses it.
        progressdialog.setCanceledOnTouchOutside(false);

        // Exactly one of the two listeners receives the outcome of this request.
        samparkapi.reportRequest(getReportSuccess(), getReportFaliure(), reportDto);
    }

   //Get the success response
    /**
    * <p>
    *    handles the report response by its http response code
    * </p>
    * @see ReportResponse
    */
    private Response.Listener<ReportResponse> getReportSuccess() {
        return new Response.Listener<ReportResponse>() {

            @Override
            public void onResponse(ReportResponse response) {
                // dismiss loading dalog
                if (progressdialog != null) {
                    // Dismissed before the status is checked, so the loader goes away whatever the
                    // outcome.
                    progressdialog.dismiss();
                }
                progressdialog = null;

                // 402 is handled like 200 here, provided the productivity block is present; any
                // other status with productivity is skipped.
                if(response !=null && response.getProductivity()!=null && (response.getHttp_code() == 200 ||response.getHttp_code() == 402)) {
                    Log.i("Response_Report",response.toString());
                  Productivity productivity=response.getProductivity();
                   // Productivity is known to be present here; no handler surrounds this part of the
                   // callback.
                   Percentage percentage=productivity.getPercentage();

                    if(percentage!=null) {
                        // The label shows the raw value, while the bar gets it cast to int, which
                        // truncates: 67.8 shows as "67.8" with a bar at 67.
                        txt_callpercentage.setText(""+(percentage.getCall()));
                        txt_visitpercentage.setText(""+(percentage.getVisit()));
                        call_progress.setProgress((int)percentage.getCall());
                        visit_progress.setProgress((int)percentage.getVisit());

                    }


                    Log.i("Report_json","Visit "+productivity.getVisit());
                    Gson g=new Gson();
                    Log.i("Report_json","Visit JSON "+g.toJson(productivity.getVisit()));
                    Log.i("Report ",AppUtils.getMonthInfo()[0]+","+AppUtils.getMonthInfo()[1]+","+AppUtils.getMonthInfo()[2]);
                    // Months are converted to camel case and used as JSON keys, so they must match
                    // the server's keys exactly.
                    String[] months=AppUtils.getMonthInfo();
                    String firstMonth=AppUtils.toCamelcase(months[0]);
                    String secondMonth=AppUtils.toCamelcase(months[1]);
                    String thirdMonth=AppUtils.toCamelcase(months[2]);



                    month1.setText(firstMonth);
                    month2.setText(secondMonth);
                    month3.setText(thirdMonth);

                  try {
                      // The Gson round trip turns the typed visit and call objects into
                      // JSONObjects, so entries can be looked up by month-name strings.
                      JSONObject visitjsonObj=new JSONObject(g.toJson(productivity.getVisit()));
                      JSONObject calljsonObj=new JSONObject(g.toJson(productivity.getCall()));
                      // The first month must hold fn1 and fn2; if either is missing, a
                      // JSONException jumps to the catch and later cells keep their previous text.
                      visit_mnth_fn1.setText(""+visitjsonObj.getJSONObject(firstMonth).getDouble("fn1"));
                      visit_mnth_fn2.setText(""+visitjsonObj.getJSONObject(firstMonth).getDouble("fn2"));

                      // The second and third months are optional; when absent, their cells are
                      // left unchanged.
                      if(visitjsonObj.has(secondMonth))
                      visit_mnth2.setText(""+visitjsonObj.getDouble(secondMonth));

                      if(visitjsonObj.has(thirdMonth))
                      visit_mnth3.setText(""+visitjsonObj.getDouble(thirdMonth));

                      call_mnth_fn1.setText(""+calljsonObj.getJSONObject(firstMonth).getDouble("fn1"));
                      call_mnth_fn2.setText(""+calljsonObj.getJSONObject(firstMonth).getDouble("fn2"));

                      if(calljsonObj.has(secondMonth))
                      call_mnth2.setText(""+calljsonObj.getDouble(secondMonth));

                      if(calljsonObj.has(thirdMonth))
                      call_mnth3.setText(""+calljsonObj.getDouble(thirdMonth));

                  }
                  catch (Exception e){
                      // Errors are only logged; cells filled before the failure keep their new
                      // values.
                      Log.i("Report_exception",e.toString());
                  }

                }else if(response !=null && response.getHttp_code() == 401){

                    // A 401 hands the server message to the logout dialog; other statuses show
                    // nothing.
                    CommonMethods.callLogoutDialog(getApplicationContext(),Report.this,response.getMessage().toString());

                }
                // Logged after every response, including a null one.
                Log.i("Response_Report","no value "+response);

            }
        };
    }

    // Get the error
    /**
    * <p>
    *    any error occur during processing
    * </p>
    * @see VolleyError
    */
    private Response.ErrorListener getReportFaliure() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                progressdialog = null;
                // Any exception inside, such as from logging the error, is swallowed.
                try {
                    // A missing networkResponse is shown with the same dialog as a server error.
                    if (error.networkResponse == null || error.networkResponse.statusCode == 500) {
                            DialogAlert.getInstance().showAlertWithOneButton(Report.this, getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), null);

                    } else if (error.networkResponse.statusCode == 503 || error == null) {
                        // A 503 shows the same server_error text; other codes open no dialog, and
                        // the screen stays open.
                        DialogAlert.getInstance().showAlertWithOneButton(Report.this,getString(R.string.server_error), getString(R.string.dialog_Title), getString(R.string.dialog_button), null);
                    }
                    Log.i("Response_Report","Failed "+error.toString());
                } catch (Exception e) {
                    // nothing more to show
                }

            }
        };
    }

  //Select any menu item
    /**
    * <p>
    *  to handle click events
    * </p>
    * {@inheritDoc}
    * @see android.view.MenuItem
    */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up finishes the screen, and so does every other item, since both paths end the same way.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        finish();
        return true;
    }

}
