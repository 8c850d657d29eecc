/*
 * Form for reporting a problem with one quiz question. The caller supplies the question id and
 * locale as intent extras, and the result stays CANCELED unless OK is pressed with valid input. On
 * OK, the email is saved if it changed and the form fields are collected. A SubmitComplainTask
 * then posts them URL-encoded on a background thread while a non-cancelable dialog is shown. The
 * activity finishes when the task ends, returning OK or, if the request threw, EXCEPTION.
 */
package de.priratix.android.wwr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AReport extends Activity
{
	Button btnOk;
	Button btnCancel;
	Spinner spinner;
	EditText editText;
	TextView titleEditText;
	EditText editTextMail;
	AlertDialog doneInfrom;

	Dialog progressDialog;

	SharedPreferences myPrefs;
	String lastMail;
	
	/**
	 * Sentinel meaning no email has been saved yet; in that case the email field is left empty.
	 */
	private static final String DEFAULT_EMAIL = "defaultmail";
	public static final String PREFERENCE_EMAIL = "usermail";


	/* Constants */
	public static final String COMPLAIN_QUESTION_LOCALE = "local";
	public static final String COMPLAIN_QUESTION_ID = "complain_question_id";
	/**
	 * Result codes handed back to the starting activity through setResult.
	 */
	public static final int COMPLAIN_RESULT_CANCELED = 1;
	public static final int COMPLAIN_RESULT_OK = 0;
	public static final int COMPLAIN_RESULT_EXCEPTION = -1;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		setTitle(R.string.complain_title);
		// Set up front so leaving via Cancel or Back reports CANCELED.
		setResult(COMPLAIN_RESULT_CANCELED);

		myPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		spinner = (Spinner)findViewById(R.id.complain_spinner);
		editText = (EditText)findViewById(R.id.complain_editText_specify);
		titleEditText = (TextView)findViewById(R.id.complain_tv_title);
		editTextMail = (EditText)findViewById(R.id.complain_editText_email);
		
		btnOk = (Button)findViewById(R.id.complain_btn_pos);
		btnCancel = (Button)findViewById(R.id.complain_btn_neg);

		lastMail = myPrefs.getString(PREFERENCE_EMAIL, DEFAULT_EMAIL);
		if(lastMail.equals(DEFAULT_EMAIL) == false)
			editTextMail.setText(lastMail);

		editText.setSingleLine();
		editTextMail.setSingleLine();

		btnOk.setOnClickListener(new View.OnClickListener()
			{
				private String newMail;
				private String qId;
				private String locale;
				private String text;

				@Override
				public void onClick(View v)
				{

					// The description is checked only when its field is visible (the third
					// complaint type). Spaces are stripped before counting, so "a b c" becomes
					// "abc", length 3, and is rejected; at least four non-space characters are
					// needed.
					if (editText.getVisibility() == View.VISIBLE && editText.getText().toString().replaceAll(" ", "").length() <= 3)
					{
						Toast.makeText(AReport.this, getResources().getString(R.string.complain_not_specified), Toast.LENGTH_SHORT).show();
					}
					else
					{
						// OK is set before sending; the background task may later replace it with
						// EXCEPTION.
						setResult(COMPLAIN_RESULT_OK);
						
						Bundle extras = getIntent().getExtras(); 
						locale = extras.getString(COMPLAIN_QUESTION_LOCALE);
						newMail = editTextMail.getText().toString();
						// Read through get().toString() so the id extra can be any type, such as
						// an int or a String.
						qId = extras.get(COMPLAIN_QUESTION_ID).toString();
						text = editText.getText().toString();
						
						// An email made only of spaces is cleared. An empty string does not match,
						// since the pattern needs at least one space.
						if(newMail.matches("[ ]+"))
						{
							editTextMail.setText("");
							newMail = "";
						}
						
						// Writes only when the value changed. Clearing stores "", which differs
						// from the sentinel, so the field stays empty next time.
						if(newMail.equals(lastMail) == false)
						{
							SharedPreferences.Editor prefsEditor = myPrefs.edit();
							prefsEditor.putString(PREFERENCE_EMAIL, newMail);
							prefsEditor.commit();
						}
						
						List<NameValuePair> pairs = new ArrayList<NameValuePair>();
						pairs.add(new BasicNameValuePair("qid", qId));
						// For an ArrayAdapter the item id equals the position, so the type is sent
						// as the index into array_complain_type.
						pairs.add(new BasicNameValuePair("type", "" + spinner.getSelectedItemId()));
						pairs.add(new BasicNameValuePair("text", text));
						pairs.add(new BasicNameValuePair("lang", locale));
						pairs.add(new BasicNameValuePair("mail", newMail));
						pairs.add(new BasicNameValuePair("version", getResources().getString(R.string.version)));
						
						Log.d("wwr", "Selected complain type: " + spinner.getSelectedItemId());
						Log.d("wwr", "Locale compain  : " + locale);
						
						SubmitComplainTask task = new SubmitComplainTask();
						task.execute(pairs);
					}
				}
			});

		btnCancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					// The description field is toggled by comparing the shown label with the third
					// entry of the same array that fills the spinner.
					String text = ((TextView) view).getText().toString();

					// The third complain type needs a free-text description
					if (text.equals(getResources().getStringArray(R.array.array_complain_type)[2]))
					{
						editText.setVisibility(View.VISIBLE);
						titleEditText.setVisibility(View.VISIBLE);
					}
					else
					{
						editText.setVisibility(View.GONE);
						titleEditText.setVisibility(View.GONE);
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{

				}
			});
		
		String[] spinnerItems = getResources().getStringArray(R.array.array_complain_type);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItems );
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);	
		
		// Plain titled dialog, not cancelable, so the user cannot dismiss it while the request
		// runs.
		progressDialog = new Dialog(this);
		progressDialog.setTitle("Sending...");
		progressDialog.setCancelable(false);
		
		doneInfrom = new AlertDialog.Builder(this).setMessage(R.string.submitter_submitted).setCancelable(false).setNegativeButton(R.string.submitter_button_done,
						new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int id)
								{
									dialog.cancel();
									finish();
								}
							}).create();
	}

	/**
	 * Takes the form pairs as its single parameter and returns the accumulated progress as a Long.
	 */
	private class SubmitComplainTask extends AsyncTask<List<NameValuePair>, Integer, Long>
	{
		String httpAdress = "https://reports.example/ReportSubmitter";
		/**
		 * A new task, and so a new client and POST, is created on each OK press.
		 */
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(httpAdress);

		@Override
		protected Long doInBackground(List<NameValuePair>... params)
		{
			// Progress grows 10, 40, 25 and 25 to reach 100 on success. If execute throws, the
			// returned value stays at 10. The result is only logged.
			int progres = 0;
			try
			{
				List<NameValuePair> pairs = params[0];
				post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				publishProgress(progres += 10);
				HttpResponse response = client.execute(post);
				publishProgress(progres += 40);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				publishProgress(progres += 25);
				response.getEntity().writeTo(stream);
				publishProgress(progres += 25);

				Log.d("wwr", "Server Response: " + stream.toString());
			}
			catch (Exception e)
			{
				Log.e("wwr", "ComplainSubmit said boo: " + e.getMessage());
				// Replaces the OK result set before the task started, so the caller can tell a
				// failed send apart.
				setResult(COMPLAIN_RESULT_EXCEPTION);
			}
			return new Long(progres);
		}

		@Override
		protected void onPreExecute()
		{
			Log.d("wwr", "onPreExecute()");
			if(progressDialog != null)
				progressDialog.show();
			
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
			Log.d("wwr", "onProgressUpdate(): " + values[0]);
		}

		@Override
		protected void onPostExecute(Long result)
		{
			super.onPostExecute(result);
			Log.d("wwr", "onPostExecute(): " + result);
			
      if(progressDialog != null)
      	progressDialog.dismiss();
      
			// Finishes whether or not the send succeeded; the caller sees whichever result was
			// last set.
			finish();
		}

	}
}
