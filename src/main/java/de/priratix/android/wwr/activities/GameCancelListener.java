/*
 * Dialog button that cancels the dialog. Unlike dismiss, cancel also runs the dialog's cancel
 * listener, if one is set.
 */
package de.priratix.android.wwr.activities;

import android.app.Dialog;
import android.view.View;

class GameCancelListener implements View.OnClickListener {
    final AGame owner;

    private final Dialog dialog;

    GameCancelListener(AGame pOwner, Dialog pDialog) {
        super();
        this.owner = pOwner;
        this.dialog = pDialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }
}
