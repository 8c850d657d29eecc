/*
 * Receives a successful high-score reply. It stores the raw array as the fragment's cache, parses
 * it and shows the entries. The cache is set before parsing, so a later resume replays the same
 * array.
 */
package de.priratix.android.wwr.activities;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;

class HighscoreResponseListener implements Response.Listener<JSONArray> {
    final HighscoreFragment owner;

    HighscoreResponseListener(HighscoreFragment pOwner) {
        super();
        this.owner = pOwner;
    }

    public void handleResponse(JSONArray responseJson) {

        owner.cachedArray = responseJson;
        List<HighscoreEntry> entries = owner.parseEntries(responseJson);
        owner.showEntries(entries);

    }

    @Override
    public void onResponse(JSONArray responseJson) {
        handleResponse(responseJson);
    }


}
