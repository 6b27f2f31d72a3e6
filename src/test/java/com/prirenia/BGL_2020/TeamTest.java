/*
 * Drives the Team screen from the home screen under Robolectric: it waits for the member list to
 * hold four rows, then types into the search box and checks that the list narrows, that a matching
 * row opens that member's screen, and that an unmatched search and then a cleared one show and
 * hide the empty view.
 */
package com.prirenia.BGL_2020;

import static com.prirenia.BGL_2020.Screens.click;
import static com.prirenia.BGL_2020.Screens.home;
import static com.prirenia.BGL_2020.Screens.next;
import static com.prirenia.BGL_2020.Screens.texts;
import static com.prirenia.BGL_2020.Screens.title;
import static com.prirenia.BGL_2020.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirenia.BGL_2020.activity.MainActivity;
import com.prirenia.HPGL_2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Team: the members searched by name, then a member's details. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Test
    public void searchNarrowsTheMembersAndARowOpensItsMember() throws Exception {
        MainActivity home = home();
        click(home, "Team");
        Activity team = next(home);
        ListView members = team.findViewById(R.id.lv_list);
        // The adapter is checked for null before its count because waitFor may poll before the
        // list has one; four is the full list, which the cleared search must give back at the end.
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 4);
        View empty = team.findViewById(R.id.tv_empty);
        EditText search = team.findViewById(R.id.et_search);
        search.requestFocus();

        // Upper-case "ANN" should match only "Joanne Dsouza", so the search is expected to ignore
        // case and to match inside a name.
        search.setText("ANN");
        waitFor(() -> members.getAdapter().getCount() == 1);
        // The first row is built straight from the adapter, not taken from the laid-out list, and
        // its texts are compared in row order.
        View row = members.getAdapter().getView(0, null, members);
        assertEquals(Arrays.asList("Joanne Dsouza", "Falcons", "Group B", "9"), texts(row));
        row.findViewById(R.id.ll_rootChild).performClick();
        Activity member = next(team);
        assertEquals("Joanne Dsouza", title(member));
        assertEquals("Falcons", ((TextView) member.findViewById(R.id.tv_subtitle)).getText().toString());

        search.setText("zz");
        // No member name contains "zz", so the empty view should show and the adapter should
        // report zero rows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, members.getAdapter().getCount());
        search.setText("");
        waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals(4, members.getAdapter().getCount());
    }
}
