package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The league's Notifications page, in the web page screen.
 */
public class NotificationList extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.baseUrl = "http://app.example/api/notification.php";
        AppUtils.seasonName = "Notifications";
        super.onCreate(savedInstanceState);
    }
}
