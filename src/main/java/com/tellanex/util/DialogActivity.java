/*
 * Shows a logout-only dialog screen that an outside touch or the back key cannot dismiss. Its one
 * button opens LoginActivity in a fresh task, then clears the stored login, review meeting, school
 * visit, no-visit reason and training details.
 */
package com.tellanex.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tellanex.R;
import com.tellanex.login.LoginActivity;

public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);

        setFinishOnTouchOutside(false);

        Button okLogout = (Button)findViewById(R.id.okLogout);

        okLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout(getApplicationContext(), DialogActivity.this);
            }
        });
    }

    /**
     * Left empty so the back key does nothing and the logout button is the only way out.
     */
    @Override
    public void onBackPressed() {

    }

    private void logout(Context mContext, Activity activity) {
        ProgressDialog progressDialog = ProgressDialog.show(activity, "Signing out...", mContext.getString(R.string.progress_dialog));
        progressDialog.setCanceledOnTouchOutside(false);

        Intent newIntent = new Intent(new Intent(activity, LoginActivity.class));
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing back on the
        // login screen cannot return to the signed-out user's screens.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(newIntent);
        Preferences.getInstance().clearLoginPreferences(mContext);
        Preferences.getInstance().clearReviewMeetingDetails(mContext);
        Preferences.getInstance().clearSchoolVisitDetails(mContext);
        Preferences.getInstance().clearNoVisitReason(mContext);
        Preferences.getInstance().clearTrainingDetails(mContext);
        progressDialog.dismiss();
        activity.finish();
    }
}
