/*
 * Dialog button that dismisses the dialog it belongs to, using the dialog passed in with the
 * click.
 */
package de.priratix.android.wwr.activities;

import android.content.DialogInterface;

class PrefDismissListener implements DialogInterface.OnClickListener {
    final APrefGen owner;

    PrefDismissListener(APrefGen pOwner) {
        super();
        this.owner = pOwner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
