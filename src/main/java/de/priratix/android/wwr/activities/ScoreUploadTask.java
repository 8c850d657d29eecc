/*
 * Decides what happens to the offline score queue kept by AppUtils once an upload finishes. A
 * failed upload adds its score to the queue. A successful one loads the queue and, if this user
 * has queued scores, starts a QueuedScoreUploadTask with them; that task removes the queue when it
 * succeeds.
 */
package de.priratix.android.wwr.activities;

import android.util.Log;

import de.priratix.android.wwr.HighscoreUpload;
import de.priratix.android.wwr.support.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one score. On failure the score is queued. On success, the queued scores for the same
 * Facebook id are sent afterwards.
 */
class ScoreUploadTask extends HighscoreUpload {
    final AGame owner;

    private final int score;
    private final String token;
    private final String fbId;

    ScoreUploadTask(AGame pOwner, String pURL, int pScore, String pFbId,
                    String pToken) {
        super(pURL);
        this.owner = pOwner;
        this.score = pScore;
        this.fbId = pFbId;
        this.token = pToken;
    }

    protected void handleResult(Boolean res) {
        Log.d("wwr_logs", "Upload score:" + this.score + " for "
                + this.fbId + " Success: " + res);
        if (!res) {
            AppUtils.queueScore(owner, this.fbId, this.score);
        } else {
            JSONObject queuedScores = AppUtils.loadQueuedScores(owner);
            try {
                // Only the current user's queue is resent. Other users wait for their own
                // next successful upload.
                if (queuedScores.has(this.fbId)) {
                    JSONArray scores = queuedScores.getJSONArray(this.fbId);
                    // The queued JSON numbers are copied into an Integer array for execute. For
                    // example, a queue of [500, 1200] under this id sends two scores.
                    Integer[] scoresArray = new Integer[scores.length()];
                    for (int i = 0; i < scores.length(); i++) {
                        scoresArray[i] = scores.getInt(i);
                    }
                    // An empty queue for this id starts no task.
                    if (scoresArray.length > 0) {
                        QueuedScoreUploadTask task = new QueuedScoreUploadTask(
                                this, this.url, queuedScores, this.fbId);
                        task.execute(scoresArray);
                    }
                }
            } catch (JSONException e) {
                // A malformed queue is only logged, and the score just uploaded is not affected.
                e.printStackTrace();
            }
        }
    }

    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }
}
