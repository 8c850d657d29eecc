/*
 * Under German locale qualifiers, checks the menu's share button and its buddy quiz button. Share
 * wraps a plain-text send intent carrying the app's store link in a chooser. The buddy quiz button
 * is visible here and opens the other quiz's store page with a referrer. Once that quiz is
 * registered as installed, the same button starts it instead.
 */
package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;

@Config(qualifiers = "de-rDE")
public class ShareTest extends AppTestCase {

	@Test
	public void shareSendsTheLinkAndOnAGermanDeviceTheSecondQuizOpensItsStorePageOrTheApp() {
		AWelcomeScreen menu = Robolectric.buildActivity(AWelcomeScreen.class).setup().get();
		ShadowActivity screen = shadowOf(menu);
		screen.getNextStartedActivity(); // the version info of the first start

		menu.findViewById(R.id.share_button).performClick();
		Intent chooser = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share intent as its EXTRA_INTENT extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://market.android.com/details?id=de.priratix.android.wwr",
				share.getStringExtra(Intent.EXTRA_TEXT));

		View buddyQuiz = menu.findViewById(R.id.buddyquiz_button);
		assertEquals(View.VISIBLE, buddyQuiz.getVisibility());
		buddyQuiz.performClick();
		assertEquals("market://details?id=net.buddyquiz&referrer=utm_source%3Dwwr%26utm_medium%3Dapp%26utm_content%3Dmenu%26utm_campaign%3Dkickoff",
				screen.getNextStartedActivity().getDataString());

		// Registers the quiz's main activity with a launcher filter, as an installed app would
		// have; the same button then starts that component instead of the store.
		ShadowPackageManager packages = shadowOf(menu.getPackageManager());
		ComponentName quiz = new ComponentName("net.buddyquiz", "net.buddyquiz.Main");
		packages.addActivityIfNotPresent(quiz);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(quiz, launcher);
		buddyQuiz.performClick();
		assertEquals(quiz, screen.getNextStartedActivity().getComponent());
	}
}
