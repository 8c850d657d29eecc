/*
 * Lets the user write a quiz question with one right and three wrong answers, a nickname, a
 * language and a category, and posts it to a web endpoint. The submit button only opens a
 * confirmation dialog; its positive button calls uploadQuestion, which checks the fields and hands
 * form pairs to SubmitQuestionTask. That task sends the pairs on a worker thread and reports each
 * step into progressDialog. The done dialog, which closes the activity, appears only after a
 * complete send. The nickname is read from the default SharedPreferences on create and written
 * back on destroy. The spinner listeners keep languageSelected and difficultySelected current, and
 * uploadQuestion reads both.
 */
package de.priratix.android.wwr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ASendQuestion extends Activity
{

	/**
	 * When no nickname is stored under USERNAME, getString returns this value, and onCreate then
	 * leaves the nickname field empty instead of showing it.
	 */
	public static final String DEFAULTNAME = "default";
	public static final String USERNAME = "username";

	Context context;
	Spinner difficulty;
	/**
	 * Display text of the chosen category item, written by the spinner listener and sent as "cat".
	 */
	String difficultySelected;
	Spinner language;
	ArrayAdapter<CharSequence> languageAdapter;
	ArrayAdapter<CharSequence> difficultyAdapter;
	/**
	 * Two-letter code taken from numberlanguage by the language listener, sent as "lang".
	 */
	String languageSelected;

	/**
	 * Nickname as loaded at creation; onDestroy compares the field against it so preferences are
	 * written only when the name changed.
	 */
	String lastName;
	SharedPreferences myPrefs;

	ProgressDialog progressDialog;
	AlertDialog userInfrom;
	AlertDialog doneInfrom;

	// UserInputs
	EditText name;
	EditText question;
	EditText right;
	EditText wrong1;
	EditText wrong2;
	EditText wrong3;

	/**
	 * Fields that uploadQuestion requires to be non-empty.
	 */
	EditText[] editTextArray;
	Button submit;

	/**
	 * Indexed by the language spinner position, e.g. position 1 yields "de" and position 4 yields
	 * "fr".
	 */
	String[] numberlanguage = { "en", "de", "it", "sv", "fr", "fi" };

	/**
	 * Flips on every focus change whatever hasFocus says, and picks which of the two backgrounds
	 * the submit button shows.
	 */
	boolean focus = false;

	Handler _handler = new Handler();
	/**
	 * Milliseconds before onClickChanger puts the normal background back after a submit.
	 */
	protected short clickDelay = 150;

	private Runnable onClickChanger = new Runnable()
	{
		@Override
		public void run()
		{
			submit.setBackgroundResource(R.drawable.black_btn_enabled);
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_submitter);

		// RestorePreferences
		myPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Widgets
		name = (EditText) findViewById(R.id.nickName);
		question = (EditText) findViewById(R.id.givenQuestion);
		right = (EditText) findViewById(R.id.givenRight);
		wrong1 = (EditText) findViewById(R.id.givenWrong1);
		wrong2 = (EditText) findViewById(R.id.givenWrong2);
		wrong3 = (EditText) findViewById(R.id.givenWrong3);
		submit = (Button) findViewById(R.id.submitButton);

		editTextArray = new EditText[] { name, question, right, wrong1, wrong2, wrong3 };

		name.setSingleLine();

		right.setSingleLine();

		wrong1.setSingleLine();

		wrong2.setSingleLine();

		wrong3.setSingleLine();

		submit.setOnFocusChangeListener(submitFocus());
		submit.setOnClickListener(submitClick());

		// Get Last Name from SharedPreferences
		lastName = myPrefs.getString(USERNAME, DEFAULTNAME);
		if (!lastName.equals(DEFAULTNAME))
		{
			name.setText(lastName);
		}

		// Language
		language = (Spinner) findViewById(R.id.LanguageSelector);
		languageAdapter = ArrayAdapter.createFromResource(this, R.array.languages_array,
				android.R.layout.simple_spinner_item);
		languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		language.setAdapter(languageAdapter);

		language.setOnItemSelectedListener(spinnerSelect(1));

		// Runs after setAdapter, so setSelection indexes into entries that are already loaded.
		initSpinner();

		// Difficulty
		difficulty = (Spinner) findViewById(R.id.difficultySelector);
		difficultyAdapter = ArrayAdapter.createFromResource(this, R.array.kategorie_array,
				android.R.layout.simple_spinner_item);
		difficultyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		difficulty.setAdapter(difficultyAdapter);

		difficulty.setOnItemSelectedListener(spinnerSelect(2));

		context = this.getApplicationContext();

		// create ProgressDialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Sending...");
		progressDialog.setCancelable(false);

		// Built once and reused; only its positive button leads to uploadQuestion, the negative
		// one just closes it.
		userInfrom = (new AlertDialog.Builder(this)).setMessage(R.string.submitter_userinform).setCancelable(false)
				.setPositiveButton(R.string.submitter_button_pos, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
						uploadQuestion();
					}
				}).setNegativeButton(R.string.submitter_button_neg, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				}).create();

		// Shown by SubmitQuestionTask only after a complete send; its button also finishes this
		// activity, back to the caller.
		doneInfrom = new AlertDialog.Builder(this).setMessage(R.string.submitter_submitted).setCancelable(false)
				.setNegativeButton(R.string.submitter_button_done, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
						finish();
					}
				}).create();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// regex to check for a name which is just spaces
		if (name.getText().toString().matches("[ ]+"))
		{
			// Only runs of plain spaces match, so a blank name is stored as an empty string rather
			// than as spaces.
			name.setText("");
		}
		// save name to shared preferences, if there is a new name
		if (!name.getText().toString().equals(lastName))
		{
			// save nickname
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			// An empty name is stored too; on the next onCreate "" differs from DEFAULTNAME, so
			// the field is set to empty text.
			prefsEditor.putString(USERNAME, name.getText().toString());
			prefsEditor.commit();
		}
	}

	/**
	 * Listener for the Button that starts the TRansfer to the Server Changes
	 * the Look while selecting.
	 */
	private View.OnFocusChangeListener submitFocus()
	{
		return new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!focus)
				{
					submit.setBackgroundResource(R.drawable.black_btn_enabled_pressed);
					focus = true;
				}
				else
				{
					submit.setBackgroundResource(R.drawable.black_btn_enabled);
					focus = false;
				}

			}
		};
	}

	private View.OnClickListener submitClick()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Nothing is sent here; sending waits for the confirmation dialog.
				userInfrom.show();
			}
		};
	}

	private void uploadQuestion()
	{

		submit.setBackgroundResource(R.drawable.black_btn_enabled_pressed);
		// Shows the pressed look now and has the main-thread handler restore the normal look after
		// clickDelay.
		_handler.postDelayed(onClickChanger, clickDelay);

		// check if everything is filled
		for (byte i = 0; i < editTextArray.length; i++)
		{
			// The question must also be longer than five characters: "Why?" (4) is rejected even
			// when every field is filled. The first failure shows the toast and stops the upload.
			if (editTextArray[i].length() <= 0 || question.length() <= 5)
			{
				Toast.makeText(context, getResources().getString(R.string.submitter_emptyfields), Toast.LENGTH_LONG).show();
				return;
			}
		}

		// store the data to the online database
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// languageSelected and difficultySelected hold whatever the spinners last reported.
		pairs.add(new BasicNameValuePair("author", name.getText().toString()));
		pairs.add(new BasicNameValuePair("lang", languageSelected));
		pairs.add(new BasicNameValuePair("cat", difficultySelected));
		pairs.add(new BasicNameValuePair("question", question.getText().toString()));
		pairs.add(new BasicNameValuePair("r1", right.getText().toString()));
		pairs.add(new BasicNameValuePair("w1", wrong1.getText().toString()));
		pairs.add(new BasicNameValuePair("w2", wrong2.getText().toString()));
		pairs.add(new BasicNameValuePair("w3", wrong3.getText().toString()));

		SubmitQuestionTask sq = new SubmitQuestionTask();
		// A new task per upload, because an AsyncTask instance can execute only once.
		sq.execute(pairs);
	}

	/**
	 * Listener for the language (1) and the difficulty (2) spinner.
	 * 
	 * @param spinner
	 *            which spinner the listener belongs to
	 */
	private AdapterView.OnItemSelectedListener spinnerSelect(final int spinner)
	{
		return new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				switch (spinner)
				{
					case 1:
						// getSelectedItemPosition gives the same index as pos, which is then
						// mapped to a language code.
						languageSelected = numberlanguage[language.getSelectedItemPosition()];
						break;
					case 2:
						difficultySelected = difficulty.getSelectedItem().toString();
						break;
					default:
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				languageSelected = language.getSelectedItem().toString();
				difficultySelected = difficulty.getSelectedItem().toString();
			}
		};
	}

	/**
	 * Gets the Actual Language and selects the Spinner with the Actual language
	 * inside. For any other language the first (english) entry stays selected.
	 */
	private void initSpinner()
	{
		String language = Locale.getDefault().getLanguage();

		// Locale constants print as "en", "de", "it" and "fr"; French goes to position 4, matching
		// numberlanguage[4]. Other device languages keep the spinner's current position.
		if (language.equals(Locale.ENGLISH.toString()))
		{
			this.language.setSelection(0);
		}
		if (language.equals(Locale.GERMAN.toString()))
		{
			this.language.setSelection(1);
		}
		if (language.equals(Locale.ITALIAN.toString()))
		{
			this.language.setSelection(2);
		}
		if (language.equals(Locale.FRENCH.toString()))
		{
			this.language.setSelection(4);
		}

	}

	private class SubmitQuestionTask extends AsyncTask<List<NameValuePair>, Integer, Long>
	{

		String httpAdress = "http://questions.example/QuestionSubmitter";

		/**
		 * Client and request belong to this task instance, so each upload builds its own.
		 */
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(httpAdress);

		@Override
		protected Long doInBackground(List<NameValuePair>... params)
		{
			// Progress steps are 10, 50, 75 and 100. The value returned is the last one reached,
			// e.g. 10 when client.execute throws or the server answers with an error status.
			int progres = 0;
			try
			{
				// Set the pairs for the Request
				List<NameValuePair> pairs = params[ 0 ];

				// Form-encoded as UTF-8, so non-ASCII characters in the answers are encoded rather
				// than lost.
				post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				publishProgress(progres += 10);

				// Sent to database and get the response
				HttpResponse response = client.execute(post);
				// A non-200 answer is thrown into the catch below, so the returned value stays at
				// 10.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
					throw new IOException("Server answered " + response.getStatusLine());
				publishProgress(progres += 40);

				// Reader the Response from the stream.
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				publishProgress(progres += 25);
				response.getEntity().writeTo(outstream);
				publishProgress(progres += 25);

				Log.d("wwr", "Server Response: " + outstream.toString());

			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("wwr", "Could not submit the question.", e);
			}
			// onPostExecute reads this value to tell a full send (100) from a partial one.
			return new Long(progres);
		}

		@Override
		protected void onPreExecute()
		{
			Log.i("makemachine", "onPreExecute()");
			// Runs on the UI thread before doInBackground starts, so the dialog is up for the
			// whole send.
			progressDialog.show();
			super.onPreExecute();
		}


		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
			Log.i("wwr", "onProgressUpdate(): " + values[0]);

			// Values are percentages; a ProgressDialog's default maximum is 100.
			progressDialog.setProgress(values[0]);

		}

		@Override
		protected void onPostExecute(Long result)
		{
			super.onPostExecute(result);
			Log.i("wwr", "onPostExecute(): " + result);

			// post Thankyou
			progressDialog.setTitle("Thank you!");
			progressDialog.setCancelable(true);
			// delete dialog
			progressDialog.dismiss();
			// The done dialog shows only when all steps ran (100); otherwise the form stays open.
			if (result == 100)
				doneInfrom.show();
			else
				Toast.makeText(context, "Sending failed. Please try again.", Toast.LENGTH_LONG).show();

		}
	}
}
