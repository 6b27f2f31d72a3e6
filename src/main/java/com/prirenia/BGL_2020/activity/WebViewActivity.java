/*
 * Shows the remote page at AppUtils.baseUrl inside a WebView, under a header sized from stored
 * screen dimensions. onCreate builds the header and the WebView and then calls reload, which the
 * refresh icon also calls. reload checks connectivity, loads the URL and installs a WebViewClient
 * that keeps navigation inside the WebView. The pageLoaded and redirecting flags are shared
 * between the client callbacks so that the loading dialog stays up through redirects and is
 * dismissed only when the final page finishes.
 */
package com.prirenia.BGL_2020.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.BGL_2020.common.HttpHelper;
import com.prirenia.HPGL_2021.R;

public class WebViewActivity extends AppCompatActivity {
    Activity activity;
    ProgressDialog loadingDialog;
    /**
     * pageLoaded is false from a page start or in-view navigation until a finish that is not part
     * of a redirect. redirecting marks a navigation that began before the previous page finished.
     */
    boolean pageLoaded = true;
    boolean redirecting = false;
    public int screenWidth, screenHeight;
    AppPreferences appPreferences;
    Typeface regularFont;
    WebView webView;
    String url = "";


    /**
     * Back closes the activity outright rather than stepping back through the WebView history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copd);
        try {
            activity = this;
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setMessage("Please Wait...");
            ViewGroup.LayoutParams layoutParams;
            appPreferences = new AppPreferences(getApplicationContext());
            // Dimensions are stored as strings. A missing or non-numeric value throws
            // NumberFormatException, which the catch below logs, and the rest of the setup is
            // skipped.
            screenHeight = Integer.parseInt(appPreferences.getDeviceHeight());
            screenWidth = Integer.parseInt(appPreferences.getDeviceWidth());

            regularFont = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");
            Typeface.createFromAsset(getAssets(), "fonts/bold.ttf");
            LinearLayout headerLay = findViewById(R.id.rootHeader);

            layoutParams = headerLay.getLayoutParams();
            // The header is 8% of screen height using integer division, so a 2000 px tall screen
            // gives 160 px.
            layoutParams.height = (screenHeight * 8) / 100;

            TextView tvHeaderTitle = findViewById(R.id.tv_HeaderTitle);
            tvHeaderTitle.setText(AppUtils.seasonName);
            tvHeaderTitle.setTypeface(regularFont);
            ImageView imageView = findViewById(R.id.img_HeaderBack);
            // The left padding is 3% of width, so a 1080 px wide screen gives 3240 / 100 = 32 px.
            imageView.setPadding((screenWidth * 3) / 100, 0, 0, 0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            webView = findViewById(R.id.web_content);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

            url = AppUtils.baseUrl;

            reload(null);

            ImageView refresh = findViewById(R.id.img_arrow);
            refresh.setVisibility(View.VISIBLE);
            refresh.setImageResource(R.drawable.refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload(null);
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Without a network connection, only a toast is shown and the current page is left as is. Each
     * call installs a fresh WebViewClient that replaces the previous one, while the two flags keep
     * their values across calls.
     */
    public void reload(View view) {
        if (HttpHelper.isNetworkAvailable(activity)) {

            webView.loadUrl("" + url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    pageLoaded = false;
                    loadingDialog.show();

                }

                // When finish loading page
                @Override
                public void onPageFinished(WebView view, String url) {

                    // Trace: page A starts and pageLoaded becomes false. A link to B is followed
                    // before A finishes, so redirecting becomes true. A's finish leaves pageLoaded
                    // false and clears redirecting in the else branch, which keeps the dialog up.
                    // B's finish then sets pageLoaded and dismisses the dialog.
                    if (!redirecting) {
                        pageLoaded = true;
                    }
                    if (pageLoaded && !redirecting) {
                        // Close progressDialog
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    } else {
                        redirecting = false;
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (!pageLoaded) {
                        redirecting = true;
                    }
                    pageLoaded = false;
                    // Loading the URL here and returning true keeps each navigation in this
                    // WebView instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }


            });
        } else {
            Toast.makeText(activity, AppUtils.noInternetMessage, Toast.LENGTH_SHORT).show();
        }
    }


}
