package com.prirenia.BGL_2020.activity;

/**
 * Login to the player's room, as the captain's login but with the player's login flag.
 */
public class PlayerloginActivity extends CaptainLoginActivity {
    @Override
    protected void setLoginFlag() {
        prefs.setLoginFlagPlayer("true");
    }
}
