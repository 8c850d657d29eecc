/*
 * Checks the menu's rating prompt. The first ten presses of the play button each start the game.
 * The eleventh press starts nothing and shows a dialog. That dialog's negative button opens the
 * app's store page, and its positive button starts the game after all.
 */
package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;

public class RateDialogTest extends AppTestCase {

	@Test
	public void afterTenGamesPlayAsksForARatingWhoseButtonsPlayOrOpenTheStorePage() throws Exception {
		AWelcomeScreen menu = Drive.menu();
		ShadowActivity screen = shadowOf(menu);
		Button play = (Button) menu.findViewById(R.id.play_button);
		// Ten clicks, each expected to start the game activity; the eleventh press below is the
		// one that must be held back for the dialog.
		for (int i = 0; i < 10; i++) {
			play.performClick();
			assertEquals(AGame.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
		}

		play.performClick();
		assertNull(screen.getNextStartedActivity());
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());

		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's click handling is posted to the main looper, so the looper is drained
		// before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=de.priratix.android.wwr", screen.getNextStartedActivity().getDataString());
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AGame.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
	}
}
