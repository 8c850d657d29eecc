/*
 * Checks the support screen's donation buttons under the default and the German locale, and that
 * the credits screen shows its text exactly once.
 */
package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;

public class SideScreensTest extends AppTestCase {

	@Test
	public void supportUsOpensTheDonationPagesAndCreditsShowTheirText() {
		Application app = RuntimeEnvironment.getApplication();
		ASupportUs support = Robolectric.buildActivity(ASupportUs.class, new Intent(app, ASupportUs.class)).setup().get();
		View german = support.findViewById(R.id.bn_donate_german);
		// In the default locale the German donation button is hidden and disabled, and the general
		// one opens its page.
		assertEquals(View.INVISIBLE, german.getVisibility());
		assertFalse(german.isEnabled());
		support.findViewById(R.id.bn_donate).performClick();
		assertEquals("https://donate.example/", shadowOf(support).getNextStartedActivity().getDataString());

		// The new qualifiers apply to activities built afterwards, so the support screen is built
		// again to see the German button.
		RuntimeEnvironment.setQualifiers("de-rDE");
		support = Robolectric.buildActivity(ASupportUs.class, new Intent(app, ASupportUs.class)).setup().get();
		german = support.findViewById(R.id.bn_donate_german);
		assertEquals(View.VISIBLE, german.getVisibility());
		german.performClick();
		assertEquals("https://donate.example/de/", shadowOf(support).getNextStartedActivity().getDataString());

		ACredits credits = Robolectric.buildActivity(ACredits.class, new Intent(app, ACredits.class)).setup().get();
		ArrayList<View> shown = new ArrayList<View>();
		// Collects every view whose text contains the credits string; exactly one must show it.
		credits.getWindow().getDecorView().findViewsWithText(shown, app.getString(R.string.credits_text), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
	}
}
