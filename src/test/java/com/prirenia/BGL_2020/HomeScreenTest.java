/*
 * Exercises MainActivity through the Screens helpers against the LeagueServer data. Tests that
 * change LeagueServer.data restore the changed values in finally, so later tests see the defaults
 * again. Server answers arrive asynchronously, so assertions on them wait through waitFor. Timed
 * UI changes are checked by advancing the main looper with idleFor instead of sleeping.
 */
package com.prirenia.BGL_2020;

import static com.prirenia.BGL_2020.Screens.click;
import static com.prirenia.BGL_2020.Screens.dialog;
import static com.prirenia.BGL_2020.Screens.home;
import static com.prirenia.BGL_2020.Screens.loadedUrl;
import static com.prirenia.BGL_2020.Screens.next;
import static com.prirenia.BGL_2020.Screens.press;
import static com.prirenia.BGL_2020.Screens.texts;
import static com.prirenia.BGL_2020.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.prirenia.BGL_2020.activity.MainActivity;
import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.HPGL_2021.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import leagueserver.LeagueServer;

/** The home screen: its start, update check, live score, guide, logout, exit and store page. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Checks what home sets up at start: the version label, the device height stored as text, the
     * screen width, a header at 30% of the screen height and a non-empty device id.
     */
    @Test
    public void opensWithVersionScreenSizeAndDeviceId() throws Exception {
        MainActivity home = home();
        AppPreferences prefs = new AppPreferences(home);
        DisplayMetrics metrics = home.getResources().getDisplayMetrics();
        assertEquals("Version 1.03", ((TextView) home.findViewById(R.id.tv_version)).getText().toString());
        // The preference holds the height as a string, so the expected int is converted to text
        // before comparing.
        assertEquals("" + metrics.heightPixels, prefs.getDeviceHeight());
        assertEquals(metrics.widthPixels, home.screenWidth);
        // Integer arithmetic truncates; with a 1920-pixel screen the header is 1920 * 30 / 100 =
        // 576 pixels high.
        assertEquals(home.screenHeight * 30 / 100, home.findViewById(R.id.ll_header).getLayoutParams().height);
        assertFalse(prefs.getDeviceId().isEmpty());
    }

    @Test
    public void popupImageShowsOncePerRunAndClosesAfterSixSeconds() throws Exception {
        // Set before home starts, so the popup checks below run with this static flag true.
        AppUtils.isRefreshing = true;
        home();
        waitFor(() -> popups() == 1);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Advancing the main looper by six seconds runs the popup's delayed dismissal without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(popup.isShowing());

        // A second home screen in the same run must not add another popup; the half-second wait
        // gives one a chance to appear before counting.
        home();
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, popups());
    }

    /**
     * Counts only the shown dialogs that contain the full-screen image view, so the update and
     * exit prompts are not counted.
     */
    private static int popups() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog.findViewById(R.id.iv_full_screen) != null ? 1 : 0;
        }
        return count;
    }

    @Test
    public void newerVersionAsksToUpdateOptionallyOrMandatorily() throws Exception {
        // The app object is changed in place; finally puts back version 1.03 and mandatory No for
        // the other tests.
        JSONObject app = LeagueServer.data.getJSONObject("app");
        try {
            // With mandatory still No, this server version gives the optional prompt, which keeps
            // its negative button.
            app.put("current_app_version", "1.10");
            MainActivity home = home();
            waitFor(() -> dialog("Update is available. Do you want to update?") != null);
            AlertDialog optional = (AlertDialog) dialog("Update is available. Do you want to update?");
            assertEquals(View.VISIBLE, optional.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            // Pressing the positive button must start a view of the app's store page.
            press("Update is available. Do you want to update?", AlertDialog.BUTTON_POSITIVE);
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals("https://play.google.com/store/apps/details?id=com.prirenia.HPGL_2021", store.getDataString());

            // Only the mandatory flag changes for the second start, and the other dialog text, the
            // Ok button, the hidden negative button and non-cancelability all follow from it.
            app.put("mandatory", "Yes");
            home();
            waitFor(() -> dialog("Update is available. Please update the app.") != null);
            AlertDialog mandatory = (AlertDialog) dialog("Update is available. Please update the app.");
            assertEquals("Ok", mandatory.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertEquals(View.GONE, mandatory.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            assertFalse(shadowOf(mandatory).isCancelable());
        } finally {
            app.put("current_app_version", "1.03").put("mandatory", "No");
        }
    }

    @Test
    public void registersTheDeviceWithTheServer() throws Exception {
        MainActivity home = home();
        String deviceId = new AppPreferences(home).getDeviceId();
        // Registration is asynchronous, so the test waits until the server's device set holds this
        // id.
        waitFor(() -> LeagueServer.devices.contains(deviceId));
    }

    @Test
    public void liveScoreShowsTheMessageAndASlideForEachLiveTeam() throws Exception {
        MainActivity home = home();
        assertEquals("Welcome to the league. Log in to follow your team",
                ((TextView) home.findViewById(R.id.tv_show_msg)).getText().toString());
        ViewPager slider = home.findViewById(R.id.vp_slider);
        // The default data has two live teams, which gives two slides and two indicator dots.
        waitFor(() -> slider.getAdapter().getCount() == 2);
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.ll_dots)).getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.v_no_upcoming_match).getVisibility());

        // Runs pending main-looper work so the pager's first page view exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        slider.getChildAt(0).performClick();
        // Tapping the first slide must start the web page screen with team 1's live score link.
        assertEquals("http://app.example/api/live/score.php?team_id=1", loadedUrl(next(home)));
    }

    @Test
    public void noLiveTeamShowsNoUpcomingMatch() throws Exception {
        JSONArray teams = LeagueServer.data.getJSONArray("teams");
        try {
            // With no team live, the home screen must show the no-match view and hide the live
            // score block.
            for (int i = 0; i < teams.length(); i++) {
                teams.getJSONObject(i).put("live", false);
            }
            MainActivity home = home();
            waitFor(() -> home.findViewById(R.id.v_no_upcoming_match).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, home.findViewById(R.id.ll_live_score).getVisibility());
        } finally {
            // Restores both teams as live, matching the two live teams the other tests expect.
            teams.getJSONObject(0).put("live", true);
            teams.getJSONObject(1).put("live", true);
        }
    }

    @Test
    public void firstVisitGuideShowsOnce() throws Exception {
        MainActivity home = home();
        // Starting home stores "false" here, so the guide is shown on this start but not on the
        // next one.
        assertEquals("false", new AppPreferences(home).getFirstVisitHomePage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = home.getWindow().getDecorView();
        assertTrue(texts(decor).contains("Welcome to Golf League. Stay updated on live screen"));
        // Dismissing the guide must remove its GOT IT button from the window.
        click(home, "GOT IT");
        assertFalse(texts(decor).contains("GOT IT"));

        // A second start must not show the guide again, since the stored flag is now false.
        MainActivity again = home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(texts(again.getWindow().getDecorView()).contains("GOT IT"));
    }

    @Test
    public void logoutClearsTheStoredLoginAndRefreshesTheLiveScore() throws Exception {
        MainActivity home = home();
        AppPreferences prefs = new AppPreferences(home);
        // A stored phone number, login flag and captain team id make the refreshed live score
        // greet the logged-in player by name.
        prefs.setPlayerPhoneNo("9876543210");
        prefs.setLoginFlag("true");
        prefs.setCaptainTeamId("1");
        TextView message = home.findViewById(R.id.tv_show_msg);
        // Refresh reloads the live score with the stored login, and waitFor holds until the
        // personal greeting appears.
        click(home, "Refresh");
        waitFor(() -> message.getText().toString().equals("Welcome Arjun Rao"));
        click(home, "Logout");
        press("Do you want to logout?", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Logout successfully", ShadowToast.getTextOfLatestToast());
        // Logout must empty the phone and team id and write "false" to the login flag, after which
        // the message returns to the logged-out text.
        assertEquals("", prefs.getPlayerPhoneNo());
        assertEquals("false", prefs.getLoginFlag());
        assertEquals("", prefs.getCaptainTeamId());
        waitFor(() -> message.getText().toString().equals("Welcome to the league. Log in to follow your team"));
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        MainActivity home = home();
        // Back only asks; the negative button must leave the activity running and close the
        // dialog.
        home.onBackPressed();
        assertNotNull(dialog("Do you want to exit?"));
        press("Do you want to exit?", AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        assertNull(dialog("Do you want to exit?"));
    }

    @Test
    public void storeLinkOpensTheAppsStorePage() throws Exception {
        MainActivity home = home();
        // The store link must start an ACTION_VIEW intent on the app's store page, the same target
        // the update prompt opens.
        click(home, "Rate App");
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.prirenia.HPGL_2021", store.getDataString());
    }
}
