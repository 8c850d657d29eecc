/*
 * Boots the app under Robolectric with native graphics as a smoke run. The launcher activity is
 * found from the package's launch intent and set up, and the main looper is drained. The run then
 * prints every visible non-empty text, names any activity the screen started, and saves a PNG
 * snapshot of the window. print walks the view tree depth-first, so texts come out in layout
 * order.
 */
package de.priratix.android.wwr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): launches the activity the manifest names as launcher, prints the
 * texts shown on its screen and writes a picture of it to target/start.png.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		Activity a = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Idling the main looper runs work that was posted during setup, so the printed screen is
		// the settled one.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + a.getClass().getName());
		View decor = a.getWindow().getDecorView();
		print(decor);
		// Robolectric records started activities instead of launching them. This shows whether the
		// launcher screen passed straight on to another one.
		Intent next = shadowOf(a).peekNextStartedActivity();
		if (next != null) {
			System.out.println("It opened " + next.getComponent().getClassName());
		}
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		File out = new File("target/start.png");
		FileOutputStream stream = new FileOutputStream(out);
		b.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("Picture: " + out.getAbsolutePath());
	}

	private static void print(View v) {
		// A view that is not visible hides its whole subtree, so returning here also skips all of
		// its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("[" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i));
			}
		}
	}
}
