/*
 * Runs one quiz session of up to fifteen questions, each worth more money than the last. onCreate
 * wires the four answer buttons and the joker and menu buttons to click listeners, creates a
 * Moderator, then gameIsReady either starts a new game or rebuilds the screen from the saved
 * Bundle. An answer click blocks the UI and calls solve, which posts timed messages to
 * btnClickHandler: first the clicked button is marked, then it is coloured right or wrong, and
 * finally reactOnAnswer either moves to the next category or ends the game. The current category,
 * question, clicked index and blocked flag are shared by all of these steps and are saved under
 * KEY_WWR in onSaveInstanceState. A session ends in the youWon or gameOver dialog, both of which
 * can save a highscore, and a question complaint runs AReport for a result.
 */
package de.priratix.android.wwr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import de.priratix.android.wwr.views.QuestionBox;

import java.util.Locale;

public class AGame extends Activity implements OnClickListener {
	/**
	 * Request codes for AReport; onActivityResult reopens the game-over dialog only for
	 * REQUEST_COMPLAIN_GAMEOVER and just shows a toast for REQUEST_COMPLAIN.
	 */
	private final int REQUEST_COMPLAIN = 0;
	private final int REQUEST_COMPLAIN_GAMEOVER = 1;
	
	/**
	 * gameIsReady only starts or restores a game while this is zero.
	 */
	private int readycount = 0;

	/**
	 * Code for saving the various UI and question/answer states.
	 */
	/* Bundle States */
	public static final String KEY_WWR = "wwr";
	/**
	 * Keys inside the nested bundle that onSaveInstanceState stores under KEY_WWR and restoreState
	 * reads back.
	 */
	public static final String KEY_CATEGORY = "catkey";
	public static final String KEY_QUESTION = "questkey";
	public static final String KEY_BUTTON_STATES = "btkey";
	public static final String KEY_BUTTON_TEXTS = "bttexts";
	public static final String KEY_JOKER_STATES = "jokerkey";
	public static final String KEY_CLICKED_ANSWER = "clicanskey";	

	/* Messages */
	public static final int MSG_CLICKED = 0x0;
	public static final int MSG_WRONG = 0x1;
	public static final int MSG_RIGHT = 0x2;
	public static final int MSG_REACT = 0x3;

	/* Values */
	public static final int MAX_CATEGORY = 15;

	/**
	 * Private fields
	 */
	private AdView adMob = null;

	private String playerName;
	private Resources resources;
	private SharedPreferences settings;

	/**
	 * Supplies the question for each category and holds the three joker flags.
	 */
	private Moderator _moderator;
	/**
	 * The 1-based number of the current question; pointView shows zwischen[_kategorie - 1].
	 */
	private int _kategorie;

	private Frage frage;

	private Button[] ant = new Button[4];
	/**
	 * True from an answer click until nextQuestion runs; while it is set, every click in onClick
	 * and antClick is ignored. It is saved so that a restore can replay the pending solve.
	 */
	private boolean isUIblocked = false;
	/**
	 * Index into ant of the chosen answer; solve, the handler and reactOnAnswer all read it.
	 */
	private byte clickedAnt = 0;
	String sClickedAnt = "";

	private QuestionBox fragefeld;
	private TextView pointView;
	private Button menubutton;

	/**
	 * Kept so that gameIsReady can decide between a new game and a restore.
	 */
	private Bundle savedInstanceState;

	/**
	 * Money per category. saveHighScore stores geldWerte[_kategorie - 2], which is the value of
	 * the last question answered correctly; for example, losing on question 4 stores geldWerte[2]
	 * = 1000.
	 */
	private int[] geldWerte = { 100, 500, 1000, 2500, 5000, 10000, 50000,
			200000, 500000, 1000000, 1500000, 2500000, 3000000, 4000000,
			5000000 };

