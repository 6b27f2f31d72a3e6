/*
 * Static helpers and process-wide state shared by the app's screens: month abbreviations, a device
 * ID generated once and kept in AppPreferences, keyboard and connectivity helpers, mobile number
 * validation, and a header sized from stored screen dimensions. The public static fields are plain
 * mutable globals that any class can read or replace. The lists start empty and are shared by
 * reference.
 */
package com.prirenia.BGL_2020.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import com.prirenia.BGL_2020.model.Participant;
import com.prirenia.HPGL_2021.R;

public class AppUtils {
    public static String noInternetMessage = "Please check your internet connection";
    public static String themeColor = "#00A269";
    public static String baseUrl = "https://tournament.example/app/";
    public static String seasonName = "HPGL_2021";
    public static String selectedValue = "";
    public static boolean isLoading;
    public static boolean isRefreshing = true;
    public static boolean isDialogShowing;
    public static ArrayList<Participant> participants = new ArrayList<>();
    public static ArrayList<Participant> teams = new ArrayList<>();
    public static ArrayList<Participant> members = new ArrayList<>();
    public static ArrayList<Participant> scores = new ArrayList<>();
    /**
     * Month numbers run from 1 to 12 (1 gives JAN, 12 gives DEC). Any other int, such as 0 or 13,
     * returns "", so a zero-based month index needs +1 first.
     */
    public static String getMonthAbbreviation(int month){
        switch (month){
            case 1:
                return "JAN";
            case 2:
                return "FEB";
            case 3:
                return "MAR";
            case 4:
                return "APR";
            case 5:
                return "MAY";
            case 6:
                return "JUN";
            case 7:
                return  "JUL";
            case 8:
                return  "AUG";
            case 9:
                return "SEP";
            case 10:
                return "OCT";
            case 11:
                return "NOV";
            case 12:
                return  "DEC";
        }
        return "";
    }

    public static String getOrCreateDeviceId(Activity activity){
        final AppPreferences preferences = new AppPreferences(activity);
        try {
            // After trim(), matches("") is true only for an empty or all-blank stored ID. An
            // existing ID is kept, so repeated calls return the same value.
            if(preferences.getDeviceId().trim().matches("")) {
                // SSSSSSS pads the milliseconds to seven digits, so 45 ms prints as 0000045 and
                // the whole ID is 21 digits of local time.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.getDefault());
                preferences.setDeviceId(dateFormat.format(new Date()));
            }
        } catch (Exception ex) {ex.printStackTrace();}
        // The ID is read back from preferences rather than returned from the format step, so if
        // creation throws, the call still returns whatever is stored, possibly "".
        return preferences.getDeviceId();
    }

    public static void hideKeyboard(Activity activity){
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager connMgr = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Unlike HttpHelper.isNetworkAvailable, this does not also check isAvailable().
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static boolean isValidMobileNumber(String phone){
        // A string made only of ASCII letters is rejected here. Anything else must be exactly ten
        // digits starting with 6 to 9: 9876543210 passes, while 5876543210 and 98765 fail. A null
        // phone throws NullPointerException.
        if(!Pattern.matches("[a-zA-Z]+", phone)) {
            return phone.matches("[6-9][0-9]{9}");
        }
        return false;
    }

    public static void showAlert(String title, String message){
    }

    /**
     * The header of a screen, sized as MatchInfoActivity sizes it: 8% of the stored screen height,
     * the title, and a back icon inset by 3% of the width that closes the screen.
     */
    public static void setupHeader(final Activity activity, String title) {
        AppPreferences preferences = new AppPreferences(activity);
        // Integer arithmetic: a stored height of "1920" gives 1920 * 8 / 100 = 153 pixels. Both
        // sizes must already be stored, because parsing the "" default throws
        // NumberFormatException.
        activity.findViewById(R.id.rootHeader).getLayoutParams().height =
                Integer.parseInt(preferences.getDeviceHeight()) * 8 / 100;
        ((TextView) activity.findViewById(R.id.tv_HeaderTitle)).setText(title);
        View back = activity.findViewById(R.id.img_HeaderBack);
        // A stored width of "1080" gives a left padding of 32 pixels. The other three padding
        // sides are set to 0.
        back.setPadding(Integer.parseInt(preferences.getDeviceWidth()) * 3 / 100, 0, 0, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    public static void toggleKeyboard(Activity activity){
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED toggling opens the keyboard when it is hidden and closes it when it is
            // shown. Exceptions are printed and not passed on.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
