package com.prirenia.BGL_2020.activity;

import android.os.Bundle;

import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.BGL_2020.common.AppUtils;

/**
 * The owners' room page of the logged-in captain's team, in the web page screen.
 */
public class OwnersRoomActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppPreferences preferences = new AppPreferences(this);
        AppUtils.baseUrl = "http://app.example/api/owners_room.php?team_id=" + preferences.getCaptainTeamId();
        AppUtils.seasonName = preferences.getCaptainTeamName();
        super.onCreate(savedInstanceState);
    }
}
