/*
 * Dialog button that closes the owner's managed dialog with id 0 through dismissDialog.
 */
package de.priratix.android.wwr.activities;

import android.content.DialogInterface;

class PrefCloseListener implements DialogInterface.OnClickListener {
    final APrefGen owner;

    PrefCloseListener(APrefGen pOwner) {
        super();
        this.owner = pOwner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        owner.dismissDialog(0);
    }
}
