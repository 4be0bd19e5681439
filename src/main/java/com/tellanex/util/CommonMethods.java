/*
 * Static helpers shared by screens: a date picker, optionally chained to a time picker, that
 * validates the pick and writes formatted text into an EditText; connectivity and database checks;
 * a day count between calendars; distance in kilometres; a running-service check; and dialog
 * shortcuts. A fixed set of int indices, 0 to 15, each named after a meeting, training or no-visit
 * field, is exposed through getters. The pickers share static state (hour, minute, the date bounds
 * and date_result), so showDateDialog must run before callTimePicker, and those values belong to
 * whichever picker flow ran last.
 */
package com.tellanex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.tellanex.database.OfflineData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommonMethods {

    /**
     * Case-sensitive pattern for the words token or Invalid; with find() it matches them anywhere
     * in the text.
     */
    static Pattern pattern = Pattern.compile("token|Invalid");

    public static Pattern getPattern() {
        return pattern;
    }

    /**
     * Fixed indices 0 through 15; each getter below returns its value unchanged.
     */
    static int is_synched = 0;
    static int created_date = 1;
    static int activity_type = 2;
    static int meeting_date = 3;
    static int meeting_location = 4;
    static int meeting_district = 5;
    static int meeting_with = 6;
    static int meeting_number_of_attendees = 7;
    static int training_date = 8;
    static int training_mode = 9;
    static int training_subjects = 10;
    static int training_location = 11;
    static int training_block = 12;
    static int training_number_of_attendees = 13;
    static int no_visit_date = 14;
    static int no_visit_reason = 15;

    public static int getIs_synched() {
        return is_synched;
    }

    public static int getCreated_date() {
        return created_date;
    }

    public static int getActivity_type() {
        return activity_type;
    }

    public static int getMeeting_date() {
        return meeting_date;
    }

    public static int getMeeting_location() {
        return meeting_location;
    }

    public static int getMeeting_district() {
        return meeting_district;
    }

    public static int getMeeting_with() {
        return meeting_with;
    }

    public static int getMeeting_number_of_attendees() {
        return meeting_number_of_attendees;
    }

    public static int getTraining_date() {
        return training_date;
    }

    public static int getTraining_mode() {
        return training_mode;
    }

    public static int getTraining_subjects() {
        return training_subjects;
    }

    public static int getTraining_location() {
        return training_location;
    }

    public static int getTraining_block() {
        return training_block;
    }

    public static int getTraining_number_of_attendees() {
        return training_number_of_attendees;
    }

    public static int getNo_visit_date() {
        return no_visit_date;
    }

    public static int getNo_visit_reason() {
        return no_visit_reason;
    }

    /**
     * Refreshed from the clock each time showDateDialog runs and used as the time picker's
     * starting hour and minute.
     */
    static int hour;
    static int minute;
    /**
     * Epoch-millisecond bounds: maxdate and mindate limit the picker widget, while mindate1,
     * always one day before mindate, is the lower bound checked after a pick.
     */
    static Long maxdate = Long.parseLong("0");
    static Long mindate = Long.parseLong("0");
    static Long mindate1 = Long.parseLong("0");

    /**
     * Opens a date picker preset to today; the bound strings are epoch milliseconds, and an empty
     * one falls back to now for the maximum or five days back for the minimum. After a pick, an
     * out-of-range date clears the EditText when validation is on, a Sunday is refused with a
     * toast and leaves the text unchanged, and an accepted date is written as dd MMM ''yy or, when
     * isTimeNeeded is set, stored and passed on to callTimePicker.
     */
    public static void showDateDialog(final EditText mEditText, final Context mContext, final boolean isTimeNeeded, final boolean isDateValidationRequired, String mindateString, String maxdateString, final boolean isFutureDateAllowed) {
        final Calendar myCalendar = Calendar.getInstance();
        hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        minute = myCalendar.get(Calendar.MINUTE);
        if (maxdateString == "") {
            maxdate = System.currentTimeMillis();
        } else {
            maxdate = Long.parseLong(maxdateString);
        }

        if (mindateString == "") {
            // 432000000 ms is five days and 518400000 ms is six, so the widget starts five days
            // back while the check after a pick allows one day more.
            mindate = System.currentTimeMillis() - 432000000;
            mindate1 = System.currentTimeMillis() - 518400000;
        } else {
            mindate = Long.parseLong(mindateString);
            // 86400000 ms is one day, giving the same one-day margin below a supplied minimum.
            mindate1 = Long.parseLong(mindateString) - 86400000;
        }
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // DAY_OF_WEEK 1 is Calendar.SUNDAY, which every branch below refuses.
                int dayofWeek = myCalendar.get(Calendar.DAY_OF_WEEK);
                int dayofMonth = myCalendar.get(Calendar.DAY_OF_MONTH);
                // Locale.US keeps English month names so AppUtils.getDate can parse this text
                // back.
                SimpleDateFormat dateformat = new SimpleDateFormat("dd MMM ''yy", Locale.US);

                if (!isTimeNeeded)

                {
                    if (isFutureDateAllowed) {

                        // Future dates are allowed in this branch, so only the lower bound is
                        // checked, and only when validation is on.
                        if (myCalendar.getTimeInMillis() < mindate1 && isDateValidationRequired == true) {
                            Toast.makeText(mContext, "Selected date is invalid", Toast.LENGTH_SHORT).show();
                            mEditText.setText(null);
                        } else {
                            if (dayofWeek == 1) {
                                Toast.makeText(mContext, "You can't select sunday", Toast.LENGTH_SHORT).show();

                            } else {
                                mEditText.setText(dateformat.format(myCalendar.getTime()));
                            }
                        }
                    } else {
                        // Past-only mode: a pick after now or before mindate1 fails; myCalendar
                        // keeps the time of day from when the dialog opened, so picking today
                        // never counts as later than now.
                        if ((myCalendar.getTimeInMillis() > System.currentTimeMillis() || myCalendar.getTimeInMillis() < mindate1) && isDateValidationRequired == true) {
                            Toast.makeText(mContext, "Selected date is invalid", Toast.LENGTH_SHORT).show();
                            mEditText.setText(null);
                        } else {
                            if (dayofWeek == 1) {
                                Toast.makeText(mContext, "You can't select sunday", Toast.LENGTH_SHORT).show();

                            } else {
                                mEditText.setText(dateformat.format(myCalendar.getTime()));
                            }
                        }

                    }
                } else {
                    // Time mode applies the same past-only window with the test inverted; with
                    // validation off every non-Sunday date goes on to the time picker.
                    if ((myCalendar.getTimeInMillis() <= System.currentTimeMillis() && myCalendar.getTimeInMillis() >= mindate1) || isDateValidationRequired == false) {
                        if (dayofWeek == 1) {
                            Toast.makeText(mContext, "You can't select sunday", Toast.LENGTH_SHORT).show();

                        } else {
                            // The EditText is not touched yet; the date waits in the static
                            // date_result until callTimePicker appends the chosen time.
                            date_result = dateformat.format(myCalendar.getTime());
                            callTimePicker(mEditText, mContext);
                        }
                    } else {
                        Toast.makeText(mContext, "Selected date is invalid", Toast.LENGTH_SHORT).show();
                        mEditText.setText(null);
                    }

                }
            }

        };

        DatePickerDialog date_dialog = new DatePickerDialog(mContext, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // The maximum is applied to the widget only from Lollipop; older versions get just the
        // minimum, so any upper limit there comes from the check after a pick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isDateValidationRequired) {
                date_dialog.getDatePicker().setMinDate(mindate);
                date_dialog.getDatePicker().setMaxDate(maxdate);
            }

        } else {
            if (isDateValidationRequired) {
                date_dialog.getDatePicker().setMinDate(mindate);
            }

        }
        date_dialog.show();

        // The CANCEL listener is empty; a click only dismisses the dialog.
        date_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }

    /**
     * Shows a 12-hour time picker starting at the static hour and minute and, on set, writes
     * date_result followed by the time; showDateDialog must have stored date_result first, or the
     * prefix is null or left from an earlier pick.
     */
    public static void callTimePicker(final EditText mEditText, Context mContext) {
        TimePickerDialog mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // for the last time picker done button click

                Calendar datetime = Calendar.getInstance();
                // Only hour and minute are set on today's calendar; AM_PM and HOUR are then
                // derived from them.
                datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                datetime.set(Calendar.MINUTE, selectedMinute);

                //for am pm change
                String am_pm;
                if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                    am_pm = "AM";
                else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                    am_pm = "PM";
                else
                    am_pm = "";

                //Date and time
                String hour;
                // Calendar.HOUR is 0 for both midnight and noon, so it is shown as 12: 13:05
                // becomes "1:05 PM" and 00:07 becomes "12:07 AM".
                if (datetime.get(Calendar.HOUR) == 0) {
                    hour = "12";
                } else {
                    hour = datetime.get(Calendar.HOUR) + "";
                }
                // Minutes are zero-padded to two digits; the hour is not padded.
                mEditText.setText(date_result + ", " + hour + ":" + String.format("%02d", datetime.get(Calendar.MINUTE)) + " " + am_pm);

            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * True when the active network is connected or connecting; isNetworkAvailable computes the
     * same result as a boxed Boolean.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Opens the offline database read-only and closes it at once; a SQLiteException leaves db
     * null, so the result tells whether the open succeeded.
     */
    public static boolean isDatabaseAvailable(Context myContext) {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(OfflineData.getDatabasePath(myContext), null,
                    SQLiteDatabase.OPEN_READONLY);
            db.close();
        } catch (SQLiteException sqle) {
        }
        return db != null;
    }

    /**
     * Counts calendar days between the two dates by day of year, ignoring time of day; clones keep
     * the caller's calendars unchanged and the result is never negative.
     */
    public static int daysBetween(Calendar startDate, Calendar endDate) {
        Calendar sDate = (Calendar) startDate.clone();
        Calendar eDate = (Calendar) endDate.clone();

        if (sDate.get(Calendar.YEAR) == eDate.get(Calendar.YEAR)) {
            return Math.abs(sDate.get(Calendar.DAY_OF_YEAR) - eDate.get(Calendar.DAY_OF_YEAR));
        }

        Calendar swap;
        // Swaps so sDate holds the later year.
        if (eDate.get(Calendar.YEAR) > sDate.get(Calendar.YEAR)) {
            swap = sDate;
            sDate = eDate;
            eDate = swap;
        }

        int daysBetween = 0;

        // Saved before the loop moves sDate back.
        int sDay = sDate.get(Calendar.DAY_OF_YEAR);
        // Steps the later date back one year at a time, adding each earlier year's length; e.g.
        // day 10 of year Y+1 against day 360 of a 365-day year Y gives 365 - 360 + 10 = 15.
        while (sDate.get(Calendar.YEAR) > eDate.get(Calendar.YEAR)) {
            sDate.add(Calendar.YEAR, -1);
            daysBetween += sDate.getActualMaximum(Calendar.DAY_OF_YEAR);

        }
        daysBetween -= eDate.get(Calendar.DAY_OF_YEAR);
        daysBetween += sDay;

        return daysBetween;

    }

    /**
     * Logs the message, then asks for confirmation; Yes only finishes the given Activity and No
     * does nothing.
     */
    public static void deleteActivity(final Activity context, String message) {

        Log.i("DEBUG", message);
        DialogAlert.getInstance().showAlertWithTwoButton(context, "Are you sure you want to Delete this Activity?",
                "Delete", "Yes", "No", new ICallback1() {
                    @Override
                    public void callback() {
                        context.finish();
                    }

                    @Override
                    public void NOcallback() {
                        //DO Nothing
                    }
                });
    }

    public static Boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Spherical law of cosines: the central angle in degrees times 60 nautical miles per degree,
     * 1.1515 statute miles per nautical mile and 1.609 kilometres per mile gives kilometres; one
     * degree along a meridian comes out near 111.17.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Identical points can give a value just above 1 through rounding, so it is capped at 1
        // before acos.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);

        dist = dist * 60.0 * 1.1515 * 1.609;

        return dist;
    }

    /* ::  This function converts decimal degrees to radians             :: */
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /* ::  This function converts radians to decimal degrees             :: */
    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Compares class names of the running services reported by the system and returns on the first
     * match.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service already", "running");
                return true;
            }
        }
        Log.i("Service not", "running");
        return false;
    }

    /**
     * Holds the date text from showDateDialog until callTimePicker prepends it to the time; shared
     * by all callers.
     */
    static String date_result;

    /**
     * Only starts the DialogActivity screen, which signs out; client and msg go unused.
     */
    public static void callLogoutDialog(Context client,Activity mActivity,String msg){
        mActivity.startActivity(new Intent(mActivity,DialogActivity.class));
    }

    public static void serverResponseError(final Activity context, final String message) {
        // The empty string prefix turns a null message into the text "null"; the OK callback does
        // nothing.
        DialogAlert.getInstance().showAlertWithOneButton(context, "" + message, "Alert!", "OK", new ICallback() {
            @Override
            public void callback() {

            }
        });
    }

}