	/**
	 * Display strings for the money levels, indexed by _kategorie - 1.
	 */
	private String[] zwischen;
	/**
	 * Delays in milliseconds from the preferences; with the defaults the answer is coloured at 750
	 * ms and evaluated at 750 + 375 = 1125 ms after the click.
	 */
	private int waitAfterClick;
	private int waitAfterSolved;

	/**
	 * Builds the screen and listeners before creating the Moderator and reading the delays, and
	 * only then starts or restores the game, because that step uses all of them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Let the window extend beyond the screen limits.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		// Content view.
		setContentView(R.layout.activity_game_session);

		// Save states.
		this.savedInstanceState = savedInstanceState;

		// Load preferences
		this.settings = PreferenceManager.getDefaultSharedPreferences(this
				.getBaseContext());
		this.resources = this.getResources();

		// Set text view for question.
		this.fragefeld = (QuestionBox) this.findViewById(R.id.questionbox);
		this.fragefeld
				.setAnimationEnabled(settings.getBoolean("questani", true));

		// Answer buttons and bind onclick listeners.
		ant[0] = (Button) this.findViewById(R.id.ant0);
		ant[1] = (Button) this.findViewById(R.id.ant1);
		ant[2] = (Button) this.findViewById(R.id.ant2);
		ant[3] = (Button) this.findViewById(R.id.ant3);

		/* layout stuff */
		this.pointView = (TextView) this.findViewById(R.id.game_pts);
		this.menubutton = (Button) findViewById(R.id.btn_open_joker_menu);

		/*
		 * set Listener for Answer buttons
		 */
		for (byte i = 0; i < 4; i++) {
			ant[i].setHapticFeedbackEnabled(true);
			// Each button gets its own listener that captures its index, so the click sets
			// clickedAnt without comparing views.
			ant[i].setOnClickListener(this.antClick(i));
		}

		/*
		 * Set Listeners for Jokers and other ui buttons
		 */
		this.fragefeld.get5050Joker().setOnClickListener(this);
		this.fragefeld.getTipJoker().setOnClickListener(this);
		this.fragefeld.getNewQJoker().setOnClickListener(this);
		this.fragefeld.getGoHomeButton().setOnClickListener(this);
		this.fragefeld.getReportButton().setOnClickListener(this);

		// The points view and the menu button go through the shared onClick, which dispatches by
		// view identity.
		this.pointView.setOnClickListener(this);
		this.menubutton.setOnClickListener(this);

		// Create a new Moderator.
		_moderator = new Moderator(this);

		// Load states.
		this.waitAfterClick = this.settings.getInt("clickreact", 750);
		this.waitAfterSolved = this.settings.getInt("solvewaittime",375);

		// Build moneys array.
		this.zwischen = this.resources.getStringArray(R.array.moneys_array);

		/**
		 * Check if the game was restored or if we start a new game.
		 */
		
