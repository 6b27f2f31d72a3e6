/*
 * Runs the app under Robolectric with native graphics. It resolves the package's launcher intent
 * and starts that activity through Screens.start. It then waits until the home message no longer
 * shows the app name and the league server has recorded a device, and gives image loads one more
 * second. Finally it lays the home page out at its full content height, renders it to a PNG and
 * prints every text found in the page.
 */
package com.prirenia.BGL_2020;

import static com.prirenia.BGL_2020.Screens.texts;
import static com.prirenia.BGL_2020.Screens.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.prirenia.HPGL_2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import leagueserver.LeagueServer;

/**
 * Starts the app as its host does: the stand-in league server, then the manifest's launcher
 * activity. Prints the texts of the home screen once the server has answered and writes
 * target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name is read from the manifest at run time, so the cast to an Activity class
        // is unchecked.
        Activity home = Screens.start((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        TextView message = home.findViewById(R.id.tv_show_msg);
        // The message leaving the app name shows that the home screen has replaced its initial
        // text; a non-empty devices set shows that the device has been registered with the server.
        waitFor(() -> !message.getText().toString().equals(home.getString(R.string.app_name))
                && !LeagueServer.devices.isEmpty());
        long settled = System.currentTimeMillis() + 1000; // the images Glide loads meanwhile
        waitFor(() -> System.currentTimeMillis() > settled);

        // the whole page of the home screen, below the status bar
        View page = ((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // An exact width with an unspecified height lets the page take its full content height
        // rather than the window's, so the bitmap also covers content below the visible area.
        page.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        page.layout(0, 0, page.getMeasuredWidth(), page.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/home.png");
        // Creates target/screenshots when it is absent; the result of mkdirs is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== home screen ==");
        for (String text : texts(page)) {
            System.out.println(text);
        }
        System.out.println("== screenshot: " + file.getPath() + " ==");
    }
}
