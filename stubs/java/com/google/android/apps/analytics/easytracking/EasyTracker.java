// Stand-in for Google Analytics v1 EasyTracker: no analytics server, every event goes to android.util.Log.
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;
import android.util.Log;

/**
 * One tracker for the whole app. Activity starts and stops and events are written to the log
 * under the tag "EasyTracker"; nothing is sent anywhere.
 */
public class EasyTracker {
	static final String TAG = "EasyTracker";

	private static final EasyTracker tracker = new EasyTracker();

	private EasyTracker() {
	}

	public static EasyTracker getTracker() {
		return tracker;
	}

	public void trackActivityStart(Activity activity) {
		Log.d(TAG, "activity start: " + activity.getClass().getSimpleName());
	}

	public void trackActivityStop(Activity activity) {
		Log.d(TAG, "activity stop: " + activity.getClass().getSimpleName());
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.d(TAG, "event: " + category + "/" + action + "/" + label + "/" + value);
	}
}
