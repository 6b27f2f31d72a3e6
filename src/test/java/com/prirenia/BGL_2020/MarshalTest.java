/*
 * Checks the marshal and referee screen against the league server's data, which every test reads
 * and changes in place. Each test opens the screen from home with click and next, then reads the
 * tab titles with tabs. The cache tests add a member or swap the route's handler, bump the version
 * entry at index 7 and go offline. They use tab titles to tell a refetch from a cache hit, and
 * restore the shared data in finally so later tests see it unchanged.
 */
package com.prirenia.BGL_2020;

import static com.prirenia.BGL_2020.Screens.click;
import static com.prirenia.BGL_2020.Screens.home;
import static com.prirenia.BGL_2020.Screens.next;
import static com.prirenia.BGL_2020.Screens.texts;
import static com.prirenia.BGL_2020.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.prirenia.BGL_2020.common.AppUtils;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.prirenia.BGL_2020.activity.MainActivity;
import com.prirenia.HPGL_2021.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import leagueserver.LeagueServer;

/** Marshals and referees: a tab a role, fresh while the data version changes, else cached. */
@RunWith(RobolectricTestRunner.class)
public class MarshalTest {

    /**
     * Reads the tab titles in order, once at least one tab exists, because the tabs are built only
     * after the fetch answers; if none appears, waitFor fails after ten seconds.
     */
    private static List<String> tabs(Activity screen) throws InterruptedException {
        TabLayout tabLayout = screen.findViewById(R.id.sliding_tabs);
        waitFor(() -> tabLayout.getTabCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsATabForEachRoleWithItsMembers() throws Exception {
        MainActivity home = home();
        click(home, "Marshal & Referee");
        Activity screen = next(home);
        assertEquals(Arrays.asList("Marshal", "Referee"), tabs(screen));
        // Advances the main looper's clock by 100 ms, so work that the screen posted with a delay
        // has run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first tab's list, here the two marshals from the league data.
        ListView marshals = screen.findViewById(R.id.list_group_a);
        assertEquals(2, marshals.getAdapter().getCount());
        // A row shows the name in one view and the role, phone and email as one text split by
        // newlines.
        assertEquals(Arrays.asList("Ravi Kumar", "Marshal\n9000000001\nravi@league.example"),
                texts(marshals.getAdapter().getView(0, null, marshals)));
    }

    @Test
    public void cacheServesWhileTheVersionHoldsAndOffline() throws Exception {
        MainActivity home = home();
        click(home, "Marshal & Referee");
        // The first visit fills the cache, so later visits can be told apart as cache hits or
        // refetches.
        tabs(next(home));
        JSONArray marshals = LeagueServer.data.getJSONArray("marshals");
        JSONArray versions = LeagueServer.data.getJSONArray("versions");
        try {
            // Adds a member with a role no one else has, so a refetch shows up as a third tab,
            // Starter.
            marshals.put(new JSONObject().put("id", "9").put("name", "Lee Wong").put("phone", "9000000009")
                    .put("email", "lee@league.example").put("role", "Starter"));
            click(home, "Marshal & Referee");
            // The version is unchanged, so the screen still shows the cached two tabs and not the
            // new member.
            assertEquals(Arrays.asList("Marshal", "Referee"), tabs(next(home)));

            // Changing the version entry at index 7 makes the next visit fetch again and show the
            // Starter tab.
            versions.put(7, "7");
            click(home, "Marshal & Referee");
            assertEquals(Arrays.asList("Marshal", "Referee", "Starter"), tabs(next(home)));

            // With no active network the screen still shows three tabs, so the refetched data was
            // cached.
            shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            click(home, "Marshal & Referee");
            assertEquals(Arrays.asList("Marshal", "Referee", "Starter"), tabs(next(home)));
        } finally {
            // The member appended above sits at index 3, as the array held three entries before
            // the put; removing it and restoring version "6" keeps the shared data as other tests
            // expect.
            marshals.remove(3);
            versions.put(7, "6");
        }
    }

    @Test
    public void aFailedRefetchSaysSoAndKeepsTheCache() throws Exception {
        MainActivity home = home();
        click(home, "Marshal & Referee");
        tabs(next(home));
        JSONArray versions = LeagueServer.data.getJSONArray("versions");
        // The route now closes each request without a response, so the refetch fails outright.
        HttpContext down = LeagueServer.server.createContext("/api/show_marshal_details.php", HttpExchange::close);
        try {
            // A new version forces a refetch, which then meets the failing route.
            versions.put(7, "7");
            click(home, "Marshal & Referee");
            next(home);
            // A connection failure shows the app's no-internet message.
            waitFor(() -> AppUtils.noInternetMessage.equals(ShadowToast.getTextOfLatestToast()));
            // The progress dialog is gone after the failure, so the screen does not stay blocked.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            LeagueServer.server.removeContext(down);
            // The route now answers with HTTP 503 and a body, so the request completes but brings
            // no usable data.
            down = LeagueServer.server.createContext("/api/show_marshal_details.php", exchange -> {
                // 11 is the byte length of "Unavailable", the body written next.
                exchange.sendResponseHeaders(503, 11);
                exchange.getResponseBody().write("Unavailable".getBytes());
                exchange.close();
            });
            click(home, "Marshal & Referee");
            next(home);
            // A completed request with no usable data gives a different message than the failed
            // connection above.
            waitFor(() -> "There is no marshal result".equals(ShadowToast.getTextOfLatestToast()));

            // Offline, the screen still shows the two cached tabs, so neither failed refetch wiped
            // the cache.
            shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            click(home, "Marshal & Referee");
            assertEquals(Arrays.asList("Marshal", "Referee"), tabs(next(home)));
        } finally {
            // The failing route is dropped and the version restored even when an assertion fails,
            // because the server is shared with later tests.
            LeagueServer.server.removeContext(down);
            versions.put(7, "6");
        }
    }
}
