/*
 * Opens each settings tab as the settings screen would, and checks that the values it stores are
 * read back by the rest of the app. Before each test, startMenu builds the welcome screen from the
 * launch intent. openTab clicks the settings button, builds the settings activity from the started
 * intent, finds the tab by its label and builds the tab's activity from the intent that tab holds.
 * Pausing a tab's controller stores its values. They are then checked by opening the tab again, or
 * by reading preferences, the question database or a game started afterwards. waitForDatabase
 * comes before any step that needs the question database.
 */
package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.DatabaseUpdater;
import de.priratix.android.wwr.support.HighscoreDbAdapter;
import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.support.QuestionRepository;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings, each from the menu's settings button. Robolectric's TabHost
 * keeps the tabs' intents but starts no activity in them, so a tab's activity is built from the
 * intent its tab holds, as the tab host would start it.
 */
public class SettingsTest extends AppTestCase {

	/**
	 * The welcome screen shared by the whole test; each tab and game is started from one of its
	 * buttons.
	 */
	private Activity menu;
	private SharedPreferences prefs;


	@Before
	public void startMenu() {
		Context c = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(c);
		menu = Robolectric.buildActivity(AWelcomeScreen.class,
				c.getPackageManager().getLaunchIntentForPackage(c.getPackageName())).setup().get();
		// Drains every started intent, so later getNextStartedActivity calls see only the intents
		// from the test's own clicks.
		while (shadowOf(menu).getNextStartedActivity() != null) {
			// the version info of the first start
		}
	}

	/** Menu, settings button, the tab with this label: its activity, started. */
	private <T extends Activity> ActivityController<T> openTab(Class<T> type, int label) {
		menu.findViewById(R.id.preference_button).performClick();
		APreference settings = Robolectric
				.buildActivity(APreference.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		// Tab specs are keyed by their label string, so one resource both finds the tab and checks
		// its indicator text.
		TabHost.TabSpec spec = shadowOf(settings.getTabHost()).getSpecByTag(settings.getString(label));
		assertEquals(settings.getString(label), ((TextView) shadowOf(spec).getIndicatorAsView()
				.findViewById(R.id.appearance_menu_tab_text)).getText().toString());
		Intent intent = shadowOf(spec).getContentAsIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, leaving the tab's activity as ready as the tab host
		// would leave it.
		return Robolectric.buildActivity(type, intent).setup();
	}

	private void waitForDatabase() throws InterruptedException {
		// Polls up to 500 times, 10 ms apart, about five seconds plus looper work. Each pass idles
		// the main looper so work the updater posted can finish. The assertion after the loop
		// fails the test if the lock never clears.
		for (int i = 0; i < 500 && DatabaseUpdater.getLockState(menu) != 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(0, DatabaseUpdater.getLockState(menu));
	}

	private static String firstQuestion(File db) {
		SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// Ordered by id, so two databases are compared on the same row. On an empty table,
		// moveToFirst finds no row and getString throws.
		Cursor c = d.rawQuery("SELECT text FROM questiontable ORDER BY id", null);
		c.moveToFirst();
		String text = c.getString(0);
		c.close();
		d.close();
		return text;
	}

	@Test
	public void generalTabStoresDelaysSoundLanguageAndResetsHighscores() throws Exception {
		ActivityController<APrefGen> tab = openTab(APrefGen.class, R.string.prefTabGen);
		APrefGen gen = tab.get();
		TextView click = (TextView) gen.findViewById(R.id.prefClickReactionValue);
		// Each label is the stored delay with an ms suffix. Moving the click seek bar to 400
		// updates its label at once to 400ms.
		assertEquals(AppUtils.getClickReactTime(gen) + "ms", click.getText().toString());
		assertEquals(AppUtils.getSolveWaitTime(gen) + "ms",
				((TextView) gen.findViewById(R.id.prefSolveDelayValue)).getText().toString());
		((SeekBar) gen.findViewById(R.id.prefClickReactionSeekBar)).setProgress(400);
		assertEquals("400ms", click.getText().toString());
		((CheckBox) gen.findViewById(R.id.prefSoundBox)).setChecked(false);
		// Pausing the tab stores the values, so the click time and sound name are read only after
		// it.
		tab.pause();
		assertEquals(400, AppUtils.getClickReactTime(gen));
		// the readers (MusicManager, SoundManager, VolButton, AppUtils): effects off, music on
		assertEquals("MFX_ON_SFX_OFF", AppUtils.getSoundSettingsName(gen));
		// A fresh tab instance must show the stored state: sound unchecked, music still checked.
		APrefGen again = openTab(APrefGen.class, R.string.prefTabGen).get();
		assertFalse(((CheckBox) again.findViewById(R.id.prefSoundBox)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.prefMusicBox)).isChecked());

		// Choosing a question language replaces the question database, so the test waits both
		// before the click and after confirming.
		waitForDatabase();
		again.findViewById(R.id.prefQuestLangButton).performClick();
		AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) languages.findViewById(R.id.language_select_button_de)).setChecked(true);
		languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("de", prefs.getString("questlang_str", null));
		waitForDatabase();
		// Copies the bundled German question database into the cache. A matching first question
		// shows the installed questions database now holds the German set.
		File german = new File(again.getCacheDir(), "de");
		Files.copy(again.getAssets().open("databases/de/questions"), german.toPath());
		assertEquals(firstQuestion(german), firstQuestion(again.getDatabasePath("questions")));

