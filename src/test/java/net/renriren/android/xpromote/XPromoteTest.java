/*
 * Checks that the promotion screen builds one row per promotion stored in the default preferences.
 * Rows are ordered by slot, not by storage order. Each row's button text depends on whether its
 * package is installed, and the install button opens the store page for that package.
 */
package net.renriren.android.xpromote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.priratix.android.wwr.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class XPromoteTest extends AppTestCase {

	@Test
	public void listsStoredPromotionsInSlotOrderAndOpensTheStore() {
		// Only this package gets an icon, and its row is the one that must read as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setApplicationIcon("org.example.installed", new ColorDrawable(Color.BLUE));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("net.renriren.xproms.3", "slot=3;img=file:///none.png;title=Third;descr=C;pck=org.example.missing")
				.putString("net.renriren.xproms.1", "slot=1;img=file:///none.png;title=First;descr=A;pck=org.example.installed")
				.putString("net.renriren.xproms.2", "slot=2;img=file:///none.png;title=Second;descr=;pck=org.example.missing")
				.commit();

		XPromote screen = Robolectric.buildActivity(XPromote.class).setup().get();
		LinearLayout container = (LinearLayout) screen.findViewById(R.id.container);

		assertEquals(3, container.getChildCount());
		assertEquals("First", ((TextView) container.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("", ((TextView) container.getChildAt(1).findViewById(R.id.descr)).getText().toString());
		assertEquals("Third", ((TextView) container.getChildAt(2).findViewById(R.id.title)).getText().toString());
		// The installed row's button offers to play, and the missing package's row offers a free
		// install.
		assertEquals("Jetzt Spielen!", ((Button) container.getChildAt(0).findViewById(R.id.btn)).getText().toString());
		Button install = (Button) container.getChildAt(2).findViewById(R.id.btn);
		assertEquals("Kostenlos installieren!", install.getText().toString());

		// Install opens the store page for the missing package.
		install.performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals("market://details?id=org.example.missing", opened.getDataString());
	}
}
