/*
 * Dialog button handler that calls AWelcomeScreen.startGame, used as the rate prompt's continue
 * button so the game start goes ahead.
 */
package de.priratix.android.wwr.activities;

import android.content.DialogInterface;

class PlayClickListener
    implements android.content.DialogInterface.OnClickListener
{

    PlayClickListener(final AWelcomeScreen welcomeScreenIn)
    {
        welcomeScreen = welcomeScreenIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        welcomeScreen.startGame();
    }

    final AWelcomeScreen welcomeScreen;
}
