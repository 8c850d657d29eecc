/*
 * Static helpers that query the system connectivity service for the active network and report
 * whether it is connected or is a mobile-data link.
 */
package com.zaldenia.playads.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtil {

	private ConnectivityUtil() {

	}

	private static NetworkInfo getNetInfo(Context ctx) {
		ConnectivityManager conManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when no network is active; both callers test for null and then answer
		// false.
		return conManager.getActiveNetworkInfo();
	}

	public static boolean isMobile(Context ctx) {
		NetworkInfo netInfo = getNetInfo(ctx);
		return netInfo != null
				&& netInfo.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean isOnline(Context ctx) {
		NetworkInfo netInfo = getNetInfo(ctx);
		return netInfo != null && netInfo.isConnected();
	}

}
