/*
 * Large-screen tests of the ad flow, using a Robolectric shadow that records each fullscreen
 * placement the game asks for. startMenu builds the menu and waits for the question database, and
 * play starts the game from that menu. returnSevenTimesFromGameOver feeds seven game-over results
 * into the game and counts the recorded placements after each one. After every test, clear empties
 * the static owned purchases and the recorded placements, so nothing carries into the next test.
 */
package de.priratix.android.wwr.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.taltator.addapptr.AATKit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.WWRApplication;
import de.priratix.android.wwr.activities.AGame;
import de.priratix.android.wwr.activities.AWelcomeScreen;
import de.priratix.android.wwr.support.DatabaseUpdater;

/**
 * Remove ads, on a large screen: the stand-in store sells nothing, so the banner shows and every
 * third return from the game-over screen asks for the fullscreen ad; owning "noad" stops both.
 */
@Config(qualifiers = "xlarge", shadows = RemoveAdsTest.ShownPlacements.class, instrumentedPackages = "com.taltator.addapptr")
public class RemoveAdsTest extends AppTestCase {

	/** Records which fullscreen placements the game asks AATKit to show. */
	@Implements(AATKit.class)
	public static class ShownPlacements {
		/**
		 * Static because the shadowed method is static, and shared by every test, hence the
		 * clearing after each.
		 */
		static final List<Integer> shown = new ArrayList<Integer>();

		@Implementation
		protected static boolean showPlacement(int placementId) {
			shown.add(placementId);
			// Returns false, so the placement reports that nothing was shown.
			return false;
		}
	}

	@After
	public void clear() {
		IabHelper.ownedPurchases.clear();
		ShownPlacements.shown.clear();
	}

	@Test
	public void unpaidTheDonateButtonStaysAndTheGameShowsBannerAndEveryThirdFullscreen() throws Exception {
		AWelcomeScreen menu = startMenu();
		View donate = menu.findViewById(R.id.donate_button);
		assertEquals(View.VISIBLE, donate.getVisibility());
		donate.performClick();
		List<ShadowLog.LogItem> billingLog = ShadowLog.getLogsForTag("wwrinapp");
		// The purchase attempt fails, the last billing log line says so, and noad stays false.
		assertTrue(billingLog.get(billingLog.size() - 1).msg.startsWith("Error purchasing: "));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("noad", false));

		AGame game = play(menu);
		assertEquals(View.VISIBLE, game.findViewById(R.id.adcontainerthing).getVisibility());
		// Returns 1 to 3 give 0, return 4 gives 1, and return 7 gives 2. The first return only
		// starts the count, and every third return after it asks for a fullscreen ad.
		assertEquals(Arrays.asList(0, 0, 0, 1, 1, 1, 2), returnSevenTimesFromGameOver(game));
		int id = WWRApplication.getFullscreenPlacementId();
		// Both requests use the app's fullscreen placement id.
		assertEquals(Arrays.asList(id, id), ShownPlacements.shown);
	}

	@Test
	public void withNoadOwnedNeitherDonateButtonNorBannerNorFullscreenShows() throws Exception {
		// Added before the menu is built, so the purchase is already owned from the menu's first
		// start.
		IabHelper.ownedPurchases.add(new Purchase("inapp", "noad"));
		AWelcomeScreen menu = startMenu();
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.donate_button).getVisibility());

		AGame game = play(menu);
		assertEquals(View.GONE, game.findViewById(R.id.adcontainerthing).getVisibility());
		assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0), returnSevenTimesFromGameOver(game));
	}

	private static AWelcomeScreen startMenu() throws InterruptedException {
		AWelcomeScreen menu = Robolectric.buildActivity(AWelcomeScreen.class).setup().get();
		// Up to 500 passes, 20 ms apart, each idling the main looper so work the updater posted
		// can finish.
		for (int i = 0; i < 500 && DatabaseUpdater.getLockState(menu) != 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(menu).getNextStartedActivity(); // the version info of the first start
		return menu;
	}

	private static AGame play(AWelcomeScreen menu) {
		menu.findViewById(R.id.play_button).performClick();
		Intent game = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(AGame.class, game).setup().get();
	}

	/**
	 * Returns from the game-over screen with "play again" seven times; the first return only
	 * starts the count.
	 *
	 * @return how many fullscreen ads were asked for after each return
	 */
	private static List<Integer> returnSevenTimesFromGameOver(AGame game) {
		List<Integer> counts = new ArrayList<Integer>();
		for (int i = 0; i < 7; i++) {
			// Request code 0 and result 1, with a player name extra, are fed in as the game-over
			// screen's answer.
			shadowOf(game).callOnActivityResult(0, 1, new Intent().putExtra("nameofdaplayer", "Anna"));
			counts.add(ShownPlacements.shown.size());
		}
		return counts;
	}
}
