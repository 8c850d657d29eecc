package de.priratix.android.wwr.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * This class handles the db update process. It copies the question database
 * for the current question language from the assets into the database
 * directory of the app and keeps track of the lock state.
 */
public class DatabaseUpdater extends AsyncTask<String, Integer, Long> {

	private Context context;
	private StringBuffer log = new StringBuffer();
	private QuestionRepository database;
	private SharedPreferences prefs;

	public DatabaseUpdater(Context context) {
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.database = QuestionRepository.getInstance(context);
	}

	/**
	 * @param context
	 *            Context
	 * @return Current lock process state
	 */
	public static int getLockState(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Stored value meanings: a missing key (read as -2) gives -1, 0 gives 0 (ok), -1 gives 3
		// (permanent lock). Any other value is a deadline in milliseconds: before it gives 1
		// (updating), after it gives 2.
		long value = prefs.getLong("databaselocktime", -2);
		long currentTime = System.currentTimeMillis();
		if (value == 0)
			return 0; // everything is ok
		else if (value == -1)
			return 3; // permanant locked
		else if (value == -2)
			return -1; // with this value the lock is released (at the program
						// start)

		if (currentTime > value)
			return 2; // first start after registered locktime expired
		else
			return 1; // updating
	}

	/**
	 * Changes the lock state (adds info to the shared preferences). The real
	 * lock is always represented by a negative or zero 'timevalue'
	 * 
	 * @param state
	 */
	private void setLockState(int state) {
		// Read before editing so the log shows the old -> new transition.
		int current = getLockStateValue();
		Editor editor = this.prefs.edit();
		// An unlisted state leaves the preference unchanged but is still committed and logged.
		switch (state) {
		case 0:
			// everything is ok
			editor.putLong("databaselocktime", 0);
			break;
		case 1:
			// we set a end time because of being updating
			editor.putLong("databaselocktime",
					System.currentTimeMillis() + 30000);
			break;
		case 3:
			// permanant! locked. user needs to reinstall or app update needed
			editor.putLong("databaselocktime", -1);
			Analytics.trackQuestionDbCrash(this.context);
			break;
		case 2:
			// first start after time expired
			editor.putLong("databaselocktime", 1);
			break;
		case -1:
			// default value. this value needs to be removed when we start up
			editor.remove("databaselocktime");
			break;
		}
		editor.commit();
		log("DB state changed: " + current + " -> " + state);
	}

