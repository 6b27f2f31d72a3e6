package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The league's Play Along page, in the web page screen.
 */
public class PlayAlongActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.baseUrl = "http://app.example/api/play_along.php";
        AppUtils.seasonName = "Play Along";
        super.onCreate(savedInstanceState);
    }
}
