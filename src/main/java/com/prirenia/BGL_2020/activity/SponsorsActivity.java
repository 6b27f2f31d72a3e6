package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The league's Sponsors page, in the web page screen.
 */
public class SponsorsActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.baseUrl = "http://app.example/api/sponsors.php";
        AppUtils.seasonName = "Sponsors";
        super.onCreate(savedInstanceState);
    }
}
