package com.prirenia.BGL_2020;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import com.prirenia.BGL_2020.activity.MainActivity;
import com.prirenia.HPGL_2021.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import leagueserver.LeagueServer;

/**
 * Starts screens as the app does, against the stand-in league server, and waits on the main looper
 * for what they fetch.
 */
public class Screens {

    /**
     * Starts the screen as Android starts it in a new process: the manifest's content providers
     * first (Firebase's init provider among them; Robolectric only makes them when first used).
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        LeagueServer.start();
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    /** The home screen, once the league server's live score has arrived. */
    public static MainActivity home() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent());
        waitFor(() -> !((TextView) home.findViewById(R.id.tv_show_msg)).getText().toString()
                .equals(home.getString(R.string.app_name)));
        return home;
    }

    /** Clicks the view that shows the text, as a user does. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no view shows " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the activity asked for last. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no screen was started");
        }
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /** Presses a button of the dialog that shows the text, as a user does. */
    public static void press(String text, int button) {
        ((AlertDialog) dialog(text)).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown dialog that is still showing and shows the text. */
    public static Dialog dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(5);
        }
    }

    /** The url that the screen's web view loaded last. */
    public static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_content)).getLastLoadedUrl();
    }

    /** The title in the screen's header. */
    public static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_HeaderTitle)).getText().toString();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
