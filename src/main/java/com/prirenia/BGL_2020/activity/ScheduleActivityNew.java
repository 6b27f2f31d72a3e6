package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The league's Schedule page, in the web page screen.
 */
public class ScheduleActivityNew extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.baseUrl = "http://app.example/api/schedule.php";
        AppUtils.seasonName = "Schedule";
        super.onCreate(savedInstanceState);
    }
}
