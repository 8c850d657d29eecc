/*
 * Runs one quiz game on screen. The Moderator drives the game and reports each state change to
 * onStateChanged, which updates the question, answer and category views, plays sounds and music,
 * adds level progress and sets the joker buttons. onCreate must read preferences and find the
 * views before restoreState, which loads a saved or fresh GameState and registers this activity as
 * state listener; onResume then starts a session unless a game was just won. A loss opens
 * AGameOver, whose result returns through onActivityResult to save the score and then restart or
 * quit, while a win asks for a name in dialog 4.
 */
package de.priratix.android.wwr.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.taltator.addapptr.AATKit;

import de.infonline.lib.IOLEventType;
import de.priratix.android.wwr.AdManager;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.WWRApplication;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.Analytics;
import de.priratix.android.wwr.support.HighscoreDbAdapter;
import de.priratix.android.wwr.support.Level;
import de.priratix.android.wwr.support.LevelListener;
import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.support.MoneyLevels;
import de.priratix.android.wwr.support.MusicManager;
import de.priratix.android.wwr.support.SoundManager;
import de.priratix.android.wwr.views.AnswerBox;
import de.priratix.android.wwr.views.CategoryView;
import de.priratix.android.wwr.views.QuestionBox;
import de.priratix.android.wwr.views.VolButton;

import java.io.Serializable;

import net.renriren.quiz.framework.GameState;
import net.renriren.quiz.framework.Moderator;
import net.renriren.quiz.framework.Question;
import net.renriren.quiz.framework.StateListener;

/**
 * Hauptaktivität des Spieles; hier finden alle wichtigen Interaktionen zwischen
 * Benutzer und Programm statt, gesteuert über den {@link Moderator}.
 */
