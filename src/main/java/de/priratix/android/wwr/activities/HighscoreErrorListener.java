package de.priratix.android.wwr.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HighscoreErrorListener implements Response.ErrorListener {
    final HighscoreFragment owner;

    HighscoreErrorListener(HighscoreFragment pOwner) {
        super();
        this.owner = pOwner;
    }

    /**
     * Errors are ignored, and the cache stays empty, so the next resume fetches again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }


}
