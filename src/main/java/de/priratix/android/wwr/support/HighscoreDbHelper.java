package de.priratix.android.wwr.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class HighscoreDbHelper extends SQLiteOpenHelper {

	
	
	/**
	 * Constructor mit Datenbankinitialisierung
	 * 
	 * @param context
	 *            Context
	 */
	HighscoreDbHelper(Context context) {
		// Version 3; opening a database stored as version 2 or lower runs onUpgrade.
		super(context, "data", null, 3);
	}

	/**
	 * Create the table
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table highscore (_id integer primary key "
				+ "autoincrement, " + "user text not null, "
				+ "score integer not null);");
	}

	/*
	 * Convert to new database format from old one
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		Log.w("HighscoreDbAdapter", "Upgrading database from version " 
				+ oldVersion + " to " + newVersion + ".");
		// Only databases of version 2 or older are converted; other upgrades just log.
		if (oldVersion<=2 && db != null) {
			
			String[][] scores;

			Cursor c = db.rawQuery("SELECT * FROM highscore", null);
			scores = new String[c.getCount()][2];
			String user;

			for (int i = 0; i < scores.length; i++) {
				c.moveToNext();

				user = c.getString(1);
				//delete old format
				int score = c.getInt(2);
				// Old rows had the formatted score appended to the user name. If formatMoney(1000)
				// gives "€1,000" and the user column is "Max €1,000", suffixStart is 4 and substring(0, 3)
				// stores "Max". A format that differs from the stored text leaves the name whole.
				int suffixStart = user.lastIndexOf(AppUtils.formatMoney(score));
				if (suffixStart != -1) {
					user = user.substring(0, suffixStart - 1);
				}

				scores[i][0] = user;
				scores[i][1] = String.valueOf(c.getInt(2));

			}
			if (c != null)
				c.close();

			// Rows are held in memory first because the table is dropped and recreated before they
			// are written back.
			db.execSQL("DROP TABLE IF EXISTS highscore");

			// Update database
			db.execSQL("create table highscore (_id integer primary key "
					+ "autoincrement, " + "user text not null, "
					+ "score integer not null);");

			for (int i = 0; i < scores.length; i++) {

				ContentValues values = new ContentValues();
				values.put("user", scores[i][0]);
				values.put("score", Integer.parseInt(scores[i][1]));
				db.insert("highscore", null, values);

			}
			
		}
	}
}
