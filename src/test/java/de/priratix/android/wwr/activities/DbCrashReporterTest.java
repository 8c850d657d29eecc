/*
 * Covers the screen shown when the question database cannot be installed. The first test picks a
 * question language with no database, waits until DatabaseUpdater reaches lock state 3, and clicks
 * play. It then checks that the crash reporter opens and that its three buttons start the
 * uninstall, app-settings and e-mail intents, with the log naming the database path. The second
 * test makes unresolvable intents fail and expects a toast in place of the mail app.
 */
package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.DatabaseUpdater;

public class DbCrashReporterTest extends AppTestCase {

	@Test
	public void aQuestionDatabaseThatCannotBeInstalledMakesPlayOpenTheCrashReporter() throws Exception {
		// A question language with no database in the assets: every try to install it fails.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("questlang_str", "fi").commit();
		final AWelcomeScreen menu = Robolectric.buildActivity(AWelcomeScreen.class).setup().get();
		// Drive.until runs the main looper in 50 ms steps, up to 200 times, until getLockState
		// returns 3. Play is clicked only after that.
		Drive.until(() -> DatabaseUpdater.getLockState(menu) == 3);
		ShadowActivity screen = shadowOf(menu);
		// The first start opens a version-info screen. Popping it off the queue makes the next
		// call return what play opened.
		screen.getNextStartedActivity(); // the version info of the first start
		menu.findViewById(R.id.play_button).performClick();
		Intent opened = screen.getNextStartedActivity();
		assertEquals(ADbCrashReporter.class.getName(), opened.getComponent().getClassName());

		// The reporter is built from the exact intent the menu sent, so any extras it carries
		// reach the screen.
		ADbCrashReporter reporter = Robolectric.buildActivity(ADbCrashReporter.class, opened).setup().get();
		ShadowActivity reporterScreen = shadowOf(reporter);
		reporter.findViewById(R.id.crash_reporter_uninstall).performClick();
		Intent uninstall = reporterScreen.getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		// The delete intent must target this app's own package through a package: URI.
		assertEquals("package:de.priratix.android.wwr", uninstall.getDataString());
		reporter.findViewById(R.id.crash_reporter_settings).performClick();
		assertEquals("android.settings.MANAGE_APPLICATIONS_SETTINGS", reporterScreen.getNextStartedActivity().getAction());
		reporter.findViewById(R.id.crash_reporter_email).performClick();
		Intent mail = reporterScreen.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@quizapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The mail body has to carry the database path for "fi", which proves the log describes
		// the failed install.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("getDbFileName() returned: databases/fi/questions"));
	}

	@Test
	public void withoutAMailAppTheLogMailSaysSo() {
		ADbCrashReporter reporter = Robolectric.buildActivity(ADbCrashReporter.class).setup().get();
		// With checkActivities(true), Robolectric throws ActivityNotFoundException when no
		// activity resolves an intent. The toast below is the reporter's answer to that.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		reporter.findViewById(R.id.crash_reporter_email).performClick();
		assertEquals("No e-mail app is installed.", ShadowToast.getTextOfLatestToast());
	}
}
