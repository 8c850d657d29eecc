package de.priratix.android.wwr.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Database access fuer die Highscore
 */
public class HighscoreDbAdapter {

	private HighscoreDbHelper dbHelper;
	private final Context context;

	/**
	 * Standard-Constructor
	 * 
	 * @param ctx
	 *            Context
	 */
	public HighscoreDbAdapter(Context ctx) {
		this.context = ctx;
		this.dbHelper = new HighscoreDbHelper(context);
	}

	/**
	 * Inserts a new score
	 * 
	 * @param user
	 *            Username
	 * @param score
	 *            Score
	 * @return Rowid der Abfrage
	 */
	public long saveScore(String user, int score) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("user", user);
		values.put("score", score);
		long create = db.insert("highscore", null, values);

		// After each insert the table is read highest score first so that every row past the tenth
		// can be deleted, keeping at most ten entries.
		Cursor c = db.query("highscore", new String[] { "_id", "user", "score" },
				null, null, null, null, "score DESC");

		// Starts at index 10 because positions 0-9 are the ten best and stay; with equal scores at
		// the boundary the query order decides which row goes.
		for (int i = 10; i < c.getCount(); i++) {
			c.moveToPosition(i);
			db.delete("highscore", "_id=" + c.getString(0), null);
		}

		if (c != null)
			c.close();

		return create;
	}

	/**
	 * Removes all scores
	 */
	public void clearScores() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("highscore", null, null);
	}

	/**
	 * Lists all scores
	 * 
	 * @return Array of all scores
	 */
	public HighscoreEntry[] getScores() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// There is no ORDER BY, so rows come back in whatever order SQLite returns; sort the
		// entries (compareTo is descending by score) to rank them.
		Cursor c = db.rawQuery("SELECT * FROM highscore", null);
		HighscoreEntry[] entries = new HighscoreEntry[c.getCount()];
		for (int i = 0; i < entries.length; i++) {
			c.moveToNext();
			// Column 1 is user and column 2 is score, matching the table created in
			// HighscoreDbHelper.
			entries[i] = new HighscoreEntry(this, c.getString(1), c.getInt(2));
		}
		if (c != null)
			c.close();
		return entries;
	}
}
