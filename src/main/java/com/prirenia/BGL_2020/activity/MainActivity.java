/*
 * Home screen of the app: it checks the app version, registers the device, shows a live-score
 * slider and opens the other screens. onCreate first runs initViews, which creates the
 * AppPreferences object that every later step reads, sizes the header and starts device
 * registration. It then posts the version check, prepares the slider and requests the live score.
 * The live-score reply fills teamList and rebuilds the slider adapter and its dot indicators,
 * while login picks the room screen to open from the server reply. Volley and AsyncHttpClient
 * report back on the main thread, so callbacks touch views directly. The single ProgressDialog
 * field is shown after a request is queued and is dismissed by that request's callbacks.
 */
package com.prirenia.BGL_2020.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirenia.BGL_2020.adapter.SliderAdapter;
import com.prirenia.BGL_2020.model.TeamInfo;
import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.BGL_2020.common.HttpHelper;
import com.prirenia.BGL_2020.common.MessageHelper;
import com.prirenia.HPGL_2021.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import helper.AppDialogHelper;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity {
    Activity activity;
    ProgressDialog progressDialog;
    AppPreferences prefs;
    /**
     * Screen size in pixels, read back from preferences in initViews and used for percentage-based
     * sizes such as the header height.
     */
    public int screenHeight;
    public int screenWidth;
    TextView showMsgText;
    ImageView headerImage;
    AppDialogHelper dialogHelper;
    /**
     * Persistent device id, filled by registerDevice from preferences, or from
     * AppUtils.getOrCreateDeviceId when the stored value is empty or the text "null".
     */
    String deviceId = "";
    /**
     * Last status and message from the login reply. todaysMatch and playingToday hold the
     * "YES"/other flags that decide the MatchInfoActivity extras.
     */
    String processStatus;
    String processMessage, todaysMatch = "", playingToday = "";
    LinearLayout showMsgLayout;
    /**
     * Emptied at the start of every login response.
     */
    ArrayList<String> pendingItems = new ArrayList<>();
    private LinearLayout dotsLayout;
    /**
     * One bullet TextView per slide, recreated by updateDots on every call.
     */
    private TextView[] dotViews;
    /**
     * Team entries shown in the slider. fetchLiveScore replaces this with a new list, so a new
     * adapter has to be built to show it.
     */
    ArrayList<TeamInfo> teamList = new ArrayList<>();
    private ViewPager sliderPager;
    SliderAdapter sliderAdapter;
    LinearLayout liveScoreLayout;
    /**
     * Shown instead of liveScoreLayout when the server reports no live score.
     */
    View noUpcomingMatchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_new);
        try {
            activity = this;
            // Created here so fetchLiveScore and login can call isShowing on it before their first
            // request.
            progressDialog = new ProgressDialog(activity);
            try {
                // The success listener is bound to this activity and runs on the main thread after
                // onCreate returns. By then initViews has created prefs, which saveFcmToken writes
                // to.
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, instanceIdResult -> saveFcmToken(instanceIdResult));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // initViews creates prefs, so it must run before anything below that reads prefs: the
            // live-score parameters and the first-visit check.
            initViews();
            dialogHelper = new AppDialogHelper(activity);

            // Version check: posts device_type and compares the server's current_app_version with
            // the version number written into this code.
            StringRequest request = new StringRequest(Request.Method.POST, "http://app.example/api/show_app_version.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String currentAppVersion = jsonObject.optString("current_app_version");
                                String mandatory = jsonObject.optString("mandatory");
                                // Values are compared as floats. For example, "1.05" gives 1.05 >
                                // 1.03 and an update dialog appears, while "1.03" or lower falls
                                // through to the full-screen popup branch.
                                if (Float.parseFloat(currentAppVersion) > Float.parseFloat("1.03")) {
                                    AlertDialog alertDialog = null;
                                    // Only "No" (in any case) gives the optional dialog. Any other
                                    // value, including an empty or missing field, gives the forced
                                    // one.
                                    if (mandatory.equalsIgnoreCase("No")) {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                                        dialog.setMessage("Update is available. Do you want to update?");
                                        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                                    // finishAffinity closes this activity and every one
                                                    // below it in the task, so the app closes after the
                                                    // store page opens.
                                                    finishAffinity();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });

                                        alertDialog = dialog.create();
                                        alertDialog.setCancelable(true);
                                    } else {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                                        dialog.setMessage("Update is available. Please update the app.");
                                        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                                    finishAffinity();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                        alertDialog = dialog.create();
                                        // Back and outside touches cannot close this dialog, so
                                        // the only way out is Ok, which opens the store and closes
                                        // the app.
                                        alertDialog.setCancelable(false);
                                        alertDialog.setCanceledOnTouchOutside(false);
                                    }
                                    alertDialog.show();
                                } else {
                                    String fullScreenImage = jsonObject.optString("homescreen_full_popup_image_link");
                                    // The popup needs a non-empty image link and
                                    // AppUtils.isRefreshing set to true. Clearing the flag
                                    // straight afterwards stops it appearing on a later check
                                    // until something sets the flag again.
                                    if (!fullScreenImage.matches("") && AppUtils.isRefreshing) {
                                        showFullScreenPopup(fullScreenImage);
                                        AppUtils.isRefreshing = false;
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley error, not only a lost connection, shows the no-internet message.
                    Toast.makeText(activity, AppUtils.noInternetMessage, Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_type", "ANDROID");
                    return params;
                }
            };
            // A new request queue is created for each request, here and in fetchLiveScore and
            // login.
            Volley.newRequestQueue(activity).add(request);


            // The pager and dots layout must be looked up before fetchLiveScore, because its reply
            // sets a new adapter on sliderPager and calls updateDots.
            setupViewPager();

            fetchLiveScore();


            // On the first visit a one-step showcase highlights the message area, then "false" is
            // stored so later launches skip it.
            if (prefs.getFirstVisitHomePage().equalsIgnoreCase("true")) {

                ShowcaseConfig config = new ShowcaseConfig();
                config.setDelay(500);

                MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this);
                sequence.setConfig(config);
                MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(this);
                builder.setTarget(showMsgLayout);
                builder.setDismissText("GOT IT");
                builder.withRectangleShape();
                builder.setContentText("Welcome to " + getResources().getString(R.string.app_name) + ". Stay updated on live screen");
                sequence.addSequenceItem(builder.build());
                sequence.start();
                prefs.setFirstVisitHomePage("false");
            }
            TextView version = findViewById(R.id.tv_version);
            // The label must match the version number used in the comparison above, or the screen
            // and the update check disagree.
            version.setText("Version 1.03");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the selected hole number each time the home screen returns to the front.
        prefs.setSelectedHoleNo(0);
    }

    private void setupViewPager() {
        sliderPager = findViewById(R.id.vp_slider);
        dotsLayout = findViewById(R.id.ll_dots);
        // Starts empty, so the slider shows nothing until the live-score reply arrives.
        teamList = new ArrayList<>();

        sliderAdapter = new SliderAdapter(activity, teamList);
        sliderPager.setAdapter(sliderAdapter);

        sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws every dot so that the one at the selected page is highlighted.
                updateDots(position);
            }
        });


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that an active network record exists; its connected state is not read.
        return activeNetworkInfo != null;
    }

    private void saveFcmToken(InstanceIdResult instanceIdResult) {
        // Prefixing with "" turns a null token into the text "null", which is why the check below
        // rejects that string as well as an empty one.
        String deviceToken = "" + instanceIdResult.getToken();

        AppUtils.showAlert("Refreshed_token_111 ", "" + deviceToken);
        if (!deviceToken.matches("") && !deviceToken.equalsIgnoreCase("null")) {
            prefs.setRegistrationId("" + deviceToken);
        }
    }

    private void updateDots(int position) {
        // Rebuilds every dot on each call. With three teams and position 1, three bullets are
        // added at size 22 in black, then the second is enlarged to 32 and set to the accent
        // colour.
        dotViews = new TextView[teamList.size()];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(22);
            dotViews[i].setTextColor(getResources().getColor(R.color.colorBlack));
            dotsLayout.addView(dotViews[i]);
        }
        // With an empty list no dot is highlighted. Otherwise position must be less than the
        // number of teams.
        if (dotViews.length > 0) {
            dotViews[position].setTextSize(32);
            dotViews[position].setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    public void fetchLiveScore() {
        // Without an active network nothing is sent and no progress dialog appears.
        if (isNetworkAvailable()) {
            StringRequest request = new StringRequest(Request.Method.POST, "http://app.example/api/ws_live_score_status_final.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed before parsing, so a malformed body still closes the
                            // dialog.
                            progressDialog.dismiss();
                            AppUtils.showAlert("get_live_score_status_final", " >>> " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // If process_status is anything other than "YES", the message,
                                // layouts and slider stay as they were.
                                if (jsonObject.optString("process_status").equalsIgnoreCase("YES")) {
                                    String usernameExistStatus = jsonObject.optString("username_exist_status");
                                    String liveScoreStatus = jsonObject.optString("live_score_status");

                                    // The username_exist_status text is shown as it arrives in the
                                    // message area.
                                    showMsgText.setText(usernameExistStatus);
                                    // Only "NO" hides the score area. Any other value, including
                                    // empty, shows it and reads the match array.
                                    if (liveScoreStatus.equalsIgnoreCase("NO")) {
                                        liveScoreLayout.setVisibility(View.GONE);
                                        noUpcomingMatchView.setVisibility(View.VISIBLE);
                                    } else {
                                        liveScoreLayout.setVisibility(View.VISIBLE);
                                        noUpcomingMatchView.setVisibility(View.GONE);

                                        // getJSONArray throws if the array is missing. The catch
                                        // below swallows that after the layouts have already
                                        // switched.
                                        JSONArray jsonElements = jsonObject.getJSONArray("show_current_match_details");
                                        // A fresh list is made each time, so entries from an
                                        // earlier refresh never pile up.
                                        teamList = new ArrayList<>();
                                        for (int i = 0; i < jsonElements.length(); i++) {
                                            JSONObject object = jsonElements.optJSONObject(i);
                                            String teamId = object.optString("team_id");
                                            String teamImageUrl = object.optString("team_image_url");
                                            String webviewLink = object.optString("webview_link");

                                            TeamInfo info = new TeamInfo();
                                            info.setTeamId(teamId);
                                            info.setTeamImageUrl(teamImageUrl);
                                            info.setWebviewLink(webviewLink);
                                            teamList.add(info);
                                        }


                                        // Dots are redrawn for the new list at position 0,
                                        // matching the new adapter, which starts on its first
                                        // page.
                                        updateDots(0);
                                        // teamList now points to a new list while the adapter from
                                        // setupViewPager still holds the old one, so a new adapter
                                        // is built to show the new entries.
                                        sliderAdapter = new SliderAdapter(activity, teamList);
                                        sliderPager.setAdapter(sliderAdapter);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The stored player phone number is sent as the username.
                    params.put("username", prefs.getPlayerPhoneNo());
                    System.out.println("Result >>>" + params);
                    return params;
                }
            };
            Volley.newRequestQueue(activity).add(request);


            // Volley delivers the reply on the main thread only after this method returns, so the
            // dialog is shown before the callback dismisses it. A new dialog is created only when
            // none is showing, so repeated refreshes reuse the visible one.
            if (!progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Please wait....");
                progressDialog.show();
            }
        }
    }


    /**
     * Posts the username with the stored device and registration ids, then acts on the reply. On
     * success it saves member, game, match and team details in prefs and opens OwnersRoomActivity
     * or MatchInfoActivity. Otherwise it opens the login screen that matches userType.
     */
    public void login(String username, String otp, final String userType) {
        if (isNetworkAvailable()) {
            StringRequest request = new StringRequest(Request.Method.POST, "http://app.example/api/ws_main_login_v3.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            AppUtils.showAlert("ws_main_login_v2", "http://app.example/api/ws_main_login_v3.php");
                            pendingItems.clear();
                            AppUtils.showAlert("ws_main_login_v2", " " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                processStatus = jsonObject.optString("process_status");
                                processMessage = jsonObject.optString("process_message");
                                String memberType = jsonObject.optString("member_type");
                                String adminStatus = jsonObject.optString("admin_status");
                                playingToday = jsonObject.optString("playing_today");
                                String accessableMessage = jsonObject.optString("accessible_message");

                                // member_type, admin_status and the accessible message are stored
                                // even when process_status is not "YES".
                                prefs.setFlag(jsonObject.optString("member_type"));
                                prefs.setIsAdmin(jsonObject.optString("admin_status"));

                                processStatus = jsonObject.optString("process_status");
                                processMessage = jsonObject.optString("process_message");

                                prefs.setAccessableMsg(accessableMessage);


                                String bothPartipantStr = jsonObject.optString("both_team_participant_set");


                                if (processStatus.equalsIgnoreCase("YES")) {
                                    String playerData = "";
                                    // Owners ("O") and "M" members with admin_status "Y" read
                                    // captain_data; everyone else reads participant_data. For
                                    // example, member_type "M" with admin_status "N" uses
                                    // participant_data.
                                    if (memberType.equalsIgnoreCase("O") && adminStatus.equalsIgnoreCase("Y")) {
                                        playerData = jsonObject.optString("captain_data");
                                    } else if (memberType.equalsIgnoreCase("M") && adminStatus.equalsIgnoreCase("Y")) {
                                        playerData = jsonObject.optString("captain_data");
                                    } else {
                                        playerData = jsonObject.optString("participant_data");
                                    }

                                    // The chosen field holds a JSON object written as a string. If
                                    // it is missing or empty, this constructor throws and the
                                    // catch skips all navigation.
                                    JSONObject dataObject = new JSONObject(playerData);

                                    todaysMatch = dataObject.optString("todays_match");
                                    String memberName = dataObject.optString("member_name");
                                    String memberId = dataObject.optString("member_id");
                                    String gameId = dataObject.optString("game_id");
                                    String matchId = dataObject.optString("match_id");
                                    String teamId = dataObject.optString("team_id");
                                    String teamName = dataObject.optString("team_name");
                                    String teamImage = dataObject.optString("team_image");


                                    prefs.setPlayerMemberName(memberName);
                                    prefs.setPlayerMemberId(memberId);
                                    prefs.setGameId(gameId);
                                    prefs.setMatchId(matchId);
                                    prefs.setPlayerTeamId(teamId);
                                    prefs.setTeamImage(teamImage);

                                    // The same team id and name are also saved as the captain's
                                    // team, whatever userType is.
                                    prefs.setCaptainTeamId(teamId);
                                    prefs.setCaptainTeamName(teamName);

                                    // Captain room: owners always enter, and "M" members enter
                                    // only with admin status "Y". Anyone else stays here and sees
                                    // accessible_message, for example member_type "M" with admin
                                    // "N".
                                    if (userType.equalsIgnoreCase("captain")) {
                                        if (memberType.equalsIgnoreCase("O")) {
                                            prefs.setLoginFlag("true");
                                            Intent goto_intent = new Intent(activity, OwnersRoomActivity.class);
                                            startActivity(goto_intent);
                                        } else if (memberType.equalsIgnoreCase("M") && adminStatus.equalsIgnoreCase("Y")) {
                                            prefs.setLoginFlag("true");
                                            Intent goto_intent = new Intent(activity, OwnersRoomActivity.class);
                                            startActivity(goto_intent);
                                        } else {
                                            Toast.makeText(activity, accessableMessage, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // The player path always opens MatchInfoActivity. Only
                                        // when playing_today and todays_match are both "YES" does
                                        // it set the player login flag, disable user selection,
                                        // set AppUtils.isDialogShowing and pass today_match_status
                                        // true.
                                        if (playingToday.equalsIgnoreCase("YES")) {
                                            if (todaysMatch.equalsIgnoreCase("YES")) {

                                                prefs.setLoginFlagPlayer("true");
                                                prefs.setUserSelectMode("DISABLED");
                                                AppUtils.isDialogShowing = true;
                                                Intent i = new Intent(activity, MatchInfoActivity.class);
                                                i.putExtra("score_update_weblink", jsonObject.optString("score_update_weblink"));
                                                i.putExtra("score_update_weblink_error_message", jsonObject.optString("score_update_weblink_error_message"));
                                                i.putExtra("today_match_status", true);
                                                i.putExtra("both_team_participant_set", bothPartipantStr);
                                                startActivity(i);
                                            } else {
                                                Intent i = new Intent(activity, MatchInfoActivity.class);
                                                i.putExtra("score_update_weblink", jsonObject.optString("score_update_weblink"));
                                                i.putExtra("score_update_weblink_error_message", jsonObject.optString("score_update_weblink_error_message"));
                                                i.putExtra("today_match_status", false);
                                                i.putExtra("both_team_participant_set", bothPartipantStr);
                                                startActivity(i);
                                            }
                                        } else {
                                            Intent i = new Intent(activity, MatchInfoActivity.class);
                                            i.putExtra("score_update_weblink", jsonObject.optString("score_update_weblink"));
                                            i.putExtra("score_update_weblink_error_message", jsonObject.optString("score_update_weblink_error_message"));
                                            i.putExtra("today_match_status", false);
                                            i.putExtra("both_team_participant_set", bothPartipantStr);
                                            startActivity(i);
                                        }
                                    }
                                } else {
                                    // A failed login sends the user to the login screen of the
                                    // room they asked for.
                                    if (userType.equalsIgnoreCase("captain")) {
                                        Intent goto_intent = new Intent(activity, CaptainLoginActivity.class);
                                        startActivity(goto_intent);
                                    } else {
                                        Intent goto_intent = new Intent(activity, PlayerloginActivity.class);
                                        startActivity(goto_intent);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after successful parsing and also after an exception, since the
                            // catch does not rethrow.
                            progressDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("username", username);
                    // The only callers in this class pass the stored phone number, so
                    // first_time_login is always sent as "NO".
                    params.put("first_time_login", "NO");
                    params.put("device_id", prefs.getDeviceId());
                    params.put("reg_id", prefs.getRegistrationId());
                    params.put("device_type", "ANDROID");
                    return params;
                }
            };
            Volley.newRequestQueue(activity).add(request);

            // Same show-once rule as in fetchLiveScore: the dialog appears after queuing and
            // before the reply is delivered.
            if (!progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Please wait....");
                progressDialog.show();
            }
        }
    }

    public void initViews() {
        try {
            new MessageHelper()
                    .showMessage(activity, "#135841");
            // prefs is created here. onCreate, onResume, fetchLiveScore and login all read it, so
            // initViews has to run first.
            prefs = new AppPreferences(getApplicationContext());
            // The pixel size is stored in preferences as text and then read back as ints.
            prefs.setDeviceHeight("" + getResources().getDisplayMetrics().heightPixels);
            prefs.setDeviceWidth("" + getResources().getDisplayMetrics().widthPixels);
            screenHeight = Integer.parseInt(prefs.getDeviceHeight());
            screenWidth = Integer.parseInt(prefs.getDeviceWidth());
            Typeface.createFromAsset(
                    activity.getAssets(), "fonts/regular.ttf");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            // Margins are percentages of the width with integer division. On a 1080 px screen,
            // 1080*7/100 gives 75 px on the left and 1080*6/100 gives 64 px on the right.
            params.setMargins(screenWidth * 7 / 100, 0, screenWidth * 6 / 100, 0);


            headerImage = findViewById(R.id.ll_header);
            // The header takes 30% of the screen height, for example 1920*30/100 = 576 px.
            headerImage.getLayoutParams().height = screenHeight * 30 / 100;

            showMsgText = findViewById(R.id.tv_show_msg);
            showMsgLayout = findViewById(R.id.ll_show_msg);
            liveScoreLayout = findViewById(R.id.ll_live_score);

            noUpcomingMatchView = findViewById(R.id.v_no_upcoming_match);

            // Device registration runs only when HttpHelper reports a network. Otherwise a toast
            // is shown and the header keeps its layout image.
            if (HttpHelper.isNetworkAvailable(activity)) {
                registerDevice();
            } else {
                showToast(AppUtils.noInternetMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure a device id and a messaging token are stored, posts both to the tracking service,
     * and loads the banner from the reply into the header.
     */
    public void registerDevice() {
        try {
            deviceId = prefs.getDeviceId();
            // A stored id is reused. Only an empty value or the text "null" makes a new one, which
            // is then saved.
            if (deviceId.matches("") || deviceId.equalsIgnoreCase("null")) {
                deviceId = AppUtils.getOrCreateDeviceId(activity);
                prefs.setDeviceId(deviceId);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        try {
            // Reads the current token directly, so it may still be null here, and the text "null"
            // is then stored. The listener from onCreate later saves the real token through
            // saveFcmToken.
            String instanceToken = "" + FirebaseInstanceId.getInstance().getToken();
            prefs.setRegistrationId(instanceToken);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("devicetype", "ANDROID");
        // The registration id and device id are each sent under two parameter names.
        params.put("registrationid", prefs.getRegistrationId());
        params.put("deviceid", deviceId);
        params.put("reg_id", prefs.getRegistrationId());
        params.put("device_id", prefs.getDeviceId());


        AsyncHttpClient client = new AsyncHttpClient();
        // The reply's banner_image link is loaded into the header. Glide shows the home_header
        // drawable while loading or if the load fails, and caches the result on disk.
        client.post("http://app.example/api/sql_tracking_log.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String status = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(status);
                    AppUtils.showAlert("sql_tracking_log ", status + " ");
                    String BannerImageStr = jsonObject.optString("banner_image");
                    Glide.with(activity).load(BannerImageStr)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.home_header)
                            .error(R.drawable.home_header)
                            .into(headerImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure nothing changes, and the header keeps its layout image.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }


    public void showToast(String msg) {
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Like openSchedule and openResult, this opens its screen only when HttpHelper reports a
     * network. The team, committee, sponsors, about, analytics, openCOPD and marshal screens open
     * without that check.
     */
    public void openNotification(View view) {
        if (HttpHelper.isNetworkAvailable(activity)) {
            Intent goto_intent = new Intent(activity, NotificationList.class);
            startActivity(goto_intent);
        } else {
            showToast(AppUtils.noInternetMessage);
        }
    }

    public void openSchedule(View view) {
        if (HttpHelper.isNetworkAvailable(activity)) {
            Intent goto_intent = new Intent(activity, ScheduleActivityNew.class);
            startActivity(goto_intent);
        } else {
            showToast(AppUtils.noInternetMessage);
        }
    }

    public void openTeam(View view) {

        Intent goto_intent = new Intent(activity, TeamActivityNew.class);
        startActivity(goto_intent);
    }

    public void openCommittee(View view) {
        Intent goto_intent = new Intent(activity, CommitteeActivityNew.class);
        startActivity(goto_intent);
    }

    public void openSponsors(View view) {
        Intent goto_intent = new Intent(activity, SponsorsActivity.class);
        startActivity(goto_intent);
    }

    public void openAbout(View view) {
        Intent goto_intent = new Intent(activity, AboutActivity.class);
        startActivity(goto_intent);
    }

    public void openAnalytics(View view) {
        Intent goto_intent = new Intent(activity, AnalyticsActivity.class);
        startActivity(goto_intent);
    }

    public void openResult(View view) {
        if (HttpHelper.isNetworkAvailable(activity)) {
            Intent goto_intent = new Intent(activity, ResultActivityNew.class);
            startActivity(goto_intent);
        } else {
            showToast(AppUtils.noInternetMessage);
        }

    }

    /**
     * Asks for confirmation, then clears the stored player and captain details and both login
     * flags. After that, openCaptainRoom and openPlayerRoom go to their login screens.
     */
    public void openLogout(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setMessage("Do you want to logout?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(activity, "Logout successfully", Toast.LENGTH_SHORT)
                        .show();
                prefs.setPlayerPhoneNo("");
                prefs.setPlayerOtp("");
                prefs.setPlayerTeamId("");
                prefs.setPlayerTeamName("");
                prefs.setOtp("");
                prefs.setCaptainTeamId("");
                prefs.setCaptainTeamName("");
                prefs.setTeamImage("");
                prefs.setPlayerTeamImage("");
                prefs.setPlayerMemberName("");
                prefs.setPlayerMemberId("");
                prefs.setLoginFlag("false");
                prefs.setLoginFlagPlayer("false");
                prefs.setPlayerTeamId("");

                // With a network the live score is reloaded, which resets the message text from
                // the server. Offline, the message falls back to the app name.
                if (isNetworkAvailable()) {
                    fetchLiveScore();
                } else {
                    showMsgText.setText(getResources().getString(R.string.app_name));
                }
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog logoutDialog = alertDialog.create();
        logoutDialog.setCancelable(true);
        logoutDialog.show();

    }

    public void openLeaderBoard(View view) {

        if (isNetworkAvailable()) {
            // The shared static AppUtils fields are set before the activity starts, so they
            // already hold the leaderboard address and title when the web view screen opens.
            AppUtils.baseUrl = "http://app.example/api/leaderboard/web_lb.php";
            AppUtils.seasonName = "Leader Board";
            Intent intent = new Intent(this, WebViewActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(activity, AppUtils.noInternetMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void play_along(View view) {

        if (isNetworkAvailable()) {
            Intent i = new Intent(activity, PlayAlongActivity.class);
            startActivity(i);
        } else {
            Toast.makeText(activity, AppUtils.noInternetMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void openCOPD(View view) {
        Intent goto_intent = new Intent(activity, CopdActivity.class);
        startActivity(goto_intent);
    }

    public void goto_live_stream(View view) {
        if (isNetworkAvailable()) {
            // Same pattern as openLeaderBoard, with the live stream page and its title.
            AppUtils.baseUrl = "http://app.example/api/live/live_stream.html";
            AppUtils.seasonName = "LIVESTREAM";
            Intent intent = new Intent(this, WebViewActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, AppUtils.noInternetMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void marshal_and_referee(View view) {
        Intent i = new Intent(activity, MarshalAndRefreeActivity.class);
        startActivity(i);
    }

    public void openCaptainRoom(View view) {
        if (HttpHelper.isNetworkAvailable(activity)) {
            // Either login flag is enough to skip the login screen. The stored phone number is
            // sent again through login with userType "captain", and the reply then decides whether
            // the owners' room opens.
            if (prefs.getLoginFlagPlayer().equalsIgnoreCase("true") || prefs.getLoginFlag().equalsIgnoreCase("true")) {
                login(prefs.getPlayerPhoneNo(), prefs.getPlayerOtp(), "captain");
            } else {
                Intent goto_intent = new Intent(activity, CaptainLoginActivity.class);
                startActivity(goto_intent);
            }
        } else {
            showToast(AppUtils.noInternetMessage);
        }


    }

    public void openPlayerRoom(View view) {
        if (HttpHelper.isNetworkAvailable(activity)) {
            if (prefs.getLoginFlagPlayer().equalsIgnoreCase("true") || prefs.getLoginFlag().equalsIgnoreCase("true")) {
                // Same as openCaptainRoom but with userType "player", so a successful login opens
                // MatchInfoActivity.
                login(prefs.getPlayerPhoneNo(), prefs.getPlayerOtp(), "player");
            } else {
                Intent goto_intent = new Intent(activity, PlayerloginActivity.class);
                startActivity(goto_intent);
            }
        } else {
            showToast(AppUtils.noInternetMessage);
        }
    }

    public void openCurrentGame(View view) {
    }

    public void refresh_live_score(View view) {
        // Reloads the message and slider with the same progress dialog handling as at startup.
        fetchLiveScore();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; it always asks first through showExitDialog.
        showExitDialog();
    }

    public void showExitDialog() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Do you want to exit?");
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes every activity in this task, not just the home screen.
                    finishAffinity();
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            Dialog dialog = alertDialog.create();
            // A window feature can be requested only before the dialog is shown, so this call
            // comes before show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPlatyStore(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen, light-themed dialog with the given image. The dialog closes when the
     * image is tapped, on an outside touch or back, or after a delay.
     */
    public void showFullScreenPopup(String imageUrl) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                    android.R.style.Theme_DeviceDefault_Light_NoActionBar);

            LayoutInflater inflater = getLayoutInflater();

            View dialogLayout = inflater.inflate(R.layout.dialog_full_screen, null);
            builder.setView(dialogLayout);

            Dialog fullScreenDialog = builder.create();
            fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fullScreenDialog.getWindow().setStatusBarColor(getResources().getColor(R.color.statusBarColor));
            fullScreenDialog.setCanceledOnTouchOutside(true);
            fullScreenDialog.setCancelable(true);
            fullScreenDialog.show();

            // Looked up after show because the dialog installs its content view when it is first
            // shown; before that this lookup would return null.
            ImageView popupImage = fullScreenDialog.findViewById(R.id.iv_full_screen);

            popupImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fullScreenDialog.dismiss();
                }
            });

            // centerCrop fills the image view and trims whatever overflows its edges.
            Glide.with(activity).load(imageUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(popupImage);

            // close the popup automatically after six seconds
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Checks isShowing first, since the user may already have closed the popup
                        // within the 6000 ms.
                        if (fullScreenDialog.isShowing()) {
                            fullScreenDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
