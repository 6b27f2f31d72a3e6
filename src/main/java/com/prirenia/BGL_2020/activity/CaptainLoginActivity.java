/*
 * Reads a mobile number from the login layout. A valid number is stored in the preferences, a
 * login flag is set and the screen closes; an invalid one only shows a toast. The flag is written
 * through setLoginFlag, which subclasses override to mark a different login, so the validation and
 * storage stay shared.
 */
package com.prirenia.BGL_2020.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.HPGL_2021.R;

/**
 * Login to the captain's room: a valid mobile number is stored and the login flag set, then the
 * home screen logs in with it.
 */
public class CaptainLoginActivity extends AppCompatActivity {
    /**
     * Created in onCreate before any click can run; subclasses write through it in setLoginFlag.
     */
    AppPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        prefs = new AppPreferences(getApplicationContext());
        AppUtils.setupHeader(this, getTitle().toString());
        final EditText mobileNumber = findViewById(R.id.et_mobile);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so surrounding spaces neither fail validation nor get stored.
                String number = mobileNumber.getText().toString().trim();
                if (AppUtils.isValidMobileNumber(number)) {
                    prefs.setPlayerPhoneNo(number);
                    setLoginFlag();
                    finish();
                } else {
                    Toast.makeText(CaptainLoginActivity.this, "Please enter a valid mobile number", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called only after the number is stored; the flag is the string "true", not a boolean.
     */
    protected void setLoginFlag() {
        prefs.setLoginFlag("true");
    }
}
