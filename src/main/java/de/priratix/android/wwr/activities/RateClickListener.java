/*
 * Dialog-button version of the rating link: opens the store's details page for the running app's
 * package from the welcome screen.
 */
package de.priratix.android.wwr.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page, where it can be rated.
 */
class RateClickListener
    implements android.content.DialogInterface.OnClickListener
{

    RateClickListener(final AWelcomeScreen welcomeScreenIn)
    {
        welcomeScreen = welcomeScreenIn;
    }

    /**
     * Which button was clicked is not checked.
     */
    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        welcomeScreen.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + welcomeScreen.getApplicationInfo().packageName)));
    }

    final AWelcomeScreen welcomeScreen;
}
