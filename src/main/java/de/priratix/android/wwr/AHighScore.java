package de.priratix.android.wwr;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;

/**
 * Shows a highscore list.
 *
 */
public class AHighScore extends ListActivity {

	/**
	 * Managed by the activity through startManagingCursor in fillData.
	 */
	private Cursor _highScoreCursor;
	private HighScoreDbAdapter dbAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_highscore);
		
		// init dbAdapter
		this.dbAdapter = new HighScoreDbAdapter(this);
		this.dbAdapter.open();
		
		this.fillData();
		
        Button button = (Button) findViewById(R.id.highscore_backbutton);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
	}
	
	/**
	 * Fills the highscore list with data.
	 */
	public void fillData() {
		// get all entries via dbAdapter and open cursor
		this._highScoreCursor = this.dbAdapter.fetchHighScore();
		// The activity takes over deactivating, requerying and closing this cursor along with its
		// own lifecycle.
		startManagingCursor(this._highScoreCursor);
		
		// define columns
		String[] from = new String[] { "user" };
		
		// mapping from above defined columns to IDs in the listview_row layout
		int[] to = new int[] { R.id.highscore_entry_name };
		
		// Map your cursor to the IDs using the SimpleCursorAdapter
		SimpleCursorAdapter score = new SimpleCursorAdapter(this, R.layout.var_highscore_row,
		                                                    _highScoreCursor, from, to);
		
		// assign/set the adapter to the list view
		// this adapter/cursor has the data!
		setListAdapter(score);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.dbAdapter.close();
	}

}
