/*
 * Shows the edit_activity layout as a screen and adds no behaviour of its own.
 */
package com.tellanex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class EditActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);

    }
}
