/*
 * Activity whose only behaviour is showing the take_assessment layout; it holds no state.
 */
package com.tellanex.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tellanex.R;

public class DummyClass extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_assessment);
    }
}
