/*
 * Shows one row per match with day, month abbreviation, time, match number, course name, both
 * teams, result and team logos. getView recycles or inflates the row and hands it to bindItem.
 * bindItem reformats the stored date and time and attaches a click handler. A click copies the
 * match's fields into a Bundle, writes "GROUP" as the result source to AppPreferences and opens
 * ResultDetails.
 */
package com.prirenia.BGL_2020.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirenia.BGL_2020.activity.ResultDetails;
import com.prirenia.BGL_2020.model.Match;
import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.HPGL_2021.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResultListAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the list passed in, and it is read on every bind and again at click time, so changes
     * to it appear on the next bind or tap.
     */
    private List<Match> matches = null;
    AppPreferences settings;
    Typeface typeface;



    /**
     * The stored device size strings must parse as integers, or construction throws
     * NumberFormatException.
     */
    public ResultListAdapter(Context context, List<Match> arrayList) {
        this.context = context;
        this.matches = arrayList;
        settings = new AppPreferences(context);
        int screenHeight = Integer.parseInt(settings.getDeviceHeight());
        int screenWidth = Integer.parseInt(settings.getDeviceWidth());
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/light.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");

    }

    /**
     * Maps 1 to 12 onto three-letter month names, e.g. 3 gives "MAR"; 0, 13 or any other value
     * gives an empty string.
     */
    public static String getMonthAbbreviation(int month) {
        String monthAbbreviation = "";
        switch (month) {
            case 1:
                monthAbbreviation = "JAN";
                break;
            case 2:
                monthAbbreviation = "FEB";
                break;
            case 3:
                monthAbbreviation = "MAR";
                break;
            case 4:
                monthAbbreviation = "APR";
                break;
            case 5:
                monthAbbreviation = "MAY";
                break;
            case 6:
                monthAbbreviation = "JUN";
                break;
            case 7:
                monthAbbreviation = "JUL";
                break;
            case 8:
                monthAbbreviation = "AUG";
                break;
            case 9:
                monthAbbreviation = "SEP";
                break;
            case 10:
                monthAbbreviation = "OCT";
                break;
            case 11:
                monthAbbreviation = "NOV";
                break;
            case 12:
                monthAbbreviation = "DEC";
                break;
        }
        return monthAbbreviation;
    }

    @Override
    public Match getItem(int arg0) {
        return this.matches.get(arg0);
    }



    public void bindItem(final int position, View convertView) throws ParseException {

        LinearLayout ll_rootChild= convertView.findViewById(R.id.ll_rootChild);
        // The date must be year-month-day joined by "-": "2021-03-07" gives day "07" and month
        // "MAR". Fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric
        // month throws NumberFormatException; getView catches neither.
        String[] separated = matches.get(position).getDate().split("-");
        String year = separated[0];
        String month = separated[1];
        String date = separated[2];
        month = getMonthAbbreviation(Integer.parseInt(month));

        TextView txt_day = convertView.findViewById(R.id.txt_day);
        txt_day.setTypeface(typeface);
        txt_day.setText(date);

        TextView txt_date = convertView.findViewById(R.id.txt_date);
        txt_date.setTypeface(typeface);
        txt_date.setText(month);

        TextView txt_time = convertView.findViewById(R.id.txt_time);
        txt_time.setTypeface(typeface);
        // Parsing and formatting with the same HH:mm pattern normalizes the time. "9:5" becomes
        // "09:05", and text after the minutes is ignored, so "14:30:00" gives "14:30". Text that
        // does not start with a time throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date d = sdf.parse(matches.get(position).getTime());
        sdf.applyPattern("HH:mm");
        String time = sdf.format(d);
        txt_time.setText(time);

        TextView txt_match = convertView.findViewById(R.id.txt_match);
        txt_match.setTypeface(typeface);
        // The id is shown after a "Match : " prefix, e.g. "Match : 12".
        txt_match.setText("Match : "+matches.get(position).getId());

        TextView txt_course_name = convertView.findViewById(R.id.txt_course_name);
        txt_course_name.setTypeface(typeface);
        txt_course_name.setText(" Course Name : "+matches.get(position).getCourseName());

        TextView txt_team = convertView.findViewById(R.id.txt_team);
        txt_team.setTypeface(typeface);
        txt_team.setText(matches.get(position).getTeam1());

        TextView txt_team2 = convertView.findViewById(R.id.txt_team2);
        txt_team2.setTypeface(typeface);
        txt_team2.setText(matches.get(position).getTeam2());

        TextView txt_result = convertView.findViewById(R.id.txt_result);
        txt_result.setTypeface(typeface);
        txt_result.setText(matches.get(position).getResult());

        ImageView iv_team1_image = convertView.findViewById(R.id.iv_team1_image);
        ImageView iv_team2_image = convertView.findViewById(R.id.iv_team2_image);
        // centerCrop() is applied before the cache strategy. A failed load shows the launcher icon.
        Glide.with(context).load(matches.get(position).getTeam1ImageUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_launcher).into(iv_team1_image);
        Glide.with(context).load(matches.get(position).getTeam2ImageUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_launcher).into(iv_team2_image);

        // The listener is replaced on every bind, so a recycled row always opens the match now at
        // this position. Fields are read from matches at tap time, not at bind time.
        ll_rootChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ResultDetails.class);
                Bundle bundle = new Bundle();
                bundle.putString("time",matches.get(position).getTime());
                bundle.putString("date",matches.get(position).getDate());
                bundle.putString("team",matches.get(position).getTeam());
                bundle.putString("image",matches.get(position).getImage());
                bundle.putString("winner_name", matches.get(position).getWinnerName());
                bundle.putString("score_board",matches.get(position).getScoreBoard());
                bundle.putString("result",matches.get(position).getResult());
                bundle.putString("team1",matches.get(position).getTeam1());
                bundle.putString("team2",matches.get(position).getTeam2());
                bundle.putString("text1",matches.get(position).getText1());
                bundle.putString("text2",matches.get(position).getText2());
                bundle.putString("ID",matches.get(position).getId());
                bundle.putString("group",matches.get(position).getGroup());
                bundle.putString("team1_image_url",matches.get(position).getTeam1ImageUrl());
                bundle.putString("team2_image_url",matches.get(position).getTeam2ImageUrl());
                // The source flag is written before startActivity, so it is already stored when
                // ResultDetails is created. The Bundle carries 15 string fields of the match.
                settings.setResultSendFrom("GROUP");
                i.putExtras(bundle);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getCount() {
        return this.matches.size();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // Recycled rows skip inflation; bindItem then sets every text, image and listener
            // again.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_result_new, null);
            }

            bindItem(position, convertView);

        } catch (ParseException e) {
            // Only a time ParseException lands here. The row keeps the fields set before the
            // failure, and on a recycled view the later fields still show the previous match.
            e.printStackTrace();
        }
        return convertView;
    }


}
