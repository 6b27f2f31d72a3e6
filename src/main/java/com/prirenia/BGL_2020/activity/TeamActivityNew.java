/*
 * Fetches all members once, builds a PlayerEntry for each and lists them through
 * SearchMemberAdapter, with the search field made visible under the header. Every change to that
 * field passes the whole current text to the adapter's filter. The text watcher is added only
 * after a successful parse, so text typed before the response arrives filters nothing until the
 * next change. A request failure shows the no-internet toast, while a JSON error is only logged.
 */
package com.prirenia.BGL_2020.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirenia.BGL_2020.adapter.SearchMemberAdapter;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.BGL_2020.common.HttpRequestTask;
import com.prirenia.BGL_2020.model.PlayerEntry;
import com.prirenia.HPGL_2021.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The league's members, searched by name; a row opens the member's details.
 */
public class TeamActivityNew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        AppUtils.setupHeader(this, getTitle().toString());
        final EditText search = findViewById(R.id.et_search);
        // Made visible at once, before the member list has arrived.
        search.setVisibility(View.VISIBLE);

        HttpRequestTask mHTTP = new HttpRequestTask(this, "http://league.example/api/show_members.php");
        mHTTP.setListener(new HttpRequestTask.ResultListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // No process_sts check is made here; a missing member_details array throws and
                    // is only logged, leaving the list empty.
                    JSONArray details = new JSONObject(response).getJSONArray("member_details");
                    ArrayList<PlayerEntry> members = new ArrayList<>();
                    for (int i = 0; i < details.length(); i++) {
                        JSONObject member = details.getJSONObject(i);
                        PlayerEntry entry = new PlayerEntry();
                        // optString turns missing keys into empty strings, so these fields keep
                        // the same empty value as the PlayerEntry defaults.
                        entry.setMemberId(member.optString("member_id"));
                        entry.setName(member.optString("name"));
                        entry.setTeam(member.optString("team"));
                        entry.setTeamImage(member.optString("team_image"));
                        entry.setHandicap(member.optString("handicap"));
                        entry.setGroupName(member.optString("group_name"));
                        members.add(entry);
                    }
                    // The adapter gets the tv_empty view along with the activity and the full,
                    // unfiltered list.
                    final SearchMemberAdapter adapter = new SearchMemberAdapter(findViewById(R.id.tv_empty), TeamActivityNew.this, members);
                    ((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
                    search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Filtering runs on each change with the full text; typing "ra"
                            // filters twice, first for "r" and then for "ra".
                            adapter.getFilter().filter(s);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                } catch (JSONException e) {
                    // Parse errors are only logged, so the screen shows no toast for them.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // Every request failure shows the no-internet message, whatever its cause.
                Toast.makeText(TeamActivityNew.this, AppUtils.noInternetMessage, Toast.LENGTH_LONG).show();
            }
        });
        mHTTP.execute();
    }
}
