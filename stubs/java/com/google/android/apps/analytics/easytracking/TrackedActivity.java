// Stand-in for Google Analytics v1 EasyTracker's TrackedActivity: an Activity that logs its start and stop.
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;

/**
 * Plain Activity whose onStart and onStop report to the EasyTracker.
 */
public class TrackedActivity extends Activity {

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().trackActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getTracker().trackActivityStop(this);
	}
}
