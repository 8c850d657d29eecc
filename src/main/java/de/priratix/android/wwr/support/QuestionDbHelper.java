package de.priratix.android.wwr.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the question database. Its tables come with the file that DatabaseUpdater copies from the
 * assets, whose user_version equals VERSION, so creating and upgrading leave the file alone.
 */
public class QuestionDbHelper extends SQLiteOpenHelper {
	private static final int VERSION = 1;

	public QuestionDbHelper(QuestionRepository repository, Context context) {
		super(context, QuestionRepository.QUESTIONS_KEY, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// the copy from the assets brings the tables
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// a new version is installed by copying its file from the assets
	}
}
