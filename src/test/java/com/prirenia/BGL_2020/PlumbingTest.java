/*
 * Checks the shared rules and HTTP helpers underneath the screens: mobile number checks, month
 * abbreviations, and GET and POST through HttpHelper. It also covers the two background tasks,
 * FetchTask and HttpRequestTask, whose results arrive on the main looper. Outcome records either
 * task's report as one string, and waitFor runs the looper until one arrives.
 */
package com.prirenia.BGL_2020;

import static com.prirenia.BGL_2020.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirenia.BGL_2020.activity.FetchTask;
import com.prirenia.BGL_2020.adapter.ResultListAdapter;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.BGL_2020.common.HttpHelper;
import com.prirenia.BGL_2020.common.HttpRequestTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import leagueserver.LeagueServer;

/** The rules and the HTTP plumbing that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    @Test
    public void mobileNumbersAreTenDigitsFromSixToNine() {
        assertTrue(AppUtils.isValidMobileNumber("9876543210"));
        assertTrue(AppUtils.isValidMobileNumber("6000000000"));
        assertFalse(AppUtils.isValidMobileNumber("5876543210"));
        assertFalse(AppUtils.isValidMobileNumber("987654321"));
        assertFalse(AppUtils.isValidMobileNumber("98765432101"));
        assertFalse(AppUtils.isValidMobileNumber("98765abcde"));
        assertFalse(AppUtils.isValidMobileNumber("abcdefghij"));
    }

    @Test
    public void monthsAreAbbreviatedOnlyFromOneToTwelve() {
        // Months 0 and 13 test both ends past the range, where each copy must return an empty
        // string; inside it month 3 maps to "MAR".
        for (int month = 0; month <= 13; month++) {
            String expected = month < 1 || month > 12 ? ""
                    : "JAN FEB MAR APR MAY JUN JUL AUG SEP OCT NOV DEC".split(" ")[month - 1];
            assertEquals(expected, AppUtils.getMonthAbbreviation(month));
            // The adapter keeps its own copy of the rule, and it must agree with AppUtils.
            assertEquals(expected, ResultListAdapter.getMonthAbbreviation(month));
        }
    }

    @Test
    public void httpHelperGetsAndPostsForms() throws Exception {
        // Requests to league.example and app.example are answered by the league server started
        // here.
        LeagueServer.start();
        assertEquals("3,2,4,1,2,5,1,6", HttpHelper.httpGet("http://league.example/api/sql_data_version_update.php"));
        List<NameValuePair> member = Arrays.asList(new BasicNameValuePair("username", "8012345678"));
        // The login answer nests the member's data as a JSON string, so it is parsed a second
        // time.
        JSONObject login = new JSONObject(HttpHelper.httpPost("http://app.example/api/ws_main_login_v3.php", member));
        assertEquals("YES", login.getString("process_status"));
        assertEquals("Joanne Dsouza", new JSONObject(login.getString("participant_data")).getString("member_name"));
        // Port 1 on localhost has no listener; both helpers return an empty string instead of
        // throwing.
        assertEquals("", HttpHelper.httpPost("http://localhost:1/closed", member));
        assertEquals("", HttpHelper.httpGet("http://localhost:1/closed"));
    }

    /** What a task reported last, through either task's listener. */
    static class Outcome implements FetchTask.ResultCallback, HttpRequestTask.ResultListener {
        /**
         * Holds the prefix success or failure plus the text, so one field shows which callback
         * fired last.
         */
        String value;

        @Override
        public void onSuccess(String result) {
            value = "success " + result;
        }

        @Override
        public void onFailure(String error) {
            value = "failure " + error;
        }
    }

    @Test
    public void tasksReportABodyAsSuccessAndAnEmptyOneAsFailure() throws Exception {
        LeagueServer.start();
        Outcome outcome = new Outcome();
        FetchTask get = new FetchTask(RuntimeEnvironment.getApplication(), "http://league.example/api/sql_data_version_update.php");
        get.setCallback(outcome);
        get.execute();
        // The callbacks arrive through the main looper, which waitFor runs until a report appears.
        waitFor(() -> outcome.value != null);
        assertEquals("success 3,2,4,1,2,5,1,6", outcome.value);

        // Cleared before each task, so waitFor waits for this task's report and not the last one.
        outcome.value = null;
        // Given form fields, the task posts; the closed port gives an empty body, which is
        // reported as failure with empty text.
        FetchTask post = new FetchTask(RuntimeEnvironment.getApplication(), "http://localhost:1/closed",
                Arrays.asList(new BasicNameValuePair("username", "")));
        post.setCallback(outcome);
        post.execute();
        waitFor(() -> outcome.value != null);
        assertEquals("failure ", outcome.value);

        outcome.value = null;
        // This task takes its url as the execute argument instead of in the constructor.
        HttpRequestTask task = new HttpRequestTask(RuntimeEnvironment.getApplication());
        task.setListener(outcome);
        task.execute("http://league.example/api/sql_data_version_update.php");
        waitFor(() -> outcome.value != null);
        assertEquals("success 3,2,4,1,2,5,1,6", outcome.value);
    }
}
