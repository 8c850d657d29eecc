/*
 * Sends each score as a form-encoded POST on one HTTP client, one request after another, off the
 * UI thread. The first non-OK status or I/O error stops the loop, so later scores are not sent.
 * With no scores at all the result is true.
 */
package de.priratix.android.wwr;

import android.os.AsyncTask;
import android.util.Log;

import de.priratix.android.wwr.support.AppUtils;

import java.io.IOException;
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
 * Posts scores to the online highscores, one request per score. The result is true when the
 * server took every score.
 */
public class HighscoreUpload extends AsyncTask<Integer, Void, Boolean> {
	/**
	 * Passed through AppUtils.serverUrl before each request.
	 */
	protected final String url;

	public HighscoreUpload(String pURL) {
		this.url = pURL;
	}

	@Override
	protected Boolean doInBackground(Integer... scores) {
		HttpClient client = new DefaultHttpClient();
		try {
			for (Integer score : scores) {
				HttpPost post = new HttpPost(AppUtils.serverUrl(url));
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("score", String.valueOf(score)));
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				HttpResponse response = client.execute(post);
				// Reads the body to its end, freeing the connection so the same client can execute
				// the next post.
				response.getEntity().consumeContent();
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					return false;
				}
			}
			return true;
		} catch (IOException e) {
			// An unsupported encoding is an IOException too and lands here.
			Log.w("wwr_logs", "Score upload failed: " + e.getMessage());
			return false;
		}
	}
}
