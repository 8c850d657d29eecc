/*
 * Shows the online high-score list. onResume either fetches the scores from the server or replays
 * the cached reply. Both paths go through HighscoreResponseListener, which caches the JSON, parses
 * it with parseEntries and passes the entries to showEntries; failures go to
 * HighscoreErrorListener. Requests are tagged with the fragment so onStop can cancel them, and
 * each view has its own Volley queue.
 */
package de.priratix.android.wwr.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.WWRApplication;
import de.priratix.android.wwr.support.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighscoreFragment extends Fragment {

    private RequestQueue requestQueue;
    private HighscoreAdapter adapter;
    private ListView listView;
    private ProgressBar progressBar;
    private Response.Listener<JSONArray> responseListener;
    private Response.ErrorListener errorListener;

    /**
     * Set by HighscoreResponseListener on a successful reply and never cleared here, so later
     * resumes of this fragment show the same data without a new request.
     */
    JSONArray cachedArray = null;  //cached server reply

    public HighscoreFragment() {

        responseListener = new HighscoreResponseListener(this);
        errorListener = new HighscoreErrorListener(this);
    }

    /**
     * The rank comes from the array order, not from a server field: index 0 gets "1" and index 4
     * gets "5". If an element is not an object or lacks a field, parsing stops there and only the
     * entries read before it are returned.
     */
    List<HighscoreEntry> parseEntries(JSONArray responseJson) {
        List<HighscoreEntry> entries = new ArrayList<HighscoreEntry>();
        try {
            for (int i = 0; i < responseJson.length(); i++) {
                JSONObject current = responseJson.getJSONObject(i);
                HighscoreEntry entry = new HighscoreEntry(HighscoreFragment.this);
                entry.rank = String.valueOf(i+1);
                entry.name = current.getString("name");
                entry.score = current.getLong("score");
                entry.fbId = current.getString("fbId");
                entries.add(entry);
            }
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return entries;
    }

    private void fetchHighscores() {
        // The spinner stays visible until showEntries hides it, after either a reply or an error.
        progressBar.setVisibility(View.VISIBLE);
        String url = String.format("https://highscores.example/fbapi/getHighscore?token=%s", WWRApplication.getFacebookToken());

        JsonArrayRequest request = new JsonArrayRequest(
                AppUtils.serverUrl(url),
                responseListener, errorListener);

        // The tag lets onStop cancel this request with cancelAll(this).
        request.setTag(this);
        requestQueue.add(request);
    }

    void showEntries(List<HighscoreEntry> entries) {
        adapter.setEntries(entries);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a container no view is created, and none of the view fields or the queue are
        // set.
        if (container == null) {
            return null;
        }

        requestQueue = Volley.newRequestQueue(getActivity());

        LinearLayout list = (LinearLayout) inflater.inflate(
                R.layout.highscore_fragment, container, false);

        listView = (ListView) list.findViewById(R.id.list_highscore);
        progressBar = (ProgressBar) list.findViewById(R.id.progress);

        adapter = new HighscoreAdapter(this, requestQueue);
        listView.setAdapter(adapter);

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scores are loaded only in social mode; otherwise nothing is requested or shown.
        if (WWRApplication.isSocial()) {
            if (cachedArray == null) {
                fetchHighscores();
            } else {
                // Replaying the cached array through the listener renders it exactly as a fresh
                // reply would, without a network request.
                responseListener.onResponse(cachedArray);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelled Volley requests deliver no response, so no listener for this fragment's
        // requests runs after it stops.
        requestQueue.cancelAll(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view gets its own queue in onCreateView; its dispatcher threads end with the view.
        requestQueue.stop();
    }
}
