package de.priratix.android.wwr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import de.priratix.android.wwr.support.AppUtils;

/**
 * Keeps the in-game banner container shown while ads are on and hides it once they are off
 * (the "noad" purchase).
 */
public class AdManager {
	private final ViewGroup container;
	private final Activity activity;

	public AdManager(ViewGroup container, Activity activity) {
		this.container = container;
		this.activity = activity;
	}

	public void refreshAd() {
		container.setVisibility(AppUtils.isAdEnabled(activity) ? View.VISIBLE : View.GONE);
	}

	public void destroy() {
		container.removeAllViews();
		container.setVisibility(View.GONE);
	}
}
