/*
 * Adapts a list of Member objects to the platform's two-line list item. text1 gets the name and
 * text2 gets role, phone and email on three lines. Rows are recycled through convertView, and item
 * ids are simply the positions.
 */
package com.prirenia.BGL_2020.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirenia.BGL_2020.model.Member;

import java.util.ArrayList;

/**
 * Rows of marshals or referees: the name, then role, phone and email.
 */
public class MemberAdapter extends BaseAdapter {
    Context context;
    ArrayList<Member> members;

    public MemberAdapter(Context context, ArrayList<Member> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Member getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; a reused row already has both text views
        // and is just rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Member member = members.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(member.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                member.getRole() + "\n" + member.getPhone() + "\n" + member.getEmail());
        return convertView;
    }
}
