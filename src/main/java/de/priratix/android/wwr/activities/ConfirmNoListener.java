package de.priratix.android.wwr.activities;

import android.content.DialogInterface;

/**
 * The user declined: only the dialog closes.
 */
class ConfirmNoListener implements DialogInterface.OnClickListener {
    ConfirmNoListener(ASendQuestion questionIn)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
