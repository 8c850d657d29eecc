// Stand-in for Google Play services' availability check: services count as present.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	/** Always SUCCESS: the app may go on as if Play services were installed and current. */
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/** No code this stand-in gives is an error a user could fix. */
	public static boolean isUserRecoverableError(int errorCode) {
		return false;
	}

	/** A plain dialog naming the error code. */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services are not available (" + errorCode + ").")
				.create();
	}
}
