/*
 * Starts the app through its launch intent and checks what the first start does. The welcome
 * screen appears, the version info screen is started and the question database gets installed.
 * Each menu button then starts its own screen.
 */
package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.DatabaseUpdater;
import de.priratix.android.wwr.support.QuestionRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppTestCase {

	private static Activity launch() {
		Context c = RuntimeEnvironment.getApplication();
		Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		// The launch intent must name the welcome screen, so the test starts the same activity a
		// launcher would.
		assertEquals(AWelcomeScreen.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(AWelcomeScreen.class, i).setup().get();
	}

	@Test
	public void firstStartShowsMenuAndVersionInfoAndInstallsQuestions() throws Exception {
		final Activity menu = launch();

		Button play = (Button) menu.findViewById(R.id.play_button);
		assertEquals(View.VISIBLE, play.getVisibility());
		assertEquals(AVersionInfo.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		// Waits for the updater to release its lock before any question is read.
		Drive.until(() -> DatabaseUpdater.getLockState(menu) == 0);
		assertEquals(0, DatabaseUpdater.getLockState(menu));
		// Questions 1 to 15 must each have a difficulty equal to their number.
		for (int d = 1; d <= 15; d++) {
			assertEquals(d, QuestionRepository.getInstance(menu).getQuestion(d).getDifficulty());
		}
	}

	@Test
	public void eachMenuButtonStartsItsScreen() throws Exception {
		// Committed before launch, so the welcome screen finds a lock time of zero when it starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong("databaselocktime", 0).commit();
		final Activity menu = launch();
		Drive.until(() -> DatabaseUpdater.getLockState(menu) == 0);
		ShadowActivity shadow = shadowOf(menu);
		while (shadow.getNextStartedActivity() != null) {
			// the version info of the first start
		}
		// The two arrays pair by index, button i with screen i. The assertion message names the
		// screen whose intent is missing.
		int[] buttons = { R.id.play_button, R.id.highscore_button, R.id.preference_button,
				R.id.sendquestion_button, R.id.facebook_button, R.id.rank_progress };
		Class<?>[] screens = { AGame.class, AHighScore.class, APreference.class,
				ASendQuestion.class, AFacebookLogin.class, AStatistics.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent started = shadow.getNextStartedActivity();
			assertNotNull(screens[i].getSimpleName(), started);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}
}
