/*
 * Shows a player the match status for today and offers one action button, both driven by intent
 * extras: whether a match is scheduled today, whether both teams' participants are set, a score
 * update link and an error text for that link. onCreate picks the icon, the text and the button
 * label from the first two flags. The click handler tests the same flags, so the label and the
 * action agree. The button opens the web view only with a match today, participants set to "yes",
 * a network connection and a link that passes the URL check. Otherwise it shows the error text or
 * closes the screen.
 */
package com.prirenia.BGL_2020.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.HPGL_2021.R;

public class MatchInfoActivity extends FragmentActivity {

    AppPreferences session;
    /**
     * onCreate replaces these starting values with the stored screen size when that size parses.
     */
    public int screenHeight = 500;
    public int screenWidth = 200;

    ImageView statusIcon;
    TextView statusLine1;
    TextView statusLine2;

    boolean hasMatchToday = false;
    /**
     * Kept as a string and compared to "yes" without regard to case; the default "NO" counts as
     * not submitted when the extra is absent.
     */
    String participantsSubmitted = "NO";
    String scoreUpdateLink = "";
    String scoreUpdateError = "";

    TextView actionButton;
    Activity activity;

    /**
     * Back only finishes this screen; the header back icon routes here as well.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_info);

        // Any exception during setup is only logged and skips every step after the one that threw.
        // For example, a stored size that does not parse leaves the button without its listener.
        try {
            activity = MatchInfoActivity.this;
            session = new AppPreferences(getApplicationContext());

            screenHeight = Integer.parseInt(session.getDeviceHeight());
            screenWidth = Integer.parseInt(session.getDeviceWidth());

            LinearLayout rootHeader = findViewById(R.id.rootHeader);
            ViewGroup.LayoutParams parentParam = rootHeader.getLayoutParams();
            // The header height is 8% of the screen height with integer division, e.g. 1920 * 8 /
            // 100 = 153.
            parentParam.height = (screenHeight * 8) / 100;

            TextView tv_HeaderTitle = findViewById(R.id.tv_HeaderTitle);
            tv_HeaderTitle.setText(getResources().getString(R.string.app_name));

            ImageView img_HeaderBack = findViewById(R.id.img_HeaderBack);
            img_HeaderBack.setPadding((screenWidth * 3) / 100, 0, 0, 0);
            img_HeaderBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Each extra is read only if present, so a missing one keeps the field's default.
            if (getIntent().hasExtra("today_match_status")) {
                hasMatchToday = getIntent().getBooleanExtra("today_match_status", false);
            }
            if (getIntent().hasExtra("both_team_participant_set")) {
                participantsSubmitted = getIntent().getStringExtra("both_team_participant_set");
            }
            if (getIntent().hasExtra("score_update_weblink")) {
                scoreUpdateLink = getIntent().getStringExtra("score_update_weblink");
            }
            if (getIntent().hasExtra("score_update_weblink_error_message")) {
                scoreUpdateError = getIntent().getStringExtra("score_update_weblink_error_message");
            }

            statusIcon = findViewById(R.id.iv_match_status);
            statusLine1 = findViewById(R.id.tv_match_status_1);
            statusLine2 = findViewById(R.id.tv_match_status_2);
            actionButton = findViewById(R.id.tv_match_info);

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasMatchToday) {
                        if (participantsSubmitted.equalsIgnoreCase("yes")) {

                            if (AppUtils.isNetworkConnected(activity)) {
                                // The link must be non-null, longer than four characters and match
                                // Patterns.WEB_URL. The empty default fails the length test, so
                                // the error text is shown instead.
                                if (scoreUpdateLink != null && scoreUpdateLink.length() > 4 && Patterns.WEB_URL.matcher(scoreUpdateLink).matches()) {
                                    // The link and the title reach WebViewActivity through static
                                    // fields in AppUtils rather than intent extras, so they must
                                    // be set before startActivity.
                                    AppUtils.baseUrl = scoreUpdateLink;
                                    AppUtils.seasonName = "Score Board";
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    startActivity(intent);
                                } else {
                                    showMessageDialog(scoreUpdateError);
                                }
                            } else {
                                Toast.makeText(activity, AppUtils.noInternetMessage, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // Without submitted participants, or without a match today, the button
                            // only closes the screen, which matches its "Return to Home Page"
                            // label.
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });

            // The greeting uses the stored member name in every match state.
            statusLine1.setText("Hi " + session.getPlayerMemberName() + ",");
            if (hasMatchToday) {
                if (participantsSubmitted.equalsIgnoreCase("yes")) {
                    statusIcon.setImageResource(R.drawable.allthebest);
                    actionButton.setText("Continue to Scorecard");
                    statusLine2.setText("All the Best for your Match!");
                } else {
                    statusIcon.setImageResource(R.drawable.allthebest);
                    actionButton.setText("Return to Home Page");
                    statusLine2.setText("All the Best for your Match! You cannot proceed to the scorecard as the Opponent team's player details are not submitted yet");
                }
            } else {
                statusIcon.setImageResource(R.drawable.noschedule);
                actionButton.setText("Return to Home Page");
                statusLine2.setText("You do not have any match scheduled for today");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so its Ok button is the only
     * way out, and that button also finishes the activity. Any exception while building the dialog
     * is only logged.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(message);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
