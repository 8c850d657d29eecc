/*
 * Runs on ASendQuestion's behalf. doInBackground calls submitQuestion on a worker thread, and
 * onPostExecute passes the Long result to showResult on the UI thread. The untyped AsyncTask
 * overrides only cast and delegate to the typed helpers. Form fields, progressDialog and
 * errorDialog are read straight from the ASendQuestion given to the constructor, so they must
 * exist before execute.
 */
package de.priratix.android.wwr.activities;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the form off the UI thread. progressDialog is shown before the post; after it, a thank-you
 * dialog when the server took the question, else errorDialog.
 */
class SubmitQuestionTask extends AsyncTask {

    /**
     * Returns 100 when the server took the question (HTTP 200), else 0; exceptions are swallowed.
     * The lists passed in are not read; the form comes from question.
     */
    protected Long submitQuestion(List[] lists)
    {
        // A new client is made for each call, and the finally block shuts down its connection
        // manager on every path, including exceptions.
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        try
        {

            List nameValuePairs = new ArrayList();
            // Posted as URL-encoded UTF-8: the question text, the right answer as r and three
            // wrong answers as w1 to w3. category and author are fixed constants.
            nameValuePairs.add(new BasicNameValuePair("module", "newquestion"));
            // qid carries languageId(language) converted to text.
            nameValuePairs.add(new BasicNameValuePair("qid", String.valueOf(ASendQuestion.languageId(question.language))));
            nameValuePairs.add(new BasicNameValuePair("category", "1"));
            nameValuePairs.add(new BasicNameValuePair("author", "game"));
            nameValuePairs.add(new BasicNameValuePair("question", question.questionField.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("r", question.rightAnswerField.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("w1", question.wrongAnswer1Field.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("w2", question.wrongAnswer2Field.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("w3", question.wrongAnswer3Field.getText().toString()));
            // The target address is whatever AppUtils.serverUrl returns for this base.
            HttpPost httpPost = new HttpPost(AppUtils.serverUrl("http://data-host.example/api/query"));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = defaultHttpClient.execute(httpPost);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole response body is read and logged before the status check, so failing
            // replies are logged too.
            response.getEntity().writeTo(out);
            Log.d("wwr_logs", "Server Response: " + out.toString());
            // Any other status, for example 500, falls through to the 0 return, the same as a
            // thrown exception.
            if (response.getStatusLine().getStatusCode() == 200)
                return Long.valueOf(100L);
        }
        catch(Exception e) { }
        finally { defaultHttpClient.getConnectionManager().shutdown(); }
        return Long.valueOf(0L);
    }

	String url;
	HttpClient httpClient;
	HttpPost httpPost;

    final ASendQuestion question;

    protected void showResult(Long result)
    {
        super.onPostExecute(result);
        Log.i("wwr_logs", "Send question onPostExecute(): " + result);
        question.progressDialog.setTitle("Thank you!");
        question.progressDialog.setCancelable(true);
        question.progressDialog.dismiss();
        // Result 100 shows a non-cancelable success dialog whose back button finishes
        // ASendQuestion through CancelAndFinishListener. Result 0 shows errorDialog and leaves the
        // activity open.
        if (result.longValue() == 100L)
            new AlertDialog.Builder(question).setMessage(R.string.message_question_sent).setCancelable(false)
                    .setNegativeButton(R.string.menu_back, new CancelAndFinishListener(question)).show();
        else
            question.errorDialog.show();
    }

    protected void updateProgress(Integer[] values)
    {
        super.onProgressUpdate(values);
        // Expects at least one value; values[0] becomes progressDialog's progress.
        Log.i("wwr_logs", "Send question onProgressUpdate(): " + values[0]);
        question.progressDialog.setProgress(values[0].intValue());
    }

    SubmitQuestionTask(ASendQuestion questionIn)
    {
    	url = "http://submit-host.example/QuestionSubmitter";
    	httpClient = new DefaultHttpClient();
    	httpPost = new HttpPost(url);
        question = questionIn;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return submitQuestion((List[]) params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showResult((Long) result);
    }

    @Override
    protected void onPreExecute()
    {
        // Shows the dialog before the background work starts, since onPreExecute runs on the UI
        // thread ahead of doInBackground.
        question.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Integer[]) values);
    }
}
