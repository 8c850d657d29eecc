/*
 * Sends one HTTP POST in the background and discards the response. Only the first entity is
 * posted, and exceptions are printed, not thrown.
 */
package com.taltator.addapptr.http;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequestTask extends AsyncTask<HttpEntity, Void, Void> {
    private String url;

    public HttpRequestTask(String url, HttpEntity entity) {
        this.url = url;
            // Constructing the object starts the task at once, so construction must happen where
            // AsyncTask.execute is allowed.
            execute(entity);
    }

    private void sendRequest(HttpEntity entity) throws IOException {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(entity);
        try {
            httpclient.execute(httpPost);
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }

    @Override
    protected Void doInBackground(HttpEntity... e) {
        try {
            sendRequest(e[0]);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }
}
