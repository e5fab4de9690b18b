/*
 * Loads a routine list from the server and shows it in a RecyclerView, or shows a fallback card
 * when the reply is empty or cannot be parsed. onCreateView inflates the layout, starts an
 * asynchronous POST that carries a "day" field and a token read from shared preferences, and
 * returns the view at once. The callback runs later and fills or hides the views that were
 * captured from that layout. The text of the reply decides which of the two views stays on screen.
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

public class FragmentWednesday extends Fragment
{
    AlertDialog loader;
    SyncRequest asyncTask;
    LinearLayout linearLayout;
    private List<ListMapper> list;
    RoutineAdapter mAdapter;
    ProgressDialog dialog;

    public FragmentWednesday() {}

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_routine, container, false);

        // The request body holds a single entry, "day" set to "4". The task sends it together with
        // the URL built below.
        HashMap<String, String> data = new HashMap();
        data.put("day", "4");

        linearLayout = v.findViewById(R.id.linearLayout);
        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        CardView cardView = v.findViewById(R.id.card_view_day);

        // The list is visible by default while the request is pending. Both fallback paths in the
        // callback hide it again.
        recyclerView.setVisibility(View.VISIBLE);

        PostResponseAsyncTask task = new PostResponseAsyncTask(getContext(), data, new AsyncResponse()
        {
            @Override
            public void processFinish(String output)
            {
                try
                {
                    // The parsed array is thrown away. This call only checks that the reply is a
                    // JSON array; any other text raises JSONException and goes to the catch
                    // branch.
                    new JSONArray(output);

                    // This is a plain substring test on the raw text, not a check of the parsed
                    // data. For example, "[]" parses but lacks "class", so the empty-state card is
                    // shown. Any reply whose text contains "class" anywhere takes the list branch.
                    if(output.contains("class"))
                    {
                        linearLayout.setVisibility(View.VISIBLE);

                        JSONArray jsonArray = JsonParser.getJSONFromFile(output);

                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        // The adapter is rebuilt from the list that the JsonParser and Utility
                        // helpers produce from this reply. It replaces any earlier adapter held in
                        // mAdapter.
                        mAdapter = new RoutineAdapter(Utility.getMapperList(jsonArray), getContext(), getActivity());
                        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(recyclerViewLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    }
                    else
                    {
                        linearLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        cardView.setVisibility(View.VISIBLE);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    // The view keeps its context after the user leaves and the fragment is detached.
                    Toast.makeText(cardView.getContext(), "Server Error.", Toast.LENGTH_SHORT).show();

                    linearLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The token comes from the "UserID" key. If nothing was ever stored, it falls back to "",
        // and the request still goes out with an empty token.
        SharedPreferences preferences = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // execute starts the request off the main thread. processFinish runs only after this
        // method has already returned the view.
        task.execute(ApiClient.getBaseUrl() + "routine/details" + "?token=" + preferences.getString("UserID", ""));

        return v;
    }
}
