/*
 * Rebuilds the local question table from a bundled asset file on a background AsyncTask.
 * onPreExecute clears the DATABASE_STATE flag and shows a progress dialog. doInBackground opens a
 * transaction, empties the table and reads the asset chosen by the "questlang" preference, falling
 * back to the default folder. It inserts one row per line split at "@@", then commits and sets the
 * flag to true. AWelcomeScreen reads that flag before it lets a game start.
 */
package de.priratix.android.wwr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;

public class DBLoader
{

	/**
	 * Gates every debug and info log line in this class.
	 */
	private final boolean D = true; 

	private final String TAG = "wwrdatabase";
	private final String TARGET = "[DBloader] ";
	
	private final String DELEMITER = "@@";
	
	DBLoaderTask task;
	QuestionDbAdapter dbAdapter;

	ProgressDialog progressDialog;
	Context appContext;
	Resources resources;
	int qCount;
	/**
	 * Preference key that tells other screens whether the question table is fully loaded.
	 */
	public static final String DATABASE_STATE = "dbstate";

	public DBLoader( Context contex )
	{
		appContext = contex; 
		resources = appContext.getResources();
		qCount = 0; 
		
		progressDialog = new ProgressDialog( appContext );
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Creating database...");
		progressDialog.setCancelable(false);
	}
	
	public void start()
	{
		// A new task per start, because an AsyncTask instance runs only once.
		task = new DBLoaderTask();
		if( D ) Log.d( TAG , TARGET + "Start DBLoader.");
		
		// The argument is never read by doInBackground.
		task.execute("foo");
	}

	
	private class DBLoaderTask extends AsyncTask< String , Integer , Long >
	{
		@Override
		protected Long doInBackground( String... arg0 )
		{	
			int delRows;
			dbAdapter = new QuestionDbAdapter( appContext );
			dbAdapter.open( 1 );
			// The truncate and all inserts become visible together at commit.
			dbAdapter.beginTransaction();
			
			if( D ) Log.d( TAG , TARGET + "Truncate existing question table.");
			delRows = dbAdapter.truncateQuestionTable();
			if( D ) Log.d( TAG , TARGET + "Deleted rows: " + delRows );			
			
			if( D ) Log.d( TAG , TARGET +"Get question file as InputStream.");
			InputStream ins = getQuestionsAsInputstream();
			
			Scanner scanner = new Scanner(ins);
			
			// first line holds the number of questions
			int questions = Integer.parseInt( scanner.nextLine() );
			while( scanner.hasNext() )
			{
				final String[] enteties = scanner.nextLine().split( DELEMITER );
				try
				{
					dbAdapter.createEntry( enteties );
					// Lines that fail with ArrayIndexOutOfBoundsException are not counted, but
					// progress is still checked for them.
					qCount++;
				}
				catch (ArrayIndexOutOfBoundsException ex)
				{
					//ignore, empty line
				}
				// Integer percent. With 500 questions, qCount 50 to 54 all give 10, so several
				// updates fire per ten-percent step.
				if( (qCount * 100 / questions ) % 10 == 0 )
				{
					publishProgress( (int)( qCount*100/questions ) );
				}
			}
			scanner.close();
			if( D ) Log.d( TAG , TARGET + "Commit db changes." );
			dbAdapter.commit();
			dbAdapter.close();
			
			if( D ) Log.d( TAG , TARGET + "Created question database succesfully with " + qCount + " questions.");
			
			//rember database state
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences( appContext );
			SharedPreferences.Editor edit = sharedPreferences.edit();
			// Written only after commit and close, so the start button unlocks only when the data
			// is complete.
			edit.putBoolean(DATABASE_STATE, true );
			edit.commit();	
			
			return null;
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences( appContext );
			SharedPreferences.Editor edit = sharedPreferences.edit();
			// Cleared on the UI thread before any background work, so a start tap during the
			// reload shows the busy toast.
			edit.putBoolean(DATABASE_STATE, false );
			edit.commit();	
			
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate( Integer... values )
		{
			super.onProgressUpdate( values );
			progressDialog.setProgress((int) values[ 0 ]);
		}

		@Override
		protected void onPostExecute( Long result )
		{
			super.onPostExecute( result );
			try
			{
				// Any exception from dismiss is logged instead of stopping the task.
				progressDialog.dismiss();
			}
			catch (Exception e)
			{
				Log.e( TAG, TARGET+ "Exception on dismissing dialog!" );
			}
		}
		
		private InputStream getQuestionsAsInputstream()
		{
			final AssetManager assetManager = appContext.getAssets();
			// The preference holds a view id; -1 or any unknown id falls through to the device
			// language.
			final int langiD = PreferenceManager.getDefaultSharedPreferences( appContext ).getInt( "questlang", -1 );
			String lang = "";
			
			switch (langiD)
			{
				case R.id.cqd_en:
					lang = "default";
					break;
				case R.id.cqd_en_US:
					lang = "en-US";
					break;
				case R.id.cqd_en_UK:
					lang = "en-UK";
					break;
				case R.id.cqd_de:
					lang = "de";
					break;
				case R.id.cqd_de_DE:
					lang = "de-DE";
					break;
				case R.id.cqd_sw:
					lang = "sv";
					break;
				case R.id.cqd_it:
					lang = "it-beta";
					break;
				case R.id.cqd_fi:
					lang = "fi-beta";
					break;
				default:
					// Device language code, e.g. "fr" gives questions/fr/questions.qf.
					lang = Locale.getDefault().getLanguage();
			}
		
			String fileName;
			fileName = "questions/" + lang + "/questions.qf";
			InputStream in = null;
		
			try
			{
					
				if(D) Log.i( TAG , TARGET + "Try to open the file " + fileName + " for lang: [" + lang + "]." );
				in = assetManager.open(fileName);
			}
			catch (IOException e)
			{
					
				if(D) Log.i( TAG , TARGET + "Could not open the file for lang: [" + lang + "]." );
				try
				{
						
					// Fallback to the same folder that the cqd_en choice uses.
					fileName = "questions/default/questions.qf";
					in = assetManager.open(fileName);
		
					if(D) Log.i( TAG , TARGET + "Got the default (en) file." );
				}
				catch (IOException e1)
				{
						
					if(D) Log.e( TAG , TARGET + "Could not open any file! - InputStream is: " + in );
					e1.printStackTrace();
				}
			}
	
			return in;
		}
	}

	
}
