// Stand-in for the INFOnline measurement library's obfuscated entry class a: no server, calls go to android.util.Log.
package de.infonline.lib;

import android.util.Log;

/**
 * Keeps the obfuscated API names; every call is written to the log under the tag "INFOnline".
 */
public class a {
	private static final String TAG = "INFOnline";

	private a() {
	}

	public static void a(IOLEventType type) {
		Log.d(TAG, "event: " + type);
	}

	public static void a(IOLEventType type, String state, String comment) {
		Log.d(TAG, "event: " + type + " " + state + " " + comment);
	}

	public static void g() {
		Log.d(TAG, "g");
	}

	public static void h() {
		Log.d(TAG, "h");
	}

	public static void i() {
		Log.d(TAG, "i");
	}
}
