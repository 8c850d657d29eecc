/*
 * Dialog button that only dismisses the dialog, so a cancel listener set on the dialog does not
 * run.
 */
package de.priratix.android.wwr.activities;

import android.app.Dialog;
import android.view.View;

class GameDismissListener implements View.OnClickListener {
    final AGame owner;

    private final Dialog dialog;

    GameDismissListener(AGame pOwner, Dialog pDialog) {
        super();
        this.owner = pOwner;
        this.dialog = pDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
