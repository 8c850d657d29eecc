/*
 * Supplies quiz questions of a given difficulty from a SQLite table through one shared instance.
 * For each difficulty it keeps a queue of up to 500 randomly ordered question ids in shared
 * preferences under "qlcat" plus the difficulty, stored as ids joined by "n". getQuestion loads
 * that queue, or a new one from the database, and takes ids from its head until one matches a row.
 * It then writes the shortened queue back. Consecutive calls therefore walk through the shuffled
 * ids without repeats until the queue runs out and is refilled.
 */
package de.priratix.android.wwr.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import net.renriren.quiz.framework.Question;
import net.renriren.quiz.framework.QuestionProvider;

public class QuestionRepository extends QuestionProvider {
	private SQLiteOpenHelper dbHelper;
	private Context context;
	public static String QUESTIONS_KEY = "questions";
	static int listCount = 2;
	private static QuestionRepository instance = null;
	
	
	private int removeFirstId(List<Integer> ids) {
		// Throws if the list is empty; getQuestion refills an empty list before calling, and
		// loadNewList never returns an empty one.
		return ids.remove(0).intValue();
	}

	public static QuestionRepository getInstance(Context ctx) {
		if (instance == null) {
			// Only the application context is kept, so the shared instance does not hold on to an
			// activity.
			instance = new QuestionRepository(ctx.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Example: [4, 9, 12] with "n" gives "4n9n12", and an empty list gives "". Dropping the last
	 * character removes the trailing delimiter because callers pass a one-character delimiter.
	 */
	private String join(String delimiter, List<Integer> list) {
		String result = "";
		if (list.size() != 0) {
			for (Integer i : list) {
				result += i + delimiter;
			}
			return result.substring(0, result.length() - 1);
		} else {
			return result;
		}
	}

	/**
	 * Inverse of join. Empty pieces are skipped, so "" yields an empty list. A non-numeric piece
	 * throws NumberFormatException, which loadCachedList answers by loading a new list.
	 */
	private List<Integer> split(String delimiter, String s) {
		List<Integer> result = new LinkedList<Integer>();
		String[] ids = s.split(delimiter);
		for (String id : ids) {
			if (id.length() > 0)
				result.add(Integer.parseInt(id));
		}
		return result;
	}

	private QuestionRepository(Context context) {
		dbHelper = new QuestionDbHelper(this, context);
		this.context = context;
	}
private void saveCategory(List<Integer> list, int category) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// Overwrites the stored queue for this difficulty; commit writes it synchronously.
		editor.putString("qlcat" + category, join("n", list));
		editor.commit();
	}

	/**
	 * Returns null when no row has this id, for example a cached id that is no longer in the
	 * table; getQuestion then tries the next id.
	 */
	Question loadQuestion(int id) {
		Question q = null;
		String database_query = "SELECT * FROM questiontable WHERE id=" + id;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor csr = db.rawQuery(database_query, null);
		csr.moveToFirst();
		// moveToFirst fails on an empty result, so the row count is checked before any column is
		// read.
		if (csr.getCount() >= 1) {
			Long id_new = csr.getLong(csr.getColumnIndex("id"));
			Integer difficulty = csr.getInt(csr.getColumnIndex("dif"));
			String category = csr.getString(csr.getColumnIndex("cat"));
			String text = csr.getString(csr.getColumnIndex("text"));
			String rightAnswer = csr.getString(csr.getColumnIndex("right"));
			String wrong1 = csr.getString(csr.getColumnIndex("wrong1"));
			String wrong2 = csr.getString(csr.getColumnIndex("wrong2"));
			String wrong3 = csr.getString(csr.getColumnIndex("wrong3"));
			String hint = csr.getString(csr.getColumnIndex("hint"));
			String explanation = csr.getString(csr.getColumnIndex("explain"));
			String source = csr.getString(csr.getColumnIndex("src"));
			q = new Question(id_new, difficulty, category, text, rightAnswer, wrong1, wrong2, wrong3,
					hint, explanation, source);
		}
		csr.close();
		return q;
	}

	private List<Integer> loadCachedList(int category) {
		List<Integer> list;
		try {
			// Get The preferences manager
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// Load question cache
			String savedlist = prefs.getString("qlcat"+category, null);
			// Null means no queue has been saved yet; an empty string is what saveCategory stores
			// once a queue is used up.
			if(savedlist != null && savedlist.length() !=0) {
				// Parse the cached id list
				list = split("n", savedlist);
			} else {
				list = loadNewList(category);
			}
		} catch (Exception e) {
			// Something went wrong... Load new list
			list = loadNewList(category);
		}
		return list;
	}

	/**
	 * Picks up to 500 random ids of this difficulty. If there are none it throws RuntimeException,
	 * so callers never receive an empty list.
	 */
	private List<Integer> loadNewList(int category) {
		Log.i("wwr_logs", "Load new list for category " + category + " from Database.");
		long stime = System.currentTimeMillis();
		String database_query = "SELECT id FROM questiontable WHERE dif="
				+ category + " ORDER BY RANDOM() LIMIT " + 500 + ";";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor csr = db.rawQuery(database_query, null);
		List<Integer> newlist = new LinkedList<Integer>();
		if (csr.getCount() >= 1) {
			csr.moveToFirst();
			int index = csr.getColumnIndex("id");
			do {
				newlist.add(csr.getInt(index));
			} while (csr.moveToNext());
			csr.close();
			Log.d("wwr_logs", "It took " + (System.currentTimeMillis() - stime) + "ms to load a new list for difficultx " + category + ".");
			return newlist;
		} else {
			throw new RuntimeException("No Questions!!!! Fatal... Sending mugs to helping players :P Difficulty:" + category);
		}
	}

	@Override
	public Question getQuestion(int category) {
		List<Integer> savedList = loadCachedList(category);
		Question question = null;
		int counter = 0;
		while (question == null) {
			// counter counts failed lookups. On the check after the sixth miss in a row, counter
			// is 6, and the queue is replaced by a new random list. The loop ends only when an id
			// matches a row.
			if (savedList.size() == 0 || counter > 5) {
				savedList = loadNewList(category);
				counter = 0;
			}
			question = loadQuestion(removeFirstId(savedList));
			counter++;
		}
		// The queue is saved after the returned id was removed, so that id is not served again
		// from this queue.
		saveCategory(savedList, category);
		Log.d("wwr_logs", "Loaded " + question.toString());
		return question;
	}
	public void openAndClose() {
		// Opening through the SQLiteOpenHelper runs its create or upgrade step if the database
		// needs one; the handle is then closed at once.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.close();
	}
	public void release() {
	}
}
