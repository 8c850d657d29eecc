/*
 * Handles a click on a promotion. If the package manager has a launch intent for the promoted
 * package, that intent is started; otherwise the package's store page is opened.
 */
package net.renriren.android.xpromote;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the promoted app when it is installed, else its store page.
 */
public class PromoClickListener implements OnClickListener {

	private final Activity activity;
	private final PromoInfo promo;

	public PromoClickListener(Activity activity, PromoInfo promo) {
		this.activity = activity;
		this.promo = promo;
	}

	@Override
	public void onClick(View v) {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(promo.pck);
		if (launch != null) {
			activity.startActivity(launch);
			return;
		}
		// The market: scheme needs an app that handles it. Without one, startActivity throws
		// ActivityNotFoundException, and the same page is opened through its https address
		// instead.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + promo.pck)));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + promo.pck)));
		}
	}
}
