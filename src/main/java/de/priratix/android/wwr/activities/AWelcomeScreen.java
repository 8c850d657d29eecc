/*
 * Main menu activity: onCreate binds the menu buttons, and onClick sends each click to a screen,
 * the share chooser, the billing upgrade or an external app. Game starts go through startGame. It
 * first lets checkGameCount show a rate prompt, then branches on DatabaseUpdater's lock state to
 * launch the game, wait, report a crash, or show dialog 0 and start an update. The
 * SharedPreferences file "wwr" holds the game counter and the last viewed version string, which
 * checkVersionInfo compares with the current app version. onCreate and onResume both depend on
 * checkPlayServices, and onResume recreates the activity when onCreate skipped its setup.
 */
package de.priratix.android.wwr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.infonline.lib.IOLEventType;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.billing.BillingManager;
import de.priratix.android.wwr.support.Analytics;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.DatabaseUpdater;
import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.views.RankProgressBar;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class AWelcomeScreen extends TrackedActivity implements View.OnClickListener {

	private Button playButton;
	private Button highScoreButton;
	private Button buddyQuizButton;
	private Button preferencesButton;
	private Button sendQuestionButton;
	private Button facebookButton;
	private Button shareButton;
	/**
	 * Package-private so that ShowButtonRunnable can make it visible once billing is ready.
	 */
	Button donateButton;
	private RankProgressBar rankProgressBar;
	/**
	 * Created in onCreate only when the Play Services check passes, so it can still be null in
	 * onActivityResult and onDestroy.
	 */
	private BillingManager billingHelper;

	/**
	 * The package lookup throws NameNotFoundException for a package that is not on the device, and
	 * that exception is the only "not installed" signal here.
	 */
	private boolean isPackageInstalled(final String packagename) {
		final PackageManager pm = getPackageManager();
		boolean installed;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (final PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Starts a new game unless the rate dialog is shown or the database is not ready.
	 */
	final void startGame() {
		// checkGameCount raises the counter on every call. It returns true only when the stored
		// count was 10, i.e. on the eleventh press. The prompt's continue button calls startGame
		// again, which then reads 11 and goes on.
		if (checkGameCount())
			return;

		// check up-to-date status of db
		if (isDatabaseStale())
			isNetworkAvailable();

		// State 0 launches the game, 1 only shows a wait toast, and 3 opens the crash reporter.
		// Any other value, for example 2, falls to default and starts a new database update.
		switch (DatabaseUpdater.getLockState(this)) {
		case 0:
			startActivity(new Intent(this, AGame.class));
			break;
		case 1:
			// database update still running
			Toast.makeText(this, "updating database\nplease wait", Toast.LENGTH_LONG).show();
			break;
		case 3:
			this.openCrashReporter();
			break;
		default:
			// show notice and start the database update
			showDialog(0);
			// Dialog 0 is built by onCreateDialog, and its Ok button only dismisses it without
			// waiting for the update.
			new DatabaseUpdater(this).execute("false");
			break;
		}
	}

	/**
	 * Checks the state of Google Play Services on this device
	 */
	private boolean checkPlayServices() {
		// In both failure branches the method returns false, so onCreate and onResume skip their
		// setup. Recoverable errors get the platform's fix dialog with request code 9000, and
		// other errors close the activity.
		int state = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (state != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(state)) {
				GooglePlayServicesUtil.getErrorDialog(state, this, 9000).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}

	private boolean isDatabaseStale() {
		return LevelManager.getInstance(this).addFreeloaderPoints(0L) > 60000L;
	}

	/**
	 * Switches to the database crash reporter.
	 */
	private void openCrashReporter() {
		final Intent intent = new Intent(this, ADbCrashReporter.class);
		startActivity(intent);
	}

	/**
	 * Switches to the high score activity.
	 */
	private void openHighScore() {
		final Intent intent = new Intent(this, AHighScore.class);
		startActivity(intent);
	}

	/**
	 * Switches to the preference view.
	 */
	private void openPreferences() {
		startActivity(new Intent(this, APreference.class));
	}

	/**
	 * Switches to the send question view.
	 */
	private void openSendQuestion() {
		startActivity(new Intent(this, ASendQuestion.class));
	}

	/**
	 * Looks up all views of the activity and binds click listeners and fonts.
	 */
	private void bindViews() {
		// Find all buttons
		playButton = (Button) findViewById(R.id.play_button);
		highScoreButton = (Button) findViewById(R.id.highscore_button);
		preferencesButton = (Button) findViewById(R.id.preference_button);
		sendQuestionButton = (Button) findViewById(R.id.sendquestion_button);
		facebookButton = (Button) findViewById(R.id.facebook_button);
		shareButton = (Button) findViewById(R.id.share_button);
		donateButton = (Button) findViewById(R.id.donate_button);
		buddyQuizButton = (Button) findViewById(R.id.buddyquiz_button);
		// Show rank progress bar
		rankProgressBar = (RankProgressBar) findViewById(R.id.rank_progress);
		// Bind click listeners
		playButton.setOnClickListener(this);
		highScoreButton.setOnClickListener(this);
		preferencesButton.setOnClickListener(this);
		sendQuestionButton.setOnClickListener(this);
		buddyQuizButton.setOnClickListener(this);
		if (facebookButton != null)
			facebookButton.setOnClickListener(this);
		if (shareButton != null)
			shareButton.setOnClickListener(this);
		if (donateButton != null)
			donateButton.setOnClickListener(this);

		final Typeface boldFont = AppUtils.getBoldFont(this);
		playButton.setTypeface(boldFont);
		highScoreButton.setTypeface(boldFont);
		preferencesButton.setTypeface(boldFont);
		sendQuestionButton.setTypeface(boldFont);
		buddyQuizButton.setTypeface(boldFont);
	}

	/**
	 * Shows the version info activity unless already viewed.
	 * 
	 * @return true if the version changed since the last start
	 */
	private boolean checkVersionInfo() {
		// The first two dot-separated parts decide the info screen, while the whole string decides
		// the database update. For example, 1.2.3 to 1.2.4 triggers only the update, and 1.2.3 to
		// 1.3.0 triggers both. The default "0.0.0" makes a first start trigger both. Both strings
		// need at least two parts, or index 1 is out of bounds.
		final SharedPreferences preferences = getSharedPreferences("wwr", MODE_PRIVATE);
		final String lastViewed = preferences.getString("lastInfoView", "0.0.0");
		final String current = getString(R.string.app_version);
		final String[] lastViewedParts = lastViewed.split("\\.");
		final String[] currentParts = current.split("\\.");
		if (!lastViewedParts[0].equals(currentParts[0]) || !lastViewedParts[1].equals(currentParts[1])) {
			// major or minor version changed --> version info screen
			startActivity(new Intent(this, AVersionInfo.class));
			Analytics.trackFirstLaunch(this);
		}
		if (!lastViewed.equals(current)) {
			// major or minor or update version changed --> dbUpdate
			new DatabaseUpdater(this).execute("true");
			// Stored after both comparisons so that the next start compares against the current
			// version and returns false.
			preferences.edit().putString("lastInfoView", getString(R.string.app_version)).commit();
			return true;
		}
		return false;
	}

	/**
	 * Check number of games played and show rate game-dialog.
	 * 
	 * @return true if dialog is shown, else false
	 */
	private boolean checkGameCount() {
		// Counts presses that reached startGame, not finished games; onCreate reads the same key.
		final SharedPreferences prefs = getSharedPreferences("wwr", MODE_PRIVATE);
		final int gamecount = prefs.getInt("gamecount", 0);
		// The exact match makes the prompt appear once. Later calls keep raising the count past
		// 10, and onCreate's "gameCount > 10" test relies on that.
		if (gamecount == 10) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.rate_game_msg)).setTitle(getString(R.string.rate_game_title)).setCancelable(true)
					.setPositiveButton(R.string.continue_once_string, new PlayClickListener(this))
					.setNegativeButton(getString(R.string.cancel_string), new RateClickListener(this));

			final AlertDialog alert = builder.create();
			alert.show();
		}
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("gamecount", gamecount + 1);
		editor.commit();
		// When true, startGame stops here, and the dialog's buttons decide what happens next.
		return gamecount == 10;
	}

	/**
	 * Navigates to the Facebook connect screen.
	 */
	private void openFacebookLogin() {
		startActivity(new Intent(this, AFacebookLogin.class));
	}

	/**
	 * Allows to share the link to the game.
	 */
	private void shareApp() {
		// Sends a plain-text subject and link through a chooser, so the user picks the receiving
		// app.
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "Android Quiz App");
		share.putExtra(Intent.EXTRA_TEXT, "https://market.android.com/details?id=de.priratix.android.wwr");
		startActivity(Intent.createChooser(share, "Share"));
	}

	/**
	 * Asks the Android system if a data connection is available or not.
	 * 
	 * @return true if a connection is available right now
	 */
	public boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when no network is active, which this null check turns
		// into false.
		final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null) {
			return connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
		}
		return false;
	}

	// ------------------------ OVERRIDES -----------------------------------
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on to the billing helper so that its purchase flow can complete.
		if (this.billingHelper != null)
			this.billingHelper.onActivityResult2(requestCode, resultCode, data);
	}

	@Override
	public void onClick(final View v) {
		// Buttons are matched by identity. The facebook, share and donate fields may be null when
		// the layout lacks them, and a null field never equals the clicked view.
		if (v == playButton) {
			startGame();
		} else if (v == highScoreButton) {
			openHighScore();
		} else if (v == preferencesButton) {
			openPreferences();
		} else if (v == sendQuestionButton) {
			openSendQuestion();
		} else if (v == facebookButton) {
			openFacebookLogin();
		} else if (v == shareButton) {
			shareApp();
		} else if (v == donateButton) {
			billingHelper.upgrade(v);
		} else if (v == buddyQuizButton) {
			// Launches the installed app if present. Otherwise it opens the store page by URI, and
			// if no app handles that scheme it falls back to the web store page.
			if (isPackageInstalled("net.buddyquiz")) {
				startActivity(getPackageManager().getLaunchIntentForPackage("net.buddyquiz"));
			}else{
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.buddyquiz&referrer=utm_source%3Dwwr%26utm_medium%3Dapp%26utm_content%3Dmenu%26utm_campaign%3Dkickoff")));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.buddyquiz&referrer=utm_source%3Dwwr%26utm_medium%3Dapp%26utm_content%3Dmenu%26utm_campaign%3Dkickoff")));
				}
			}
		}
	}

	@SuppressWarnings("boxing")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When this is false nothing below runs and playButton stays null, which is how onResume
		// detects the skipped setup.
		if (checkPlayServices()) {

			com.google.android.apps.analytics.easytracking.a.a().a(this);
			com.google.android.apps.analytics.easytracking.a.a().c();
			// let the window extend beyond the screen and set up layout
			getWindow().setFlags(LayoutParams.FLAG_LAYOUT_NO_LIMITS, LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			this.setContentView(R.layout.welcome_screen);

			bindViews();

			final SharedPreferences prefs = getSharedPreferences("wwr", MODE_PRIVATE);
			int gameCount = prefs.getInt("gamecount", 0);

			// checkVersionInfo comes first in the && chain, so it always runs, with its side
			// effects, before the other tests. The event fires only on a fresh create, not a
			// restore, after more than 10 game starts, with the tracking library and ads both
			// enabled.
			if (!checkVersionInfo() && savedInstanceState == null && gameCount > 10
					&& AppUtils.isInfoOnline(this) && AppUtils.isAdEnabled(this))
				de.infonline.lib.a.a(IOLEventType.ViewAppeared, "start_interstitial", "");
			billingHelper = new BillingManager(this);
			// Hidden until billing is ready. ShowButtonRunnable then shows it only if ads are
			// enabled.
			donateButton.setVisibility(View.INVISIBLE);
			billingHelper.runWhenReady(new ShowButtonRunnable(this));

			if (AppUtils.isInfoOnline(this))
				de.infonline.lib.a.g();

		}
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// Called by showDialog(0) the first time that id is shown; later showDialog calls reuse
		// the built dialog.
		Dialog dialog;
		switch (id) {
		case 0:
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.downloading_resources)).setCancelable(false)
					.setPositiveButton("Ok", new CancelDialogListener(this));
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("wwr_logs", "AWelcomescreen.onDestroy()");
		// Releases the billing helper, which is null when onCreate skipped its setup.
		if (billingHelper != null)
			billingHelper.dispose();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (checkPlayServices()) {
			// onCreate skipped its setup while the services were missing: create the screen again.
			if (playButton == null) {
				// Starting the same intent and finishing replaces this instance with a fresh one,
				// whose onCreate now passes the services check.
				startActivity(getIntent());
				finish();
				return;
			}
			if (AppUtils.isInfoOnline(this))
				de.infonline.lib.a.a(IOLEventType.ViewAppeared);
			// Only hides the button. It becomes visible again only through ShowButtonRunnable on a
			// later create.
			if (!AppUtils.isAdEnabled(this))
				donateButton.setVisibility(View.INVISIBLE);
			// update rank progress bar
			if (rankProgressBar != null)
				rankProgressBar.updateDisplay();

			// if user is on a german phone, show the quiz app link
			Locale mCurrent = Locale.getDefault();
			// equals compares exactly: Locale.GERMAN is language "de" alone and Locale.GERMANY is
			// de_DE. So a device on de_AT matches neither and the button is hidden.
			if (Locale.GERMANY.equals(mCurrent) || Locale.GERMAN.equals(mCurrent))
				buddyQuizButton.setVisibility(View.VISIBLE);
			else
				buddyQuizButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (AppUtils.isInfoOnline(this)) {
			de.infonline.lib.a.h();
		}
	}

}
