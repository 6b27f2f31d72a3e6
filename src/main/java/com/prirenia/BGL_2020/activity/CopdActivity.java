package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The league's COPD page, in the web page screen.
 */
public class CopdActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.baseUrl = "http://app.example/api/copd.php";
        AppUtils.seasonName = "COPD";
        super.onCreate(savedInstanceState);
    }
}
