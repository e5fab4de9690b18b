/*
 * Displays the routine for day value "5" by calling the routine details endpoint as soon as the
 * view is created. The POST body carries only "day"; the token saved under "UserID" goes in the
 * URL. processFinish treats a JSON array containing "class" as data for RoutineAdapter, while an
 * array without it or text that is not an array hides the list and shows the card_view_day card,
 * the last case adding a toast.
 */
package com.lornemex.studentsms.fragments.RoutineFragments;

import com.lornemex.studentsms.model.ApiClient;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.RoutineAdapter;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;
import com.kosalgeek.genasync12.AsyncResponse;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentThursday extends Fragment {

    AlertDialog loader;
    SyncRequest asyncTask;
    ProgressDialog dialog;
    RoutineAdapter mAdapter;
    private List<ListMapper> list;
    LinearLayout linearLayout;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public FragmentThursday() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewThursday = inflater.inflate(R.layout.fragment_routine, container, false);

        // Raw HashMap of form fields; "day" is the only entry sent in the body.
        HashMap postData = new HashMap();
        postData.put("day", "5");


        linearLayout = viewThursday.findViewById(R.id.linearLayout);
        RecyclerView recyclerView = viewThursday.findViewById(R.id.recycler_view);
        CardView view = viewThursday.findViewById(R.id.card_view_day);
        // Visible while waiting; either failure path in the callback hides it again.
        recyclerView.setVisibility(View.VISIBLE);
        PostResponseAsyncTask task = new PostResponseAsyncTask(getContext(), postData, new AsyncResponse() {
            @Override
            public void processFinish(String s) {
                try {
                    // throws JSONException if the response is not a JSON array
                    new JSONArray(s);
                    // Tests the raw text, not a parsed field: "[]" falls through to the card, and
                    // "class" inside any value still passes.
                    if (s.contains("class")) {
                        linearLayout.setVisibility(View.VISIBLE);
                        JSONArray array = JsonParser.getJSONFromFile(s);

                        // Declares that item changes do not alter the list's size, so RecyclerView
                        // can skip remeasuring.
                        recyclerView.setHasFixedSize(true);


                        recyclerView.setItemViewCacheSize(20);


                        // Each matching reply builds a new adapter from the list
                        // Utility.getMapperList makes of the parsed array.
                        mAdapter = new RoutineAdapter(Utility.getMapperList(array), getContext(), getActivity());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        view.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The view keeps its context after the user leaves and the fragment is detached.
                    Toast.makeText(view.getContext(), "Server Error.", Toast.LENGTH_SHORT).show();
                    linearLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    // Same end state as an empty day, with the toast added.
                    view.setVisibility(View.VISIBLE);
                }
            }
        });


        SharedPreferences preferences = getActivity().getSharedPreferences("preferences",
                Context.MODE_PRIVATE);
        // A missing "UserID" entry yields the default, which is still sent as the token.
        String token = preferences.getString("UserID", "");

        task.execute(ApiClient.getBaseUrl() + "routine/details?token=" + token);
        return viewThursday;
    }
}
