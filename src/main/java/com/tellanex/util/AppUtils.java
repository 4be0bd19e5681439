/*
 * Static helpers used across the app: turning Volley errors into user-facing messages, parsing and
 * reformatting date strings, reading device facts (battery level, GPS status, SDK name, app
 * version code, Android ID), reverse-geocoding a coordinate into one address line, and comparing
 * an ImageButton's drawable with a resource. One process-wide flag, isFromService, is written
 * through setValue and read through isFromService. Several methods catch parse or lookup failures
 * and return an empty string or 0 instead of throwing, while others (calculateDuration,
 * toCamelcase, durationInText) let bad input throw.
 */
package com.tellanex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageButton;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Shared static flag; setValue is its only writer.
     */
    static boolean isFromService;

    /**
     * Picks a message in order: the body's JSON message field, else the raw body text, else a
     * connectivity message for NoConnectionError or a timeout, else a generic message.
     */
    public static String ErrorMessage(VolleyError error) {

        String message = "";
        String json = "";
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // new String(byte[]) decodes the body with the platform default charset.
                json = new String(error.networkResponse.data);
                JSONObject jsonObj = new JSONObject(json);
                // A body that parses but has no message key also throws JSONException, so a body
                // such as {"code":5} is returned whole as the message.
                message = jsonObj.getString("message");
            } catch (JSONException e) {


                // An empty body falls back to the generic message.
                if (!json.equals("")) {
                    return json;
                } else
                    return "Please check your internet connection or try again later";
            }
        } else if ((error instanceof NoConnectionError) || error.toString().equals("com.android.volley.TimeoutError")) {
            message = "Could not connect to network , please check your Internet connectivity";
        } else {

            message = "Please check your internet connection or try again later";

        }
        return message;
    }

    /**
     * Return duration in minutes
     *
     * @param totalHours
     * @param totalMinutes
     */
    public static int calculateDuration(String totalHours, String totalMinutes) {
        // Example: hours "2" and minutes "30" give 2 * 60 + 30 = 150; text that is not an integer
        // throws NumberFormatException.
        return (Integer.parseInt(totalHours) * 60) + (Integer.parseInt(totalMinutes));

    }

    /**
     * Default input format is yyyy-MM-dd HH:mm:ss
     **/
    public static String formattedDateFromString(String inputFormat, String outputFormat, String inputDate) {

        // Stays empty when parsing or formatting fails, so callers get an empty string instead of
        // an exception.
        String outputDate = "";
        // Empty formats fall back to defaults; equals is called on the arguments, so a null format
        // throws here.
        if (inputFormat.equals("")) {

            inputFormat = "yyyy-MM-dd HH:mm:ss";
        }
        if (outputFormat.equals("")) {
            outputFormat = "EEEE d 'de' MMMM 'del' yyyy";
        }
        // In this lowercase spelling mm would mean minutes and hh a 12-hour clock, so this exact
        // string is rewritten to month and 24-hour letters.
        if ((outputFormat.equals("yyyy-mm-dd hh:mm:ss")) == true) {
            outputFormat = "yyyy-MM-dd HH:mm:ss";
        }
        // Both formatters use the device locale, so month and weekday names in the input must
        // match it and the output follows it.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            Date date = inputDateFormat.parse(inputDate);
            outputDate = outputDateFormat.format(date);
        } catch (Exception e) {
            Log.e("formattedDateFromString", "Exception in formateDateFromstring(): " + e.getMessage());
        }

        return outputDate;
    }

    public static boolean isFromService() {
        return isFromService;
    }

    public static void setValue(boolean value) {
        isFromService = value;
    }


    /**
     * Returns the abbreviated, lowercased names of the current month and the two before it, newest
     * first.
     */
    public static String[] getMonthInfo() {
        String month[] = new String[3];
        // The one-argument SimpleDateFormat uses the default locale, so the names follow the
        // device language.
        SimpleDateFormat monthDate = new SimpleDateFormat("MMM");
        Calendar cal = Calendar.getInstance();

        int first_month = cal.get(Calendar.MONTH);
        month[0] = monthDate.format(cal.getTime()).toLowerCase();
        // Calendar.add crosses year boundaries, so the month before January comes out as December.
        cal.add(Calendar.MONTH, -1);

        month[1] = monthDate.format(cal.getTime()).toLowerCase();
        cal.add(Calendar.MONTH, -1);

        month[2] = monthDate.format(cal.getTime()).toLowerCase();

        return month;
    }

    /**
     * Uppercases only the first character and leaves the rest as given; an empty string makes
     * substring throw.
     */
    public static String toCamelcase(String word) {

        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    /**
     * Expects H:MM text: "2:00" gives "2 hour(s)" and "2:15" gives "2 hour(s) and 15 minute(s)";
     * text without a colon makes str[1] throw ArrayIndexOutOfBoundsException.
     */
    public static String durationInText(String duration) {

        String str[] = duration.split(":");
        String durationString = str[1].equals("00") ? str[0] + " hour(s)" : str[0] + " hour(s) and " + str[1] + " minute(s)";

        return durationString;
    }


    /**
     * Returns true when the button's current drawable and a freshly loaded copy of the resource
     * share the same ConstantState object; false when the context, button or its drawable is null.
     */
    @SuppressLint("NewApi")
    public static boolean checkImageResource(Context ctx, ImageButton imageButton, int imageResource) {
        boolean result = false;
        if (ctx != null && imageButton != null && imageButton.getDrawable() != null) {
            Drawable.ConstantState constantState;
            // The theme-aware getDrawable overload exists only from Lollipop, hence the branch;
            // the annotation silences the lint API-level check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                constantState = ctx.getResources().getDrawable(imageResource, ctx.getTheme()).getConstantState();
            } else {
                constantState = ctx.getResources().getDrawable(imageResource).getConstantState();
            }
            if (imageButton.getDrawable().getConstantState() == constantState) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Converts the dd MMM ''yy text that CommonMethods.showDateDialog writes into an EditText into
     * yyyyMMdd, returning an empty string if parsing fails.
     */
    public static String getDate(String OurDate) {
        String OutputDate = "";
        try {
            // Locale.US matches the formatter in showDateDialog, so English month abbreviations
            // parse whatever the device language; the doubled single quote is a literal apostrophe
            // before the two-digit year.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM ''yy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
            OutputDate = outputFormat.format(inputFormat.parse(OurDate));
        } catch (Exception e) {
            e.printStackTrace();
        }


        return OutputDate;
    }

    public static int getBatteryPercentage(Context context) {

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // Intent without leaving a receiver registered.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int level = (batteryStatus != null) ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = (batteryStatus != null) ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        // Example: level 45 on scale 50 gives 90; when no battery Intent is available both values
        // are -1, so the result is 100.
        return (int) (((float) level / (float) scale) * 100f);
    }


    /**
     * Current local time formatted as yyyy-MM-dd HH:mm.
     */
    public static String getDateTime() {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final String currentDate = df.format(c.getTime());
        return currentDate;

    }


    /**
     * Reverse-geocodes at most one result and joins its address lines with single spaces; any
     * exception during lookup returns an empty string.
     */
    public static String getCompleteAddressString(double LATITUDE, double LONGITUDE, Context context) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            // An empty list gets past this check; get(0) then throws IndexOutOfBoundsException,
            // which the catch below handles, so the result is still empty.
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // getMaxAddressLineIndex is an inclusive index and is -1 when there are no lines,
                // hence <= and no iterations in that case.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(" ");
                }
                strAdd = strReturnedAddress.toString().trim();
                Log.w("loction address", strReturnedAddress.toString());
            } else {
                Log.w("loction address", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("loction address", "Canont get Address!");
        }
        return strAdd;
    }


    /**
     * Builds "android : <release>" and, for each VERSION_CODES constant equal to the running SDK
     * level found by reflection, appends " : <NAME> : sdk=<level>".
     */
    public static String getAndroidVersion() {
        String versionName;
        String versionCode;
        String releaseVersion;
        Class<Build.VERSION_CODES> c = Build.VERSION_CODES.class;
        Field[] fields = c.getFields();
        releaseVersion = "android : " + Build.VERSION.RELEASE;
        for (Field field : fields) {
            versionName = field.getName();
            int fieldValue = -1;

            try {
                // The fields are static, so the object argument is ignored; a field that cannot be
                // read keeps -1 and never matches.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Every constant that shares the running level is appended, so aliases produce more
            // than one suffix.
            if (fieldValue == Build.VERSION.SDK_INT) {
                versionCode = "sdk=" + fieldValue;
                releaseVersion += (" : " + versionName + " : " + versionCode);
            }
        }
        return releaseVersion;
    }

    /**
     * Returns the installed versionCode of the app's own package, or 0 if the package lookup
     * throws NameNotFoundException.
     */
    public static int getAppVersion(Context mContext) {
        int Version = 0;
        String versionName = "";
        String packageName = mContext.getPackageName();
        PackageInfo versionInfo = null;
        try {
            versionInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            versionName = versionInfo.versionName;
            Version = versionInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Version;
    }

    /**
     * True only when the GPS provider is enabled; network-based location is not considered.
     */
    public static boolean checkGPSStatus(Context mContext) {
        LocationManager locManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String getAndroidId(Context context) {
        // Reads the device's Android ID from secure settings and also writes it to the debug log.
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("Android", "Android ID : " + androidID);
        return androidID;
    }
}
