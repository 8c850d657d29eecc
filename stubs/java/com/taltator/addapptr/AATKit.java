// Stand-in for the AddApptr ad mediation SDK's AATKit: no ads are loaded or shown.
package com.taltator.addapptr;

import android.app.Activity;

public final class AATKit {

	private AATKit() {
	}

	/** Nothing is ever loaded, so nothing is shown. */
	public static boolean showPlacement(int placementId) {
		return false;
	}

	public static void startPlacementAutoReload(int placementId) {
	}

	public static void stopPlacementAutoReload(int placementId) {
	}

	public static void onActivityPause(Activity activity) {
	}

	public static void onActivityResume(Activity activity) {
	}
}