		// A saved score must be gone once the reset dialog is confirmed.
		new HighscoreDbAdapter(again).saveScore("Anna", 1000);
		again.findViewById(R.id.prefResetButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, new HighscoreDbAdapter(again).getScores().length);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void graphicsTabStoresAnimationFontAndOrientationThatTheGameUses() throws Exception {
		ActivityController<APrefGraph> tab = openTab(APrefGraph.class, R.string.prefTabGraph);
		APrefGraph graph = tab.get();
		((CheckBox) graph.findViewById(R.id.prefQuestionAnimationBox)).setChecked(false);
		((CheckBox) graph.findViewById(R.id.prefNewFontBox)).setChecked(true);
		((Spinner) graph.findViewById(R.id.prefOrientationSpinner)).setSelection(1);
		// Pausing stores animation, font and orientation, and a second tab instance must show all
		// three.
		tab.pause();
		APrefGraph again = openTab(APrefGraph.class, R.string.prefTabGraph).get();
		assertFalse(((CheckBox) again.findViewById(R.id.prefQuestionAnimationBox)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.prefNewFontBox)).isChecked());
		assertEquals(1, ((Spinner) again.findViewById(R.id.prefOrientationSpinner))
				.getSelectedItemPosition());

		// A menu built after the change must use the chosen font on its play button.
		Activity newMenu = Robolectric.buildActivity(AWelcomeScreen.class).setup().get();
		assertEquals("fonts/experimental.ttf", shadowOf(((Button) newMenu.findViewById(R.id.play_button))
				.getTypeface()).getFontDescription().getFamilyName());
		// A game started from the original menu must request landscape, the orientation chosen
		// through spinner position 1.
		waitForDatabase();
		menu.findViewById(R.id.play_button).performClick();
		Intent play = shadowOf(menu).getNextStartedActivity();
		assertEquals(AGame.class.getName(), play.getComponent().getClassName());
		Activity game = Robolectric.buildActivity(AGame.class, play).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
	}

	@Test
	public void infoTabShowsFaqMailsSupportAndStoresTracking() {
		ActivityController<APrefInfo> tab = openTab(APrefInfo.class, R.string.prefTabInfo);
		APrefInfo info = tab.get();
		info.findViewById(R.id.prefFAQButton).performClick();
		WebView faq = (WebView) info.findViewById(R.id.prefFAQWebview);
		assertEquals(View.VISIBLE, faq.getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.prefFAQViewFlipper).getVisibility());
		// The FAQ click swaps the flipper for the web view and loads the FAQ page into it.
		assertEquals("http://quizdb.example/faq.htm", shadowOf(faq).getLastLoadedUrl());

		info.findViewById(R.id.prefSupportButton).performClick();
		Intent mail = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@quizmail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The support mail body must carry the device model and the app version; the body is
		// passed as the assertion message so a failure shows it.
		assertTrue(body, body.contains(Build.MODEL) && body.contains(info.getString(R.string.app_version)));

		assertTrue(((CheckBox) info.findViewById(R.id.prefTrackingBox)).isChecked());
		((CheckBox) info.findViewById(R.id.prefTrackingBox)).setChecked(false);
		tab.pause();
		// Tracking starts checked; unchecking it and pausing turns isInfoOnline off.
		assertFalse(AppUtils.isInfoOnline(info));
	}

	@Test
	public void withoutAMailAppSupportAndFeedbackSaySo() {
		ActivityController<APrefInfo> tab = openTab(APrefInfo.class, R.string.prefTabInfo);
		// checkActivities(true) makes starting an intent that no activity handles throw, as on a
		// device. The support button on the tab and the feedback button on the version screen must
		// each show a toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tab.get().findViewById(R.id.prefSupportButton).performClick();
		assertEquals("No e-mail app is installed.", ShadowToast.getTextOfLatestToast());
		// Cleared so the next check sees only the version screen's toast.
		ShadowToast.reset();
		AVersionInfo version = Robolectric.buildActivity(AVersionInfo.class).setup().get();
		version.findViewById(R.id.bn_feedback).performClick();
		assertEquals("No e-mail app is installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void infoVersionShowsVersionAndChangelogMailsFeedbackAndOpensStorePage() {
		ActivityController<APrefInfo> tab = openTab(APrefInfo.class, R.string.prefTabInfo);
		tab.get().findViewById(R.id.prefVersionButton).performClick();
		Intent intent = shadowOf(tab.get()).getNextStartedActivity();
		assertEquals(AVersionInfo.class.getName(), intent.getComponent().getClassName());
		AVersionInfo version = Robolectric.buildActivity(AVersionInfo.class, intent).setup().get();
		// The version text is the label, then " V", then the app version.
		assertEquals(version.getString(R.string.text_version_info) + " V" + version.getString(R.string.app_version),
				((TextView) version.findViewById(R.id.tv_version_info)).getText().toString());
		assertTrue(((TextView) version.findViewById(R.id.tv_changelog)).getText().toString()
				.startsWith(version.getString(R.string.text_changelog)));

		version.findViewById(R.id.bn_feedback).performClick();
		Intent mail = shadowOf(version).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@quizmail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The rate button opens the same store page as the rate dialog.
		version.findViewById(R.id.bn_rateapp).performClick();
		Intent rate = shadowOf(version).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=de.priratix.android.wwr", rate.getDataString());
	}
}
