/*
 * Loads one match's result by the ID extra and shows it as an expandable list. Its groups are the
 * keys of the match_result object and its children are the string lines under each key. The header
 * and subtitle are set from the team1, team2 and result extras before the request starts. Parsed
 * groups go into ScoreResult's static groupNames and resultsByGroup, replacing the previous
 * match's, and the same collections are handed to ExpandableResultAdapter.
 */
package com.prirenia.BGL_2020.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirenia.BGL_2020.adapter.ExpandableResultAdapter;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.BGL_2020.common.HttpRequestTask;
import com.prirenia.BGL_2020.model.ScoreResult;
import com.prirenia.HPGL_2021.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The results of one match, its pairings grouped; a pairing opens its score chart.
 */
public class ResultDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_details);
        // The starting intent must carry extras; team1, team2, result and ID are all read from
        // them.
        Bundle extras = getIntent().getExtras();
        AppUtils.setupHeader(this, extras.getString("team1") + " vs " + extras.getString("team2"));
        ((TextView) findViewById(R.id.tv_subtitle)).setText(extras.getString("result"));

        HttpRequestTask mHTTP = new HttpRequestTask(this, "http://league.example/api/show_match_result.php?match_id=" + extras.getString("ID"));
        mHTTP.setListener(new HttpRequestTask.ResultListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject mainJsonObject = new JSONObject(response);
                    if (mainJsonObject.optString("process_sts").equalsIgnoreCase("yes")) {
                        JSONObject groups = mainJsonObject.getJSONObject("match_result");
                        // New collections are assigned before filling, so groups from a previously
                        // shown match never mix in; a JSON error partway through leaves them
                        // partly filled.
                        ScoreResult.groupNames = new ArrayList<>();
                        ScoreResult.resultsByGroup = new HashMap<>();
                        // groupNames records the groups in the order keys() yields them, and the
                        // list's group positions follow that list.
                        Iterator<String> keys = groups.keys();
                        while (keys.hasNext()) {
                            String group = keys.next();
                            JSONArray lines = groups.getJSONArray(group);
                            ArrayList<ScoreResult> results = new ArrayList<>();
                            for (int i = 0; i < lines.length(); i++) {
                                // Each line is kept unparsed as a ScoreResult; any splitting into
                                // fields happens wherever resultLine is read.
                                results.add(new ScoreResult(lines.getString(i)));
                            }
                            ScoreResult.groupNames.add(group);
                            ScoreResult.resultsByGroup.put(group, results);
                        }
                        ExpandableListView listView = findViewById(R.id.elv_result);
                        listView.setAdapter(new ExpandableResultAdapter(ResultDetails.this, ResultDetails.this,
                                ScoreResult.groupNames, ScoreResult.resultsByGroup));
                        // Returning after a successful display skips the onFailure call below.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on a status other than yes or on any JSON error; both show the same
                // toast.
                onFailure(response);
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ResultDetails.this, "There is no result", Toast.LENGTH_LONG).show();
            }
        });
        mHTTP.execute();
    }
}
