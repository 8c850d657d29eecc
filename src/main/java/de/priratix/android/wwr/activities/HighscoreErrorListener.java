package de.priratix.android.wwr.activities;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

class HighscoreErrorListener implements Response.ErrorListener {
    final HighscoreFragment owner;

    HighscoreErrorListener(HighscoreFragment pOwner) {
        super();
        this.owner = pOwner;
    }

    /**
     * The spinner gives way to an empty list and a message; the cache stays empty, so the next
     * resume fetches again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        owner.showEntries(new ArrayList<HighscoreEntry>());
        Toast.makeText(owner.getActivity(), "The highscores could not be loaded.", Toast.LENGTH_LONG).show();
    }


}
