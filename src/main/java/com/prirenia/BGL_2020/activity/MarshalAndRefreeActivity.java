/*
 * Builds a tabbed screen from a JSON object whose keys become tab titles and whose array values
 * each feed one GroupListFragment. When online, setupViews first asks a version endpoint. If the
 * eighth comma-separated field matches the version stored with the cached JSON, the cache is
 * shown; otherwise loadMarshalDetails refetches, caches the response and records its version.
 * Offline, the cache is shown whatever its version. All three paths fill the shared titles and
 * tabData lists, then hand them to one adapter bound to the pager and the tab strip.
 */
package com.prirenia.BGL_2020.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.prirenia.BGL_2020.adapter.TabFragmentAdapter;
import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.BGL_2020.common.HttpHelper;
import com.prirenia.BGL_2020.common.HttpRequestTask;
import com.prirenia.BGL_2020.common.MessageHelper;
import com.prirenia.BGL_2020.group.GroupListFragment;
import com.prirenia.HPGL_2021.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarshalAndRefreeActivity extends AppCompatActivity {

    public int screenHeight;
    public int screenWidth;
    Typeface typeface;
    AppPreferences session;
    TabFragmentAdapter pagerAdapter;
    /**
     * Holds only the array of the key read last; each array is also appended to tabData, and
     * tabData is what the tabs use.
     */
    JSONArray currentArray;
    int count=0;
    /**
     * titles and tabData run in parallel: index i of titles names the tab that shows the array at
     * index i of tabData. Both are fields and are only appended to.
     */
    ArrayList<String> titles=new ArrayList<>();
    ArrayList<JSONArray> tabData=new ArrayList<>();

    /**
     * Makes one fragment per array, in list order, so fragment i pairs with titles.get(i). The
     * label passed first, such as "Fragment 0", comes from the index alone.
     */
    private List<Fragment> createFragments(ArrayList<JSONArray> tabData) {
        List<Fragment> fragmentList = new ArrayList<>();

        for (int i = 0; i < tabData.size(); i++) {
            fragmentList.add(GroupListFragment.newInstance("Fragment " + i,tabData.get(i)));
        }

        return fragmentList;
    }

    public void setupViews() {
        MessageHelper m=new MessageHelper();
        m.showMessage(this,"#135841");
        session = new AppPreferences(getApplicationContext());
        // The screen size comes from stored strings, which must parse as integers; otherwise
        // parseInt throws NumberFormatException, and nothing in this method catches it.
        screenHeight = Integer.parseInt(session.getDeviceHeight());
        screenWidth = Integer.parseInt(session.getDeviceWidth());
        typeface = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/bold.ttf");

        LinearLayout rootHeader = findViewById(R.id.rootHeader);
        ViewGroup.LayoutParams parentParam = rootHeader.getLayoutParams();
        // The header height is 8% of the stored screen height with integer division, e.g. 1920 * 8
        // / 100 = 153 pixels.
        parentParam.height = (screenHeight * 8) / 100;

        TextView tv_HeaderTitle = findViewById(R.id.tv_HeaderTitle);
        tv_HeaderTitle.setText("Referee and Marshall");
        tv_HeaderTitle.setTypeface(typeface);

        ImageView img_HeaderBack = findViewById(R.id.img_HeaderBack);
        // The left padding is 3% of the screen width, e.g. 1080 * 3 / 100 = 32 pixels.
        img_HeaderBack.setPadding((screenWidth * 3) / 100, 0, 0, 0);
        img_HeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });



        // A missing stored version becomes an empty string, so the equals call in the version
        // check never runs on null. A first run with a non-empty fetched version then fails the
        // match and fetches.
        if (session.getMarshalOldVersion() == null) {
            session.setMarshalOldVersion("");
        }
        // The version check needs the network; without it, the else branch below shows the cache
        // directly.
        if (HttpHelper.isNetworkAvailable(this)) {
            HttpRequestTask mHTTP = new HttpRequestTask(MarshalAndRefreeActivity.this, "http://league.example/api/sql_data_version_update.php");
            mHTTP.setListener(new HttpRequestTask.ResultListener() {


                @Override
                public void onSuccess(String response) {
                    // Index 7 is the eighth comma-separated field, so the response must have at
                    // least eight fields; e.g. "a,b,c,d,e,f,g,12" yields "12".
                    String version = response.split(",")[7];
                    // The fetched version is the new one; the old one is the version of the cache.
                    session.setMarshalNewVersion(version);
                    // cached marshal data is reused only while the versions match
                    if (session.getMarshalOldVersion().equals(session.getMarshalNewVersion()))

                    {


                        try {
                            JSONObject mainJsonObject = new JSONObject(session.getValueMarshal());
                            // optString returns an empty string when process_sts is absent, so a
                            // missing flag takes the no-result branch; the flag is compared
                            // without regard to case.
                            if (mainJsonObject.optString("process_sts").equalsIgnoreCase("yes")) {
                                JSONObject mainResultJsonObject = mainJsonObject.getJSONObject("marshal_details");


                                // Each key of marshal_details becomes one tab, in the order the
                                // iterator yields the keys. A value that is not an array makes
                                // getJSONArray throw JSONException; the catch below then shows the
                                // no-marshal-result toast, and no adapter is set.
                                Iterator<String> stringIterator = mainResultJsonObject.keys();

                                while(stringIterator.hasNext())
                                {
                                    count++;
                                    // loop to get the dynamic key
                                    String currentKey = stringIterator.next();
                                    titles.add(currentKey);
                                    // get the value of the dynamic key
                                    currentArray = mainResultJsonObject.getJSONArray(currentKey);

                                    tabData.add(currentArray);




                                }


                                List<Fragment> fragments = createFragments(tabData);

                                // The adapter receives fragments and titles in the same order.
                                // setupWithViewPager then creates one tab per page and keeps tab
                                // selection and swipes in step.
                                pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
                                ViewPager viewPager = findViewById(R.id.viewpager);
                                viewPager.setAdapter(pagerAdapter);

                                TabLayout tabLayout = findViewById(R.id.sliding_tabs);
                                tabLayout.setupWithViewPager(viewPager);



                            } else {
                                Toast.makeText(MarshalAndRefreeActivity.this, "There is no result", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MarshalAndRefreeActivity.this, "There is no marshal result", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The cache is kept until the refetch replaces it, so a failed fetch
                        // leaves the offline branch the previous data.
                        loadMarshalDetails();
                    }
                }


                // A failed check shows the message; no tabs appear.
                @Override
                public void onFailure(String message) {
                    Toast.makeText(MarshalAndRefreeActivity.this, AppUtils.noInternetMessage, Toast.LENGTH_LONG).show();
                }
            });
            // The outcome arrives through the listener set above, not as a return value.
            mHTTP.execute();
        } else {

            // Offline, the cached JSON is used without a version check; cached text that does not
            // parse lands in the catch and shows the no-marshal-result toast.
            try {
                JSONObject mainJsonObject = new JSONObject(session.getValueMarshal());
                if (mainJsonObject.optString("process_sts").equalsIgnoreCase("yes")) {
                    JSONObject mainResultJsonObject = mainJsonObject.getJSONObject("marshal_details");


                    Iterator<String> stringIterator = mainResultJsonObject.keys();

                    while(stringIterator.hasNext())
                    {
                        count++;
                        // loop to get the dynamic key
                        String currentKey = stringIterator.next();
                        titles.add(currentKey);
                        // get the value of the dynamic key
                        currentArray = mainResultJsonObject.getJSONArray(currentKey);

                        tabData.add(currentArray);




                    }


                    List<Fragment> fragments = createFragments(tabData);

                    pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
                    ViewPager viewPager = findViewById(R.id.viewpager);
                    viewPager.setAdapter(pagerAdapter);

                    TabLayout tabLayout = findViewById(R.id.sliding_tabs);
                    tabLayout.setupWithViewPager(viewPager);



                } else {
                    Toast.makeText(MarshalAndRefreeActivity.this, "There is no result", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(MarshalAndRefreeActivity.this, "There is no marshal result", Toast.LENGTH_LONG).show();
            }
        }


    }




    /**
     * Fetches the full details behind a blocking dialog, caches them, rebuilds the tabs and then
     * stores the new version as the version of the cache. The version check calls it when the two
     * versions differ.
     */
    public void loadMarshalDetails() {
        ProgressDialog dialog = new ProgressDialog(MarshalAndRefreeActivity.this);
        // The user cannot cancel the dialog, so only the dismiss calls in the callback remove it.
        dialog.setCancelable(false);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setMessage("Loading...");
        dialog.show();
        FetchTask mFetchTask = new FetchTask(MarshalAndRefreeActivity.this, "http://league.example/api/show_marshal_details.php");
        mFetchTask.setCallback(new FetchTask.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject mainJsonObject = new JSONObject(response);
                    // Only a response that parses as JSON replaces the cache.
                    session.setValueMarshal(response);
                    // A JSON response is cached even when process_sts is not "yes". The version is
                    // recorded only on the success branch, so after such a response the next
                    // online visit fetches again.
                    if (mainJsonObject.optString("process_sts").equalsIgnoreCase("yes")) {
                        JSONObject mainResultJsonObject = mainJsonObject.getJSONObject("marshal_details");


                        Iterator<String> stringIterator = mainResultJsonObject.keys();

                        while(stringIterator.hasNext())
                        {
                            count++;
                            // loop to get the dynamic key
                            String currentKey = stringIterator.next();
                            titles.add(currentKey);
                            // get the value of the dynamic key
                            currentArray = mainResultJsonObject.getJSONArray(currentKey);

                            tabData.add(currentArray);




                        }


                        List<Fragment> fragments = createFragments(tabData);

                        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
                        ViewPager viewPager = findViewById(R.id.viewpager);
                        viewPager.setAdapter(pagerAdapter);

                        TabLayout tabLayout = findViewById(R.id.sliding_tabs);
                        tabLayout.setupWithViewPager(viewPager);

                        // The cache now holds the fetched version.
                        session.setMarshalOldVersion(session.getMarshalNewVersion());

                        // Each path through this callback dismisses the dialog, onFailure included.
                        dialog.dismiss();

                    } else {
                        dialog.dismiss();
                        Toast.makeText(MarshalAndRefreeActivity.this, "There is no result", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(MarshalAndRefreeActivity.this, "There is no marshal result", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String error) {
                // No version is recorded on failure, so the next online visit tries the fetch
                // again.
                dialog.dismiss();
                Toast.makeText(MarshalAndRefreeActivity.this, AppUtils.noInternetMessage, Toast.LENGTH_LONG).show();
            }
        });
        mFetchTask.execute();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// The layout must be set before setupViews, because setupViews looks up the header, pager and tab
// views in it.
setContentView(R.layout.activity_schedule_new);
        setupViews();
    }


}
