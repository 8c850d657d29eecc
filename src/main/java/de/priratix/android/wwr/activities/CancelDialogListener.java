/*
 * Dialog button handler that only cancels its own dialog; AWelcomeScreen uses it as the Ok button
 * of the resource download notice (dialog 0).
 */
package de.priratix.android.wwr.activities;

import android.content.DialogInterface;

class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    CancelDialogListener(final AWelcomeScreen welcomeScreenIn)
    {
        welcomeScreen = welcomeScreenIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }

    final AWelcomeScreen welcomeScreen;
}
