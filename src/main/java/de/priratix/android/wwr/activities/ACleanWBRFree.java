/*
 * Walks the user through a fixed order of steps for moving off an older installed build of the
 * app: update the old package, import its score data, uninstall it, then finish. refreshState()
 * works out the current step from three things: the installed package's version code, a
 * shared-preference flag and whether the package is still present. updateButtonStates() then
 * enables just the button for that step. Clicks launch outside activities, and onResume() and
 * onActivityResult() both rerun refreshState(), so the buttons follow state read fresh each time.
 */
package de.priratix.android.wwr.activities;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.HighscoreDbAdapter;
import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.views.WBRButton;

public class ACleanWBRFree extends Activity {

	/**
	 * onActivityResult() uses these request codes to tell which launched activity returned. Final
	 * fields with constant initializers count as compile-time constants, which the case labels
	 * there require.
	 */
	private final int scoreRequestCode = 2;
	private final int uninstallRequestCode = 3;

	private WBRButton finishButton;
	private WBRButton updateButton;
	private WBRButton uninstallButton;
	private WBRButton pullScoreButton;

	// Click listeners for the cleanup steps

	private View.OnClickListener updateListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens a store search for the old package so the user can update it. No result is
			// awaited; onResume() rechecks the installed version when the user comes back.
			Uri uri = Uri.parse("market://search?q=pname:de.priratix.android.wwr");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	};
	private View.OnClickListener pullScoreListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendScoreToNewApp();
		}
	};
	private View.OnClickListener uninstallListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			uninstallOldApp();
		}
	};

	/**
	 * Asks the system to uninstall the old package. Whatever the user chooses, onActivityResult()
	 * reruns refreshState(), and the finish step is enabled only once the package lookup fails.
	 */
	final void uninstallOldApp () {
		Uri uri = Uri.parse("package:de.priratix.android.wwr");
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		startActivityForResult(intent, uninstallRequestCode);
	}
	
	/**
	 * Sends the current progress under the "oldusermoney" extra to the activity that handles the
	 * custom action, and waits for its reply. onActivityResult() reads the money and highscore
	 * list from the reply's extras.
	 */
	final void sendScoreToNewApp() {
		Intent intent = new Intent("de.priratix.android.wwr.SVSCORE");
		LevelManager levelManager = LevelManager.getInstance(this);
		intent.putExtra("oldusermoney", levelManager.getProgress());
		startActivityForResult(intent, scoreRequestCode);
	}

	private View.OnClickListener finishListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cleanup);
		this.bindButtons();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("updateneeded", this.updateButton.isEnabled());
		outState.putBoolean("uninstall", this.uninstallButton.isEnabled());
		outState.putBoolean("pullscore", this.pullScoreButton.isEnabled());
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Recomputes the button states from preferences and the package manager, not from the
		// saved bundle.
		this.refreshState();
	}
	@Override
	protected void onResume() {
		super.onResume();
		this.refreshState();
	}
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case scoreRequestCode:
				// Any of these counts as a failed import: a missing intent, missing extras, or a
				// result other than RESULT_OK. The user sees an error toast and the activity
				// closes, and the flag stays unset, so the import step is offered again.
				Bundle bundle = data != null ? data.getExtras() : null;
				if (bundle != null && resultCode == Activity.RESULT_OK) {
					this.importOldMoney(bundle);
					this.importOldHighScores(bundle);
					// Marks the score import as done; read in refreshState()
					PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("highscorewassaved", true).commit();
				} else {
					Toast.makeText(this, "Error.", Toast.LENGTH_SHORT).show();
					this.finish();
				}
				break;
		}
		// Runs for every request code, including the uninstall result, which has no case of its
		// own.
		this.refreshState();
	}

	private void bindButtons () {
		this.updateButton = (WBRButton) findViewById(R.id.cleanup_update);
		this.pullScoreButton = (WBRButton) findViewById(R.id.cleanup_data);
		this.uninstallButton = (WBRButton) findViewById(R.id.cleanup_uninstall);
		this.finishButton = (WBRButton) findViewById(R.id.cleanup_finish);

		this.updateButton.setOnClickListener(updateListener);
		this.pullScoreButton.setOnClickListener(pullScoreListener);
		this.uninstallButton.setOnClickListener(uninstallListener);
		this.finishButton.setOnClickListener(finishListener);
	}
	private void importOldMoney (Bundle bundle) {
		// Zero or negative amounts are skipped, so an empty old account leaves the locally stored
		// money untouched.
		long previousMoney = bundle.getLong("oldusermoney");
		if (previousMoney > 0) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			preferences.edit().putLong("imgettnrich", previousMoney).commit();
		}
	}
	private void importOldHighScores (Bundle bundle) {
		HighscoreDbAdapter scoreDb = new HighscoreDbAdapter(this);

		// Each entry is split on the delimiter. The first part becomes the player name and the
		// second is parsed as the integer score, so an entry of a name, the delimiter and 1200
		// saves 1200 for that name.
		ArrayList<String> scores = bundle.getStringArrayList("oldhighscore");
		for (String s : scores) {
			scoreDb.saveScore(s.split("@@#!@@")[0], Integer.parseInt(s.split("@@#!@@")[1]));
		}
	}
	/**
	 * Acts only when at most one flag is true; with two or more true, the buttons stay as they
	 * were. Steps already passed get the correctColors background, and finish is enabled only when
	 * all three flags are false.
	 */
	private void updateButtonStates (final boolean updateButtonState, final boolean fetchButtonState, final boolean uninstallButtonState) {
		if (updateButtonState && !fetchButtonState && !uninstallButtonState) {
			this.updateButton.setEnabled(true);
			this.pullScoreButton.setEnabled(false);
			this.uninstallButton.setEnabled(false);
			this.finishButton.setEnabled(false);
		} else if (!updateButtonState && fetchButtonState && !uninstallButtonState) {
			this.updateButton.setEnabled(false);
			this.updateButton.setBackground(WBRButton.correctColors);
			this.pullScoreButton.setEnabled(true);
			this.uninstallButton.setEnabled(false);
			this.finishButton.setEnabled(false);
		} else if (!updateButtonState && !fetchButtonState && uninstallButtonState) {
			this.updateButton.setEnabled(false);
			this.updateButton.setBackground(WBRButton.correctColors);
			this.pullScoreButton.setEnabled(false);
			this.pullScoreButton.setBackground(WBRButton.correctColors);
			this.uninstallButton.setEnabled(true);
			this.finishButton.setEnabled(false);
		} else if (!updateButtonState && !fetchButtonState && !uninstallButtonState) {
			this.updateButton.setEnabled(false);
			this.updateButton.setBackground(WBRButton.correctColors);
			this.pullScoreButton.setEnabled(false);
			this.pullScoreButton.setBackground(WBRButton.correctColors);
			this.uninstallButton.setEnabled(false);
			this.uninstallButton.setBackground(WBRButton.correctColors);
			this.finishButton.setEnabled(true);
		}
	}
	/**
	 * Picks the first unfinished step in order: an outdated version first, then a missing import
	 * flag, then a package still installed. For example, with a version code of 53 or more, the
	 * flag set and the package present, only the uninstall button is enabled.
	 */
	private void refreshState () {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean highScoreWasSaved = prefs.getBoolean("highscorewassaved", false);
		boolean needToUpdate = this.isOldVersionInstalled();
		boolean needToUninstall = true; 
		
		// The flag is cleared when the lookup succeeds, meaning the old package is still
		// installed; only that case activates the uninstall step.
		try {
			this.getPackageManager().getPackageInfo("de.priratix.android.wwr", 0);
			needToUninstall = false;
		} catch (NameNotFoundException nfe) {
			needToUninstall = true;
		}
		
		if (needToUpdate) {
			this.updateButtonStates(true, false, false);
		} else if (!highScoreWasSaved) {
			this.updateButtonStates(false, true, false);
		} else if (!needToUninstall){
			this.updateButtonStates(false, false, true);
		} else {
			this.updateButtonStates(false, false, false);
		}
	}
	/**
	 * Returns true only for an installed package with a version code below 53. A missing package
	 * logs the exception and yields false, so an absent package never leads back to the update
	 * step.
	 */
	private boolean isOldVersionInstalled () {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo("de.priratix.android.wwr", 0);
			if (info.versionCode < 53) {
				return true;
			} else {
				return false;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

}
