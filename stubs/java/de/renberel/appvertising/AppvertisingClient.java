// Stand-in for the app-recommendation ad service's API client, which is not in the tree. There is
// no ad server here: events are dropped, recommendations are always empty, referrers stay as given.
package de.renberel.appvertising;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AppvertisingClient {

    public AppvertisingClient(Context context) {
    }

    public JSONObject request(String method, List<? extends NameValuePair> params)
            throws IOException, JSONException {
        return new JSONObject();
    }

    public JSONObject requestRecommendations(String method, List<? extends NameValuePair> params)
            throws IOException, JSONException {
        return new JSONObject().put("apps", new org.json.JSONArray());
    }

    public String resolveReferrer(String installUrl) {
        return null;
    }
}
