/*
 * Collects a quiz question with one right and three wrong answers, plus a language and a category
 * chosen from two spinners, and submits it. onCreate must run first: it binds the views, builds
 * the inputFields array, and creates the progress, confirm and error dialogs. The helper listener
 * classes receive this activity, so they work on the same fields and dialogs. sendQuestion checks
 * the input and then starts SubmitQuestionTask, and languageId turns a language code into a
 * numeric id.
 */
package de.priratix.android.wwr.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

import java.util.List;
import java.util.Locale;

public class ASendQuestion extends TrackedActivity
{
	Spinner languageSpinner;
	ArrayAdapter<CharSequence> languageAdapter;
	/**
	 * Codes in spinner order: position 0 is en, 1 de, 2 it, 3 sv, 4 fr and 5 fi, the same
	 * positions selectLanguageFromLocale selects by.
	 */
	String[] languageCodes = { "en", "de" , "it", "sv", "fr", "fi" };
	Spinner categorySpinner;
	
	EditText questionField;
	EditText rightAnswerField;
	EditText wrongAnswer1Field;
	EditText wrongAnswer2Field;
	EditText wrongAnswer3Field;
	
	Button sendButton;
	
	String language;
	String category;
	Context appContext;
	
	ProgressDialog progressDialog;
	AlertDialog confirmDialog;
	AlertDialog errorDialog;
	
	SharedPreferences preferences;
	EditText[] inputFields;
	
	boolean sending = false;
	Handler handler = new Handler();
	
	/**
	 * Delay in milliseconds before timeoutTask runs; the constructor sets it to 150.
	 */
	protected short delayMillis;
	
	public ASendQuestion() {
		super();
		delayMillis = 150;
	}
    
    /**
     * Maps a code to a fixed id by plain string comparison. Any code not listed, such as "es",
     * gives 0, and a null code throws NullPointerException at the first equals.
     */
    public static long languageId(final String code){
    	long id = 0;
    	
    	if (code.equals(Locale.GERMAN.toString())) id = 86001;
    	else if (code.equals(Locale.ENGLISH.toString())) id = 83002;
    	else if (code.equals("en")) id = 83002;
    	else if (code.equals("de")) id = 86001;
    	else if (code.equals("it")) id = 80005;
    	else if (code.equals("sv")) id = 81005;
    	else if (code.equals("fr")) id = 83003;
    	else if (code.equals("fi")) id = 85002;
    	
    	return id;
    }
	
    private View.OnFocusChangeListener createFocusListener(){
    	return new FocusToggleListener(this);
    }

	private AdapterView.OnItemSelectedListener createSpinnerListener(final int type){
		return new ItemSelectedListener(this, type);
	}
	
	private View.OnClickListener createClickListener(){
		return new ShowDialogClickListener(this);
	}

	final void sendQuestion(){
		// Schedules timeoutTask on the UI handler, 150 ms later by default; this happens before
		// validation, so it is queued even when the method returns early.
		handler.postDelayed(timeoutTask, delayMillis);

    	// Returns when some field is empty or the question has at most 5 characters. Otherwise
    	// the send task starts. A byte counter is enough for the five fields.
    	for (byte i = 0; i < inputFields.length; i++){
    		if (inputFields[i].length() <= 0 || questionField.length() <= 5){
    			Toast.makeText(appContext, getResources().getString(R.string.message_input_required), Toast.LENGTH_LONG).show();
    			return;
    		}
    	}
    	
    	// Reached only when all five fields are filled and the question has at least 6 characters:
    	// "Hello?" passes while "Hello" does not. The empty List array is the task's varargs
    	// argument.
    	new SubmitQuestionTask(this).execute(new List[0]);
	}
	
	/**
	 * Preselects the language spinner from the device language. Swedish, Finnish and every other
	 * language match nothing and leave the current selection. The positions used here must stay in
	 * step with languageCodes.
	 */
	private void selectLanguageFromLocale(){
		String languageCode = Locale.getDefault().getLanguage();
		if (languageCode.equals(Locale.ENGLISH.toString()))
			languageSpinner.setSelection(0);
		
		if (languageCode.equals(Locale.GERMAN.toString()))
			languageSpinner.setSelection(1);
		
		if (languageCode.equals(Locale.ITALIAN.toString()))
			languageSpinner.setSelection(2);
		
		if (languageCode.equals(Locale.FRENCH.toString()))
			languageSpinner.setSelection(4);
	}
	
	private Runnable timeoutTask = new TimeoutRunnable(this);
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		    	
		setContentView(R.layout.question);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		questionField = (EditText) findViewById(R.id.et_email);
		rightAnswerField = (EditText) findViewById(R.id.et_name);
		wrongAnswer1Field = (EditText) findViewById(R.id.et_subject);
		wrongAnswer2Field = (EditText) findViewById(R.id.et_detail);
		wrongAnswer3Field = (EditText) findViewById(R.id.et_contact);
		
		sendButton = (Button) findViewById(R.id.bn_send);
		// Built only after the five lookups so the array holds the real views; sendQuestion walks
		// it in this order.
		inputFields = new EditText[]{questionField, rightAnswerField, wrongAnswer1Field, wrongAnswer2Field, wrongAnswer3Field};

		// input fields
    	rightAnswerField.setSingleLine();
    	// The question field is left out of these calls, so only it can span several lines.
    	wrongAnswer1Field.setSingleLine();
    	wrongAnswer2Field.setSingleLine();
    	wrongAnswer3Field.setSingleLine();

    	sendButton.setOnFocusChangeListener(createFocusListener());
    	sendButton.setOnClickListener(createClickListener());
        
    	// Language spinner
        languageSpinner = (Spinner) findViewById(R.id.sp_language);
        languageAdapter = ArrayAdapter.createFromResource(this, R.array.question_languages, android.R.layout.simple_spinner_item);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(languageAdapter);
        // Type 1 marks the language spinner and type 2 the category spinner for the shared
        // listener class.
        languageSpinner.setOnItemSelectedListener(createSpinnerListener(1));
        
        // Runs after setAdapter, since setSelection needs the adapter's items to pick from.
        selectLanguageFromLocale();
        
        // Category spinner
        categorySpinner = (Spinner) findViewById(R.id.sp_money);
        categorySpinner.setAdapter(AppUtils.createMoneyAdapter(this));

        categorySpinner.setOnItemSelectedListener(createSpinnerListener(2));
        
        appContext = getApplicationContext();
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Sending...");
        // Not cancelable, so the back key does not dismiss it while a question is being sent.
        progressDialog.setCancelable(false);

        // Neither dialog can be dismissed with the back key, so each closes only through its
        // buttons.
        confirmDialog = new AlertDialog.Builder(this)
		.setMessage(R.string.message_teaser1000royals)
		.setCancelable(false)
		.setPositiveButton(R.string.menu_yes, new ConfirmYesListener(this))
		.setNegativeButton(R.string.menu_no, new ConfirmNoListener(this)).create();

        // The error dialog has a single button, handled by CancelAndFinishListener.
        errorDialog = new AlertDialog.Builder(this)
		.setMessage(R.string.message_something_wrong)
		.setCancelable(false)
		.setNegativeButton(R.string.menu_back, new CancelAndFinishListener(this))
		.create();

        if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.g();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    	if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.h();
    }
}
