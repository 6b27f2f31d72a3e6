/*
 * Checks under Robolectric that each web-page button on the home screen opens a page screen with
 * the expected title and URL. On a page screen it also checks that the refresh arrow puts in a new
 * WebViewClient and that the loading dialog stays open until every page started through a link has
 * finished. It then checks that the back arrow finishes the screen.
 */
package com.prirenia.BGL_2020;

import static com.prirenia.BGL_2020.Screens.click;
import static com.prirenia.BGL_2020.Screens.home;
import static com.prirenia.BGL_2020.Screens.loadedUrl;
import static com.prirenia.BGL_2020.Screens.next;
import static com.prirenia.BGL_2020.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirenia.BGL_2020.activity.MainActivity;
import com.prirenia.HPGL_2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The web pages of the home screen and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void eachPageButtonOpensItsPageWithItsTitle() throws Exception {
        MainActivity home = home();
        // Each row holds the button text, the expected screen title and the expected loaded URL;
        // the Live Stream row shows that the title need not match the button text.
        String[][] pages = {
                {"Notifications", "Notifications", "http://app.example/api/notification.php"},
                {"Schedule", "Schedule", "http://app.example/api/schedule.php"},
                {"Committee", "Committee", "http://app.example/api/committee.php"},
                {"Sponsors", "Sponsors", "http://app.example/api/sponsors.php"},
                {"About", "About", "http://app.example/api/about.php"},
                {"Analytics", "Analytics", "http://app.example/api/analytics.php"},
                {"Play Along", "Play Along", "http://app.example/api/play_along.php"},
                {"COPD", "COPD", "http://app.example/api/copd.php"},
                {"Leader Board", "Leader Board", "http://app.example/api/leaderboard/web_lb.php"},
                {"Live Stream", "LIVESTREAM", "http://app.example/api/live/live_stream.html"},
        };
        // Every click is made on the same home activity, and each screen is read through
        // next(home) right after its own click.
        for (String[] page : pages) {
            click(home, page[0]);
            Activity screen = next(home);
            assertEquals(page[1], title(screen));
            assertEquals(page[2], loadedUrl(screen));
        }
    }

    @Test
    public void pageRefreshesAndKeepsItsLoadingDialogThroughRedirects() throws Exception {
        MainActivity home = home();
        click(home, "Leader Board");
        Activity page = next(home);
        WebView webView = page.findViewById(R.id.web_content);
        // The client from before the refresh is kept so the check below can show that the arrow
        // swaps in a different one.
        WebViewClient first = shadowOf(webView).getWebViewClient();
        page.findViewById(R.id.img_arrow).performClick();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertNotSame(first, client);
        assertEquals("http://app.example/api/leaderboard/web_lb.php", loadedUrl(page));

        // The client callbacks are called by hand here; a started page should show a progress
        // dialog, read back as the latest dialog.
        client.onPageStarted(webView, "http://app.example/api/leaderboard/web_lb.php", null);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Following a link loads the new URL in the same WebView, so two pages are now pending.
        client.shouldOverrideUrlLoading(webView, "http://app.example/api/about.php");
        assertEquals("http://app.example/api/about.php", loadedUrl(page));
        // The first URL finishing alone must leave the dialog open; it closes only once the linked
        // page has finished too.
        client.onPageFinished(webView, "http://app.example/api/leaderboard/web_lb.php");
        assertTrue(loading.isShowing());
        client.onPageFinished(webView, "http://app.example/api/about.php");
        assertFalse(loading.isShowing());

        // The header back arrow should finish the page screen.
        page.findViewById(R.id.img_HeaderBack).performClick();
        assertTrue(page.isFinishing());
    }
}
