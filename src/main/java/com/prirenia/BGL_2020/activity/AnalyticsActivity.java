package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The league's Analytics page, in the web page screen.
 */
public class AnalyticsActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.baseUrl = "http://app.example/api/analytics.php";
        AppUtils.seasonName = "Analytics";
        super.onCreate(savedInstanceState);
    }
}
