/*
 * Ends the chain that ScoreUploadTask starts after a successful upload. If this resend succeeds,
 * the user's queue is removed; if it fails, the queue stays for a later attempt.
 */
package de.priratix.android.wwr.activities;

import android.util.Log;

import de.priratix.android.wwr.HighscoreUpload;
import de.priratix.android.wwr.support.AppUtils;

import org.json.JSONObject;

/**
 * Resends the queued scores of one Facebook user. It reaches the game activity through its owner.
 */
class QueuedScoreUploadTask extends HighscoreUpload {
    final ScoreUploadTask owner;

    private final JSONObject scores;
    private final String fbId;

    QueuedScoreUploadTask(ScoreUploadTask pOwner, String pURL, JSONObject pScores,
                          String pFbId) {
        super(pURL);
        this.owner = pOwner;
        this.scores = pScores;
        this.fbId = pFbId;
    }

    protected void handleResult(Boolean res) {
        // The logged object is the whole queue that was loaded, not only this user's scores.
        Log.d("wwr_logs", "Upload queued scores:" + this.scores.toString()
                + " Success: " + res);
        if (res) {
            AppUtils.removeQueuedScores(owner.owner, this.fbId);
        }
    }

    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }
}
