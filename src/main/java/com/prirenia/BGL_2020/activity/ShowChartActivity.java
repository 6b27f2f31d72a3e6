package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The score chart of one pairing, from the Web_link extra, in the web page screen.
 */
public class ShowChartActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.baseUrl = getIntent().getStringExtra("Web_link");
        AppUtils.seasonName = "Score Chart";
        super.onCreate(savedInstanceState);
    }
}
