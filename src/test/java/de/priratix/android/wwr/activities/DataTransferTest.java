/*
 * Drives the clean-up wizard from start to finish, with this one app playing both editions. It
 * seeds money and one highscore, then clicks the data step. The SVSCORE request that step starts
 * must resolve to APullHighscore, which is run so it can produce its result. The local data is
 * wiped, that result is fed back to the wizard, and the test checks the import. It then walks the
 * uninstall and finish steps, checking which buttons are enabled after each one.
 */
package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.HighscoreDbAdapter;
import de.priratix.android.wwr.support.HighscoreEntry;
import de.priratix.android.wwr.support.LevelManager;

/**
 * The clean-up wizard asks the other edition for its money and highscores. Here both editions are
 * this one app, so its data is wiped between the answer and the import.
 */
public class DataTransferTest extends AppTestCase {

	@Test
	public void theWizardImportsTheAnsweredMoneyAndHighscoresAndItsFinishButtonClosesIt() {
		Application app = RuntimeEnvironment.getApplication();
		// The 12,500 added here is read back later from the preference "imgettnrich", the key this
		// test treats as the stored money.
		LevelManager.getInstance(app).addProgress(12500);
		new HighscoreDbAdapter(app).saveScore("Anna", 32000);

		// setup() runs the wizard through create, start and resume. On entry only the data step is
		// enabled, and the update step is not.
		ACleanWBRFree wizard = Robolectric.buildActivity(ACleanWBRFree.class, new Intent(app, ACleanWBRFree.class)).setup().get();
		ShadowActivity screen = shadowOf(wizard);
		View data = wizard.findViewById(R.id.cleanup_data);
		View uninstall = wizard.findViewById(R.id.cleanup_uninstall);
		View finish = wizard.findViewById(R.id.cleanup_finish);
		assertFalse(wizard.findViewById(R.id.cleanup_update).isEnabled());
		assertTrue(data.isEnabled());

		data.performClick();
		// The click must have started an activity for result. Its intent is kept so the answer can
		// later be routed back to the same request.
		IntentForResult ask = screen.getNextStartedActivityForResult();
		assertEquals("de.priratix.android.wwr.SVSCORE", ask.intent.getAction());
		assertEquals(APullHighscore.class.getName(),
				app.getPackageManager().resolveActivity(ask.intent, 0).activityInfo.name);
		APullHighscore other = Robolectric.buildActivity(APullHighscore.class, new Intent(ask.intent)).setup().get();
		// APullHighscore finishes during setup(), so its result code and result intent are already
		// set when they are read below.
		assertTrue(other.isFinishing());

		// Both stores are emptied before the result arrives. Without this the asserts below would
		// pass even if the wizard imported nothing.
		PreferenceManager.getDefaultSharedPreferences(app).edit().remove("imgettnrich").commit();
		new HighscoreDbAdapter(app).clearScores();
		// Hands APullHighscore's result code and data to the wizard, as if it had returned from
		// that activity.
		screen.receiveResult(ask.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
		assertEquals(12500L, PreferenceManager.getDefaultSharedPreferences(app).getLong("imgettnrich", 0));
		HighscoreEntry[] scores = new HighscoreDbAdapter(app).getScores();
		assertEquals(1, scores.length);
		assertEquals("Anna", scores[0].getUser());
		assertEquals(32000, scores[0].getScore());
		// Once the import is done, the data step locks and the uninstall step becomes the next
		// enabled one.
		assertFalse(data.isEnabled());
		assertTrue(uninstall.isEnabled());

		uninstall.performClick();
		IntentForResult delete = screen.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_DELETE, delete.intent.getAction());
		// The package is removed from the shadow package manager before the delete result comes
		// back, as an uninstaller would do. Only after that is the finish button expected to be
		// enabled.
		shadowOf(app.getPackageManager()).removePackage("de.priratix.android.wwr");
		screen.receiveResult(delete.intent, Activity.RESULT_OK, null);
		assertTrue(finish.isEnabled());
		finish.performClick();
		assertTrue(wizard.isFinishing());
	}
}