		this.gameIsReady();
	} // End onCreate(Bundle) ;-x

	/**
	 * Loads an ad banner from the Google Ad Network.
	 */
	private void loadAdBanner() {
		// The "state_of_ads" flag in the separate "wwr_prefs" file switches the banner off when
		// true.
		boolean adsFree = this.getSharedPreferences("wwr_prefs", 0).getBoolean(
				"state_of_ads", false);
		if (!adsFree)

			try {
				// This runs on every onResume, so the previous AdView is destroyed and the
				// container is emptied before a fresh banner is added.
				if (Build.VERSION.SDK_INT > 0) {
					if (this.adMob != null)
						this.adMob.destroy();
					this.adMob = new AdView(this, AdSize.BANNER,
							this.getString(R.string.admob_id));
					((LinearLayout) this.findViewById(R.id.adContainer))
							.removeAllViews();
					((LinearLayout) this.findViewById(R.id.adContainer))
							.addView(this.adMob);
					this.adMob.loadAd(new AdRequest());

				}
			} catch (Exception e) {
				// Any failure while building or loading the banner is only logged, and the game
				// goes on without it.
				Log.i("wwr", "Could not load ad.");
			}
	}

	/*
	 * Life cycle methods (and events, like backbutton) of the Activity.
	 */
	@Override
	protected void onDestroy() {
		Log.i("wwr", "onDestroy()");
		// A solve still pending is replayed from the saved state by restoreState.
		btnClickHandler.removeCallbacksAndMessages(null);
		if (this.adMob != null)
			this.adMob.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("wwr", "onPause()");
	}

	@Override
	public void onBackPressed() {
		// Back returns to the game from the pause (2) or money (0) view.
		if (this.fragefeld.getVisibleView() != 2
				&& this.fragefeld.getVisibleView() != 0) {
			// Ask the user if he is tired of winning?
			if (!isUIblocked) {
				// Here "yes" sits on the negative button and finishes the activity, while "no" on
				// the positive button only closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(
						this.resources
								.getString(R.string.game_confirm_pause))
						//OnClick Yes, Quit
						.setNegativeButton(this.resources.getString(R.string.game_yes),	 					
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										AGame.this.finish();
									}
								})
						.setPositiveButton(this.resources.getString(R.string.game_no),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
				Log.d("wwr", "User backed out.");
			} else { // user clicked too soon, lets wait a little
				// Back is refused while an answer is being solved, so the pending handler messages
				// are never stranded behind a quit dialog.
				Toast.makeText(
						this,
						this.resources
								.getString(R.string.game_busy_solving),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			this.fragefeld.show(1);
		}
	}

	@Override
	protected void onRestart() {
		Log.i("wwr", "onRestart()");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Ads are rebuilt on each resume, so coming back from AReport or another app shows a fresh
		// banner.
		super.onResume();
		Log.i("wwr", "onResume()");

		/*
		 * In onResume() we take care of ads.
		 */
		this.loadAdBanner();
	}

	@Override
	protected void onStart() {
		Log.i("wwr", "onStart()");
		super.onStart();

		// Don't shut off the screen while playing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The tutorial is shown on each start until its OK button clears "firstgame".
		if (this.settings.getBoolean("firstgame", true)) {
			this.showTutorial();
		}
	}

	private void showTutorial() {
		/*
		 * First read the tutorial!!
		 */

		LayoutInflater inflater = (LayoutInflater) this
				.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_tutorial,
				(ViewGroup) this.findViewById(R.id.layout_root));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		// The dialog cannot be cancelled, so the only way to dismiss it is OK, which writes
		// firstgame=false with a synchronous commit.
		builder.setCancelable(false);
		builder.setPositiveButton(this.getString(R.string.game_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						SharedPreferences.Editor editor = PreferenceManager
								.getDefaultSharedPreferences(AGame.this).edit();
						editor.putBoolean("firstgame", false);
						editor.commit();
					}
				});
		builder.show();
	}

	@Override
	protected void onStop() {
		Log.i("wwr", "onStop()");
		super.onStop();

		// Allow device to turn off the screen.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.i("wwr", "onSaveInstanceState()");

		// Everything goes into one nested bundle so that restoreState can treat a missing KEY_WWR
		// as no saved game.
		Bundle map = new Bundle(); // used to store *all* game states.

		// The button texts are saved as shown, so the shuffled order and any answers blanked by
		// the 50/50 joker survive a restore.
		String[] buttonTexts = { this.ant[0].getText().toString(),
				this.ant[1].getText().toString(),
				this.ant[2].getText().toString(),
				this.ant[3].getText().toString() };

		// save *the UI*
		map.putInt(KEY_CATEGORY, this._kategorie);
		// The question object is stored as a Serializable and cast back to Frage in restoreState.
		map.putSerializable(KEY_QUESTION, this.frage);
		map.putBoolean(KEY_BUTTON_STATES, this.isUIblocked);
		map.putBooleanArray(KEY_JOKER_STATES,
				this._moderator.getJokerStates());
		map.putByte(KEY_CLICKED_ANSWER, this.clickedAnt);
		map.putStringArray(KEY_BUTTON_TEXTS, buttonTexts);

		// save all the stuff to the real outlet
		outState.putBundle(KEY_WWR, map);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a game-over complaint, the dialog comes back with its complaint button for result
		// codes -1 and 1, and without it after code 0.
		if (requestCode == REQUEST_COMPLAIN_GAMEOVER
				|| requestCode == REQUEST_COMPLAIN) {
			/*
			 * When a complain request is made, the user must decide if he wants
			 * to complete with his position in the highscore list.
			 */

			switch (resultCode) {
			case -1: // report failed
				Toast.makeText(
						this,
						this.resources
								.getString(R.string.complain_done_dialog_error),
						Toast.LENGTH_SHORT).show();
				if (requestCode == REQUEST_COMPLAIN_GAMEOVER) {
					this.gameOver(true);
				}
				break;
			case 0: // report sent
				Toast.makeText(
						this,
						this.resources
								.getString(R.string.complain_done_dialog_ok),
						Toast.LENGTH_SHORT).show();
				if (requestCode == REQUEST_COMPLAIN_GAMEOVER) {
					this.gameOver(false);
				}
				break;
			case 1:
				if (requestCode == REQUEST_COMPLAIN_GAMEOVER) {
					this.gameOver(true);
				}
				break;
			}
		} /* END: REQUEST_COMPLAIN */
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu key does not open a menu; it switches the question box to view 2 and returns
		// true.
		this.fragefeld.show(2);
		return true;
	}

	private void restoreState(Bundle map) {
		Log.d("wwr", "Retsore state...");
		// get all the variables to restore the UI
		this.isUIblocked = map.getBoolean(KEY_BUTTON_STATES);
		this.clickedAnt = map.getByte(KEY_CLICKED_ANSWER);
		this._kategorie = map.getInt(KEY_CATEGORY);
		this.frage = (Frage) map.getSerializable(KEY_QUESTION);
		// Joker states are restored first, because the joker buttons below are enabled from them.
		_moderator.setJokerStates(map.getBooleanArray(KEY_JOKER_STATES));

		// A game saved after the last question was won shows the win dialog again.
		if (this._kategorie > MAX_CATEGORY) {
			this.youWon();
			return;
		}

		// text of buttons
		String[] buttonTexts = map.getStringArray(KEY_BUTTON_TEXTS);

		// restore buttons
		for (byte i = 0; i < 4; i++) {
			// Buttons stay unclickable if an answer was mid-solve when the state was saved, and
			// answers emptied by the 50/50 joker stay unclickable.
			this.ant[i].setClickable(!isUIblocked && buttonTexts[i].length() > 0);
			this.ant[i].setText(buttonTexts[i]);
			this.ant[i].setBackgroundResource(R.drawable.black_btn_enabled);
		}

		// Restore layout and ui elements
		this.pointView.setText(zwischen[_kategorie - 1]);
		this.fragefeld.setAnimationEnabled(this.settings.getBoolean(
				"questani", true));
		this.fragefeld.resetScoreButtonsBackground();
		this.fragefeld.setScore(_kategorie);
		this.fragefeld.getQuestionTextView().setText(frage.getQuestion());
		this.fragefeld.get5050Joker().setEnabled(
				_moderator.is5050Joker());
		this.fragefeld.getTipJoker().setEnabled(
				_moderator.isTipJoker());
		this.fragefeld.getNewQJoker().setEnabled(
				_moderator.isNewqJoker());

		if (this.isUIblocked) {
			this.solve();
		}
	}

	/**
	 * If the saved bundle has no KEY_WWR entry, neither branch runs and no question is loaded.
	 */
	protected void gameIsReady() {
		if (this.readycount == 0) {
			Log.d("wwr", "Game is ready");
			if (this.savedInstanceState == null) {
				Log.d("wwr", "starte newGame");
				this.newGame();
			} else {
				Log.d("wwr", "Restore");
				Bundle map = savedInstanceState.getBundle(KEY_WWR);
				if (map != null) {
					this.restoreState(map);
				}
			}
		}
	}

	/*
	 * Game logic starts here.
	 */

	/**
	 * Create a new game.
	 */
	private void newGame() {
		// Every new game, including one started from the game-over dialog, starts at question 1
		// with all three jokers available.
		this._kategorie = 1;

		Log.d("wwr", "nextQuestion");

		this.fragefeld.resetScoreButtonsBackground();
		this._moderator.setJokerStates(new boolean[] { true, true, true });
		this.fragefeld.get5050Joker().setEnabled(_moderator.is5050Joker());
		this.fragefeld.getTipJoker().setEnabled(_moderator.isTipJoker());
		this.fragefeld.getNewQJoker().setEnabled(_moderator.isNewqJoker());

		this.nextQuestion(false);
		this.isUIblocked = false;
	}

	/**
	 * Uses the same comparison of button text with the right answer that solve used, so the colour
	 * that was shown matches the outcome.
	 */
	private void reactOnAnswer() {
		// Tests if correct or not.
		Log.d("wwr", "React on answer.... Clicked anser is: "
				+ String.valueOf(clickedAnt) + " Text is: "
				+ this.ant[clickedAnt].getText().toString());

		if (this.frage.getRight().equals(this.ant[clickedAnt].getText()
				.toString())) {
			// For example, a right answer on question 15 makes _kategorie 16, and nextQuestion
			// then shows the win dialog instead of a question.
			this._kategorie++;
			this.nextQuestion(true);
		} else {
			this.gameOver(true);
		}
	}

	/** Display the next question */
	private void nextQuestion(boolean animated) {
		// Each call resets all four buttons to clickable with freshly shuffled answers, which also
		// undoes any blanking by the 50/50 joker.
		if (this._kategorie > MAX_CATEGORY) {
			this.youWon();
		} else {
			this.frage = _moderator.getQuestion(this._kategorie);

			this.isUIblocked = false;
			this.pointView.setText(zwischen[this._kategorie - 1]);
			this.fragefeld.showNextQuestion(this.frage.getQuestion(), animated);
			this.fragefeld.show(1);
			this.fragefeld.setScore(this._kategorie);
			String[] shuffledAnse = this.frage.getShuffledAnswers();
			for (byte i = 0; i < 4; i++) {
				this.ant[i].setClickable(true);
				this.ant[i].setText(shuffledAnse[i]);
				this.ant[i]
						.setBackgroundResource(R.drawable.black_btn_enabled);
			}
		}
	}
		
	/** Show highscore and submit dialog */
	private void youWon() {
		new HighScoreDbAdapter(this);

		// The dialog cannot be cancelled; OK saves the entered name at the current category and
		// finishes the activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		input.setSingleLine();

		input.setHint(resources.getString(R.string.game_input_name));
		// The name field is prefilled with the last saved player name, or with the default name
		// resource.
		input.setText(this.settings.getString("playername", this.resources
				.getString(R.string.game_default_player_name)));
		builder.setMessage(
				this.resources.getString(R.string.game_confirm_won))
				.setCancelable(false)
				.setView(input)
				.setPositiveButton(this.resources.getString(R.string.game_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Editable inputText = input.getText();
								playerName = inputText.toString();
								AGame.this.saveHighScore(playerName);
								AGame.this.finish();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/** The player has lost */
	private void gameOver(boolean enableComplain) {
		// The wrong answer is counted against the question id before the dialog is built.
		QuestionDbAdapter db = new QuestionDbAdapter(AGame.this);
		db.open(1);
		db.countWrong(this.frage.getId());
		db.close();

		LayoutInflater inflater = (LayoutInflater) this
				.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_game_over,
				(ViewGroup) this.findViewById(R.id.layout_root));
		final EditText input = (EditText) layout
				.findViewById(R.id.lost_dialog_edit_name);
		input.setSingleLine();

		TextView correctAns = (TextView) layout
				.findViewById(R.id.lost_dialog_correct_answer);
		// The correct answer is shown in quotes so the player can see what was expected.
		correctAns.setText(" '" + this.frage.getRight() + "'");

		String lastPlayer = this.settings.getString("playername",
				this.resources
						.getString(R.string.game_default_player_name));
		input.setText(lastPlayer);

		// show game-over dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// "No" (the positive button) saves the score and finishes; "yes" (the negative button)
		// saves it and starts a new game in the same activity.
		builder.setCancelable(false)
				.setPositiveButton(
						this.resources.getString(R.string.game_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								String name = input.getText().toString();
								AGame.this.saveHighScore(name);
								AGame.this.finish();
							}
						})
				.setNegativeButton(
						this.resources.getString(R.string.game_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								String name = input.getText().toString();
								AGame.this.saveHighScore(name);
								dialog.cancel();
								AGame.this.newGame();
							}
						}).setView(layout);

		// The complaint button is only offered when enableComplain is set; it hands over to
		// AReport, and onActivityResult reopens this dialog afterwards.
		if (enableComplain)
			builder.setNeutralButton(
					this.resources
							.getString(R.string.game_button_complain),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							reportQuestion(AGame.this.frage.getId(),
									REQUEST_COMPLAIN_GAMEOVER);
						}
					});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	private void reportQuestion(Long qid, int requestCode) {
		// Passes the question id and the display language of the default locale to AReport.
		Intent complainIntent = new Intent(this, AReport.class);
		complainIntent.putExtra("complain_question_id", qid);
		complainIntent.putExtra("local", Locale.getDefault()
				.getDisplayLanguage());
		complainIntent.setType("text/plain");

		startActivityForResult(complainIntent, requestCode);
	}

	/**
	 * An empty name skips both the database entry and the stored player name. Otherwise the entry
	 * text is "name amount,- €" plus the numeric amount; for example, at _kategorie 1 the amount
	 * is 0, and after a win (_kategorie 16) it is geldWerte[14] = 5000000.
	 */
	public void saveHighScore(String name) {
		if (!name.equals("")) {
			HighScoreDbAdapter dbAdapter = new HighScoreDbAdapter(this);
			this.playerName = name;
			dbAdapter.open();
			dbAdapter.createEntry(this.playerName
					+ " "
					+ (_kategorie > 1 ? this.geldWerte[_kategorie - 2] : 0)
					+ ",- €", _kategorie > 1 ? this.geldWerte[_kategorie - 2]
					: 0);
			dbAdapter.close();

			SharedPreferences.Editor editor = this.settings.edit();
			editor.putString("playername", this.playerName);
			editor.commit();
		}
	}
	
	// Button handler.
	private Handler btnClickHandler = new Handler() {

		// Created as an activity field with the no-argument constructor, so the handler runs on
		// the main thread and may change button backgrounds directly.
		@Override
		public void handleMessage(Message m) {
			super.handleMessage(m);
			switch (m.what) {
			case MSG_CLICKED:
				ant[clickedAnt]
						.setBackgroundResource(R.drawable.black_btn_enabled_pressed);
				break;
			case MSG_WRONG:
				ant[clickedAnt]
						.setBackgroundResource(R.drawable.black_btn_answered_incorrect);
				// Show correct answer.
				for (Button b : ant) {
					if (b.getText().equals(frage.getRight())) {
						b.setBackgroundResource(R.drawable.black_btn_answered_correct);
					}
				}
				break;
			case MSG_RIGHT:
				ant[clickedAnt]
						.setBackgroundResource(R.drawable.black_btn_answered_correct);
				break;
			case MSG_REACT:
				AGame.this.reactOnAnswer();
				break;
			}
		}
	};
	
	/**
	 * Posts the whole reveal sequence at once; with the defaults the messages arrive at 0, 750 and
	 * 1125 ms. onDestroy removes any of them that are still pending.
	 */
	private void solve() {
		btnClickHandler.sendMessage(btnClickHandler.obtainMessage(MSG_CLICKED));
		if (this.frage.getRight().equals(ant[clickedAnt].getText().toString())) {
			btnClickHandler.sendMessageDelayed(
					btnClickHandler.obtainMessage(MSG_RIGHT), waitAfterClick);
		} else {
			btnClickHandler.sendMessageDelayed(
					btnClickHandler.obtainMessage(MSG_WRONG), waitAfterClick);
		}
		btnClickHandler.sendMessageDelayed(
				btnClickHandler.obtainMessage(MSG_REACT),
				waitAfterClick + waitAfterSolved);
	}
	
	/**
	 * The blocked-flag check allows only one answer per question, and clickedAnt must be set
	 * before solve because solve reads it right away.
	 */
	private OnClickListener antClick(final byte answerIndex) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isUIblocked) {
					clickedAnt = answerIndex;
					isUIblocked = true;
					solve();
				}
			}
		};
	}

	@SuppressWarnings("deprecation")
	/**
	 * A bunch of onclick listeners.
	 */
	@Override
	public void onClick(View v) {
		// All buttons are ignored while an answer is being solved; after that, each branch is
		// chosen by comparing the clicked view with a known widget.
		if (!this.isUIblocked) {
			if (v == this.pointView) {
				this.fragefeld.show(0);
			}

			if (v == this.menubutton) {
				this.openOptionsMenu();
			}

			// The go-home button ends the game through the win dialog and saves the current
			// winnings; for example, at question 5 it stores geldWerte[3] = 2500.
			if (v == this.fragefeld.getGoHomeButton()) {
				youWon();
			}

			if (v == this.fragefeld.getReportButton()) {
				this.reportQuestion(this.frage.getId(),
						REQUEST_COMPLAIN);
			}

			/*
			 * 50/50 Joker
			 */
			if (v == this.fragefeld.get5050Joker()) {
				((Button) v).setEnabled(false);

				// The Moderator returns two wrong answers; buttons showing either one are blanked
				// and made unclickable, and a blank text keeps them unclickable after a restore.
				String[] answs2delete = _moderator.joker5050(this.frage);
				_moderator.useFiftyFifty();
				String wrong1 = answs2delete[0];
				String wrong2 = answs2delete[1];

				// delete two wrong answers
				for (Button b : this.ant) {
					if (b.getText().toString().equals(wrong1)
							|| b.getText().toString().equals(wrong2)) {
						b.setText("");
						b.setClickable(false);
					}
				}

				this.fragefeld.show(1);
			}

			/*
			 * Tip Joker
			 */
			if (v == this.fragefeld.getTipJoker()) {
				((Button) v).setEnabled(false);

				// The tip is shown in a dialog that cannot be cancelled; the joker button stays
				// disabled afterwards.
				String suggestion = _moderator.jokerTip(this.frage);
				_moderator.useTip();

				// show suggestion to the user
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setMessage(suggestion)
						.setCancelable(false)
						.setPositiveButton(
								this.resources.getString(R.string.game_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();
									}
								});
				builder1.create().show();

				this.fragefeld.show(1);
			}

			/*
			 * New Question Joker
			 */
			if (v == this.fragefeld.getNewQJoker()) {
				((Button) v).setEnabled(false);

				// The skipped question is counted in the database before a replacement is loaded.
				QuestionDbAdapter db = new QuestionDbAdapter(this);
				db.open(1);
				db.countNextQJoker(this.frage.getId());
				db.close();

				_moderator.useNewQ();

				// show new question
				this.fragefeld.show(1);
				// _kategorie stays the same, so the replacement question keeps the same money
				// level.
				this.nextQuestion(false);
			}
		}
	} /* END: onClick */
}
