/*
 * Stores values for several app screens in private SharedPreferences files, one file per area,
 * with every file name and key read from string resources. Each area follows the same pattern. A
 * save method writes all its fields in one editor and commits them. Getters take a key name,
 * compare it to a resource string, and read that key or return a default. A clear method wipes the
 * file. All data lives in the files reached through the Context passed to each call, and
 * clearAllOnLogout chains most of the clear methods.
 */
package com.tellanex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.tellanex.R;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Although it extends AppCompatActivity, no lifecycle method is overridden here. The superclass
 * supplies MODE_PRIVATE, inherited from Context. Every method works through its Context argument
 * and reads or writes no fields of this object, so an instance made with new behaves the same as
 * the singleton.
 */
public class Preferences extends AppCompatActivity {

    /**
     * Filled lazily by getInstance and then reused; no method here resets it.
     */
    private static Preferences mInstance;

    public Preferences() {
        // Required empty public constructor
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static Preferences getInstance() {
        if (mInstance == null)
            mInstance = new Preferences();
        return mInstance;
    }

    private int attendance_out;

    /**
     * Writes the four leave fields in one editor, so they reach the file together on commit. A
     * later call overwrites all four, so the file holds only one leave request at a time.
     */
    public void setLeaveRequestPreference(Context context, int leaveType, String fromDate, String endDate, String totalDays) {
        // The file name and each key are resolved from string resources at call time. If a
        // resource string's text changes, values go to a new key, and values saved under the old
        // text are no longer found.
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.leaveRequest), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(context.getString(R.string.leaveType), leaveType);
        editor.putString(context.getString(R.string.leaveFromDate), fromDate);
        editor.putString(context.getString(R.string.leaveEndDate), endDate);
        editor.putString(context.getString(R.string.leaveTotalDays), totalDays);
        // commit writes to storage before returning, so a getter called right after sees these
        // values.
        editor.commit();
    }


