package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The league's Committee page, in the web page screen.
 */
public class CommitteeActivityNew extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.baseUrl = "http://app.example/api/committee.php";
        AppUtils.seasonName = "Committee";
        super.onCreate(savedInstanceState);
    }
}
