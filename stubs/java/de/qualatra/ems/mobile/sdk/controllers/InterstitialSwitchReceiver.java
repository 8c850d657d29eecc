// Stand-in for the EMS ad SDK's interstitial receiver: ads are off, broadcasts are ignored.
package de.qualatra.ems.mobile.sdk.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InterstitialSwitchReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
