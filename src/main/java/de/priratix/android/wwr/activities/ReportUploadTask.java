/*
 * Sends a question report in the background. It builds form fields from the report screen's
 * subject, chosen category id, text, quest language, reporter and app version, then posts them.
 * The outcome becomes a progress number that onPostExecute checks for 100.
 */
package de.priratix.android.wwr.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the report of the current question. The screen then finishes with RESULT_OK when the
 * server took it; otherwise the RESULT_CANCELED set before the upload stays.
 */
class ReportUploadTask extends AsyncTask<List<NameValuePair>, Integer, Long> {
    /**
     * Read on the background thread for the report fields, and used on the main thread to set the
     * result and finish.
     */
    final AReport owner;

    ReportUploadTask(AReport pOwner) {
        this.owner = pOwner;
    }

    /**
     * Returns how far the send got: 100 when the server answered OK, lower on failure.
     */
    @Override
    protected Long doInBackground(List<NameValuePair>... params) {
        // Rises by 10 once the request is built, by 40 once a response arrives and by 50 on an OK
        // status, so 100 means success. A failure leaves 0, 10 or 50.
        int progress = 0;
        try {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("qid", owner.subject));
            // The spinner's selected row id, turned into text by the concatenation with the empty
            // string.
            pairs.add(new BasicNameValuePair("type", "" + owner.categorySpinner.getSelectedItemId()));
            pairs.add(new BasicNameValuePair("text", owner.body));
            pairs.add(new BasicNameValuePair("lang", AppUtils.getQuestLanguage(owner)));
            pairs.add(new BasicNameValuePair("mail", owner.reporter));
            pairs.add(new BasicNameValuePair("version", owner.getString(R.string.app_version)));
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(AppUtils.serverUrl("https://reports.example/ReportSubmitter"));
            post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            publishProgress(progress += 10);
            HttpResponse response = client.execute(post);
            publishProgress(progress += 40);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            response.getEntity().writeTo(stream);
            // The body is read in full and logged, even for error statuses.
            Log.d("wwr", "Server Response: " + stream.toString());
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                progress += 50;
            }
        } catch (Exception e) {
            Log.e("wwr", "ComplainSubmit said boo: " + e.getMessage());
        }
        return Long.valueOf(progress);
    }

    @Override
    protected void onPostExecute(Long result) {
        // Any value below 100 keeps the earlier result and only finishes the screen.
        if (result == 100) {
            owner.setResult(Activity.RESULT_OK);
        }
        owner.finish();
    }
}
