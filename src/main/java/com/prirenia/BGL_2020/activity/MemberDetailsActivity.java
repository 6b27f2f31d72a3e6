/*
 * Shows one member from the starting intent's extras, with member_name in the header and team_name
 * in the subtitle view; nothing is fetched.
 */
package com.prirenia.BGL_2020.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.HPGL_2021.R;

/**
 * A member's details: the name as the title and the team under it.
 */
public class MemberDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        // A missing extra arrives as null and is passed on as it is.
        AppUtils.setupHeader(this, getIntent().getStringExtra("member_name"));
        ((TextView) findViewById(R.id.tv_subtitle)).setText(getIntent().getStringExtra("team_name"));
    }
}
