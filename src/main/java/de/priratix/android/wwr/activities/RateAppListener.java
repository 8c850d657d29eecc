/*
 * Opens the store's details page for the package name of the running app, read from its
 * application info at click time.
 */
package de.priratix.android.wwr.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, where it can be rated.
 */
class RateAppListener implements View.OnClickListener {
    final AVersionInfo owner;

    RateAppListener(AVersionInfo pOwner) {
        this.owner = pOwner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + owner.getApplicationInfo().packageName)));
    }
}
