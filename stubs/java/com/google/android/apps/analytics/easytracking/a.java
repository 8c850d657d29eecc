// Stand-in for Google Analytics v1 EasyTracker's obfuscated class a: its calls are written to android.util.Log.
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;
import android.util.Log;

/**
 * Keeps the obfuscated API names: static a() gives the one instance, whose a(Activity) and c()
 * only log.
 */
public class a {
	private static final a instance = new a();

	private a() {
	}

	public static a a() {
		return instance;
	}

	public void a(Activity activity) {
		Log.d(EasyTracker.TAG, "a: " + activity.getClass().getSimpleName());
	}

	public void c() {
		Log.d(EasyTracker.TAG, "c");
	}
}
