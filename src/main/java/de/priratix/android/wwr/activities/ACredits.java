/*
 * Shows the static credits layout inside a tracked activity and does nothing more.
 */
package de.priratix.android.wwr.activities;

import android.os.Bundle;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;

public class ACredits extends TrackedActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.credits);
    }

}
