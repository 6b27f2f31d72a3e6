/*
 * Checks the match info screen, started directly with the extras a login passes it: whether a
 * match is today, whether both teams are set, the scorecard link and the error text. The three
 * states shown are a match ready to score, a match waiting on the opponent, and no match today.
 * Continue either opens the scorecard page with the link or shows the error dialog.
 */
package com.prirenia.BGL_2020;

import static com.prirenia.BGL_2020.Screens.home;
import static com.prirenia.BGL_2020.Screens.loadedUrl;
import static com.prirenia.BGL_2020.Screens.next;
import static com.prirenia.BGL_2020.Screens.start;
import static com.prirenia.BGL_2020.Screens.texts;
import static com.prirenia.BGL_2020.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.prirenia.BGL_2020.activity.MatchInfoActivity;
import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.HPGL_2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Match info: its three states and the way on to the scorecard. */
@RunWith(RobolectricTestRunner.class)
public class MatchInfoTest {

    /**
     * Starts match info with the given state; home() runs first so the league server and app are
     * up before the screen starts.
     */
    private static Activity matchInfo(boolean today, String bothTeamsSet, String link) throws Exception {
        // The greeting reads the player's name from preferences, so it must be stored before the
        // screen starts.
        new AppPreferences(home()).setPlayerMemberName("Meera Nair");
        return start(MatchInfoActivity.class, new Intent().putExtra("today_match_status", today)
                .putExtra("both_team_participant_set", bothTeamsSet).putExtra("score_update_weblink", link)
                .putExtra("score_update_weblink_error_message", "The scorecard of this match is not open yet"));
    }

    @Test
    public void showsTheStateOfTodaysMatch() throws Exception {
        // Both teams set and a link given: greeting, best wishes and a way on to the scorecard, in
        // layout order.
        Activity ready = matchInfo(true, "YES", "http://app.example/api/score_update.php?match_id=7&member_id=102");
        assertEquals(Arrays.asList("Golf League", "Hi Meera Nair,", "All the Best for your Match!", "Continue to Scorecard"),
                texts(ready.findViewById(android.R.id.content)));

        // With the opponent's team not set, the status line explains why the scorecard cannot be
        // reached.
        Activity waiting = matchInfo(true, "NO", "");
        assertEquals("All the Best for your Match! You cannot proceed to the scorecard as the Opponent team's player details are not submitted yet",
                texts(waiting.findViewById(R.id.tv_match_status_2)).get(0));
        // The button here just closes the screen.
        waiting.findViewById(R.id.tv_match_info).performClick();
        assertTrue(waiting.isFinishing());

        // No match today: the status says so and the button returns home by finishing.
        Activity none = matchInfo(false, "YES", "");
        assertEquals(Arrays.asList("You do not have any match scheduled for today"), texts(none.findViewById(R.id.tv_match_status_2)));
        assertEquals(Arrays.asList("Return to Home Page"), texts(none.findViewById(R.id.tv_match_info)));
        none.findViewById(R.id.tv_match_info).performClick();
        assertTrue(none.isFinishing());
    }

    @Test
    public void continueOpensTheScorecardOrShowsTheError() throws Exception {
        Activity ready = matchInfo(true, "YES", "http://app.example/api/score_update.php?match_id=7&member_id=102");
        ready.findViewById(R.id.tv_match_info).performClick();
        // Continue starts the scorecard screen, which loads the link given in the extras.
        Activity scorecard = next(ready);
        assertEquals("Score Board", title(scorecard));
        assertEquals("http://app.example/api/score_update.php?match_id=7&member_id=102", loadedUrl(scorecard));

        // With the link "score", continue shows the error dialog instead of opening the scorecard.
        Activity broken = matchInfo(true, "YES", "score");
        broken.findViewById(R.id.tv_match_info).performClick();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("The scorecard of this match is not open yet", shadowOf(error).getMessage().toString());
        // The screen stays open while the dialog shows.
        assertFalse(broken.isFinishing());
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The screen finishes only once the main looper has run after the negative button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(broken.isFinishing());
    }
}
