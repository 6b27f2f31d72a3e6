package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The league's About page, in the web page screen.
 */
public class AboutActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.baseUrl = "http://app.example/api/about.php";
        AppUtils.seasonName = "About";
        super.onCreate(savedInstanceState);
    }
}
