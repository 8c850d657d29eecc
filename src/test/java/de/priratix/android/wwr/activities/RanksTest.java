/*
 * The tests check how the money stored under "imgettnrich" becomes a rank. @Before sets it to
 * 16,500. The tests then look at the menu's rank bar and the statistics screen, including its list
 * of six ranks. They also check the full bar at the top rank, the fragment count after recreation,
 * and the user-stats texts.
 */
package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.support.QuestionRepository;
import de.priratix.android.wwr.views.RankProgressBar;

import java.io.PrintWriter;
import java.io.StringWriter;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The ranks with 16,500 won: rank 2 of 6 (from 1,000), the next at 32,000,
 * half way there.
 */
public class RanksTest extends AppTestCase {

	private Context app;


	@Before
	public void win16500() {
		app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("imgettnrich", 16500).commit();
	}

	@Test
	public void rankBarShowsRankAndOpensStatisticsWithAllRanks() {
		// Starts the menu with the package's launch intent, as the launcher would.
		Activity menu = Robolectric.buildActivity(AWelcomeScreen.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		// Drains every screen the first start opened, so the bar's click is the next one read.
		while (shadowOf(menu).getNextStartedActivity() != null) {
			// the version info of the first start
		}
		RankProgressBar bar = (RankProgressBar) menu.findViewById(R.id.rank_progress);
		assertTrue(((TextView) bar.getChildAt(1)).getText().toString().startsWith("Apprentice"));
		// The bar is (16,500 − 1,000) / (32,000 − 1,000) = 15,500 / 31,000 = 50 % of the way to
		// the next rank.
		assertEquals(50, ((ProgressBar) bar.getChildAt(0)).getProgress());

		bar.performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(AStatistics.class.getName(), intent.getComponent().getClassName());
		Activity stats = Robolectric.buildActivity(AStatistics.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Apprentice", ((TextView) stats.findViewById(R.id.rank_name)).getText().toString());
		// The amounts are shown with a leading space, so the expected text includes it.
		assertEquals(" " + AppUtils.formatMoney(16500),
				((TextView) stats.findViewById(R.id.points_value)).getText().toString());
		assertEquals(" " + AppUtils.formatMoney(32000),
				((TextView) stats.findViewById(R.id.points_total)).getText().toString());
		assertEquals(50, ((ProgressBar) stats.findViewById(R.id.progress_bar)).getProgress());

		// unlocked ranks by name, the next as "???", the others blank and faint
		ListView list = (ListView) stats.findViewById(R.id.ranks_listview);
		assertEquals(6, list.getAdapter().getCount());
		String[] titles = { "Newcomer", "Apprentice", "???", "", "", "" };
		for (int i = 0; i < titles.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.rank_list_title)).getText().toString());
			// The two unlocked ranks show their icons fully opaque at alpha 255. All the others
			// use alpha 16.
			assertEquals(i < 2 ? 255 : 16, ((ImageView) row.findViewById(R.id.rank_icon_element)).getImageAlpha());
		}
	}

	@Test
	public void theTopRankShowsAFullProgressBar() {
		// 5,000,000 is past the highest rank, so the bar is full at 100.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("imgettnrich", 5000000).commit();
		Activity stats = Robolectric.buildActivity(AStatistics.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Quiz Master", ((TextView) stats.findViewById(R.id.rank_name)).getText().toString());
		assertEquals(100, ((ProgressBar) stats.findViewById(R.id.progress_bar)).getProgress());
	}

	@Test
	public void statisticsKeepTheirTwoFragmentsOverRotations() {
		ActivityController<AStatistics> stats = Robolectric.buildActivity(AStatistics.class).setup();
		// Two recreates act like two rotations. If the screen added its fragments again on each
		// create, the count below would rise.
		stats.recreate().recreate();
		StringWriter dump = new StringWriter();
		stats.get().getSupportFragmentManager().dump("", null, new PrintWriter(dump), null);
		// (?s) lets the pattern span lines. It keeps only the dump text between "Added Fragments:"
		// and "FragmentManager misc".
		String added = dump.toString().replaceAll("(?s).*Added Fragments:(.*)FragmentManager misc.*", "$1");
		// Splitting on the "#n: " entry markers gives one piece more than the number of entries,
		// hence the minus one.
		assertEquals(2, added.split("#\\d+: ").length - 1);
	}

	@Test
	public void userStatsShowRankPayoutAndProgress() {
		Activity stats = Robolectric.buildActivity(AUserStats.class).setup().get();
		assertEquals("Apprentice", ((TextView) stats.findViewById(R.id.tv_status)).getText().toString());
		assertEquals(AppUtils.formatMoney(1000),
				((TextView) stats.findViewById(R.id.tv_next_payout)).getText().toString());
		// The stats text joins two string resources with the current money and the next rank's
		// threshold, separated by a newline.
		assertEquals(stats.getString(R.string.text_stats4) + " " + AppUtils.formatMoney(16500) + "\n"
				+ stats.getString(R.string.text_stats3) + " " + AppUtils.formatMoney(32000),
				((TextView) stats.findViewById(R.id.tv_stats)).getText().toString());
	}
}
