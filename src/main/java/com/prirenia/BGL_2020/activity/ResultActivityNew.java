/*
 * Fetches the played matches once in onCreate and shows them in a list through ResultListAdapter.
 * The request runs only when a network is available; otherwise a toast shows and the list stays
 * empty. A response is accepted only when process_sts equals yes in any letter case. Every other
 * outcome, including malformed JSON, ends in the same "There is no result" toast through
 * onFailure.
 */
package com.prirenia.BGL_2020.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirenia.BGL_2020.adapter.ResultListAdapter;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.BGL_2020.common.HttpHelper;
import com.prirenia.BGL_2020.common.HttpRequestTask;
import com.prirenia.BGL_2020.model.Match;
import com.prirenia.HPGL_2021.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list of played matches; a row opens its results.
 */
public class ResultActivityNew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        AppUtils.setupHeader(this, getTitle().toString());
        if (!HttpHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, AppUtils.noInternetMessage, Toast.LENGTH_LONG).show();
            // Returning here skips the request, so no listener or adapter is ever set.
            return;
        }
        HttpRequestTask mHTTP = new HttpRequestTask(this, "http://league.example/api/show_result_details.php");
        mHTTP.setListener(new HttpRequestTask.ResultListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject mainJsonObject = new JSONObject(response);
                    // optString gives an empty string for a missing key, so an absent status falls
                    // through to onFailure instead of throwing.
                    if (mainJsonObject.optString("process_sts").equalsIgnoreCase("yes")) {
                        JSONArray details = mainJsonObject.getJSONArray("result_details");
                        ArrayList<Match> matches = new ArrayList<>();
                        for (int i = 0; i < details.length(); i++) {
                            // Each element becomes a Match in the server's order; a non-object
                            // element throws and lands in the catch.
                            matches.add(new Match(details.getJSONObject(i)));
                        }
                        ListView listView = findViewById(R.id.lv_list);
                        listView.setAdapter(new ResultListAdapter(ResultActivityNew.this, matches));
                        // Returning keeps a successful parse from reaching the onFailure call
                        // below.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on a rejected status or a JSON error; the raw response is passed as the
                // message, but onFailure does not use it.
                onFailure(response);
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ResultActivityNew.this, "There is no result", Toast.LENGTH_LONG).show();
            }
        });
        mHTTP.execute();
    }
}
