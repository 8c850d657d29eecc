// Stand-in for the Facebook SDK 3.x UiLifecycleHelper: ties an activity's status callback to the local active session.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * While the activity is resumed, its callback hears every state change of the active session,
 * including a session that becomes active later.
 */
public class UiLifecycleHelper {
	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/** The session is kept in memory only, so there is nothing to restore. */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		if (callback != null)
			Session.follow(callback);
	}

	public void onPause() {
		if (callback != null)
			Session.unfollow(callback);
	}

	public void onDestroy() {
	}

	/** The session is kept in memory only, so there is nothing to save. */
	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null)
			session.onActivityResult(activity, requestCode, resultCode, data);
	}
}