	/**
	 * Copies the database file from the assets into the database directory
	 * 
	 * @param fileName
	 *            Asset file name
	 * @throws IOException
	 */
	private void copyDatabase(String fileName) throws IOException {
		// create db file by opening and closing the database
		openAndCloseDb();

		// open io streams
		InputStream ins = this.context.getAssets().open(fileName);
		// The target is the app database file named by QUESTIONS_KEY; its contents are overwritten
		// from the asset.
		String outFileName = this.context.getDatabasePath(
				QuestionRepository.QUESTIONS_KEY).getAbsolutePath();
		OutputStream out = new FileOutputStream(outFileName);

		log("Try to write db file: " + outFileName);
		byte buffer[] = new byte[1024];
		int read = 0;
		// Copies in 1 KB chunks and stops when read returns -1 at the end of the asset.
		while ((read = ins.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
		out.flush();
		out.close();
		ins.close();
		log("Done writing db. No errors occurred while creating db file.");
		// open and close to check if file is fine
		openAndCloseDb();
	}

	/**
	 * Opens and closes the question database
	 */
	private void openAndCloseDb() {
		// Accessing the database
		this.database.openAndClose();
		log("Opend and/or created and closed db in: "
				+ this.context.getDatabasePath(QuestionRepository.QUESTIONS_KEY));
	}

	/**
	 * Logs a message and collects it for the stored logs
	 * 
	 * @param msg
	 */
	private void log(String msg) {
		Log.i("wwr_logs", msg);
		this.log.append(msg + "\n");
	}

	/**
	 * Releases the question database
	 */
	private void closeDb() {
		this.database.release();
		log("Closed db in: "
				+ this.context.getDatabasePath(QuestionRepository.QUESTIONS_KEY));
	}

	/**
	 * Stores the collected logs in the shared preferences
	 */
	private void saveLogs() {
		Editor editor = this.prefs.edit();
		// Replaces any logs stored earlier. Called only after all tries have failed.
		editor.putString("databaselogs", new String(this.log));
		editor.commit();
	}

	/**
	 * @return String fileName of the question database in the assets.
	 */
	private String getDbFileName() {
		// The asset path is databases/<lang>/<QUESTIONS_KEY>. A saved question language wins;
		// otherwise the device language is used.
		String dir = "databases";
		String questlang = this.prefs.getString("questlang_str", null);
		String fileName = null;

		if (questlang != null) {
			fileName = dir + "/" + questlang + "/"
					+ QuestionRepository.QUESTIONS_KEY;
		} else {
			// default fallback
			String lang = Locale.getDefault().getLanguage();

			if (lang.equals(Locale.GERMAN.toString())) {
				fileName = dir + "/" + "de" + "/"
						+ QuestionRepository.QUESTIONS_KEY;
			} else if (lang.equals(Locale.GERMANY.toString())) {
				fileName = dir + "/" + "de" + "/"
						+ QuestionRepository.QUESTIONS_KEY;
			} else if (lang.equals(Locale.US.toString())) {
				fileName = dir + "/" + "en" + "/"
						+ QuestionRepository.QUESTIONS_KEY;
			} else if (lang.equals(Locale.UK.toString())) {
				fileName = dir + "/" + "en" + "/"
						+ QuestionRepository.QUESTIONS_KEY;
			} else if (lang.equals(Locale.ENGLISH.toString())) {
				fileName = dir + "/" + "en" + "/"
						+ QuestionRepository.QUESTIONS_KEY;
			} else if (lang.equals(Locale.FRENCH.toString())) {
				fileName = dir + "/" + "fr" + "/"
						+ QuestionRepository.QUESTIONS_KEY;
			} else {
				// Any language other than de, en or fr falls back to the English database.
				fileName = dir + "/" + "en" + "/"
						+ QuestionRepository.QUESTIONS_KEY;
			}
		}
		return fileName;
	}

	/**
	 * @return int Database lock state
	 */
	public int getLockStateValue() {
		return DatabaseUpdater.getLockState(this.context);
	}

	/**
	 * Makes the update
	 * 
	 * @param path
	 *            Unused
	 * @return Always null
	 */
	protected Long updateDatabase(String... path) {
		String fileName = getDbFileName();
		log("getDbFileName() returned: " + fileName);

		// Up to three copy-and-check attempts. closeDb runs in finally after every attempt,
		// including the successful one.
		int maxTries = 3;
		// try to create database while no error occures or max tries
		for (int tries = 1; tries <= maxTries; tries++) {
			try {

				// copy database
				this.copyDatabase(fileName);

				// Reading one question shows that the copied file can be used. Any Throwable here
				// counts as a failed try.
				checkDb();

				// no exception occurred, we assume everything went fine. set
				// lock to update nothing for now
				setLockState(0);
				// return if everything went as expected
				return null;

			} catch (Throwable t) {
				// Throwable is caught so errors as well as exceptions lead to the next try.
				log("Error while db update process. Tried already " + tries
						+ " times! Exception: " + t.getMessage());
			} finally {
				closeDb();
			}
		}

		// all tries failed: lock permanently and keep the logs
		setLockState(3);
		// Logs are kept only on this failure path.
		saveLogs();
		return null;
	}

	/**
	 * Test reading one question
	 */
	private void checkDb() {
		log("Checking Db by querying a question for category 1.");
		database.loadQuestion(1);
	}


	/**
	 * onPreExecute runs before doInBackground, so state 1 and its deadline are stored before
	 * copying begins.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// prepare for updating
		setLockState(1);
	}

	@Override
	protected Long doInBackground(String... arg0) {
		// The parameters are passed on but ignored, and the result is always null.
		return updateDatabase(arg0);
	}

}