public class AGame extends TrackedActivity implements View.OnClickListener,
		LevelListener, StateListener {

	/**
	 * Bundle key under which onSaveInstanceState stores the serialized GameState and restoreState
	 * reads it back.
	 */
	private final String sessionStateKey = "session_gameState";

	/**
	 * Bundle key for the volume button state, stored as soundOnValue or soundOffValue.
	 */
	private final String soundStateKey = "mfx_sfx_state";

	private ViewGroup adContainer;

	private QuestionBox questionBox;
	private CategoryView categoryView;
	private ProgressBar progressBar;
	private AnswerBox answerBox;
	private VolButton volumeButton;
	private Button reportButton;
	private Button nextButton;
	private SharedPreferences prefs;

	private Moderator moderator;

	private AdManager adManager;

	/**
	 * Start of the offline play-time measurement; 0 means no measurement is running, which
	 * stopTracking checks before crediting any time.
	 */
	private long sessionStartMillis = 0;

	/**
	 * Zeigt, dass die Toene gerade an sind.
	 */
	private final int soundOnValue = 1;
	
	/**
	 * zeigt, dass die Toene gerade aus sind.
	 * @see #soundOnValue
	 */
	private final int soundOffValue = 0;

	/**
	 * createdMillis and visibleMillis serve only the startup timing logs in onCreate and onResume.
	 */
	private long createdMillis = 0;

	private long visibleMillis = 0;
	
	/**
	 * Findet die View-Objekte in der Layout-Datei, konfiguriert sie und setzt
	 * die Listeners. Auf kleinen Bildschirmen wird der Werbe-Container
	 * ausgeblendet.
	 */
	private void initViews() {
		// adContainer is handed to the AdManager in onCreate, so it has to be looked up here
		// first.
		adContainer = (ViewGroup) findViewById(R.id.adcontainerthing);

		volumeButton = (VolButton) findViewById(R.id.volbutton);
		
		reportButton = (Button)findViewById(R.id.report_a_problem);
		nextButton = (Button)findViewById(R.id.nextbutton);

		questionBox = (QuestionBox) findViewById(R.id.thequestionbox);
		categoryView = (CategoryView) findViewById(R.id.categoryview);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		answerBox = (AnswerBox) findViewById(R.id.answerbox);
		
		// The "questani" preference defaults to true; prefs must already be set when this method
		// runs, which onCreate ensures.
		questionBox.setAnimationEnabled(prefs.getBoolean("questani", true));

		reportButton.setOnClickListener(this);
		questionBox.getJoker5050().setOnClickListener(this);
		questionBox.getJokerNewQ().setOnClickListener(this);
		questionBox.getJokerHint().setOnClickListener(this);
		nextButton.setOnClickListener(this);

		/* Konfiguration für die Progressbar. */
		progressBar.setMax(100);
		
		// On small screens the ad container is collapsed to zero height and the toolbar takes
		// wrap-content height; refreshBannerAd checks the same condition, so no ad is refreshed
		// into the hidden container.
		if (!AppUtils.isLargeScreen(this)) {			
		    final View adView = findViewById(R.id.adcontainerthing);			
		    ViewGroup.LayoutParams lp = adView.getLayoutParams();
		    lp.height = 0;			
		    adView.setLayoutParams(lp);
		    final View toolbar = findViewById(R.id.game_toolbar);			
		    lp = toolbar.getLayoutParams();
		    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;			
		    toolbar.setLayoutParams(lp);
		}

	}

	/**
	 * Stellt einen gespeicherten Spielstand wieder her oder beginnt mit einem
	 * neuen Spielstand.
	 */
	private void restoreState(final Bundle savedInstanceState) {
		// The moderator is fetched again on every call, including the restart through
		// restoreState(null) from onActivityResult.
		moderator = Moderator.getInstance(this);
		// With a saved bundle the game continues: state loaded, joker buttons set to what is still
		// available, the current question redrawn and the category ladder placed on its
		// difficulty.
		if (savedInstanceState != null) {
			Serializable gameState = savedInstanceState.getSerializable(sessionStateKey);
			// A missing or foreign object under the key leaves the moderator's present state
			// loaded, and the views below are still filled from it.
			if (gameState != null && gameState instanceof GameState)
				moderator.loadGameState((GameState) gameState);

			questionBox.getJoker5050().setEnabled(moderator.isFiftyFiftyAvailable());
			questionBox.getJokerHint().setEnabled(moderator.isHintAvailable());
			questionBox.getJokerNewQ().setEnabled(moderator.isSkipAvailable());

			questionBox.showQuestion(false);
			answerBox.displayQuestion();

			categoryView.setPosition(moderator.getCurrentQuestion()
					.getDifficulty());
			// Wird von onSaveInstanceState übergeben
			switch(savedInstanceState.getInt(soundStateKey)) {
				// getInt yields 0 for a missing key, which equals soundOffValue, so a bundle
				// without the sound entry turns the volume button off; any other number leaves the
				// button unchanged.
				case soundOffValue:
					volumeButton.disable();
					break;
				case soundOnValue:
					volumeButton.enable();
					break;
				default:
					break;
			}
		} else {
			// Without a bundle a fresh GameState is loaded.
			moderator.loadGameState(new GameState());
		}
		// The listener is set in both branches, so onStateChanged receives the moderator's changes
		// however the game began.
		moderator.getSessionState().setStateListener(this);

		MusicManager.resetQueue();
	}

	/**
	 * Speichert den Score in der Highscore-Liste und überträgt ihn eventuell an
	 * ein Social-Network
	 * @param playerName Name, der in die Highscore-Daten eingetragen wird.
	 */
	void submitScore(String playerName) {
		// Nothing is saved when there is no current question, since the points are derived from
		// its difficulty.
		if (Moderator.getInstance(this) == null
				|| moderator.getCurrentQuestion() == null)
			return;
		// Punkte berechnen
		// Stufe 15 ist Ende!

		int points = 0;

		// A won game (onStateChanged shows the highscore dialog there) gets the top
		// amount values[14]. Otherwise the amount of the last reached level counts:
		// losing at difficulty 5 gives values[3], and difficulty 1 gives 0.
		if (moderator.getSessionState().getCurrentState() == Moderator.STATE_WON) {
			points = MoneyLevels.values[14];			
		} else if (moderator.getCurrentQuestion().getDifficulty() > 1) {
			points = MoneyLevels.values[Moderator.getInstance(this)
					.getCurrentQuestion().getDifficulty() - 2];
		}

		// In social mode the score also goes online: with a connected active network
		// ScoreUploadTask sends it with id, name and token; otherwise, if the mobile or the Wi-Fi
		// network reports DISCONNECTED, AppUtils.queueScore stores it instead.
		if (WWRApplication.isSocial()) {
			final String fbName = AppUtils.getFacebookName(this),
					fbID = AppUtils.getFacebookId(this);
			final ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conMan.getActiveNetworkInfo();

			if (networkInfo != null
					&& NetworkInfo.State.CONNECTED == networkInfo.getState()) {
				final String token = WWRApplication.getFacebookToken();
				new ScoreUploadTask(AGame.this, String.format(
						"https://highscores.example/fbapi/setHighscore?token=%s&fbId=%s&name=%s",
						token, android.net.Uri.encode(fbID), android.net.Uri.encode(fbName)),
						points, fbID, token).execute(points);
			} else if (conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
					.getState() == NetworkInfo.State.DISCONNECTED
					|| conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
							.getState() == NetworkInfo.State.DISCONNECTED
					) {
				// Score in Warteschlange einreihen
				AppUtils.queueScore(this, fbID, points);
			}
		}

		// Highscore einschreiben

		if (playerName == null || playerName.equals("")) {

			// A null or empty name falls back to the stored "playername", or to the default name
			// if none was stored.
			playerName = prefs.getString(
					"playername",
					getResources().getString(
							R.string.ahighscore_defaultname));
		}

		// The local highscore entry is written whether or not the online branch ran.
		HighscoreDbAdapter db = new HighscoreDbAdapter(this);
		db.saveScore(playerName, points);

		// Nochmal den Namen speichern.
		final SharedPreferences.Editor e = prefs.edit();
		// The name used is stored again, so AGameOver and the name dialog offer it as hint next
		// time.
		e.putString("playername",
				playerName);
		e.commit();

	}

	/**
	 * Setzt den Text im Fragefeld; null leert es.
	 */
	void setQuestionText(CharSequence text) {
		questionBox.getQuestionTextView().setText(text);
	}

	/**
	 * Ermittelt, ob eine Bildschirm-Orientierung gespeichert ist, und setzt
	 * sie gegebenenfalls.
	 */
	private void restoreOrientation() {
		// -42 is only the default for a missing key; any stored value other than it is applied as
		// requested orientation.
		int orientation = prefs.getInt(
				"orientation", -42);
		if (orientation != -42)
			setRequestedOrientation(orientation);
	}

	/**
	 * Lässt einen Dialog mit dem Hinweis zur aktuellen Frage erscheinen
	 */
	private void showExplanationDialog() {
		final View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_explanation, null);

		final Dialog explain = new Dialog(this, R.style.NewDialog);
		explain.setContentView(layout);

		final TextView text = (TextView) layout
				.findViewById(R.id.jokertext);
		final Button close = (Button) layout
				.findViewById(R.id.game_cancel);
		close.setOnClickListener(new GameCancelListener(this, explain));

		// Without a hint for the current question the dialog shows the complaint text instead of
		// an empty field.
		if (moderator.hasHint()) {
			// Setzt den Hinweis zur momentanen Frage
			text.setText(Moderator.getInstance(this).getHint());

		} else {
			text.setText(this.getResources().getString(
					R.string.complain_somethingdoesntwork));
		}
		explain.show();

	}

	/**
	 * Prüft, ob eine Netzwerkverbindung besteht
	 * 
	 * @return true, wenn eine Verbindung besteht, false sonst.
	 */
	private boolean hasNetworkConnection() {
		final ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// A missing active network counts as no connection; a connection still being set up counts
		// as connected.
		return conMan.getActiveNetworkInfo() == null ? false : conMan
				.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	/**
	 * Merkt sich den Startzeitpunkt der gespielten Zeit
	 */
	private void markSessionStart() {
		sessionStartMillis = System.currentTimeMillis();
	}

	/**
	 * Lässt das Gerät vibrieren, wenn es in den Einstellungen erlaubt ist
	 */
	private void vibrate() {
		final SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The "vibratortmeepmeep" preference defaults to on; the pattern {0, 500} with repeat -1
		// vibrates once for 500 ms without delay.
		if (p.getBoolean("vibratortmeepmeep", true)) {
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(new long[] {
					0, 500 }, -1);
		}
	}

	/**
	 * Rechnet die seit markSessionStart() gespielte Zeit den Freeloader
	 * Points in der LevelManager-Instance zu. Tut nichts, wenn kein Tracking
	 * aktiv ist.
	 */
	private void stopTracking() {
		// Only a measurement started by markSessionStart in onResume is credited; resetting the
		// start to 0 afterwards makes a second call credit nothing.
		if (sessionStartMillis == 0)
			return;

		final long newTime = LevelManager.getInstance(this)
				.addFreeloaderPoints(
						System.currentTimeMillis() - sessionStartMillis);
		// newTime / 1000L is integer division before the float cast, so a total of 12345 ms logs
		// as 12.0s.
		Log.i("wwr_logs", "Stop tracking. Alltime played: "
				+ ((float) (newTime / 1000L)) + "s.");

		sessionStartMillis = 0;

	}

	/**
	 * Zeigt den kurzen Weiter-Button, wenn kein Joker mehr verfügbar ist.
	 */
	private void updateNextButtonBackground() {
		if ((!moderator.isFiftyFiftyAvailable())
				&& (!moderator.isHintAvailable())
				&& (!moderator.isSkipAvailable())) {
			nextButton.setBackgroundResource(R.drawable.nextbuttonshort);
		} else {
			nextButton.setBackgroundResource(R.drawable.nextbutton);
		}
	}

	private void refreshBannerAd() {
		// Ads refresh only on large screens, because initViews collapses the ad container on all
		// others.
		if (AppUtils.isLargeScreen(this)){
			if (AppUtils.isInfoOnline(this))
				de.infonline.lib.a.a(IOLEventType.GameAction, "banner_ad_ingame",
						"");
			adManager.refreshAd();
		}
	}

	/**
	 * Bearbeitet die Zustandswechsel, die der Moderator meldet.
	 */
	@Override
	public void onStateChanged(int stateId) {
		// The NEW and FIFTY branches, and HINT after opening its dialog, hand control back with
		// advanceState once the views are updated.
		switch (stateId) {
		case Moderator.STATE_NEW: {
			// At the start of a game the joker buttons mirror what the moderator still allows.
			questionBox.getJoker5050().setEnabled(moderator.isFiftyFiftyAvailable());
			questionBox.getJokerHint().setEnabled(moderator.isHintAvailable());
			questionBox.getJokerNewQ().setEnabled(moderator.isSkipAvailable());
			moderator.advanceState();
			if (AppUtils.isInfoOnline(this))
				de.infonline.lib.a.a(IOLEventType.GameStarted);
		}
			break;

		case Moderator.STATE_LOADED: {
			// notFirstQuestion is false only at difficulty 1, so only the first question passes
			// false to showQuestion here.
			final boolean notFirstQuestion = Moderator.getInstance(this).getCurrentQuestion().getDifficulty() != 1;
			questionBox.showQuestion(notFirstQuestion);
			answerBox.displayQuestion();
			categoryView.selectCategory(moderator.getCurrentQuestion()
					.getDifficulty());
		}
			break;

		case Moderator.STATE_SHOWN: {
			// Spiele Musik
			MusicManager.setNextSongForCategory(Moderator.getInstance(this).getCurrentQuestion()
					.getDifficulty());
			MusicManager.startPlaying();

			// Schließe, falls nötig, Frage-Ansicht
			if (questionBox.isMenuShown())
				questionBox.flipToNext();

			questionBox.showQuestion(false);
			answerBox.displayQuestion();

			// Update Ad
			final int diff = moderator.getCurrentQuestion().getDifficulty();
			// The banner refreshes at difficulties 1, 3, 6, 9 and so on: diff 6 gives 6 % 3 == 0
			// and refreshes, diff 4 gives 1 and skips.
			if (diff == 1 || (diff % 3) == 0) {
				refreshBannerAd();
			}
		}
			break;

		case Moderator.STATE_EVALUATED: {
			// For a correct answer only the step between two money levels is added, so after
			// correct answers up to level n the added progress sums to values[n-1].
			if (moderator.getCurrentQuestion().getState() == Question.CORRECT) {
				// Example: a correct answer at level 3 adds values[2] - values[1], while at level
				// 1 the full values[0] is added.
				SoundManager.play(this, R.raw.bling);

				final int level = moderator.getCurrentQuestion()
						.getDifficulty();

				LevelManager.getInstance(this).addProgress(
						level == 1 ? MoneyLevels.values[level - 1]
								: (MoneyLevels.values[level - 1] - MoneyLevels.values[level - 2]));
				answerBox.displayResult();
			} else {
				// A wrong answer plays the other sound and vibrates; in both cases the progress
				// bar then shows the level manager's current percentage.
				SoundManager.play(this, R.raw.rewb);
				vibrate();
				answerBox.displayResult();
			}
			final LevelManager levelManager = LevelManager.getInstance(this);
			progressBar.setProgress(levelManager.getProgressPercent());
		}
			break;

		case Moderator.STATE_WON: {
			// Dialog 4 is built in onCreateDialog and cannot be cancelled, so a won game ends only
			// through its done button.
			if (AppUtils.isInfoOnline(this))
				de.infonline.lib.a.a(IOLEventType.GameWon);
			// Highscore-Dialog
			this.showDialog(4);
		}
			break;
		case Moderator.STATE_LOST: {
			if (AppUtils.isInfoOnline(this))
				de.infonline.lib.a.a(IOLEventType.GameLost);
			Analytics.trackSessionLost(this);
			final Intent go = new Intent(this, AGameOver.class);
			// Any game-over screen still open under request code 0 is closed before a new one
			// starts; its result returns to onActivityResult with that code.
			finishActivity(0);
			startActivityForResult(go, 0);
		}
			break;

		case Moderator.STATE_QUIT: {
			finish();
		}
			break;

		case Moderator.STATE_FIFTY: {
			// The button is disabled so each joker can be used once; the question and answers are
			// redrawn before control goes back.
			questionBox.getJoker5050().setEnabled(false);
			Analytics.trackJokerFifty(this);
			questionBox.showQuestion(false);
			answerBox.displayQuestion();
			moderator.advanceState();
		}
			break;
		case Moderator.STATE_HINT: {
			questionBox.getJokerHint().setEnabled(false);
			Analytics.trackJokerHint(this);
			showExplanationDialog();
			moderator.advanceState();
		}
			break;
		// Unlike the fifty-fifty and hint branches, no advanceState call is made here.
		case Moderator.STATE_SKIP: {
			questionBox.getJokerNewQ().setEnabled(false);
			Analytics.trackJokerNew(this);
			answerBox.markCorrectAnswerAndCallNextState();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onLevelChanged(Level level) {
		if (AppUtils.isInfoOnline(this))
			de.infonline.lib.a.a(IOLEventType.GameNewAchievement);
		// Music stays paused while ALevelUnlocked is shown; it resumes only when that screen
		// returns RESULT_OK under request code 1.
		MusicManager.pauseAll();

		startActivityForResult(new Intent(this, ALevelUnlocked.class), 1);

	}

	/*
	 * requestCode 0: Rückkehr von AGameOver; result 1 heißt nochmal spielen,
	 * result 2 heißt Spiel beenden. requestCode 1: Rückkehr von
	 * ALevelUnlocked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int result, Intent intent) {
		switch (requestCode) {
		case 0:
			if(AppUtils.shouldShowInterstitial(this)) {
				Log.d("wwr_logs", "Ineterst should be loaded...");
				// The stored counter goes 0 to 1, 1 to 2, and at 2 the full-screen placement is
				// shown and the counter reset to 0, so every third qualifying return shows it.
				int interstitialCount = AppUtils.getInterstitialCount(this);
				if(interstitialCount == 2) {
					interstitialCount = 0;
					AATKit.showPlacement(WWRApplication.getFullscreenPlacementId());
				} else {
					AppUtils.setLastInterstitialTime(this, 7000);
					interstitialCount++;
				}
				AppUtils.setInterstitialCount(this, interstitialCount);
						
			} else
				Log.d("wwr_logs", "Skip interstitial...");

			switch (result) {
			case 1: {
				// Play again: the score is saved, then restoreState(null) loads a fresh GameState
				// and registers the listener again.
				submitScore(intent.getStringExtra("nameofdaplayer"));
				restoreState(null);
				break;
			}
			case 2:	{
				if (AppUtils.isInfoOnline(this))
					de.infonline.lib.a.a(IOLEventType.GameFinished);
				// End: the score is saved first, then the moderator quits the session.
				submitScore(intent.getStringExtra("nameofdaplayer"));
				moderator.quitSession();
				break;
			}
			default:
				break;
			}
			break;
		case 1:
			switch (result) {
			case RESULT_OK:
				// Resumes the music paused in onLevelChanged.
				MusicManager.startPlaying();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Bei der ersten Frage wird das Spiel beendet, sonst wird nachgefragt.
	 */
	@Override
	public void onBackPressed() {
		// An open menu is closed first; while the answer box is solving, leaving is refused with a
		// toast.
		if (questionBox.isMenuShown()) {
			questionBox.flipToNext();
		} else {
			if (!answerBox.isSolving()) {
				// At difficulty 1 the score would be 0 (see submitScore), so the game closes at
				// once; later questions ask through dialog 3.
				if (moderator.getCurrentQuestion().getDifficulty() == 1) {
					finish();
				} else {
					this.showDialog(3);
				}
			} else
				Toast.makeText(this,
						getResources().getString(R.string.game_reject_quit_msg),
						Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Nimmt die Callbacks der Joker und Buttons entgegen
	 */
	@Override
	public void onClick(final View v) {
		// Clicks are ignored while the answer box is solving; after a handled click the
		// next-button background is recomputed, since a joker may just have been used.
		if (!answerBox.isSolving()) {
			// Trigger the required Joker
			if (v == questionBox.getJoker5050()) {
				moderator.useFiftyFifty();
			} else if (v == questionBox.getJokerHint()) {
				// Trigger the hint joker
				moderator.useHint();
			} else if (v == questionBox.getJokerNewQ()) {
				// Inform the moderator that we need a new question
				if(questionBox.isMenuShown()) {
					questionBox.flipToNext();
				}
				moderator.skipQuestion();
			} else if (v == reportButton) {
				final Intent go = new Intent(this, AReport.class);
				startActivity(go);
			} else if (v == nextButton) {
				questionBox.flipToNext();
			}
			
			updateNextButtonBackground();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: prefs must exist before initViews reads the animation preference, and
		// initViews must run before AdManager gets its container and restoreState fills the views.
		super.onCreate(savedInstanceState);

		createdMillis = System.currentTimeMillis();
		Log.i("wwr_logs", "AGame.onCreate() " + createdMillis);

		// The layout may extend past the screen bounds and the screen stays on during play; onStop
		// clears the keep-on flag again.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.maingame);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		MusicManager.init(this);
		SoundManager.init(this);

		initViews();

		adManager = new AdManager(adContainer, this);

		Log.d("wwr_logs", "prepare session SavedInstance: " + savedInstanceState);
		restoreState(savedInstanceState);
		
		final long time = System.currentTimeMillis();
		if (AppUtils.isInfoOnline(this)) {			
	        de.infonline.lib.a.g();
		}
		Log.e("wwr_logs", "AGame all Views created! Time: " + (time - createdMillis) + " Stamp: "
				+ time);
		// Auto reload of the full-screen placement starts here and is stopped in onDestroy.
		AATKit.startPlacementAutoReload(WWRApplication.getFullscreenPlacementId());
	}

	/**
	 * Pop-Up Dialoge: 3 fragt nach dem Beenden des Spiels, 4 nimmt den Namen
	 * für die Highscore entgegen.
	 */
	@Override
	protected Dialog onCreateDialog(int typeId) {
		Dialog dialog;
		switch (typeId) {
		case 3: {
			// Dialog 3 confirms leaving a game past the first question, with buttons to restart or
			// dismiss.
			dialog = new Dialog(this, R.style.NewDialog);
			dialog.setContentView(R.layout.dialogquestionrestart);

			final Button toMain = (Button) dialog
					.findViewById(R.id.btn_dialog_restart_toMain);
			toMain.setOnClickListener(new GameRestartListener(this, dialog));

			final Button cancel = (Button) dialog
					.findViewById(R.id.btn_dialog_restart_cancel);
			cancel.setOnClickListener(new GameDismissListener(this, dialog));
		}
			break;

		case 4: {
			dialog = new Dialog(this, R.style.NewDialog);
			dialog.setContentView(R.layout.endscreen);

			final EditText name = (EditText) dialog
					.findViewById(R.id.name);

			name.setHint(PreferenceManager.getDefaultSharedPreferences(this)
					.getString("playername",
							getResources().getString(R.string.ahighscore_defaultname)));

			final Button doneButton = (Button) dialog
					.findViewById(R.id.done);
			doneButton.setOnClickListener(new GameSubmitListener(this, name, dialog));
			// Without cancel the dialog can only be left through the done button, which submits
			// the name.
			dialog.setCancelable(false);
		}
			break;

		default:
			// Unknown dialog ids yield null.
			dialog = null;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("wwr_logs", "AGame.onDestroy() " + System.currentTimeMillis());
		// Releases music and ads and stops the placement reload started in onCreate.
		MusicManager.destroy();
		adManager.destroy();
		AATKit.stopPlacementAutoReload(WWRApplication.getFullscreenPlacementId());
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Music stops and offline play time is credited; the level listener is removed, paired
		// with addLevelListener in onResume, so level screens are not opened while paused.
		MusicManager.pauseAll();
		stopTracking();

		LevelManager.getInstance(this).removeLevelListener(this);
		Analytics.endSession(this);
		AATKit.onActivityPause(this);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Each preparation of the options menu flips the question box.
		questionBox.flipToNext();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (AppUtils.isInfoOnline(this))
			de.infonline.lib.a.a(IOLEventType.ViewAppeared);

		AATKit.onActivityResume(this);
		Analytics.startSession(this);
		
		Analytics.trackSoundSetting(this);
		
		// Session-Tracking beginnt hier, wenn keine Verbindung besteht.
		if (!hasNetworkConnection()) {
			// stopTracking in onPause later credits the span measured from here.
			LevelManager.getInstance(this).getFreeloaderPoints();
			markSessionStart();
		}

		// Added on each resume and removed in onPause.
		LevelManager.getInstance(this).addLevelListener(this);

		// Ergebnis wird nicht verwendet
		prefs.getBoolean("firstgame", true);

		// A new moderator session starts on every resume, not only on the first one. A won game
		// keeps its state for the highscore dialog (4), whose done button starts the next one.
		if (moderator.getSessionState().getCurrentState() != Moderator.STATE_WON)
			moderator.startNewSession();

		// Next button and progress bar are refreshed, since jokers and progress may have changed
		// while the activity was away.
		visibleMillis = System.currentTimeMillis();
		updateNextButtonBackground();
		final LevelManager levelManager = LevelManager.getInstance(this);
		progressBar.setProgress(levelManager.getProgressPercent());

		Log.e("wwr_logs", "AGame is visible! Time create->visible: "
				+ (visibleMillis - createdMillis));
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// saveGameState may return null; then only the sound state is stored and restoreState
		// keeps whatever state the moderator has.
		GameState gameState = GameState.saveGameState(this);
		if (gameState != null)
			outState.putSerializable(sessionStateKey, gameState);
		outState.putInt(soundStateKey, (volumeButton.isActive()) ? soundOnValue : soundOffValue);

	}

	@Override
	protected void onStart() {
		super.onStart();
		
        // The stored orientation is applied before music restarts, each time the activity becomes
        // visible.
        restoreOrientation();
        MusicManager.startPlaying();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (AppUtils.isInfoOnline(this))
			de.infonline.lib.a.h();
		
		// Lets the screen turn off while stopped; the flag was set in onCreate.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Log.i("wwr_logs", "AGame.onStop() " + System.currentTimeMillis());
	}
}
