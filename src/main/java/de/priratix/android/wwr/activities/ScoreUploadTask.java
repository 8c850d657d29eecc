package de.priratix.android.wwr.activities;

import android.util.Log;

import de.priratix.android.wwr.HighscoreUpload;
import de.priratix.android.wwr.support.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one score. On failure the score is queued. On success, the queued scores for the same
 * category are sent afterwards.
 */
class ScoreUploadTask extends HighscoreUpload {
    final AGame owner;

    private final int score;
    private final String token;
    private final String category;

    ScoreUploadTask(AGame pOwner, String pURL, int pScore, String pCategory,
                    String pToken) {
        super(pURL);
        this.owner = pOwner;
        this.score = pScore;
        this.category = pCategory;
        this.token = pToken;
    }

    protected void handleResult(Boolean res) {
        Log.d("wwr_logs", "Upload score:" + this.score + " for "
                + this.category + " Success: " + res);
        if (!res) {
            AppUtils.queueScore(owner, this.category, this.score);
        } else {
            JSONObject queuedScores = AppUtils.loadQueuedScores(owner);
            try {
                // Only the current category's queue is resent. Other categories wait for their own
                // next successful upload.
                if (queuedScores.has(this.category)) {
                    JSONArray scores = queuedScores.getJSONArray(this.category);
                    Integer[] scoresArray = new Integer[scores.length()];
                    for (int i = 0; i < scores.length(); i++) {
                        scoresArray[i] = scores.getInt(i);
                    }
                    // An empty queued array starts no task.
                    if (scoresArray.length > 0) {
                        QueuedScoreUploadTask task = new QueuedScoreUploadTask(
                                this, this.url, queuedScores, this.category);
                        task.execute(scoresArray);
                    }
                }
            } catch (JSONException e) {
                // A malformed queue entry stops the resend, and the queued scores stay stored.
                e.printStackTrace();
            }
        }
    }

    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }
}
