/*
 * Shows one list of group members, built from a JSON array passed in when the fragment is created.
 * newInstance adds the array to a static list shared by all instances and stores it as a string in
 * the fragment arguments, so it survives fragment recreation. onCreateView parses that string back
 * into Member objects and binds them to the list through MemberAdapter.
 */
package com.prirenia.BGL_2020.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.prirenia.BGL_2020.adapter.MemberAdapter;
import com.prirenia.BGL_2020.model.Member;
import com.prirenia.HPGL_2021.R;

import helper.AppDialogHelper;

public class GroupListFragment extends Fragment {
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    private static final String RESULT = "RESULT";
    /**
     * Grows by one entry per newInstance call and is not cleared in this class. It therefore
     * accumulates every array given to any instance for the life of the process.
     */
    static ArrayList<JSONArray> results = new ArrayList<>();

    ArrayList<Member> members = new ArrayList<>();
    AppDialogHelper contextHelper;


    /**
     * Factory to create a new fragment of this page.
     */
    public static final GroupListFragment newInstance(String message, JSONArray result) {

        results.add(result);
        GroupListFragment f = new GroupListFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString(EXTRA_MESSAGE, message);
        // Stored as a string because Bundle has no JSONArray type; onCreateView parses it back.
        bundle.putString(RESULT, result.toString());
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        contextHelper = new AppDialogHelper(getContext());


        // Arguments exist only when the fragment comes from newInstance. Other construction leaves
        // them null and fails here, outside the try.
        Bundle args = getArguments();
        String result = args.getString(RESULT);
        // Cleared so that a recreated view does not append duplicates to members kept from an
        // earlier view.
        members.clear();

        ListView listView = view.findViewById(R.id.list_group_a);
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String id, name, phone, email, role;
                try {
                    jsonObject = array.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // All five keys must be present. A missing key throws JSONException, which the
                // outer catch logs, so no adapter is set and the list stays empty.
                id = jsonObject.getString("id");
                name = jsonObject.getString("name");
                phone = jsonObject.getString("phone");
                email = jsonObject.getString("email");
                role = jsonObject.getString("role");
                Member m = new Member(id, name, phone, email, role);
                members.add(m);
            }
            BaseAdapter baseAdapter = new MemberAdapter(getContext(), members);
            listView.setAdapter(baseAdapter);
            baseAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
