/*
 * Checks the captain's and player's rooms, each reached by a home button that first asks for login
 * with a mobile number. logIn types the number and submits as a user does; opened clicks the room
 * button again and returns the screen it opens. The tests check which screen that is, its extras
 * and what preferences the login stored. Valid logins finish the login screen, while invalid
 * numbers keep it open with a toast and store nothing.
 */
package com.prirenia.BGL_2020;

import static com.prirenia.BGL_2020.Screens.click;
import static com.prirenia.BGL_2020.Screens.home;
import static com.prirenia.BGL_2020.Screens.loadedUrl;
import static com.prirenia.BGL_2020.Screens.next;
import static com.prirenia.BGL_2020.Screens.title;
import static com.prirenia.BGL_2020.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.prirenia.BGL_2020.activity.CaptainLoginActivity;
import com.prirenia.BGL_2020.activity.MainActivity;
import com.prirenia.BGL_2020.activity.MatchInfoActivity;
import com.prirenia.BGL_2020.activity.OwnersRoomActivity;
import com.prirenia.BGL_2020.activity.PlayerloginActivity;
import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.HPGL_2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The captain's and player's rooms and their login screens. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    /** Logs in on the room's login screen, as a user does, and comes back home. */
    private static Activity logIn(MainActivity home, String room, String number) throws Exception {
        // A first click on a room asks for login, so next() here starts the login screen.
        click(home, room);
        Activity login = next(home);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(number);
        // The login screen is returned so the caller can check whether it finished.
        click(login, "Login");
        return login;
    }

    /** Waits for the screen that the room's login opens. */
    private static Intent opened(MainActivity home, String room) throws Exception {
        // After login the room button checks the user with the server first, so the screen it
        // opens must be waited for.
        click(home, room);
        // A one-slot array lets the lambda store the intent, since a lambda cannot assign a local
        // variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void ownerReachesTheOwnersRoomOfTheTeam() throws Exception {
        MainActivity home = home();
        // A valid owner number finishes the login screen.
        assertTrue(logIn(home, "Captain's Room", "9876543210").isFinishing());
        Intent room = opened(home, "Captain's Room");
        assertEquals(OwnersRoomActivity.class.getName(), room.getComponent().getClassName());
        // Drains any intent still queued, so that next() below starts the room just started.
        shadowOf(home).getNextStartedActivity();
        home.startActivity(room);
        Activity page = next(home);
        assertEquals("Eagles", title(page));
        // The owner's room page loads with the owner's team id.
        assertEquals("http://app.example/api/owners_room.php?team_id=1", loadedUrl(page));
    }

    @Test
    public void playerWhoIsNoOwnerIsToldSoInTheCaptainsRoom() throws Exception {
        MainActivity home = home();
        logIn(home, "Player's Room", "9123456780");
        click(home, "Captain's Room");
        // A player who is not an owner gets a toast and no room.
        waitFor(() -> "Only owners and admins may enter the captain's room".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playerWithTodaysMatchReachesMatchInfo() throws Exception {
        MainActivity home = home();
        logIn(home, "Player's Room", "9123456780");
        Intent info = opened(home, "Player's Room");
        assertEquals(MatchInfoActivity.class.getName(), info.getComponent().getClassName());
        // The player's login passes on today's match state and scorecard link to match info.
        assertTrue(info.getBooleanExtra("today_match_status", false));
        assertEquals("YES", info.getStringExtra("both_team_participant_set"));
        assertEquals("http://app.example/api/score_update.php?match_id=7&member_id=102",
                info.getStringExtra("score_update_weblink"));
        // A player login sets only the player flag.
        assertEquals("true", new AppPreferences(home).getLoginFlagPlayer());
    }

    @Test
    public void unknownNumberGetsTheLoginScreenBack() throws Exception {
        MainActivity home = home();
        logIn(home, "Player's Room", "9999999999");
        Intent again = opened(home, "Player's Room");
        // A number the server does not know leads back to the player login screen.
        assertEquals(PlayerloginActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void loginScreensStoreOnlyAValidNumber() throws Exception {
        MainActivity home = home();
        AppPreferences prefs = new AppPreferences(home);
        // Letters, a number starting with 5, and too few digits each fail the ten-digit rule.
        for (String invalid : new String[] {"abcdefghij", "5123456789", "98765"}) {
            Activity login = logIn(home, "Captain's Room", invalid);
            assertEquals(CaptainLoginActivity.class, login.getClass());
            assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
            // An invalid number keeps the login screen open.
            assertFalse(login.isFinishing());
        }
        // After the three invalid tries nothing is stored, so both values read as empty strings.
        assertEquals("", prefs.getPlayerPhoneNo());
        assertEquals("", prefs.getLoginFlag());

        // The valid number stores the phone and the player flag, while the captain's flag stays
        // empty.
        assertTrue(logIn(home, "Player's Room", "7012345678").isFinishing());
        assertEquals("7012345678", prefs.getPlayerPhoneNo());
        assertEquals("true", prefs.getLoginFlagPlayer());
        assertEquals("", prefs.getLoginFlag());
    }
}