    /**
     * Returns 0 when no leave type has been saved or after clearLeavePreferences, so a stored type
     * of 0 looks the same as none.
     */
    public int getLeaveType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.leaveRequest), MODE_PRIVATE);
        return preferences.getInt(context.getString(R.string.leaveType), 0);
    }

    /**
     * name must equal one of the three key resource strings exactly, case included. For example,
     * passing the leaveFromDate string returns the saved from-date. Passing the leaveType key or
     * any other text returns null, and so does a matching key that was never saved.
     */
    public String getLeaveDetails(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.leaveRequest), MODE_PRIVATE);
        if (name.equals(context.getString(R.string.leaveFromDate)))
            return preferences.getString(context.getString(R.string.leaveFromDate), null);
        else if (name.equals(context.getString(R.string.leaveEndDate)))
            return preferences.getString(context.getString(R.string.leaveEndDate), null);
        else if (name.equals(context.getString(R.string.leaveTotalDays)))
            return preferences.getString(context.getString(R.string.leaveTotalDays), null);
        return null;
    }

    /**
     * Empties the whole leaveRequest file, including the int leave type; clearAllOnLogout calls
     * this.
     */
    public void clearLeavePreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.leaveRequest), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Shares the login file with setUserDistrictId, so clearLoginPreferences also erases the
     * district id. The password is kept only as a salted hash, never as typed.
     */
    public void setLoginPreferences(Context context, String username, String password) {
        // This is the same login file that getUserDistrictId, getLoginDetails and
        // clearLoginPreferences open.
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.login), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.user), username);
        // The stored value is the salt:hash string, so getLoginDetails with the pwd key returns
        // that string rather than the password. The salt is new on each call, so saving the same
        // password twice stores different text.
        editor.putString(context.getString(R.string.pwd), hashPassword(password));
        editor.commit();
    }

    /** PBKDF2 with a random salt, stored as "salt:hash" in Base64. */
    private static String hashPassword(String password) {
        // 16 random bytes of salt become 24 Base64 characters, padding included.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // A null password throws NullPointerException at toCharArray. The 10000 argument is
            // the PBKDF2 iteration count. A 256-bit key is 32 bytes, which Base64 turns into 44
            // characters. With the 24-character salt and the colon, the stored value is 69
            // characters long.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // NO_WRAP keeps line breaks out of both parts. Base64 text never contains a colon, so
            // splitting the value on its single colon gives back the salt and the hash.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing PBKDF2 algorithm or a rejected key spec surfaces as an unchecked
            // exception. setLoginPreferences then stops before its commit, so neither the username
            // nor the hash is written.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores type and status as ints in the recent_activity file. setRecentActivityAddress writes
     * to the same file, and each method replaces only its own keys.
     */
    public void setRecentActivityPreferences(Context context, int activityType, int status) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.recent_activity), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(context.getString(R.string.activity_type), activityType);
        editor.putInt(context.getString(R.string.activity_status), status);
        editor.commit();
    }

    /**
     * Touches only the address key, leaving type and status from setRecentActivityPreferences in
     * place.
     */
    public void setRecentActivityAddress(Context context, String address) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.recent_activity), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.activity_address), address);
        editor.commit();
    }

    /**
     * attendance is stored as an int under attendance_in and the date as a string; getAttendance
     * turns the int back into text.
     */
    public void setAttendancePrefrance(Context context, int attendance, String date) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.attendance), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(context.getString(R.string.attendance_in), attendance);
        editor.putString(context.getString(R.string.attendance_date), date);
        editor.commit();
    }

    /**
     * The attendance_in name is matched ignoring case, but the date name must match exactly. The
     * int branch never returns null: a missing value reads as 0 and comes back as "0". For
     * example, after clearAttendance, asking for attendance_in yields "0" while asking for the
     * date yields null.
     */
    public String getAttendance(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.attendance), MODE_PRIVATE);
        if (name.equalsIgnoreCase(context.getString(R.string.attendance_in))) {
            return String.valueOf(sharedPreferences.getInt(context.getString(R.string.attendance_in), 0));
        } else if (name.equals(context.getString(R.string.attendance_date))) {
            return sharedPreferences.getString(context.getString(R.string.attendance_date), null);
        } else {
            return null;
        }

    }

    /**
     * Writes under the literal key "userdistrictId" in the login file, not under a resource
     * string. Because it shares that file, clearLoginPreferences and clearAllOnLogout remove it
     * too.
     */
    public void setUserDistrictId(Context context, String districtId) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.login), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userdistrictId", districtId);
        editor.commit();
    }

    /**
     * Returns null until setUserDistrictId has run, and again after the login file is cleared.
     */
    public String getUserDistrictId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.login), MODE_PRIVATE);
        return preferences.getString("userdistrictId", null);
    }

    /**
     * Clears every key in the login file: username, password hash and district id.
     */
    public void clearLoginPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.login), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The user name is matched ignoring case, and the pwd name is matched exactly. The pwd branch
     * returns the salt:hash text from hashPassword. Comparing it with a typed password as plain
     * text will not match; the hash has to be derived again with the stored salt.
     */
    public String getLoginDetails(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.login), MODE_PRIVATE);
        if (name.equalsIgnoreCase(context.getString(R.string.user))) {
            return preferences.getString(context.getString(R.string.user), null);
        } else if (name.equals(context.getString(R.string.pwd))) {
            return preferences.getString(context.getString(R.string.pwd), null);
        } else {
            return null;
        }

    }

    /**
     * Returns a boxed Integer, so an unknown name yields null while a known name with nothing
     * stored yields 0. A caller that unboxes a null result gets a NullPointerException.
     */
    public Integer getRecentActivityPreferences(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.recent_activity), MODE_PRIVATE);
        if (name.equalsIgnoreCase(context.getString(R.string.activity_type))) {
            return sharedPreferences.getInt(context.getString(R.string.activity_type), 0);
        } else if (name.equals(context.getString(R.string.activity_status))) {
            return sharedPreferences.getInt(context.getString(R.string.activity_status), 0);
        } else {
            return null;
        }

    }

    /**
     * The name is used only to check that it equals the activity_address key. Any other value
     * returns null, and so does an address that was never saved.
     */
    public String getRecentActivityAddress(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.recent_activity), MODE_PRIVATE);
        if (name.equals(context.getString(R.string.activity_address))) {
            return sharedPreferences.getString(context.getString(R.string.activity_address), null);
        } else {
            return null;
        }

    }

    /**
     * Overwrites the date, the int reason code and the free-text reason together in the noVisitDay
     * file.
     */
    public void saveNoVisitDetails(Context context, String date, int reasonType, String reason) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.noVisitDay), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.dateOfNoVisit), date);
        editor.putInt(context.getString(R.string.noVisitReason), reasonType);
        editor.putString(context.getString(R.string.noVisitOtherReason), reason);
        editor.commit();
    }

    /**
     * Reads one string from the noVisitDay file: the date or the free-text reason, chosen by mode.
     * The int reason code is read by setNoVisitReason, so passing the noVisitReason key here
     * returns null.
     */
    public String setNoVisitDateOrReason(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.noVisitDay), MODE_PRIVATE);
        String setNoVisitDateOrReason;
        if (mode.equals(context.getString(R.string.dateOfNoVisit))) {
            setNoVisitDateOrReason = preferences.getString(context.getString(R.string.dateOfNoVisit), null);
        } else if (mode.equals(context.getString(R.string.noVisitOtherReason))) {
            setNoVisitDateOrReason = preferences.getString(context.getString(R.string.noVisitOtherReason), null);
        } else {
            return null;
        }
        return setNoVisitDateOrReason;
    }

    /**
     * Reads the int reason code. Any mode other than the noVisitReason key returns 0, the same
     * value as an unsaved code.
     */
    public int setNoVisitReason(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.noVisitDay), MODE_PRIVATE);
        int setNoVisitReason;
        if (mode.equals(context.getString(R.string.noVisitReason))) {
            setNoVisitReason = preferences.getInt(context.getString(R.string.noVisitReason), 0);
        } else {
            return 0;
        }
        return setNoVisitReason;
    }

    /**
     * Wipes the whole noVisitDay file: the date and both reasons.
     */
    public void clearNoVisitReason(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.noVisitDay), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * All eight training fields are written in one commit. Duration is stored, but neither
     * training getter reads it back.
     */
    public void saveTrainingDetails(Context context, String date, int district, int block, int
            type, int subject, String attendees, String invitees, String duration) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.training), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.trainingDate), date);
        editor.putInt(context.getString(R.string.trainingDistrict), district);
        editor.putInt(context.getString(R.string.trainingBlock), block);
        editor.putInt(context.getString(R.string.trainingtype), type);
        editor.putInt(context.getString(R.string.trainingSubjects), subject);
        editor.putString(context.getString(R.string.trainingAttendees), attendees);
        editor.putString(context.getString(R.string.trainingInvitees), invitees);
        editor.putString(context.getString(R.string.trainingDuration), duration);
        editor.commit();
    }

    /**
     * Reads string fields only: the date, attendees or invitees, each matched exactly. Duration
     * and any other mode return null.
     */
    public String getTrainingSDate(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.training), MODE_PRIVATE);
        String getTrainingSDate;

        if (mode.equals(context.getString(R.string.trainingDate))) {
            getTrainingSDate = preferences.getString(context.getString(R.string.trainingDate), null);
        } else if (mode.equals(context.getString(R.string.trainingAttendees))) {
            getTrainingSDate = preferences.getString(context.getString(R.string.trainingAttendees), null);
        } else if (mode.equals(context.getString(R.string.trainingInvitees))) {
            getTrainingSDate = preferences.getString(context.getString(R.string.trainingInvitees), null);
        } else
            return null;
        return getTrainingSDate;

    }

    /**
     * Reads int fields only. The trainingtype key is matched ignoring case, while the other three
     * must match exactly. Unknown modes return 0, the same as an unsaved value.
     */
    public int getTrainingDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.training), MODE_PRIVATE);
        int getTrainingDetails;

        if (mode.equals(context.getString(R.string.trainingDistrict))) {
            getTrainingDetails = preferences.getInt(context.getString(R.string.trainingDistrict), 0);
        } else if (mode.equalsIgnoreCase(context.getString(R.string.trainingtype))) {
            getTrainingDetails = preferences.getInt(context.getString(R.string.trainingtype), 0);
    } else if (mode.equals(context.getString(R.string.trainingSubjects))) {
            getTrainingDetails = preferences.getInt(context.getString(R.string.trainingSubjects), 0);
        } else if (mode.equals(context.getString(R.string.trainingBlock))) {
            getTrainingDetails = preferences.getInt(context.getString(R.string.trainingBlock), 0);
        } else
            return 0;
        return getTrainingDetails;
    }

    /**
     * Clears the whole training file, including the duration value that no getter reads.
     */
    public void clearTrainingDetails(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.training), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Clears the baseLine file; no method here writes to that file.
     */
    public void clearSamparkTestDetails(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.baseLine), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Clears the leaveCredits file, which no method here writes; clearAllOnLogout does not call
     * this.
     */
    public void clearLeaveCredits(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.leaveCredits), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Opens the same leaveCredits file as clearLeaveCredits, so the two methods have the same
     * effect.
     */
    public void clearSparks(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.leaveCredits), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Each argument goes under the key listed in the same position. selectedState goes under
     * contactDistrict, selectedDistrict under contactBlock, selectedBlock under contactCluster,
     * selectedSchool under contactDesignation, selectedEducator under contactFirstName,
     * selectedGrade under contactLastName, and selectedSubjects under contactPhone.
     * getContactDetails reads by these keys, so asking for contactDistrict returns the
     * selectedState value.
     */
    public void saveContactDetails(Context context, String selectedState, String selectedDistrict, String
            selectedBlock, String selectedSchool, String selectedEducator,
                                   String selectedGrade, String selectedSubjects) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.contact), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.contactDistrict), selectedState);
        editor.putString(context.getString(R.string.contactBlock), selectedDistrict);
        editor.putString(context.getString(R.string.contactCluster), selectedBlock);
        editor.putString(context.getString(R.string.contactDesignation), selectedSchool);
        editor.putString(context.getString(R.string.contactFirstName), selectedEducator);
        editor.putString(context.getString(R.string.contactLastName), selectedGrade);
        editor.putString(context.getString(R.string.contactPhone), selectedSubjects);
        editor.commit();
    }

    /**
     * Reads the contactDate key, which saveContactDetails does not write, so after that save alone
     * the result is null.
     */
    public String getContactDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.contact), MODE_PRIVATE);
        return sharedPreferences.getString(context.getString(R.string.contactDate), null);
    }

    /**
     * Unlike the other string getters, the default here is "0" instead of null. This holds both
     * for an unknown mode and for a key not yet saved. Callers can compare or parse without a null
     * check, but cannot tell a stored "0" from nothing stored.
     */
    public String getContactDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.contact), MODE_PRIVATE);
        String getContactDetails;

        if (mode.equals(context.getString(R.string.contactDistrict))) {
            getContactDetails = preferences.getString(context.getString(R.string.contactDistrict), "0");
        } else if (mode.equals(context.getString(R.string.contactBlock))) {
            getContactDetails = preferences.getString(context.getString(R.string.contactBlock), "0");
        } else if (mode.equals(context.getString(R.string.contactCluster))) {
            getContactDetails = preferences.getString(context.getString(R.string.contactCluster), "0");
        } else if (mode.equals(context.getString(R.string.contactDesignation))) {
            getContactDetails = preferences.getString(context.getString(R.string.contactDesignation), "0");
        } else if (mode.equals(context.getString(R.string.contactFirstName))) {
            getContactDetails = preferences.getString(context.getString(R.string.contactFirstName), "0");
        } else if (mode.equals(context.getString(R.string.contactLastName))) {
            getContactDetails = preferences.getString(context.getString(R.string.contactLastName), "0");
        } else if (mode.equals(context.getString(R.string.contactPhone))) {
            getContactDetails = preferences.getString(context.getString(R.string.contactPhone), "0");
        } else {
            return "0";
        }
        return getContactDetails;

    }

    public void clearContactDetails(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.contact), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The type argument is stored under the callContact key. No school value is written, so
     * getCallDetails with the callSchool key reads 0 after this save.
     */
    public void saveCallDetails(Context context, String date, int district, int block, int cluster, int type) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.call), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.callDate), date);
        editor.putInt(context.getString(R.string.callDistrict), district);
        editor.putInt(context.getString(R.string.callBlock), block);
        editor.putInt(context.getString(R.string.callCluster), cluster);
        editor.putInt(context.getString(R.string.callContact), type);
        editor.commit();
    }

    /**
     * Returns null when no call has been saved or after clearCallDetails.
     */
    public String getCallDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.call), MODE_PRIVATE);
        return sharedPreferences.getString(context.getString(R.string.callDate), null);
    }

    /**
     * Five int keys can be asked for; a missing key and any unknown mode both return 0.
     */
    public int getCallDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.call), MODE_PRIVATE);
        int getCallDetails;
        if (mode.equals(context.getString(R.string.callDistrict))) {
            getCallDetails = preferences.getInt(context.getString(R.string.callDistrict), 0);
        } else if (mode.equals(context.getString(R.string.callBlock))) {
            getCallDetails = preferences.getInt(context.getString(R.string.callBlock), 0);
        } else if (mode.equals(context.getString(R.string.callCluster))) {
            getCallDetails = preferences.getInt(context.getString(R.string.callCluster), 0);
        } else if (mode.equals(context.getString(R.string.callSchool))) {
            getCallDetails = preferences.getInt(context.getString(R.string.callSchool), 0);
        } else if (mode.equals(context.getString(R.string.callContact))) {
            getCallDetails = preferences.getInt(context.getString(R.string.callContact), 0);
        } else {
            return 0;
        }
        return getCallDetails;
    }

    /**
     * Reads float ratings from the call file. saveCallDetails writes none of these keys, and an
     * absent key gives 0f. An unknown mode returns the int 0, which widens to 0.0f.
     */
    public float getCallRatingDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.call), MODE_PRIVATE);
        float getCallDetails;
        if (mode.equals(context.getString(R.string.callRatingteacher))) {
            getCallDetails = preferences.getFloat(context.getString(R.string.callRatingteacher), 0f);
        } else if (mode.equals(context.getString(R.string.callRatingTlm))) {
            getCallDetails = preferences.getFloat(context.getString(R.string.callRatingTlm), 0f);
        } else if (mode.equals(context.getString(R.string.callRatingProgress))) {
            getCallDetails = preferences.getFloat(context.getString(R.string.callRatingProgress), 0f);
        } else {
            return 0;
        }
        return getCallDetails;
    }

    /**
     * Clears the call file, including any rating keys present.
     */
    public void clearCallDetails(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.call), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The date, district, block and the two duration strings go under matching keys. The school
     * argument goes under schoolCluster, schoolName is set to 0 on every save, and purpose is not
     * written. So getSchoolVisitDetails returns the school argument for schoolCluster and 0 for
     * schoolName.
     */
    public void saveSchoolVisitDetails(Context context, String date, int district, int block, int school, int purpose, String durationHour, String durationMin) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.schoolVisit), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.schoolVisitDate), date);
        editor.putInt(context.getString(R.string.schoolDistrict), district);
        editor.putInt(context.getString(R.string.schoolBlock), block);
        editor.putInt(context.getString(R.string.schoolCluster), school);
        editor.putInt(context.getString(R.string.schoolName), 0);
        editor.putString(context.getString(R.string.schoolDurationHour), durationHour);
        editor.putString(context.getString(R.string.schoolDurationMin), durationMin);
        editor.commit();
    }

    /**
     * Sets the one toggle chosen by mode; each toggle is its own key, so setting one keeps the
     * others.
     */
    public void saveDashboardData(Context context, String mode, boolean bool) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.dashboard), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (mode.equals(context.getString(R.string.toogle_button_attendance))) {
            editor.putBoolean(context.getString(R.string.toogle_button_attendance), bool);
        } else if (mode.equals(context.getString(R.string.toogle_button_training))) {
            editor.putBoolean(context.getString(R.string.toogle_button_training), bool);
        } else if (mode.equals(context.getString(R.string.toogle_button_review_meeting))) {
            editor.putBoolean(context.getString(R.string.toogle_button_review_meeting), bool);
        } else if (mode.equals(context.getString(R.string.toogle_button_school_visit))) {
            editor.putBoolean(context.getString(R.string.toogle_button_school_visit), bool);
        } else if (mode.equals(context.getString(R.string.toogle_button_distance_travel))) {
            editor.putBoolean(context.getString(R.string.toogle_button_distance_travel), bool);
        }
        // With an unrecognised mode the editor holds no change, and this commit leaves the file as
        // it was.
        editor.commit();
    }

    /**
     * Each clear method commits on its own, so an exception part way through leaves the earlier
     * files already cleared. clearAttendance has already emptied the dashboard file, so
     * clearDashboardRecords then finds its keys gone. The recent activity and leave credit files
     * are not cleared here.
     */
    public void clearAllOnLogout(Context context) {
        clearAttendance(context);
        clearDashboardRecords(context);
        clearSchoolVisitDetails(context);
        clearReviewMeetingDetails(context);
        clearAssessment(context);
        clearLeavePreferences(context);
        clearLoginPreferences(context);
        clearNoVisitReason(context);
        clearTrainingDetails(context);
        clearSamparkTestDetails(context);
        clearContactDetails(context);
        clearCallDetails(context);
    }

    /**
     * Clears the attendance file and then the whole dashboard file. Every saved toggle is lost
     * along with attendance, not only the attendance toggle.
     */
    public void clearAttendance(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.attendance), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        // This is the same dashboard file that saveDashboardData writes and getDashboardData
        // reads.
        SharedPreferences preferences3 = context.getSharedPreferences(context.getString(R.string.dashboard), MODE_PRIVATE);
        SharedPreferences.Editor editor3 = preferences3.edit();
        editor3.clear();
        editor3.commit();
    }

    /**
     * Removes each toggle key from the dashboard file, where saveDashboardData keeps the toggles.
     */
    public void clearDashboardRecords(Context context) {
        // Each key is removed and committed separately, so the file is written five times. At the
        // end the five toggle keys are gone and any other dashboard keys are kept.
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.dashboard), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(context.getString(R.string.toogle_button_attendance));
        editor.commit();
        SharedPreferences preferencesTraining = context.getSharedPreferences(context.getString(R.string.dashboard), MODE_PRIVATE);
        SharedPreferences.Editor editorTraining = preferencesTraining.edit();
        editorTraining.remove(context.getString(R.string.toogle_button_training));
        editorTraining.commit();
        SharedPreferences preferencesReviewMeeting = context.getSharedPreferences(context.getString(R.string.dashboard), MODE_PRIVATE);
        SharedPreferences.Editor editorReviewMeeting = preferencesReviewMeeting.edit();
        editorReviewMeeting.remove(context.getString(R.string.toogle_button_review_meeting));
        editorReviewMeeting.commit();
        SharedPreferences preferencesSchoolVisit = context.getSharedPreferences(context.getString(R.string.dashboard), MODE_PRIVATE);
        SharedPreferences.Editor editorSchoolVisit = preferencesSchoolVisit.edit();
        editorSchoolVisit.remove(context.getString(R.string.toogle_button_school_visit));
        editorSchoolVisit.commit();
        SharedPreferences preferencesDistanceTravel = context.getSharedPreferences(context.getString(R.string.dashboard), MODE_PRIVATE);
        SharedPreferences.Editor editorDistanceTravel = preferencesDistanceTravel.edit();
        editorDistanceTravel.remove(context.getString(R.string.toogle_button_distance_travel));
        editorDistanceTravel.commit();
    }

    /**
     * Reads the same five toggles as saveDashboardData. It returns false for an unknown mode, a
     * missing key, and after clearAttendance or clearDashboardRecords.
     */
    public boolean getDashboardData(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.dashboard), MODE_PRIVATE);
        boolean getDashboardData;
        if (mode.equals(context.getString(R.string.toogle_button_attendance))) {
            getDashboardData = preferences.getBoolean(context.getString(R.string.toogle_button_attendance), false);
        } else if (mode.equals(context.getString(R.string.toogle_button_training))) {
            getDashboardData = preferences.getBoolean(context.getString(R.string.toogle_button_training), false);
        } else if (mode.equals(context.getString(R.string.toogle_button_school_visit))) {
            getDashboardData = preferences.getBoolean(context.getString(R.string.toogle_button_school_visit), false);
        } else if (mode.equals(context.getString(R.string.toogle_button_review_meeting))) {
            getDashboardData = preferences.getBoolean(context.getString(R.string.toogle_button_review_meeting), false);
        } else if (mode.equals(context.getString(R.string.toogle_button_distance_travel))) {
            getDashboardData = preferences.getBoolean(context.getString(R.string.toogle_button_distance_travel), false);
        } else {
            return false;
        }
        return getDashboardData;
    }

    /**
     * Returns the visit date or one of the two duration strings; any other mode, or a value not
     * saved, gives null.
     */
    public String getSchoolVisitDateAndDuration(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.schoolVisit), MODE_PRIVATE);
        Object getSchoolVisitDateDetails;
        if (mode.equals(context.getString(R.string.schoolVisitDate))) {
            getSchoolVisitDateDetails = preferences.getString(context.getString(R.string.schoolVisitDate), null);
        } else if (mode.equals(context.getString(R.string.schoolDurationHour))) {
            getSchoolVisitDateDetails = preferences.getString(context.getString(R.string.schoolDurationHour), null);
        } else if (mode.equals(context.getString(R.string.schoolDurationMin))) {
            getSchoolVisitDateDetails = preferences.getString(context.getString(R.string.schoolDurationMin), null);
        } else {
            return null;
        }
        // Each branch either stores a getString result in the Object or returns early, so this
        // cast back to String cannot fail.
        return (String) getSchoolVisitDateDetails;
    }

    /**
     * Reads int fields. schoolCluster holds the school argument of saveSchoolVisitDetails, and
     * schoolName is always 0. Unknown modes return 0.
     */
    public int getSchoolVisitDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.schoolVisit), MODE_PRIVATE);
        int getSchoolVisitDetails;
        if (mode.equals(context.getString(R.string.schoolBlock))) {
            getSchoolVisitDetails = preferences.getInt(context.getString(R.string.schoolBlock), 0);
        } else if (mode.equals(context.getString(R.string.schoolCluster))) {
            getSchoolVisitDetails = preferences.getInt(context.getString(R.string.schoolCluster), 0);
        } else if (mode.equals(context.getString(R.string.schoolName))) {
            getSchoolVisitDetails = preferences.getInt(context.getString(R.string.schoolName), 0);
        } else if (mode.equals(context.getString(R.string.schoolDistrict))) {
            getSchoolVisitDetails = preferences.getInt(context.getString(R.string.schoolDistrict), 0);
        } else {
            return 0;
        }
        return getSchoolVisitDetails;
    }

    public void clearSchoolVisitDetails(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.schoolVisit), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The three check box arguments are boxed Booleans, and putBoolean takes a primitive. A null
     * one therefore throws NullPointerException on unboxing, before the commit is reached.
     */
    public void saveReviewMeetingDetails(Context context, String date, int district, int block,
                                         int cluster, String attendees, Boolean blockCheckBox,
                                         Boolean clusterCheckBox, Boolean internalCheckBox, String durationHour, String durationMin) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.reviewMeeting), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.dateofMeeting), date);
        editor.putInt(context.getString(R.string.meetingDistrictName), district);
        editor.putInt(context.getString(R.string.meetingBlockName), block);
        editor.putInt(context.getString(R.string.meetingClusterName), cluster);
        editor.putBoolean(context.getString(R.string.blockCheckBox), blockCheckBox);
        editor.putBoolean(context.getString(R.string.clusterCheckBox), clusterCheckBox);
        editor.putBoolean(context.getString(R.string.internalCheckBox), internalCheckBox);
        editor.putString(context.getString(R.string.durationHour), durationHour);
        editor.putString(context.getString(R.string.durationMin), durationMin);
        editor.putString(context.getString(R.string.meetingNumberOfAttendees), attendees);
        editor.commit();
    }

    /**
     * Reads the four string fields of the review meeting: the date, the attendee count text, the
     * duration hour and the duration minute. Any other mode returns null.
     */
    public String getReviewMeetingDate(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.reviewMeeting), MODE_PRIVATE);
        Object getReviewMeetingDate;
        if (mode.equals(context.getString(R.string.dateofMeeting))) {
            getReviewMeetingDate = preferences.getString(context.getString(R.string.dateofMeeting), null);
        } else if (mode.equals(context.getString(R.string.meetingNumberOfAttendees))) {
            getReviewMeetingDate = preferences.getString(context.getString(R.string.meetingNumberOfAttendees), null);
        } else if (mode.equals(context.getString(R.string.durationHour))) {
            getReviewMeetingDate = preferences.getString(context.getString(R.string.durationHour), null);
        } else if (mode.equals(context.getString(R.string.durationMin))) {
            getReviewMeetingDate = preferences.getString(context.getString(R.string.durationMin), null);
        } else {
            return null;
        }
        return (String) getReviewMeetingDate;
    }

    /**
     * Reads the reviewMeeting file, not the baseLine file. Its body matches
     * getReviewMeetingDetails, so both return the same value for the same mode.
     */
    public int getBaseLineDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.reviewMeeting), MODE_PRIVATE);
        Object getReviewMeetingDetails;
        if (mode.equals(context.getString(R.string.meetingDistrictName))) {
            getReviewMeetingDetails = preferences.getInt(context.getString(R.string.meetingDistrictName), 0);
        } else if (mode.equals(context.getString(R.string.meetingBlockName))) {
            getReviewMeetingDetails = preferences.getInt(context.getString(R.string.meetingBlockName), 0);
        } else if (mode.equals(context.getString(R.string.meetingClusterName))) {
            getReviewMeetingDetails = preferences.getInt(context.getString(R.string.meetingClusterName), 0);
        } else {
            return 0;
        }
        // getInt's result is boxed into the Object, and the (int) cast unboxes it. For example, a
        // stored district 5 comes back as 5, and a missing one as 0.
        return (int) getReviewMeetingDetails;
    }

    public int getReviewMeetingDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.reviewMeeting), MODE_PRIVATE);
        Object getReviewMeetingDetails;
        if (mode.equals(context.getString(R.string.meetingDistrictName))) {
            getReviewMeetingDetails = preferences.getInt(context.getString(R.string.meetingDistrictName), 0);
        } else if (mode.equals(context.getString(R.string.meetingBlockName))) {
            getReviewMeetingDetails = preferences.getInt(context.getString(R.string.meetingBlockName), 0);
        } else if (mode.equals(context.getString(R.string.meetingClusterName))) {
            getReviewMeetingDetails = preferences.getInt(context.getString(R.string.meetingClusterName), 0);
        } else {
            return 0;
        }
        return (int) getReviewMeetingDetails;
    }

    /**
     * Returns a boxed Boolean that is never null: known keys read with default false, and unknown
     * modes return false.
     */
    public Boolean getReviewMeetingCheckboxDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.reviewMeeting), MODE_PRIVATE);
        Object getCheckboxDetails;
        if (mode.equals(context.getString(R.string.blockCheckBox))) {
            getCheckboxDetails = preferences.getBoolean(context.getString(R.string.blockCheckBox), false);
        } else if (mode.equals(context.getString(R.string.clusterCheckBox))) {
            getCheckboxDetails = preferences.getBoolean(context.getString(R.string.clusterCheckBox), false);
        } else if (mode.equals(context.getString(R.string.internalCheckBox))) {
            getCheckboxDetails = preferences.getBoolean(context.getString(R.string.internalCheckBox), false);
        } else {
            return false;
        }
        return (Boolean) getCheckboxDetails;
    }

    public void clearReviewMeetingDetails(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.reviewMeeting), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * All ten values go in one commit. The eight Boolean arguments are unboxed for putBoolean, so
     * a null one throws NullPointerException and nothing is saved.
     */
    public void setAssessmentDetails(Context context, String what, String why,
                                     Boolean trainedTeacherMath, Boolean trainedTeacherEnglish,
                                     Boolean tlmUsedMath, Boolean tlmUsedEnglish, Boolean progressMath,
                                     Boolean progressEnglish, Boolean lessonMath, Boolean lessonEnglish) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.assessment), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.assessment_what_answer), what);
        editor.putString(context.getString(R.string.assessment_why_answer), why);
        editor.putBoolean(context.getString(R.string.trainedTeacherMath), trainedTeacherMath);
        editor.putBoolean(context.getString(R.string.trainedTeacherEnglish), trainedTeacherEnglish);
        editor.putBoolean(context.getString(R.string.tlmMath), tlmUsedMath);
        editor.putBoolean(context.getString(R.string.tlmEnglish), tlmUsedEnglish);
        editor.putBoolean(context.getString(R.string.progressMath), progressMath);
        editor.putBoolean(context.getString(R.string.progressEnglish), progressEnglish);
        editor.putBoolean(context.getString(R.string.lessonMath), lessonMath);
        editor.putBoolean(context.getString(R.string.lessonEnglish), lessonEnglish);
        editor.commit();
    }

    /**
     * Returns the what or why answer string; any other mode, or an answer not saved, gives null.
     */
    public String getAssessmentWhatWhyDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.assessment), MODE_PRIVATE);
        String getAssessmentWhatWhyDetails;
        if (mode.equals(context.getString(R.string.assessment_what_answer)))
        {
            getAssessmentWhatWhyDetails = preferences.getString(context.getString(R.string.assessment_what_answer), null);
        }
            else if (mode.equals(context.getString(R.string.assessment_why_answer)))
        {
            getAssessmentWhatWhyDetails = preferences.getString(context.getString(R.string.assessment_why_answer), null);
        }
        else
        {
            return null;
        }
        return getAssessmentWhatWhyDetails;
    }

    /**
     * Eight flags, each matched exactly against its key string. Missing keys and unknown modes
     * read false, so an unsaved answer looks the same as a stored false.
     */
    public boolean getAssessmentSubjectsDetails(Context context, String mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.assessment), MODE_PRIVATE);
        boolean getAssessmentSubjectsDetails;
        if (mode.equals(context.getString(R.string.trainedTeacherMath))) {
            getAssessmentSubjectsDetails = preferences.getBoolean(context.getString(R.string.trainedTeacherMath), false);
        } else if (mode.equals(context.getString(R.string.trainedTeacherEnglish))) {
            getAssessmentSubjectsDetails = preferences.getBoolean(context.getString(R.string.trainedTeacherEnglish), false);
        } else if (mode.equals(context.getString(R.string.tlmMath))) {
            getAssessmentSubjectsDetails = preferences.getBoolean(context.getString(R.string.tlmMath), false);
        } else if (mode.equals(context.getString(R.string.tlmEnglish))) {
            getAssessmentSubjectsDetails = preferences.getBoolean(context.getString(R.string.tlmEnglish), false);
        } else if (mode.equals(context.getString(R.string.progressMath))) {
            getAssessmentSubjectsDetails = preferences.getBoolean(context.getString(R.string.progressMath), false);
        } else if (mode.equals(context.getString(R.string.progressEnglish))) {
            getAssessmentSubjectsDetails = preferences.getBoolean(context.getString(R.string.progressEnglish), false);
        } else if (mode.equals(context.getString(R.string.lessonMath))) {
            getAssessmentSubjectsDetails = preferences.getBoolean(context.getString(R.string.lessonMath), false);
        } else if (mode.equals(context.getString(R.string.lessonEnglish))) {
            getAssessmentSubjectsDetails = preferences.getBoolean(context.getString(R.string.lessonEnglish), false);
        } else
            return false;
        return getAssessmentSubjectsDetails;
    }

    /**
     * Clears the assessment file, strings and flags alike; clearAllOnLogout calls this.
     */
    public void clearAssessment(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.assessment), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

}
