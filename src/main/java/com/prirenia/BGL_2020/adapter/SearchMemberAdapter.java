/*
 * Lists players with name, team, handicap, group name and team logo, and narrows the list by a
 * name search. The constructor points both the full list and the shown list at the same caller's
 * list. The lazily created SearchFilter builds a matching subset for each query. publishResults
 * swaps that subset in as the shown list and shows an empty-state view, hiding the keyboard, when
 * nothing matches. Tapping a row opens MemberDetailsActivity for that player.
 */
package com.prirenia.BGL_2020.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirenia.BGL_2020.activity.MemberDetailsActivity;
import com.prirenia.BGL_2020.model.PlayerEntry;
import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.BGL_2020.common.AppUtils;
import com.prirenia.HPGL_2021.R;

import java.util.ArrayList;
import java.util.List;

public class SearchMemberAdapter extends BaseAdapter implements Filterable {

    Activity activity;
    /**
     * The list rows are drawn from; each filter result replaces it.
     */
    private List<PlayerEntry> members = null;
    /**
     * Unfiltered source for every search; the constructor replaces this initial empty list.
     */
    List<PlayerEntry> allMembers = new ArrayList<>();
    /**
     * Made visible only when a search returns no players, and hidden again otherwise.
     */
    View emptyView;
    AppPreferences settings;
    Typeface typeface;
    public int screenHeight;
    LayoutInflater inflater;
    private SearchFilter filter;


    private class SearchFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            // A null or empty query returns allMembers itself rather than a copy, which restores
            // the full list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<PlayerEntry> filterList = new ArrayList<>();
                for (int i = 0; i < allMembers.size(); i++) {
                    // Case-insensitive substring test on the name: the query "an" matches both
                    // "Dan" and "ANNA".
                    if ((allMembers.get(i).getName().toLowerCase())
                            .contains(constraint.toString().toLowerCase())) {
                        // Matches are copied into new entries, group name included.
                        PlayerEntry filterPlayerEntry = new PlayerEntry();
                        filterPlayerEntry.setName(allMembers.get(i).getName());
                        filterPlayerEntry.setMemberId(allMembers.get(i).getMemberId());
                        filterPlayerEntry.setTeam(allMembers.get(i).getTeam());
                        filterPlayerEntry.setTeamImage(allMembers.get(i).getTeamImage());
                        filterPlayerEntry.setHandicap(allMembers.get(i).getHandicap());
                        filterPlayerEntry.setGroupName(allMembers.get(i).getGroupName());
                        filterList.add(filterPlayerEntry);
                    }
                }
                // The count mirrors the list size so the base Filter sees the real number of
                // matches.
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = allMembers.size();
                results.values = allMembers;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Runs on the UI thread after filtering. notifyDataSetChanged makes the list redraw
            // from the new members before the empty view is toggled.
            members = (ArrayList<PlayerEntry>) results.values;
            notifyDataSetChanged();
            if (members.size() == 0) {
                AppUtils.hideKeyboard(activity);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

        }

    }


    /**
     * members and allMembers start as the same list, so until the first search the rows come
     * straight from the caller's list. The device height and width must be integer strings or
     * NumberFormatException is thrown.
     */
    public SearchMemberAdapter(View emptyView, Activity activity, List<PlayerEntry> members) {
        this.emptyView = emptyView;
        this.activity = activity;
        this.members = members;
        this.allMembers = members;
        settings = new AppPreferences(activity);
        screenHeight = Integer.parseInt(settings.getDeviceHeight());
        int screenWidth = Integer.parseInt(settings.getDeviceWidth());
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/regular.ttf");
        Typeface.createFromAsset(activity.getAssets(), "fonts/light.ttf");


    }


    @Override
    public PlayerEntry getItem(int arg0) {
        return this.members.get(arg0);
    }


    public void bindItem(final int position, View convertView) {

        LinearLayout ll_root = convertView.findViewById(R.id.ll_rootChild);
        // Each row is 12% of the screen height, e.g. 1920*12/100 = 230 px.
        ll_root.getLayoutParams().height = screenHeight * 12 / 100;

        TextView name = convertView.findViewById(R.id.txt_name);
        name.setTypeface(typeface);
        name.setText(members.get(position).getName());

        TextView team = convertView.findViewById(R.id.txt_team);
        team.setTypeface(typeface);
        team.setText(members.get(position).getTeam());

        TextView txt_handicap = convertView.findViewById(R.id.txt_handicap);
        txt_handicap.setTypeface(typeface);
        txt_handicap.setText(members.get(position).getHandicap());

        TextView txt_group_name = convertView.findViewById(R.id.txt_group_name);
        txt_group_name.setTypeface(typeface);
        txt_group_name.setText(members.get(position).getGroupName());

        ImageView img_team = convertView.findViewById(R.id.img_team);
        // DiskCacheStrategy.ALL keeps both the original and the resized logo on disk.
        Glide.with(activity).load(members.get(position).getTeamImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_team);

        // members is read at tap time, so after a new search the tap follows whichever player now
        // sits at this position.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MemberDetailsActivity.class);
                intent.putExtra("member_name", members.get(position).getName());
                intent.putExtra("team_name", members.get(position).getTeam());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            }
        });

    }

    @Override
    public int getCount() {
        return this.members.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every search goes through the same SearchFilter instance.
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;

    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated for every position and convertView is not reused. Passing parent
        // with false gives the row the parent's layout params without adding it to the parent.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.list_search_member, parent, false);
        bindItem(position, convertView);
        return convertView;
    }

}
