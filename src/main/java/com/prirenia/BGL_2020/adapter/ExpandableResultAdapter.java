/*
 * Builds an expandable list of scored results. Each group header shows a group name, and each
 * child row shows a two-team pairing decoded from one semicolon-separated result line. Group and
 * child counts come from the name list and map passed to the constructor. Child rows, however, are
 * bound from the static ScoreResult.groupNames and ScoreResult.resultsByGroup, so both sources
 * must hold the same groups in the same order with the same lists. Sizes and paddings are
 * percentages of the device height and width stored in AppPreferences, read once in the
 * constructor. Tapping a child row opens ShowChartActivity with the link held in that row's line.
 */
package com.prirenia.BGL_2020.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirenia.BGL_2020.activity.ShowChartActivity;
import com.prirenia.BGL_2020.model.ScoreResult;
import com.prirenia.BGL_2020.common.AppPreferences;
import com.prirenia.HPGL_2021.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableResultAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflation, asset fonts, Glide loads and starting the chart activity, so it must
     * stay valid while the list is shown.
     */
    Context context;
    /**
     * Maps each group name to its results; the constructor replaces it with its argument, so this
     * empty map only exists until construction finishes.
     */
    HashMap<String, ArrayList<ScoreResult>> childrenByGroup = new HashMap<>();
    /**
     * Sets group order: the name at index n is the header at group position n.
     */
    ArrayList<String> groupNames;

    AppPreferences settings;
    /**
     * Device height in pixels, parsed once from the stored string; row and icon heights below are
     * percentages of it.
     */
    public int screenHeight;
    public int screenWidth;
    Typeface typeface;
    Typeface typeface_bold;

    /**
     * AppPreferences must hold the device height and width as integer strings, otherwise
     * Integer.parseInt throws NumberFormatException and no adapter is built.
     */
    public ExpandableResultAdapter(Context context, Activity activity, ArrayList<String> groupNames, HashMap<String, ArrayList<ScoreResult>> childrenByGroup) {

        this.context = context;
        this.groupNames = groupNames;
        this.childrenByGroup = childrenByGroup;

        settings = new AppPreferences(context);
        screenHeight = Integer.parseInt(settings.getDeviceHeight());
        screenWidth = Integer.parseInt(settings.getDeviceWidth());
        // The regular face is used for names, scores and headers; the bold face is only applied to
        // "B" rank badges.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/light.ttf");
        typeface_bold = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null while the map is empty; once it holds entries, the group at this position
        // must have a list in it or the chained get throws.
        String groupName = groupNames.get(groupPosition);
        if (this.childrenByGroup.size() > 0)
            return childrenByGroup.get(groupName).get(childPosition);
        else
            return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Returned unchanged if the lookup below throws before inflation, so such a failure yields
        // the recycled view or null.
        View childView = convertView;
        try {
            String group = ScoreResult.groupNames.get(groupPosition);
            final ScoreResult scoredPairing = ScoreResult.resultsByGroup.get(group).get(childPosition);

            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new layout is inflated for every child and convertView is not reused, so badge
            // colors, fonts and backgrounds set for one row never carry over to another.
            childView = layoutInflater.inflate(R.layout.expended_child_result_details, null);

            LinearLayout root_layout = childView.findViewById(R.id.ll_main_details);
            TextView txt_p1 = childView.findViewById(R.id.txt_playerOne);
            txt_p1.setTypeface(this.typeface);
            // Left padding is 2% of the width with integer division: a 1080 px screen gives
            // 1080*2/100 = 21 px.
            txt_p1.setPadding(screenWidth * 2 / 100, 0, 0, 0);
            TextView txt_p2 = childView.findViewById(R.id.txt_playerTwo);
            txt_p2.setTypeface(this.typeface);
            txt_p2.setPadding(screenWidth * 2 / 100, 0, 0, 0);
            TextView txt_p3 = childView.findViewById(R.id.txt_playerThree);
            txt_p3.setTypeface(this.typeface);
            txt_p3.setPadding(screenWidth * 2 / 100, 0, 0, 0);
            TextView txt_p4 = childView.findViewById(R.id.txt_playerFour);
            txt_p4.setTypeface(this.typeface);
            txt_p4.setPadding(screenWidth * 2 / 100, 0, 0, 0);

            LinearLayout ll_root = childView.findViewById(R.id.ll_rootChild);
            // The child row is 25% of the screen height (1920 px gives 480 px); the played-first
            // strip below takes 7%, 1920*7/100 = 134 px.
            int height = screenHeight * 25 / 100;
            ll_root.getLayoutParams().height = height;

            LinearLayout ll_played_first = childView.findViewById(R.id.ll_played_first);
            height = screenHeight * 7 / 100;
            ll_played_first.getLayoutParams().height = height;

            TextView txt_team_1_participent_1_rank = childView.findViewById(R.id.txt_team_1_participent_1_rank);
            txt_team_1_participent_1_rank.setTypeface(this.typeface);
            TextView txt_team_1_participent_2_rank = childView.findViewById(R.id.txt_team_1_participent_2_rank);
            txt_team_1_participent_2_rank.setTypeface(this.typeface);
            TextView txt_team_2_participent_1_rank = childView.findViewById(R.id.txt_team_2_participent_1_rank);
            txt_team_2_participent_1_rank.setTypeface(this.typeface);
            TextView txt_team_2_participent_2_rank = childView.findViewById(R.id.txt_team_2_participent_2_rank);
            txt_team_2_participent_2_rank.setTypeface(this.typeface);

            TextView txt_r1 = childView.findViewById(R.id.txt_won1);
            txt_r1.setTypeface(this.typeface);
            txt_r1.setPadding(screenWidth * 7 / 100, 0, 0, 0);
            TextView txt_r2 = childView.findViewById(R.id.txt_won2);
            txt_r2.setTypeface(this.typeface);
            txt_r2.setPadding(screenWidth * 7 / 100, 0, 0, 0);

            // The line needs at least 15 fields. Fields 0-3 are player names, two per team; 4-5
            // are team results; 6-7 are team values; 8-11 are per-player rank marks; 12 is the
            // link sent to the chart screen; 13-14 are team image URLs. A shorter line throws
            // ArrayIndexOutOfBoundsException, which the catch below logs, and the row keeps only
            // what was set before that.
            String status = scoredPairing.resultLine;
            String[] splitStatus = status.split(";");
            String participant1Name_Team1 = splitStatus[0];
            String participant2Name_Team1 = splitStatus[1];
            String participant3Name_Team2 = splitStatus[2];
            String participant4Name_Team2 = splitStatus[3];
            String result_team1 = splitStatus[4];
            String result_team2 = splitStatus[5];
            String team1_value = splitStatus[6];
            String team2_value = splitStatus[7];
            String participant1ReceivingPoint = splitStatus[8];
            String participant2ReceivingPoint = splitStatus[9];
            String participant3ReceivingPoint = splitStatus[10];
            String participant4ReceivingPoint = splitStatus[11];
            String webLink = splitStatus[12];

            // Captures this row's webLink, so each row opens the chart for its own line under the
            // "Web_link" extra.
            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, ShowChartActivity.class);
                    intent.putExtra("Web_link", webLink);
                    context.startActivity(intent);


                }
            });

            // String.matches tests the whole string, so only a field that is exactly "0" is
            // blanked; "10" or "0 " stays as it is.
            if (participant1Name_Team1.matches("0"))
                participant1Name_Team1 = "";
            if (participant2Name_Team1.matches("0"))
                participant2Name_Team1 = "";
            if (participant3Name_Team2.matches("0"))
                participant3Name_Team2 = "";
            if (participant4Name_Team2.matches("0"))
                participant4Name_Team2 = "";
            // fields 6 and 7 are checked but not displayed
            if (team1_value.matches("0"))
                team1_value = "";
            if (team2_value.matches("0"))
                team2_value = "";

            txt_p1.setText(participant1Name_Team1);
            txt_p2.setText(participant2Name_Team1);
            txt_p3.setText(participant3Name_Team2);
            txt_p4.setText(participant4Name_Team2);
            txt_r1.setText(result_team1);
            txt_r2.setText(result_team2);

            // Each rank mark picks one of three looks. "0" leaves the badge empty. "B" shows it in
            // bold white on a blue circle. Any other value shows it in white on a green circle in
            // the regular face.
            if (participant1ReceivingPoint.matches("0")) {
                txt_team_1_participent_1_rank.setText("");

            } else if (participant1ReceivingPoint.matches("B")) {
                txt_team_1_participent_1_rank.setText(participant1ReceivingPoint);
                txt_team_1_participent_1_rank.setTypeface(this.typeface_bold);
                txt_team_1_participent_1_rank.setTextColor(Color.parseColor("#FFFFFF"));
                txt_team_1_participent_1_rank.setBackgroundResource(R.drawable.circle_blue);
            } else {
                txt_team_1_participent_1_rank.setText(participant1ReceivingPoint);
                txt_team_1_participent_1_rank.setTextColor(Color.parseColor("#FFFFFF"));
                txt_team_1_participent_1_rank.setBackgroundResource(R.drawable.circle_green);
            }


            if (participant2ReceivingPoint.matches("0")) {
                txt_team_1_participent_2_rank.setText("");
            } else if (participant2ReceivingPoint.matches("B")) {
                txt_team_1_participent_2_rank.setText(participant2ReceivingPoint);
                txt_team_1_participent_2_rank.setTextColor(Color.parseColor("#FFFFFF"));
                txt_team_1_participent_2_rank.setTypeface(this.typeface_bold);
                txt_team_1_participent_2_rank.setBackgroundResource(R.drawable.circle_blue);
            } else {
                txt_team_1_participent_2_rank.setText(participant2ReceivingPoint);
                txt_team_1_participent_2_rank.setTextColor(Color.parseColor("#FFFFFF"));
                txt_team_1_participent_2_rank.setBackgroundResource(R.drawable.circle_green);
            }

            // Team two's badges follow the same three cases, fed from fields 10 and 11.
            if (participant3ReceivingPoint.matches("0")) {
                txt_team_2_participent_1_rank.setText("");
            } else if (participant3ReceivingPoint.matches("B")) {
                txt_team_2_participent_1_rank.setText(participant3ReceivingPoint);
                txt_team_2_participent_1_rank.setTextColor(Color.parseColor("#FFFFFF"));
                txt_team_2_participent_1_rank.setBackgroundResource(R.drawable.circle_blue);
                txt_team_2_participent_1_rank.setTypeface(this.typeface_bold);
            } else {
                txt_team_2_participent_1_rank.setText(participant3ReceivingPoint);
                txt_team_2_participent_1_rank.setTextColor(Color.parseColor("#FFFFFF"));
                txt_team_2_participent_1_rank.setBackgroundResource(R.drawable.circle_green);
            }

            if (participant4ReceivingPoint.matches("0")) {
                txt_team_2_participent_2_rank.setText("");
            } else if (participant4ReceivingPoint.matches("B")) {
                txt_team_2_participent_2_rank.setText(participant4ReceivingPoint);
                txt_team_2_participent_2_rank.setTextColor(Color.parseColor("#FFFFFF"));
                txt_team_2_participent_2_rank.setBackgroundResource(R.drawable.circle_blue);
                txt_team_2_participent_2_rank.setTypeface(this.typeface_bold);
            } else {
                txt_team_2_participent_2_rank.setText(participant4ReceivingPoint);
                txt_team_2_participent_2_rank.setTextColor(Color.parseColor("#FFFFFF"));
                txt_team_2_participent_2_rank.setBackgroundResource(R.drawable.circle_green);
            }

            ImageView img_team1 = childView.findViewById(R.id.img_team1);
            ImageView img_team2 = childView.findViewById(R.id.img_team2);
            // Fields 13 and 14 are read only after all text is set, so a line with 13 or 14 fields
            // still shows names, scores and badges but gets no team images.
            String team1_image_url = splitStatus[13];
            String team2_image_url = splitStatus[14];
            // Both images show the default_ drawable while loading and when the load fails.
            // DiskCacheStrategy.ALL caches both the original and the resized image on disk.
            Glide.with(context).load(team1_image_url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_).error(R.drawable.default_).into(img_team1);
            Glide.with(context).load(team2_image_url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_).error(R.drawable.default_).into(img_team2);


        } catch (Exception e) {
            // Any failure while binding is only logged; the row stays in the list with whatever
            // was set before the error.
            e.printStackTrace();
        }

        return childView;

    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Yields 0 when the map is empty or this group has no list, so an expanded group without
        // data shows no rows instead of throwing.
        String groupName = groupNames.get(groupPosition);
        int childCount = 0;
        if (this.childrenByGroup.size() > 0) {
            ArrayList<ScoreResult> childList = childrenByGroup.get(groupName);
            childCount = childList == null ? 0 : childList.size();
        }
        return childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The name list alone decides the number of groups; a name without results still gets a
        // header.
        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Unlike child rows, headers reuse convertView, so each property below is set on every
        // call to overwrite the previous group's state.
        String group = (String) getGroup(groupPosition);
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.expended_header, null);
        }
        TextView tv_count = view.findViewById(R.id.tv_count);
        // The count label is hidden on every header.
        tv_count.setVisibility(View.GONE);
        TextView headerText = view.findViewById(R.id.tv_header);
        // Header padding is 5% of the width, e.g. 1080*5/100 = 54 px.
        headerText.setPadding(screenWidth * 5 / 100, 0, 0, 0);
        ImageView iv_exp = view.findViewById(R.id.iv_exp);
        // The arrow height uses floating-point math before the cast: 1920*2.5/100 = 48.0, so 48
        // px. The icon below uses integer math: 1920*3/100 = 57 px.
        int height = (int) (screenHeight * 2.5 / 100);
        iv_exp.getLayoutParams().height = height;
        ImageView img_header_icon = view.findViewById(R.id.img_header_icon);
        height = screenHeight * 3 / 100;
        img_header_icon.getLayoutParams().height = height;
        img_header_icon.setImageResource(R.drawable.small_ball_green);


        headerText.setText(group);
        headerText.setTypeface(typeface);

        iv_exp.setImageResource(R.drawable.side_arrow);
        // An open group turns the side arrow 90 degrees. A collapsed group turns it -360 degrees,
        // a full turn, so the arrow looks unrotated.
        if (isExpanded)
            iv_exp.setRotation(90f);
        else
            iv_exp.setRotation(-360f);

        return view;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the data changes, so they are reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child counts as clickable to the list; the chart launch itself comes from the
        // listener set on the row's layout.
        return true;
    }
}
