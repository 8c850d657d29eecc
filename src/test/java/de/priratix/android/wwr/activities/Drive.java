package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.DatabaseUpdater;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.renriren.quiz.framework.Answer;
import net.renriren.quiz.framework.Moderator;
import net.renriren.quiz.framework.Question;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Takes the app the way a player does: from the menu through the screens it opens.
 */
final class Drive {
	private Drive() {
	}

	/** The menu, as the app starts, with the database installed and the screens it opened at first start put aside. */
	static AWelcomeScreen menu() throws Exception {
		final AWelcomeScreen menu = Robolectric.buildActivity(AWelcomeScreen.class).setup().get();
		until(() -> DatabaseUpdater.getLockState(menu) == 0);
		shadowOf(menu).clearNextStartedActivities();
		return menu;
	}

	/** The intent of the next screen that from started, checked to name the given class. */
	static Intent next(Activity from, Class<? extends Activity> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Builds and shows the screen an intent names. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Signs in from a screen with a sign-in button (id): the sign-in screen's login button, as a player does; returns the sign-in screen. */
	static AFacebookLogin signIn(Activity from, int button) {
		from.findViewById(button).performClick();
		AFacebookLogin login = open(AFacebookLogin.class, next(from, AFacebookLogin.class));
		login.findViewById(R.id.facebook_login_button).performClick();
		idle();
		return login;
	}


	/** Starts a game from the menu (question animation off, as in the settings) and plays until the first question waits for its answer. */
	static AGame play(AWelcomeScreen menu) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(menu).edit().putBoolean("questani", false).commit();
		((Button) menu.findViewById(R.id.play_button)).performClick();
		AGame game = open(AGame.class, next(menu, AGame.class));
		untilState(3);
		return game;
	}

	/** Answers the waiting questions, right while below the given difficulty, then wrong: the game is lost. */
	static void loseAt(int difficulty) throws Exception {
		Moderator m = Moderator.getInstance(RuntimeEnvironment.getApplication());
		while (m.getSessionState().getCurrentState() == 3) {
			Question q = m.getCurrentQuestion();
			boolean right = q.getDifficulty() < difficulty;
			for (Answer a : q.getShuffledAnswers()) {
				if (a.getText().equals(q.getCorrect().getText()) == right) {
					m.logInAnswer(a);
					break;
				}
			}
			m.advanceState();
			untilState(right ? 3 : 6);
		}
	}

	static void untilState(final int state) throws Exception {
		final Moderator m = Moderator.getInstance(RuntimeEnvironment.getApplication());
		until(() -> m.getSessionState().getCurrentState() == state);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's clock and threads run until the condition holds (at most 10 s), e.g. for an AsyncTask. */
	static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out (game state "
				+ Moderator.getInstance(RuntimeEnvironment.getApplication()).getSessionState().getCurrentState() + ")");
	}
}
