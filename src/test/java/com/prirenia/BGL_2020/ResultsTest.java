/*
 * Walks the results screens in the app's order: the match list, then a match's pairings grouped in
 * an expandable list, then a pairing's score chart page. Each step clicks a row, starts the next
 * screen with next, and waits for its adapter, which is set only after the fetch answers.
 * assertRank checks each player's rank text and the circle behind it.
 */
package com.prirenia.BGL_2020;

import static com.prirenia.BGL_2020.Screens.click;
import static com.prirenia.BGL_2020.Screens.home;
import static com.prirenia.BGL_2020.Screens.loadedUrl;
import static com.prirenia.BGL_2020.Screens.next;
import static com.prirenia.BGL_2020.Screens.texts;
import static com.prirenia.BGL_2020.Screens.title;
import static com.prirenia.BGL_2020.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirenia.BGL_2020.activity.MainActivity;
import com.prirenia.HPGL_2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Results: the matches, a match's grouped pairings, then a pairing's chart. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Checks a rank view's text and background: a null circle means no background; otherwise the
     * background must come from that drawable resource.
     */
    private static void assertRank(View row, int id, String text, Integer circle) {
        TextView rank = row.findViewById(id);
        assertEquals(text, rank.getText().toString());
        if (circle == null) {
            assertNull(rank.getBackground());
        } else {
            assertEquals((int) circle, shadowOf(rank.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void matchesOpenTheirPairingsAndAPairingItsChart() throws Exception {
        MainActivity home = home();
        click(home, "Result");
        Activity results = next(home);
        ListView matches = results.findViewById(R.id.lv_list);
        // The adapter is set only once the match list has been fetched.
        waitFor(() -> matches.getAdapter() != null);
        assertEquals(2, matches.getAdapter().getCount());
        View first = matches.getAdapter().getView(0, null, matches);
        // A row shows the day and month apart, then time, match number, course, both teams and the
        // result; the course label's leading space is part of its text.
        assertEquals(Arrays.asList("07", "MAR", "07:30", "Match : 5", " Course Name : Lakeside", "Eagles", "Herons", "Eagles won 3-1"),
                texts(first));
        // The second match's month shows as NOV, so each row gets its own month abbreviation.
        assertEquals("NOV", texts(matches.getAdapter().getView(1, null, matches)).get(1));

        // Clicking a match row opens its pairings, titled with both team names.
        first.findViewById(R.id.ll_rootChild).performClick();
        Activity details = next(results);
        assertEquals("Eagles vs Herons", title(details));
        ExpandableListView pairings = details.findViewById(R.id.elv_result);
        waitFor(() -> pairings.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = pairings.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        assertEquals("Front nine", groups.getGroup(0));
        // Group 1 holds one pairing, so groups can differ in size.
        assertEquals(1, groups.getChildrenCount(1));

        // The first pairing of the first group, built as the list would build it.
        View pairing = groups.getChildView(0, 0, true, null, pairings);
        assertEquals(Arrays.asList("2 up", "Arjun Rao", "B", "Meera Nair", "2", "Vikram Shah", "1"), texts(pairing));
        // In these four ranks, the letter B sits on a blue circle, the digits on green ones, and
        // an empty rank has no background.
        assertRank(pairing, R.id.txt_team_1_participent_1_rank, "B", R.drawable.circle_blue);
        assertRank(pairing, R.id.txt_team_1_participent_2_rank, "2", R.drawable.circle_green);
        assertRank(pairing, R.id.txt_team_2_participent_1_rank, "", null);
        assertRank(pairing, R.id.txt_team_2_participent_2_rank, "1", R.drawable.circle_green);

        // Clicking a pairing opens its chart page, whose url names the match and the pairing.
        pairing.findViewById(R.id.ll_main_details).performClick();
        Activity chart = next(details);
        assertEquals("Score Chart", title(chart));
        assertEquals("http://app.example/api/chart.php?match_id=5&pairing=1", loadedUrl(chart));
    }
}
