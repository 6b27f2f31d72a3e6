/*
 * Builds one ImageView for each team as a ViewPager page. Glide loads the team image from its URL
 * with disk caching and shows the default drawable while loading and on error. A tap writes the
 * team's link and the Live Score title into AppUtils' static fields, the same fields the
 * WebViewActivity subclasses set before their own onCreate. It then starts WebViewActivity, so the
 * writes must come before the start.
 */
package com.prirenia.BGL_2020.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirenia.BGL_2020.activity.WebViewActivity;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.BGL_2020.model.TeamInfo;
import com.prirenia.HPGL_2021.R;

import java.util.ArrayList;

/**
 * Live score slider: one page a team, showing its image; a tap opens the team's live score page.
 */
public class SliderAdapter extends PagerAdapter {
    Activity activity;
    ArrayList<TeamInfo> teams;

    public SliderAdapter(Activity activity, ArrayList<TeamInfo> teams) {
        this.activity = activity;
        this.teams = teams;
    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the ImageView that instantiateItem returns, so an identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Final so the click listener captures this page's team.
        final TeamInfo team = teams.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(team.getTeamImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_).error(R.drawable.default_).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.baseUrl = team.getWebviewLink();
                AppUtils.seasonName = "Live Score";
                activity.startActivity(new Intent(activity, WebViewActivity.class));
            }
        });
        // The pager expects this method to add the page view to the container itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
